/*
 * Turns a numeric API name and a parameter map into a Retrofit call and runs it asynchronously for
 * a BaseActivity. callApi picks the ApiList method. executeApi checks connectivity, optionally
 * shows a spinner, enqueues the call and routes the result. A 200 body goes to
 * ConnectionCallBack.onSuccess, while other codes and failures become alerts. Callbacks run on the
 * main thread through ApiClient's executor, so they can update the activity's UI directly.
 */
package com.dalrebex.Interface;

import android.accounts.NetworkErrorException;
import android.app.Dialog;
import android.app.ProgressDialog;

import com.dalrebex.R;
import com.dalrebex.design.BaseActivity;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * <p>
 * API related class for getting the HTTP web services related information.
 */
public class ApiExecutor {
    /**
     * Holds no per-request state, because each request keeps its own dialog, so one shared
     * executor serves every caller.
     */
    private static volatile ApiExecutor _instance = null;

    /**
     * When the activity reports it is offline, only the network alert is shown, and neither the
     * spinner nor the callback ever runs.
     */
    private void executeApi(final BaseActivity baseActivity, Call<ResponseBody> call, final ConnectionCallBack callBack, final boolean isShowProgress, final boolean isHideProgress, final boolean isShowAlert) {
        if (baseActivity.isOnline()) {
            // Each call keeps its own dialog, so a second call cannot leave the first one showing.
            final ProgressDialog progressDialog = isShowProgress ? new ProgressDialog(baseActivity) : null;
            if (isShowProgress) {
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(baseActivity.getString(R.string.please_wait_msg));
                progressDialog.setIndeterminate(true);
                progressDialog.setCancelable(false);
                // Showing a dialog on a finishing activity can throw a window error, so the
                // spinner is skipped then, while the request still goes out.
                if (!baseActivity.isFinishing()) {
                    progressDialog.show();
                }
            }

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    try {
                        // Only exactly 200 counts as success. A 201 or 204 takes this branch, and
                        // the error body (or the status message) becomes the alert text.
                        if (response.code() != 200) {
                            // Non-success responses carry their content in the error body
                            String message = response.errorBody() != null ? response.errorBody().string() : response.message();

                            if (isShowAlert && !baseActivity.isFinishing()) {
                                baseActivity.showAlert("Error", message, baseActivity.getString(R.string.btn_dialog_positive), null, null);
                            }

                            // This path always dismisses the spinner, whatever isHideProgress
                            // says.
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        } else {
                            if (callBack != null) {
                                // string() reads and closes the body, so it can be consumed only
                                // once. With a null callBack a 200 response is dropped silently.
                                String data = response.body().string();
                                callBack.onSuccess(data);
                            }
                        }
                    } catch (NullPointerException ne) {
                        ne.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // After success, the spinner is dismissed only when isHideProgress is
                        // true. This also runs after an exception was caught above.
                        if (isHideProgress) {
                            if (progressDialog != null) {
                                if (progressDialog.isShowing())
                                    progressDialog.dismiss();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (progressDialog != null) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    String message = "Error";
                    // The order of checks matters. SocketTimeoutException and UnknownHostException
                    // are IOExceptions and would otherwise reach the generic Exception branch,
                    // which shows the raw exception message.
                    if (t instanceof NetworkErrorException) {
                        message = baseActivity.getString(R.string.error_network_check_connection);
                    } else if (t instanceof ParseException) {
                        message = baseActivity.getString(R.string.error_network_try_again_some_time);
                    } else if (t instanceof TimeoutException || t instanceof SocketTimeoutException) {
                        message = baseActivity.getString(R.string.error_network_connection_time_out);
                    } else if (t instanceof UnknownHostException) {
                        message = baseActivity.getString(R.string.error_network_check_connection_try_leter);
                    } else if (t instanceof Exception) {
                        message = t.getMessage();
                    } else {
                        message = baseActivity.getString(R.string.error);
                    }

                    // Failures ignore isHideProgress, and the spinner is always dismissed below.
                    if (isShowAlert) {
                        if (!baseActivity.isFinishing()) {
                            baseActivity.showAlert(baseActivity.getString(R.string.alert), message, baseActivity.getString(R.string.btn_dialog_positive), null, null);
                        }
                    }

                    try {
                        if (progressDialog != null) {
                            if (progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            baseActivity.showNetworkAlert(false);
        }
    }

    public static ApiExecutor getInstance() {
        if (_instance == null) {
            synchronized (ApiExecutor.class) {
                _instance = new ApiExecutor();
            }
        }
        return _instance;
    }

    /**
     * A new ApiList proxy is created on every call from the shared Retrofit. parms.get returns
     * null for a missing key, and Retrofit leaves null fields and headers out of the request.
     */
    public void callApi(BaseActivity baseActivity, Map<String, String> parms, int apiName, boolean isShowProgress, boolean isHideProgress, ConnectionCallBack callBack, boolean isShowAlert) {
        Call<ResponseBody> call = null;
        ServiceHelper.ApiList apiService = ApiClient.getInstance().getClient().create(ServiceHelper.ApiList.class);
        if (apiName == ApiNameConst.SEND_FEEDBACK) {
            call = apiService.insertFeedback(
                    parms.get(ParameterConst.API_KEY),
                    parms.get(ParameterConst.AppName),
                    parms.get(ParameterConst.VersionNo),
                    parms.get(ParameterConst.Platform),
                    parms.get(ParameterConst.PersonName),
                    parms.get(ParameterConst.Mobile),
                    parms.get(ParameterConst.Email),
                    parms.get(ParameterConst.Message),
                    parms.get(ParameterConst.Remarks));
        } else if (apiName == ApiNameConst.GET_APP_VERSION) {
            // This endpoint needs only API_KEY, sent as a header; other map entries are ignored.
            call = apiService.getAppVersionByName(
                    parms.get(ParameterConst.API_KEY)
            );
        }
        executeApi(baseActivity, call, callBack, isShowProgress, isHideProgress, isShowAlert);
    }


    /**
     * Receives the raw success body as a string on the main thread.
     */
    public interface ConnectionCallBack {
        void onSuccess(String data);
    }

    public interface DownloadnCallBack {
        void onSuccess(Response<ResponseBody> response);
    }
}
