/*
 * Coroutine body that makes one blocking GET to probeUrl with the owning view model's HTTP client
 * and posts the outcome to hostLiveData: true for a 2xx status, false for any other status or any
 * exception. Any response that was received is closed afterwards. The constructor stores the view
 * model, create clones it onto a new instance for each run, and invoke executes that instance at
 * once.
 */
package app.network;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.Request;
import okhttp3.Response;

public final class GoogleProbeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The probed address; tests point it at a local server. */
    public static String probeUrl = "https://www.google.com/gen_204";
    /**
     * Source of the shared HTTP client and of hostLiveData, the target of the result.
     */
    public final PingViewModel owner;

    public GoogleProbeTask(PingViewModel pingViewModel, Continuation completion) {
        super(2, completion);
        this.owner = pingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GoogleProbeTask(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create makes a separate instance per call, and invokeSuspend runs on it immediately; the
        // result is always Unit.
        GoogleProbeTask task = (GoogleProbeTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PingViewModel pingViewModel = owner;
        MutableLiveData hostLiveData = pingViewModel.hostLiveData;

        Response response = null;

        try {

            Request request = new Request.Builder().url(probeUrl).build();
            // execute is synchronous and holds this thread until headers arrive or the request
            // fails.
            response = pingViewModel.httpClient.newCall(request).execute();

            // isSuccessful covers 200 to 299, so a 204 No Content reply, for example, posts true.
            hostLiveData.postValue(response.isSuccessful());

        } catch (Exception e) {
            e.printStackTrace();
            hostLiveData.postValue(false);

        } finally {

            // Only a non-null response can be closed; when execute threw, nothing was opened and
            // response stays null.
            if (response != null) {
                response.close();
            }

        }

        return Unit.INSTANCE;
    }
}
