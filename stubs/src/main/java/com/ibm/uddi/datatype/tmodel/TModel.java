package com.ibm.uddi.datatype.tmodel;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a UDDI tModel. */
public class TModel {
  private String fTModelKey = "";
  private String fDescription;

  public String getTModelKey() { return fTModelKey; }
  public String getDefaultDescriptionString() { return fDescription; }
  public void setDefaultDescriptionString(String d) { fDescription = d; }
}
