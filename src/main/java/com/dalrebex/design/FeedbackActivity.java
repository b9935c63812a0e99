/*
 * Collects a name, mobile number, email and remark, checks them locally, and posts them with app
 * details through ApiExecutor when CheckInternet reports a connection. The send button runs
 * validateForm, then the connectivity check, then sendFeedback. The callback of sendFeedback
 * parses the JSON reply with Gson and, when isResult is 1, clears the form by clicking the clear
 * button. Touch dispatch is overridden so that a tap ending outside the focused text field hides
 * the soft keyboard.
 */
package com.dalrebex.design;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrebex.Interface.ApiExecutor;
import com.dalrebex.Model.Response;
import com.dalrebex.R;
import com.dalrebex.Utility.CheckInternet;
import com.google.gson.Gson;

import java.util.HashMap;

public class FeedbackActivity extends BaseActivity {

	TextView nameView, mobileView, remarkView, emailView;
	Button sendButton, clearButton;
	ProgressDialog progressDialog;
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The event is dispatched first, so the touched view handles it before the keyboard check
		// runs; the result of that dispatch is returned unchanged.
		boolean ret = super.dispatchTouchEvent(ev);
		View v = getCurrentFocus();
		float x = ev.getX();
		float y = ev.getY();
		if (v instanceof EditText) {
			v = getCurrentFocus();
			// Hide the keyboard when the touch ends outside the focused field
			if (ev.getAction() == MotionEvent.ACTION_UP
					&& !getViewScreenRect(v).contains((int) x, (int) y)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
		}
		return ret;
	}

	@Override
	protected Rect getViewScreenRect(View v) {
		Rect rect = new Rect();
		int[] location = new int[2];
		// location receives the view's top-left corner in screen pixels. For example, a 200x50
		// view at (40, 300) gives the rect (40, 300, 240, 350). Rect.contains counts the left and
		// top edges but not the right and bottom ones.
		v.getLocationOnScreen(location);
		rect.left = location[0];
		rect.top = location[1];
		rect.right = rect.left + v.getWidth();
		rect.bottom = location[1] + v.getHeight();
		return rect;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_feedback);
		super.onCreate(savedInstanceState);
		setTitle("Feedback");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		nameView = (TextView) findViewById(R.id.feedback_tv_name);
		mobileView = (TextView) findViewById(R.id.feedback_tv_mobile);
		remarkView = (TextView) findViewById(R.id.feedback_tv_remark);
		emailView = (TextView) findViewById(R.id.feedback_tv_email);
		sendButton = (Button) findViewById(R.id.feedback_btn_send);
		clearButton = (Button) findViewById(R.id.feedback_btn_clear);
		progressDialog = new ProgressDialog(this);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("Sending...");
		clearButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				clearForm();
			}
		});
		sendButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Validation runs before the connectivity check, so field errors appear even when
				// offline.
				if (validateForm()) {
					if (CheckInternet.isOnline(FeedbackActivity.this)){
						sendFeedback();
					} else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(FeedbackActivity.this);
                		alertDialog.setMessage(R.string.error_message_internet_connection);
                		alertDialog.setPositiveButton("Ok", null);
                		alertDialog.show();
					}
				} 
			}
		});
	}
	
	/**
	 * Clears both the text and the error markers, so messages set by validateForm do not linger
	 * after a reset or a successful send.
	 */
	void clearForm() {
		nameView.setText("");
		nameView.setError(null);
		emailView.setText("");
		emailView.setError(null);
		mobileView.setText("");
		mobileView.setError(null);
		remarkView.setText("");
		remarkView.setError(null);		
	}
	
	void sendFeedback(){
        HashMap<String, String> params = new HashMap();
        params.put("API_KEY", "1234");
        params.put("AppName", getResources().getString(R.string.app_name));
        // API_KEY, AppName, VersionNo and Platform are sent with each request alongside the form
        // text, and Remarks is always sent empty.
        params.put("VersionNo", String.valueOf(58));
		params.put("Platform","Android");
		params.put("PersonName",nameView.getText().toString());
		params.put("Mobile",mobileView.getText().toString());
		params.put("Email",emailView.getText().toString());
		params.put("Message",remarkView.getText().toString());
		params.put("Remarks","");

		ApiExecutor.getInstance().callApi(FeedbackActivity.this,params, 1,true,true, result -> {
			Gson gson = new Gson();
			Response response = gson.fromJson(result, Response.class);
			// Any isResult other than 1 counts as a failure; performClick runs the clear button's
			// listener, which calls clearForm.
			if (response.getIsResult()==1){
				showToast("Your message has been sent successfully");
				clearButton.performClick();
			}else {
				showToast("Fail to submit feedback");
			}
		},true);
        
		
	}

	boolean validateForm() {
		// Every field is checked even after an earlier failure, so all errors appear at once. Each
		// failing field requests focus, and name is checked last. For example, with an empty
		// remark and an empty name, both fields get errors but focus ends on name.
		boolean isReady = true;
		if (remarkView.getText().toString().length() <= 0) {
			isReady = false;
			remarkView.setError("Enter Remark");
			remarkView.requestFocus();
		} else if (remarkView.getText().toString().equalsIgnoreCase(".")) {
			isReady = false;
			remarkView.setError("Invalid Input");
			remarkView.requestFocus();
		}
		// Email and mobile are optional: only the exact text "." is rejected, and an empty value
		// passes.
		if(emailView.getText().toString().equalsIgnoreCase(".")){
			isReady=false;
			emailView.setError("Invalid Input");
			emailView.requestFocus();
		}
		if(mobileView.getText().toString().equalsIgnoreCase(".")){
			isReady=false;
			mobileView.setError("Invalid Input");
			mobileView.requestFocus();
		}
		if(nameView.getText().toString().length()<=0){
			isReady=false;
			nameView.setError("Enter Name");
			nameView.requestFocus();
		}else if(nameView.getText().toString().equalsIgnoreCase(".")){
			isReady=false;
			nameView.setError("Invalid Input");
			nameView.requestFocus();
		}
		
		return isReady;
	}
	
}
