package callback;

import java.io.IOException;

import app.ads.callbacks.AdListener;
import app.core.CountryCodes;
import app.log.LogBuffer;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import prefs.Prefs;

/**
 * One class for several small callbacks, by kind: 4 stores an ip-api lookup, 5 an ipinfo lookup
 * (both then refresh CountryCodes); 7 is an ad listener with nothing to do after the ad; 11 is the
 * engine's, with nothing to do.
 */
public final class ResultCallback implements Callback, AdListener {

    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try (Response r = response) {
            ResponseBody body = r.body();
            String json = body == null ? null : body.string();
            if (!r.isSuccessful() || json == null || json.isEmpty()) {
                LogBuffer.appendLine("ip lookup " + kind + " code = " + r.code());
                return;
            }
            if (kind == 4) {
                Prefs.putString(Prefs.KEY_IP_API, json);
                CountryCodes.load();
            } else if (kind == 5) {
                Prefs.putString(Prefs.KEY_IP_INFO, json);
                CountryCodes.load();
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogBuffer.appendLine("ip lookup " + kind + " exp = " + e.getMessage());
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdCompleted() {
    }

    @Override
    public void onAdShowed() {
    }
}
