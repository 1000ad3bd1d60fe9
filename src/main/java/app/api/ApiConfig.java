package app.api;

/** The common query of the API calls. */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String commonQuery() {
        return ApiManager.buildParams();
    }
}
