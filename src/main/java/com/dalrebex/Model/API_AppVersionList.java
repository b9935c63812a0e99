/*
 * Gson envelope for a response that carries a status code, a message and a list of API_AppVersion
 * records under ResultList.
 */
package com.dalrebex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class API_AppVersionList {

    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Stays null when the JSON has no ResultList key or sets it to null. Callers must check for
     * null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("ResultList")
    @Expose
    private List<API_AppVersion> resultList = null;

    public Integer getIsResult() {
        return isResult;
    }

    public String getMessage() {
        return message;
    }

    public List<API_AppVersion> getResultList() {
        return resultList;
    }

    public void setIsResult(Integer isResult) {
        this.isResult = isResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultList(List<API_AppVersion> resultList) {
        this.resultList = resultList;
    }

}
