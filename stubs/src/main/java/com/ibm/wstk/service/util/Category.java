package com.ibm.wstk.service.util;

import com.ibm.uddi.util.KeyedReference;

/** Stand-in for the maker's web services toolkit UDDI client (not served): one category of a taxonomy (code of the taxonomy, name, key value). */
public class Category {
  private final String fCode;
  private final KeyedReference fKeyedReference;

  /** A category needs the type of its taxonomy. */
  public Category(String code, String name, String keyValue) throws InvalidCategoryException {
    if (code == null)
      throw new InvalidCategoryException("A category needs a taxonomy type.");
    fCode = code;
    fKeyedReference = new KeyedReference(name, keyValue);
  }

  public String getType() { return fCode; }
  public String getName() { return fKeyedReference.getKeyName(); }
  public String getValue() { return fKeyedReference.getKeyValue(); }
  public KeyedReference getKeyedReference() { return fKeyedReference; }
}
