/*
 * Stand-in for the maker's JSON4J library (com.ibm.json.java), the maker's, which is never fetched.
 * Only the members the project calls are present.
 */
package com.ibm.json.java;

import java.io.IOException;
import java.util.ArrayList;

/** A JSON array as a list of values (see JSONObject for the value types). */
public class JSONArray extends ArrayList<Object> implements JSONArtifact
{
    private static final long serialVersionUID = 1L;

    /** Reads one JSON array, which must be all of the text. */
    public static JSONArray parse(String text) throws IOException
    {
        Object value = JSONObject.parseValue(text);
        if (!(value instanceof JSONArray))
            throw new IOException("Not a JSON array"); //$NON-NLS-1$
        return (JSONArray)value;
    }

    /** This array as JSON text; verbose puts each element on its own line, indented. */
    public String serialize(boolean verbose) throws IOException
    {
        if (!verbose)
            return serialize();
        StringBuilder b = new StringBuilder();
        JSONObject.writeIndented(this, b, 0);
        return b.toString();
    }

    /** This array as compact JSON text. */
    public String serialize() throws IOException
    {
        StringBuilder b = new StringBuilder();
        JSONObject.write(this, b);
        return b.toString();
    }
}
