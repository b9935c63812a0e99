/*
 * Holds the Retrofit interface ApiList, whose annotated methods describe the two endpoints
 * resolved against ApiClient's base URL. The ServiceHelper singleton itself carries no state.
 */
package com.dalrebex.Interface;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * <p>
 * API related class for getting the HTTP web services related information.
 */
public class ServiceHelper {
    private static volatile ServiceHelper _instance = null;

    public static ServiceHelper Instance() {
        if (_instance == null) {
            synchronized (ServiceHelper.class) {
                _instance = new ServiceHelper();
            }
        }
        return _instance;
    }

    public interface ApiList {

        /**
         * Form-encoded POST: each field becomes a name=value pair in the request body, while
         * API_KEY travels as a header.
         */
        @FormUrlEncoded
        @POST("PostAppFeedback/AppPostFeedback")
        Call<ResponseBody> insertFeedback(
                @Header(ParameterConst.API_KEY) String api_key,
                @Field(ParameterConst.AppName) String AppName,
                @Field(ParameterConst.VersionNo) String VersionNo,
                @Field(ParameterConst.Platform) String Platform,
                @Field(ParameterConst.PersonName) String PersonName,
                @Field(ParameterConst.Mobile) String Mobile,
                @Field(ParameterConst.Email) String Email,
                @Field(ParameterConst.Message) String Message,
                @Field(ParameterConst.Remarks) String Remarks
        );

        /**
         * The relative path is appended to the base URL. The call takes no query parameters, only
         * the API_KEY header.
         */
        @GET("GetAppDetailByAppNameSystem/EMICalculator")
        Call<ResponseBody> getAppVersionByName(
                @Header(ParameterConst.API_KEY) String api_key
        );


    }
}
