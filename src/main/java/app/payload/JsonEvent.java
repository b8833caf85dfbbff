package app.payload;

import org.json.JSONObject;

/** Carries a JSON answer on the event bus. */
public class JsonEvent {
    public JSONObject json;
}
