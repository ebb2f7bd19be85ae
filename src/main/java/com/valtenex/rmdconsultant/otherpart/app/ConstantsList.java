/*
 * Supplies fixed option lists for selection fields: a cached list of duration labels, and maps
 * from code strings to display labels. The duration list is built once and then shared. Each map
 * getter builds a new HashMap on every call, so a caller may change its copy without affecting
 * other callers.
 */
package com.valtenex.rmdconsultant.otherpart.app;

import java.util.ArrayList;
import java.util.HashMap;

public class ConstantsList {
	
	private static ArrayList<String> durationList;
	
	/**
	 * 持续时间列表
	 * @return
	 */
	public synchronized static ArrayList<String> getDurationList()
	{
		// synchronized stops two first callers from each building a list; every caller gets the
		// same instance, so a change made by one caller is seen by all.
		if (durationList == null)
		{
			durationList = new ArrayList<String>();
			durationList.add("约1天");
			durationList.add("约3天");
			durationList.add("约1周");
			durationList.add("约2周");
			durationList.add("约3周");
			durationList.add("约1个月");
			durationList.add("1个月以上");
		}
		
		return durationList;
	}
	
	/**
	 * 普通的阴阳列表
	 * @return
	 */
	public static HashMap<String, String> getCommonYinYangList()
	{
		// HashMap keeps no key order, so a caller that needs the codes in order "1", "2" must sort
		// the keys.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("1", "阴性");
		hashMap.put("2", "阳性");
		
		return hashMap;
	}
	
	/**
	 * 特殊的阴阳列表
	 * @return
	 */
	public static HashMap<String, String> getSpecialYinYangList()
	{
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("1", "阴性");
		// Codes 2 to 5 map to one to four plus signs in turn.
		hashMap.put("2", "+");
		hashMap.put("3", "++");
		hashMap.put("4", "+++");
		hashMap.put("5", "++++");
		
		return hashMap;
	}
	
	/**
	 * 是否需要吸氧列表
	 * @return
	 */
	public static HashMap<String, String> getOxygenConditionList()
	{
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("1", "无需吸氧");
		hashMap.put("2", "需要吸氧");
		
		return hashMap;
	}
	
	/**
	 * 普通的异常列表
	 * @return
	 */
	public static HashMap<String, String> getCommonAbnormalExaminationList()
	{
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("1", "正常");
		hashMap.put("2", "异常");
		
		return hashMap;
	}
	
	/**
	 * 特殊的异常列表
	 * @return
	 */
	public static HashMap<String, String> getSpecialAbnormalExaminationList()
	{
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("1", "正常");
		hashMap.put("2", "异常");
		hashMap.put("3", "轻微异常");
		
		return hashMap;
	}

}
