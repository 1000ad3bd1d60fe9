package app.model

/** The outcome of one config request. */
class ApiResult(var api: String, var code: Int) {
    var success: Boolean = false
    var data: String = ""

    override fun toString(): String = "ApiResult(api=$api, code=$code, success=$success)"
}
