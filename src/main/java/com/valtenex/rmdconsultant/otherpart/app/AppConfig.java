/*
 * Holds the app's global settings as static fields and builds the request signing values for the
 * API. The static initializer runs once, on first use of the class. It reads the version name,
 * sets logging, and picks the API domain from appEnv. It then scans the static String fields and
 * throws if EmptyUtil reports any of them empty, which stops AppConfig from loading at all. getTs
 * supplies a timestamp that callers pass to getVKey, which hashes actId, the timestamp and the
 * secret through vkeyBackNew.
 */
package com.valtenex.rmdconsultant.otherpart.app;

import android.annotation.SuppressLint;

import com.valtenex.rmdconsultant.otherpart.framework.imgload.AsyncTask;
import com.valtenex.rmdconsultant.otherpart.framework.util.EmptyUtil;
import com.valtenex.rmdconsultant.utils.EncryptUtil;
import com.valtenex.rmdconsultant.otherpart.framework.util.Loger;
import com.valtenex.rmdconsultant.otherpart.framework.util.Version;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * app的基本配置设置
 */
public class AppConfig
{
	
	/**
	 * EMClient 登录账号前缀
	 */
	public static final String EMClient_Login_prefix = "rd";
	
	/**
	 * EMClient 登录密码
	 */
	public static final String EMClient_Password = "YOUR_EMCLIENT_PASSWORD";
	
	/**
	 * 日志打印开关true:关闭 false:打开
	 */
	public static final boolean logClose = true;
	

	/**强制header设置**/
	public static final String actId = "YOUR_ACT_ID";
	
	// appVersion
	public static String VERSION = "";
	
	
	/**
	 * 配置app当前的环境为生产环境/模拟环境/测试环境
	 */
	public static final AppEnvironment appEnv = AppEnvironment.TESTING;
	
	
	/** api接口域名 **/
	public static String URL_DOMAIN;
	
	
	/**
	 * 3DESKey
	 */
	public static final String desKey = "YOUR_DES_KEY";
	
	/**
	 * 秘钥
	 */
	public static final String secret = "YOUR_API_SECRET";
	
	/**
	 * Calling this static method first forces the static initializer to run, so configuration and
	 * its checks finish before AsyncTask.init.
	 */
	public static void init()
	{
		AsyncTask.init();
	}
	
	/*
	 * 环境配置（全局静态代码块）
	 */
	static
	{
		// app版本名称
		AppConfig.VERSION = Version.getVersionName();
		
		// 打开或关闭log
		Loger.setLogClose(AppConfig.logClose);
		
		// 根据环境设置url
		if (AppConfig.appEnv == AppEnvironment.TESTING)
		{ // 1.配置测试环境
			AppConfig.configForTesting();
		} else if (AppConfig.appEnv == AppEnvironment.SIMULATION)
		{ // 2.配置模拟环境
			AppConfig.configForSimulation();
		} else if (AppConfig.appEnv == AppEnvironment.PRODUCTION)
		{// 3.配置生产环境
			AppConfig.configForProduction();
		} else
		{// 4.配置漏了
			throw new IllegalArgumentException("config error");
		}
		
		// 检查是否所有配置都初始化过
		AppConfig.checkConfigsInitialized();
		
	}
	
	/**
	 * 测试环境
	 */
	private static void configForTesting()
	{
		// When the JVM system property app.server.url is set, it replaces the built-in testing
		// address.
		AppConfig.URL_DOMAIN = System.getProperty("app.server.url", "https://interface.example/ConsultDrAndroidAPI100/V11/");
	}
	
	/**
	 * 模拟环境
	 */
	private static void configForSimulation()
	{
		AppConfig.URL_DOMAIN = "";
	}	

	/**
	 * 生产环境
	 */
	private static void configForProduction()
	{
		AppConfig.URL_DOMAIN = "";
	}
	

	
	/**
	 * 检查是否所有配置都初始化过
	 */
	private static void checkConfigsInitialized()
	{
		Field[] fields = AppConfig.class.getDeclaredFields();
		for (Field f : fields)
		{
			int m = f.getModifiers();
			// Matches static fields whose declared type can hold a String, so the final constants
			// are checked as well as VERSION and URL_DOMAIN.
			if (Modifier.isStatic(m) && f.getType().isAssignableFrom(String.class))
			{
				try
				{
					// Field.get ignores its argument for a static field, so the name passed here
					// only fills the parameter.
					Object value = f.get(f.getName());
					if (EmptyUtil.isEmpty(value))
					{
						throw new RuntimeException("配置" + f.getName() + "未初始化");
					} else
					{
						// 只打印名称，避免把密钥写进日志
						Loger.i(f.getName() + " initialized");
					}
				} catch (IllegalAccessException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 
	 * @param ts
	 * @return
	 */
	public static String getVKey(String ts)
	{
		// The key is computed from the fixed actId followed by ts.
		return vkeyBackNew(actId, ts);
	}
	
	/**
	 * 
	 * getTs:(生成外部API接口时间戳). <br/>
	 * 
	 * @return String ts(时间戳)
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getTs()
	{
		// Yields 14 digits of local time on a 24-hour clock; a new formatter per call avoids
		// sharing SimpleDateFormat's mutable state.
		SimpleDateFormat formatDate = new SimpleDateFormat("yyyyMMddHHmmss");
		Date date = new Date(System.currentTimeMillis());
		return formatDate.format(date);
	}
	
	/**
	 * 
	 * getvKey:(生成vKey)
	 * 
	 * @return String vKey
	 */
	@SuppressLint("DefaultLocale")
	public static String vkeyBackNew(Object... args)
	{
		String splicVkey = "";
		String vKey = "";
		for (Object o : args)
		{
			// Each argument is appended by string conversion, so a null adds the text "null"; for
			// example ("ab", "12") becomes "ab12" here and "AB12" below.
			splicVkey += o;
		}
		
		// 拼接出来的字符串，要转为大写
		splicVkey = splicVkey.toUpperCase();
		// MD5 加密
		splicVkey = EncryptUtil.MD5(splicVkey);
		// 加密后的字符串又要转为大写
		splicVkey = splicVkey.toUpperCase();
		// 再一次加密
		splicVkey += secret;
		// The secret is appended after upper-casing, so its own case reaches this second MD5
		// unchanged.
		splicVkey = EncryptUtil.MD5(splicVkey);
		// 最后得到vKey
		vKey = splicVkey.toUpperCase();
		return vKey;
	}
	
}
