package callbacks;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Callback of ApiClient.requestAsync. responseType is the T given to the subclass, so the body can
 * be parsed into it (String receives the raw body).
 */
public abstract class ResponseCallback<T> {
    public Type responseType;

    public ResponseCallback() {
        Type superclass = getClass().getGenericSuperclass();
        responseType = superclass instanceof ParameterizedType
                ? ((ParameterizedType) superclass).getActualTypeArguments()[0]
                : Object.class;
    }

    public void onStart() {
    }

    public abstract void onSuccess(Response response, T t);

    public abstract void onFailure(Request request, Exception e);

    public abstract void onError(Response response, int errorCode, Exception e);

    public abstract void onFinish();
}
