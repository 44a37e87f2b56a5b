/*
 * Label-prefixable macro statement listing References to the identifiers to deactivate, exposed
 * only through getIdentifiers; the activate counterpart uses ActivatePart entries instead.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroDeactivateStatement extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<Reference> getIdentifiers();

}
