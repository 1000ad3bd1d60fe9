/*
 * Posts one report body to the report APIs one at a time using OkHttp's async enqueue. A network
 * failure or a non-2xx code starts the next index from inside the callback. The first 2xx answer
 * ends the chain. Every attempt, and giving up, is written to LogBuffer.
 */
package report;

import java.io.IOException;
import java.util.List;

import app.api.ApiManager;
import app.log.LogBuffer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends one connect or disconnect report: the JSON is POSTed to "<report api>/<type>", trying the
 * report APIs of the API config in order until one answers with a success code. Runs off the
 * calling thread.
 */
public final class DisconnectReporter {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public final String json;
    public final String type;

    public DisconnectReporter(String json, String type) {
        this.json = json;
        this.type = type;
    }

    public void report() {
        post(ApiManager.getReportApiList(), 0);
    }

    /**
     * Does exactly what report does.
     */
    public void send() {
        report();
    }

    private void post(final List<String> apis, final int index) {
        // Ends the chain once every API has been tried. An empty list lands here straight away at
        // index 0.
        if (index >= apis.size()) {
            LogBuffer.appendLine("report " + type + " failed on all " + apis.size() + " apis");
            return;
        }
        String api = apis.get(index);
        // The type is joined with exactly one slash: both "base" and "base/" with type "connect"
        // give "base/connect".
        String url = api.endsWith("/") ? api + type : api + "/" + type;
        Request request = new Request.Builder().url(url).post(RequestBody.create(json, JSON)).build();
        ApiManager.getReportClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogBuffer.appendLine("report " + type + " api = " + url + " exp = " + e.getMessage());
                post(apis, index + 1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                // The response body is never read, so the response is closed at once to release
                // its connection before any retry.
                response.close();
                LogBuffer.appendLine("report " + type + " api = " + url + " code = " + code);
                // A 2xx code posts nothing more, so only one API receives a successful report.
                if (code < 200 || code >= 300) {
                    post(apis, index + 1);
                }
            }
        });
    }
}
