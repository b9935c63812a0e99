/*
 * Gson envelope with the same IsResult, Message and ResultList keys as API_AppVersionList, but its
 * list elements are Model_LBUserList.
 */
package com.dalrebex.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Model_ApiResponse {

    @SerializedName("IsResult")
    @Expose
    private Integer isResult;
    @SerializedName("Message")
    @Expose
    private String message;
    /**
     * Each element is parsed as a Model_LBUserList, which itself has IsResult, Message and
     * ResultList fields. Every JSON object in this array is therefore read with those three keys,
     * and other keys are dropped.
     */
    @SerializedName("ResultList")
    @Expose
    private List<Model_LBUserList> resultList = null;

    public Integer getIsResult() {
        return isResult;
    }

    public String getMessage() {
        return message;
    }

    public List<Model_LBUserList> getResultList() {
        return resultList;
    }

    public void setIsResult(Integer isResult) {
        this.isResult = isResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResultList(List<Model_LBUserList> resultList) {
        this.resultList = resultList;
    }

}
