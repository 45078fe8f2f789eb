/*
 * Holds one rpc call or reply and converts it to and from a JSONObject. For outgoing messages,
 * construct one, call setMethodAndParams, then toJson, which BinaryMessage.setRpc wraps. For
 * incoming messages, BinaryMessage.decode constructs one and calls parse, where each field's
 * lookup can fail on its own without stopping the rest.
 */
package rpc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.login.AppSession;
import app.settings.ByteConverter;

public class JsonRpcMessage {

    /**
     * Like BinaryMessage, the constructor needs the app session's main controller for the token,
     * including when decode builds a message from incoming data.
     */
    public JsonRpcMessage() {
        this.jsonRpcVersion = "2.0";
        this.rpcId = BinaryMessage.newId();
        this.token = AppSession.getInstance().getMainController().getSessionToken();
        this.method = null;
        this.params = null;
        this.result = null;
        this.error = null;
    }

    public String jsonRpcVersion;
    public String rpcId;
    public String token;
    public RpcMethod method;
    public Object params;
    public String result;
    public RpcError error;

    public JSONObject errorJson;
    public JSONObject resultJson;

    public void parse(JSONObject json) {
        try {
            Logger.log("RASCOM READ RPC:", json.toString());
            try {
                // Accepts both "Id" and "id"; without either (an error or notification without
                // id) the id is null and the later fields are still read.
                rpcId = json.getString("Id");
            } catch (Exception exc) {
                rpcId = json.has("id") ? json.getString("id") : null;
            }
            try {
                // The wire name is looked up, which may differ from the constant name.
                method = RpcMethod.Undefined;
                for (RpcMethod value : RpcMethod.values()) {
                    // getString throws when Method is missing, and the catch turns that into
                    // Undefined; a string that matches no constant also leaves Undefined.
                    if (value.getName().equals(json.getString("Method"))) {
                        method = value;
                    }
                }
            } catch (Exception exc) {
                method = RpcMethod.Undefined;
            }
            try {
                params = json.getJSONObject("Params");
            } catch (Exception exc) {
                params = null;
            }
            try {
                // Result is a Base64 string whose decoded text must be a JSON object; if decoding
                // or parsing fails, result becomes null.
                result = json.getString("Result");
                if(result != null) {
                    this.resultJson = new JSONObject(ByteConverter.decodeBase64ToString(result));
                }
            } catch (Exception exc) {
                result = null;
            }
            try {
                // Error is itself a JSON string holding Code and Message, under "Error" or else
                // "error"; a missing key throws and is only printed.
                if (json.has("Error") && !json.isNull("Error")) {
                    this.errorJson = new JSONObject(json.getString("Error"));
                    error = new RpcError(this.errorJson.getInt("Code"), this.errorJson.getString("Message"));
                } else if (json.has("error") && !json.isNull("error")) {
                    this.errorJson = new JSONObject(json.getString("error"));
                    error = new RpcError(this.errorJson.getInt("Code"), this.errorJson.getString("Message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * org.json drops a key whose value is null, so Result and Error are absent while unset; null
     * params are sent as the string "null". The text is also kept in encoded.
     */
    public JSONObject toJson() {
        JSONObject JSON = new JSONObject();
        try {
            JSON.put("JsonRPC", this.jsonRpcVersion);
            JSON.put("Id", this.rpcId);
            JSON.put("Method", this.method.getName());
            JSON.put("Params", (this.params == null ? "null" : new JSONArray(this.params)));
            JSON.put("Result", this.result);
            JSON.put("Error", this.error);
            Logger.log("RASCOM WRITE RPC:", JSON.toString());
            this.encoded = ByteConverter.stringToChars(JSON.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return JSON;
    }

    public void setMethodAndParams(RpcMethod method, Object params) {
        this.method = method;
        this.params = params;
    }
    public char[] encoded;
    }
