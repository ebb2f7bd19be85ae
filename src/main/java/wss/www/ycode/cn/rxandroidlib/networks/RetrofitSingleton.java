package wss.www.ycode.cn.rxandroidlib.networks;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one ApiInterface client of the app. Replies come back as the server's JSON text (scalars
 * converter) wrapped in rx Observables. The server address is the system property
 * "app.server.url" when set, else ApiInterface.HOST; the client is rebuilt when that setting
 * changes.
 */
public class RetrofitSingleton {

    private static RetrofitSingleton instance;
    private static ApiInterface apiService;
    private static String baseUrl;

    private RetrofitSingleton() {
    }

    public static synchronized RetrofitSingleton getInstance() {
        if (instance == null) {
            instance = new RetrofitSingleton();
        }
        init();
        return instance;
    }

    public static synchronized ApiInterface getApiService() {
        init();
        return apiService;
    }

    private static void init() {
        String url = System.getProperty("app.server.url", ApiInterface.HOST);
        if (apiService != null && url.equals(baseUrl)) {
            return;
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        apiService = retrofit.create(ApiInterface.class);
        baseUrl = url;
    }
}
