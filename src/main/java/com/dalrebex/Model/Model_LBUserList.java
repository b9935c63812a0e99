/*
 * Gson binding with IsResult, Message and a ResultList whose JSON type is left open, used as the
 * element type of Model_ApiResponse's list.
 */
package com.dalrebex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Model_LBUserList {

    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Typed as Object, so Gson builds a String, Double, map or list to match whatever JSON value
     * arrives. Callers must check the type before casting.
     */
    @SerializedName("ResultList")
    @Expose
    private Object resultList;

    public Integer getIsResult() {
        return isResult;
    }

    public String getMessage() {
        return message;
    }

    public Object getResultList() {
        return resultList;
    }

    public void setIsResult(Integer isResult) {
        this.isResult = isResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultList(Object resultList) {
        this.resultList = resultList;
    }

}
