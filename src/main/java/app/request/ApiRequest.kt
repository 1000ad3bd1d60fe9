package app.request

/** One config request: the full URL and the API it was built from. Equal by both fields. */
data class ApiRequest(var url: String = "", var api: String = "")
