/*
 * Plain data object for a server reply, holding a numeric result flag and a message that Gson
 * fills from the JSON keys "IsResult" and "Message".
 */
package com.dalrebex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Response {
    @SerializedName("IsResult")
    @Expose
    private int IsResult;
    @SerializedName("Message")
    private String Message;

    /**
     * The primitive int field is boxed on return, so this getter never yields null.
     */
    public Integer getIsResult() {
        return IsResult;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * The Integer argument is unboxed into the int field, so passing null throws
     * NullPointerException.
     */
    public void setIsResult(Integer isResult) {
        IsResult = isResult;
    }

    public void setMessage(String message) {
        Message = message;
    }

    @Override
    public String toString() {
        return "Response{" +
                "IsResult = '" + IsResult + '\'' +
                ",Message = '" + Message + '\'' +
                "}";
    }
}
