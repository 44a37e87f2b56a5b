package com.ibm.uddi.datatype.service;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a UDDI business service. */
public class BusinessService {
  private String fBusinessKey = "";
  private String fServiceKey = "";
  private String fDescription;

  public String getBusinessKey() { return fBusinessKey; }
  public String getServiceKey() { return fServiceKey; }
  public String getDefaultDescriptionString() { return fDescription; }
  public void setDefaultDescriptionString(String d) { fDescription = d; }
}
