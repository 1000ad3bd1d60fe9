/*
 * Coroutine body that performs a Volley GET on url, waits at most ten seconds for the body, parses
 * it as JSON into an IPApiBean and, only when the view model has no location yet, posts the bean,
 * a "lat,lon" string and a success flag. The Volley request queue is kept on the
 * RequestQueueHolder singleton and built on first use, with a HurlStack given
 * NetworkHelper::redirectUrl. Failures are printed and swallowed, so the only sign of them to
 * observers is that no success is posted.
 */
package app.network;

import android.app.Application;
import android.text.TextUtils;

import app.http.RequestQueueHolder;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.bean.IPApiBean;

import kotlinx.coroutines.CoroutineScope;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Fetches the location text at url and posts the parsed result to the view model. ipApiLoading is
 * always cleared at the end.
 */
public final class IpLocationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationViewModel viewModel;
    public final String url;

    public IpLocationLoader(String url, LocationViewModel locationViewModel, Continuation completion) {
        super(2, completion);
        this.url = url;
        this.viewModel = locationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IpLocationLoader(url, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        IpLocationLoader task = (IpLocationLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        try {
            try {
                // A RequestFuture serves as both success and error listener, so get later returns
                // the body or throws the request's error wrapped in an ExecutionException.
                RequestFuture future = RequestFuture.newFuture();

                StringRequest request = new StringRequest(url, future, future);

                RequestQueueHolder queueHolder = RequestQueueHolder.getInstance(viewModel.getApplication());

                RequestQueue requestQueue;
                // The queue is built once and cached on RequestQueueHolder, and later lookups reuse it.
                if (queueHolder.requestQueue == null) {
                    // The holder's context is cast to Application; getInstance receives the view
                    // model's Application here.
                    requestQueue = Volley.newRequestQueue(((Application) queueHolder.context).getApplicationContext(),
                            new HurlStack(NetworkHelper::redirectUrl));
                    queueHolder.requestQueue = requestQueue;
                }

                requestQueue = queueHolder.requestQueue;

                requestQueue.add(request);

                // Waits for at most 10000 ms; on expiry a TimeoutException is thrown and absorbed
                // by the catch below.
                String body = (String) future.get(10000L, TimeUnit.MILLISECONDS);

                if (!TextUtils.isEmpty(body)) {
                    IPApiBean ipApiBean = JSON.parseObject(body, IPApiBean.class);
                    if (ipApiBean != null) {
                        // The first result wins: once location holds a value, a newly parsed bean
                        // is dropped and nothing is posted.
                        if (viewModel.location.getValue() == null) {
                            viewModel.ipApiBean.postValue(ipApiBean);
                            // Latitude and longitude are joined with a comma, so lat 52.5 and lon
                            // 13.4 post "52.5,13.4".
                            viewModel.location.postValue(ipApiBean.getLat() + "," + ipApiBean.getLon());
                            viewModel.lookupSucceeded.postValue(true);
                        }
                    }
                }
            } catch (Exception e) {
                // A timeout, HTTP error or malformed JSON all end here and are only printed,
                // leaving ipApiBean, location and lookupSucceeded untouched.
                e.printStackTrace();
            }
        } finally {
            viewModel.ipApiLoading.postValue(false);
        }
        return Unit.INSTANCE;
    }
}
