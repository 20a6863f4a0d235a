/*
 * Holds a parsed API reply: its numeric code, message and JSON body, with success meaning code 0.
 */
package unnamed;

import org.json.JSONObject;

public class ApiResult {
    private int code;
    private boolean success;
    private JSONObject data;
    private String message;

    /**
     * success is set only when code is 0; any other code leaves it false.
     */
    public ApiResult(int code, String message, JSONObject data) {
        super();
        if(code == 0) {
            this.success = true;
        }

        this.code = code;
        this.message = message;
        this.data = data;
    }

    /**
     * Wraps data as a success with code 0 and the message success.
     */
    public ApiResult(JSONObject data) {
        super();
        this.success = true;
        this.data = data;
        this.code = 0;
        this.message = "success";
    }


    public boolean isSuccess() {
        return success;
    }

    public JSONObject getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
