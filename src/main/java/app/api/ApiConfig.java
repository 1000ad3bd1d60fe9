package app.api;

/** The common query of the API calls. */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String baseUrl() {
        return ApiManager.buildParams();
    }
}
