// Stand-in for the application server's SDO JDBC mediator runtime (the maker's, not served): just what the SDO tools call.
package com.ibm.websphere.sdo.mediator.jdbc.exception;

import com.ibm.websphere.sdo.mediator.exception.MediatorException;

public class InvalidMetadataException extends MediatorException {
  public InvalidMetadataException(String message) { super(message); }
}
