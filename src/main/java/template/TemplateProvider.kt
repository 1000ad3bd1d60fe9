/*
 * Finds templates by name. getTemplate wraps the lookup and turns a missing result into a
 * TemplateException with code MISSING_TEMPLATE, carrying the requesting JSON as a node and a
 * summary of it.
 */
package template

import org.json.JSONException
import org.json.JSONObject

import node.JsonObjectNode
import parsing.Template
import parsing.TemplateErrorCode
import parsing.TemplateException
import util.Helpers

interface TemplateProvider {
    /**
     * Returns null when no template has this name.
     */
    operator fun get(name: String?): Template?

    @Throws(JSONException::class)
    fun getTemplate(name: String?, json: JSONObject): Template {
        val template = get(name)
        if (template == null) {
            throw TemplateException(
                TemplateErrorCode.MISSING_TEMPLATE,
                "Template '$name' is missing!",
                null,
                JsonObjectNode(json),
                Helpers.summary(json)
            )
        }
        return template
    }
}
