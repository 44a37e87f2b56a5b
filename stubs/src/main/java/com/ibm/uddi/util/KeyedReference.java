package com.ibm.uddi.util;

/** Stand-in for the maker's web services toolkit UDDI client (not served): a UDDI name/value pair. */
public class KeyedReference {
  private final String fKeyName;
  private final String fKeyValue;

  public KeyedReference(String keyName, String keyValue) {
    fKeyName = keyName;
    fKeyValue = keyValue;
  }

  public String getKeyName() {
    return fKeyName;
  }

  public String getKeyValue() {
    return fKeyValue;
  }
}
