/*
 * Stand-in for the maker's JSON4J library (com.ibm.json.java), the maker's, which is never fetched.
 * Only the members the project calls are present.
 */
package com.ibm.json.java;

import java.io.IOException;

/** What JSONObject and JSONArray have in common: being written out as JSON text. */
public interface JSONArtifact
{
    /** Compact JSON text. */
    public String serialize() throws IOException;

    /** JSON text; verbose puts each member on its own line, indented. */
    public String serialize(boolean verbose) throws IOException;
}
