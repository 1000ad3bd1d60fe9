package app.http;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Holds the app's one Volley request queue. The IP look-ups create the queue on first use and
 * reuse it afterwards.
 */
public final class RequestQueueHolder {
    private static RequestQueueHolder instance;

    /** The application context the queue is built from. */
    public final Context context;
    public RequestQueue requestQueue;

    private RequestQueueHolder(Context context) {
        this.context = context;
    }

    public static synchronized RequestQueueHolder getInstance(Context context) {
        if (instance == null) {
            instance = new RequestQueueHolder(context.getApplicationContext());
        }
        return instance;
    }
}
