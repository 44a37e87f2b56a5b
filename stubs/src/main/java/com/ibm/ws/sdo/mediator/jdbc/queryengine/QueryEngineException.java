// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.ws.sdo.mediator.jdbc.queryengine;

public class QueryEngineException extends Exception {
  public QueryEngineException(String message) { super(message); }
}
