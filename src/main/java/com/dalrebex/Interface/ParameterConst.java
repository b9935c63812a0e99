/*
 * Each value is both the key in the map passed to callApi and the wire name of the matching form
 * field or header.
 */
package com.dalrebex.Interface;

/**
 * <p>
 * Parameters related class for getting the HTTP web services related information passed via API calls.
 */
public class ParameterConst {
    /**
     * Sent as an HTTP header, not a form field.
     */
    public static final String API_KEY = "API_KEY";
    public static final String AppName = "AppName";
    public static final String VersionNo = "VersionNo";
    public static final String Platform = "Platform";
    public static final String PersonName = "PersonName";
    public static final String Mobile = "Mobile";
    public static final String Email = "Email";
    public static final String Message = "Message";
    public static final String Remarks = "Remarks";

}
