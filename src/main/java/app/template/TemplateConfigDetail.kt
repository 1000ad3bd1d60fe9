/*
 * Holds one template config's host, port, path and uuid, defaulting to empty or zero.
 */
package app.template

data class TemplateConfigDetail(
    var host: String = "",
    var port: Int = 0,
    var path: String = "",
    var uuid: String = ""
) {
    override fun toString(): String =
        "TemplateConfigDetailBean(host=$host, port=$port, path=$path, uuid=$uuid)"
}
