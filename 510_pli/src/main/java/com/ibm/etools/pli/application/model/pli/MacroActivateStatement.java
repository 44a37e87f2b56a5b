/*
 * Label-prefixable macro statement whose content is a list of ActivatePart entries read through
 * getActivateParts, unlike MacroDeactivateStatement, which lists plain References.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroActivateStatement extends LabelPrefixable, PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<ActivatePart> getActivateParts();

}
