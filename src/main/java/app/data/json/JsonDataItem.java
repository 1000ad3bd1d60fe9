/*
 * An item exposing a string id and its JSON object data.
 */
package app.data.json;

import org.json.JSONObject;

public interface JsonDataItem {
    JSONObject getData();

    String getId();
}
