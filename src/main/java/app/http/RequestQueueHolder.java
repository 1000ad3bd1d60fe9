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

    /** One holder per application: a new application (a new process) gets a new holder. */
    public static synchronized RequestQueueHolder getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new RequestQueueHolder(app);
        }
        return instance;
    }
}
