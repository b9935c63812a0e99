/*
 * Integer codes that callApi compares against to choose which ApiList method to call.
 */
package com.dalrebex.Interface;

/**
 * <p>
 * API related class for getting the HTTP web services related information.
 */
public class ApiNameConst {
    public static final int SEND_FEEDBACK = 1;
    public static final int GET_APP_VERSION = 2;
}
