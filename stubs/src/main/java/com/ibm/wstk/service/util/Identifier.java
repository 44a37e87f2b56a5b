package com.ibm.wstk.service.util;

import com.ibm.uddi.util.KeyedReference;

/** Stand-in for the maker's web services toolkit UDDI client (not served): an identifier of a UDDI entry. */
public class Identifier {
  private final KeyedReference fKeyedReference;

  public Identifier(KeyedReference keyedReference) {
    fKeyedReference = keyedReference;
  }

  public KeyedReference getKeyedReference() { return fKeyedReference; }
}
