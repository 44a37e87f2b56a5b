/*
 * Macro declare statement holding an ordered list of MacroDeclarePart entries; unlike the other
 * macro statements here, it does not extend LabelPrefixable, so it carries no label prefix.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroDeclareStatement extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public List<MacroDeclarePart> getParts();

}
