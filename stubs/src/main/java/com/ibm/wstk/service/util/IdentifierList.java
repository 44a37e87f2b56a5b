// Stand-in for the maker's web services toolkit UDDI client (not served); no UDDI registry can be reached here.
package com.ibm.wstk.service.util;

import com.ibm.uddi.util.IdentifierBag;
import java.util.Vector;

/** Stand-in for the maker's web services toolkit UDDI client (not served): the identifiers of a UDDI entry. */
public class IdentifierList {
  private final Vector<Identifier> fIdentifiers = new Vector<Identifier>();

  public void addIdentifier(Identifier identifier) {
    fIdentifiers.addElement(identifier);
  }

  public Identifier[] getIdentifierList() {
    return fIdentifiers.toArray(new Identifier[fIdentifiers.size()]);
  }

  public IdentifierBag getIdentifierBag() {
    IdentifierBag bag = new IdentifierBag();
    for (Identifier identifier : fIdentifiers)
      bag.getKeyedReferenceVector().addElement(identifier.getKeyedReference());
    return bag;
  }
}
