/*
 * One entry of a macro declare statement: a MacroDeclarePartItem with a setter, plus lists of
 * Bounds and Attribute nodes reached only through getters; MacroDeclareStatement holds these parts
 * in order.
 */
package com.ibm.etools.pli.application.model.pli;

import java.util.List;

public interface MacroDeclarePart extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";

  public MacroDeclarePartItem getItem();

  public void setItem(MacroDeclarePartItem value);

  public List<Bounds> getBounds();

  public List<Attribute> getAttributes();

}
