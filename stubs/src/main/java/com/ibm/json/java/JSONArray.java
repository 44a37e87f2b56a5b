/*
 * Stand-in for IBM's JSON4J library (com.ibm.json.java), the maker's, which is never fetched.
 * Only the members the project calls are present.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.util.ArrayList;

/** A JSON array as a list of values (see JSONObject for the value types). */
public class JSONArray extends ArrayList<Object>
{
    private static final long serialVersionUID = 1L;

    /** This array as compact JSON text. */
    public String serialize() throws IOException
    {
        StringBuilder b = new StringBuilder();
        JSONObject.write(this, b);
        return b.toString();
    }
}
