/*
 * Sends POST requests with JSON bodies through one shared OkHttp client and hands the results to a
 * ResponseCallback. requestAsync builds the request with buildRequest and buildJsonBody, then
 * enqueues it. On a successful response it first stores login, storage or update data according to
 * fun_name, then passes either the raw body or a Gson object to the callback. Network failures,
 * unsuccessful status codes and parse errors are routed through postFailure or postError. The
 * success, failure and error callbacks are posted to the main-looper Handler, so they run on the
 * main thread.
 */
package app.network;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import callbacks.ResponseCallback;

import common.DataManager;
import common.JsonUtils;
import common.LoginUtils;

import com.google.gson.JsonParseException;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built client to other
     * threads.
     */
    public static volatile ApiClient instance;
    public OkHttpClient httpClient;
    public Gson jsonParser;
    public Handler mainHandler;
    public Map<String, String> extraHeaders;

    // 构造器，初始化 OkHttpClient、Gson和主线程 Handler
    public ApiClient() {
        try {
            httpClient = new OkHttpClient();
            // 带超时设置的客户端构建后未被使用，httpClient 保持默认配置
            httpClient
                    .newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            jsonParser = new Gson();
            mainHandler = new Handler(Looper.getMainLooper());
        } catch (Exception e) {
            // If a step throws, the fields after it stay null, yet the instance is still created
            // and cached by getInstance.
            e.printStackTrace();
        }
    }

    // 双重检查锁获取单例实例
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    // 对请求参数进行排序
    public static Map<String, String> sortParams(Map<String, String> params) {
        // Null and empty maps both return null, not an empty map.
        if (params == null || params.isEmpty()) {
            return null;
        }
        // Keys are ordered by String.compareTo, so {b=2, a=1} iterates as a then b; a null key
        // makes the comparator throw.
        Map<String, String> treeMap = new TreeMap<>((o1, o2) -> o1.compareTo(o2));
        treeMap.putAll(params);
        return treeMap;
    }

    // 切换到主线程处理成功回调
    public final void postSuccess(final Response response, final Object data, final ResponseCallback<Object> callback) {
        mainHandler.post(() -> callback.onSuccess(response, data));
    }

    // 切换到主线程处理失败回调
    public final void postFailure(final Request request, final ResponseCallback callback, final Exception e) {
        mainHandler.post(() -> callback.onFailure(request, e));
    }

    // 切换到主线程处理错误回调
    public final void postError(final Response response, final ResponseCallback callback, final Exception e) {
        // e is null for unsuccessful status codes and for unexpected exceptions, so onError must
        // handle a null exception.
        mainHandler.post(() -> callback.onError(response, response.code(), e));
    }

    // 构建 JSON 类型请求体
    public final RequestBody buildJsonBody(Map<String, String> params) {
        // Only username, password and app are copied; other keys are dropped and null values are
        // left out. params must not be null.
        JSONObject jsonObject = new JSONObject();
        try {
            if (params.get("username") != null) {
                jsonObject.put("username", params.get("username"));
            }
            if (params.get("password") != null) {
                jsonObject.put("password", params.get("password"));
            }
            if (params.get("app") != null) {
                jsonObject.put("app", params.get("app"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        return RequestBody.create(JSON, jsonObject.toString());
    }

    // 构建 Request，自动添加 header
    public final Request buildRequest(String url, Map<String, String> params) {
        // The setting api.base (e.g. http://127.0.0.1:8089) replaces the scheme, host and port.
        String base = System.getProperty("api.base");
        // An unset base leaves url unchanged. When a base is set, only the scheme, host and port
        // are swapped and the path and query are kept; a malformed base or url makes HttpUrl.get
        // throw.
        if (base != null) {
            HttpUrl baseUrl = HttpUrl.get(base);
            url = HttpUrl.get(url).newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host())
                    .port(baseUrl.port()).build().toString();
        }
        // Every request is a POST with the JSON body and two fixed headers.
        return new Request.Builder()
                .url(url)
                .post(buildJsonBody(params))
                .addHeader("Client-AppId", "YOUR_CLIENT_APP_ID")
                .addHeader("Client-Debug", "1")
                .build();
    }

    /**
     * As an inner class, it can only be created through an ApiClient instance.
     */
    public class AppIdInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // addHeader appends rather than replaces, so a request that already carries
            // Client-AppId ends up with both values.
            Request request = original.newBuilder()
                    .addHeader("Client-AppId", "123456")
                    .build();
            return chain.proceed(request);
        }
    }


    // 异步请求方法
    public void requestAsync(String url, Map<String, String> params,
                             ResponseCallback callback, String fun_name) {
        // 通知开始请求
        callback.onStart();

        // onStart above runs on the calling thread; the callback methods below run on an OkHttp
        // worker thread until they post.
        Request request = buildRequest(url, params);
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Connection errors, timeouts and cancellation arrive here with the request and no
                // response.
                postFailure(call.request(), callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        // The body can be read only once, so this one string feeds both the side
                        // effects and the callback.
                        String responseData = response.body().string();

                        // fun_name must not be null. It selects at most one side effect to run
                        // before delivery, and unknown names go straight to delivery.
                        if(fun_name.equals("pub_user_login") || fun_name.equals("sms.userlogin")){
                            LoginInfoBean loginInfoBean = JsonUtils.fromJson(responseData, LoginInfoBean.class);
                            // User info is saved only when the login result reports success.
                            if(loginInfoBean!=null && loginInfoBean.isIssucc()){
                                LoginUtils.saveUserInfo(loginInfoBean.getData().getUser_id(), loginInfoBean.getData().getUkey(), loginInfoBean.getData().getHeadimg());
                            }
                        }
                        else if(fun_name.equals("get_ali_oss")){
                            try{
                                JSONObject data = new JSONObject(responseData);
                                if (data.getBoolean("issucc")) {
                                    String aliOssDataJson = data.getString("data");
                                    // An empty data string is not saved. A missing issucc or data
                                    // key throws JSONException, which is printed and skipped, so
                                    // delivery still happens.
                                    if (!TextUtils.isEmpty(aliOssDataJson)) {
                                        LoginUtils.saveAliOss(aliOssDataJson);
                                    }
                                }
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                        else if(fun_name.equals("update")){
                            UpdateBean updateBean = JsonUtils.fromJson(responseData, UpdateBean.class);
                            if(updateBean!=null){
                                DataManager.getInstance().saveUpdate(updateBean);
                            }
                        }else if(fun_name.equals("sms.statelogin")){
                            ResultBean resultBean = JsonUtils.fromJson(responseData, ResultBean.class);
                            // A failed state check clears the saved user info by writing three
                            // empty strings.
                            if(resultBean!=null && !resultBean.isIssucc()){
                                LoginUtils.saveUserInfo("", "", "");
                            }
                        }
                        // A String responseType gets the raw body; any other type is parsed by
                        // Gson, and a parse failure goes to onError along with the exception.
                        if (callback.responseType == String.class) {
                            postSuccess(response, responseData, callback);
                        } else {
                            try {
                                Object deserializedObject = jsonParser.fromJson(responseData, callback.responseType);
                                postSuccess(response, deserializedObject, callback);
                            } catch (JsonParseException e) {
                                e.printStackTrace();
                                postError(response, callback, e);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any other exception, including a failed body read or side effect, goes
                        // to onError with a null exception.
                        postError(response, callback, null);
                    }
                } else {
                    // Status codes outside 200 to 299 go to onError without reading the body.
                    postError(response, callback, null);
                }
            }
        });
    }
}
