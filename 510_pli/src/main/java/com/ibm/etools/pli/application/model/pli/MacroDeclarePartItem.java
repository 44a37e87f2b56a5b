/*
 * Marker node type adding no members to PLINode; MacroDeclarePart stores one as its item, so any
 * subtype of this interface can fill that slot.
 */
package com.ibm.etools.pli.application.model.pli;

public interface MacroDeclarePartItem extends PLINode
{

  public static final String copyright =
    "  Licensed Materials - Property of IBM.  © Copyright IBM Corporation"
      + " 2014. All rights reserved."
      + "  US Government Users Restricted Rights - Use, duplication or disclosure"
      + " restricted by GSA ADP Schedule Contract with IBM Corp.";
}
