/*
 * Stand-in for the maker's JSON4J library (com.ibm.json.java), the maker's, which is never fetched.
 * Only the members the project calls are present.
 */
package com.ibm.json.java;

import java.io.IOException;

/** Entry point of the library: parses any JSON text. */
public class JSON
{
    /** The JSON text's value: a JSONObject for an object, a JSONArray for an array. */
    public static Object parse(String text) throws IOException
    {
        // The object parser reads any JSON value as a member of an object.
        return JSONObject.parse("{\"v\":" + text + "}").get("v"); //$NON-NLS-1$ //$NON-NLS-2$
    }
}
