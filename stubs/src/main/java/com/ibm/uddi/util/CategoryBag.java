package com.ibm.uddi.util;

import java.util.Vector;

/** Stand-in for the maker's web services toolkit UDDI client (not served): the keyed references of a UDDI entry. */
public class CategoryBag {
  private final Vector<KeyedReference> fKeyedReferences = new Vector<KeyedReference>();

  public Vector<KeyedReference> getKeyedReferenceVector() {
    return fKeyedReferences;
  }
}
