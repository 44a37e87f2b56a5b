// Stand-in for the portal server's mediator API com.ibm.wps.mediator (the maker's, not served): just what the EIS tools call.
package com.ibm.wps.mediator;

import commonj.sdo.DataObject;

public class MediatorException extends Exception {
  private DataObject faultObject;

  public MediatorException(String message) { super(message); }
  public MediatorException(String message, Throwable cause) { super(message, cause); }

  /** The SDO fault object describing the failure, if one was attached; null otherwise. */
  public DataObject getFaultObject() { return faultObject; }
  public void setFaultObject(DataObject faultObject) { this.faultObject = faultObject; }
}
