/*
 * Stand-in for the maker's Common Event Infrastructure security event model (com.ibm.events.security),
 * the maker's library, never fetched: the outcome of a security operation.
 */
package com.ibm.events.security;

public class OutcomeType {
    private String result;

    public String getResult() { return result; }
    public void setResult(String v) { result = v; }
}
