package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionExtract;
import com.ibm.eNetwork.xml.xmlField;

/**
 * Description extension to MacroActionExtract to support implementation of MacroActions.
 * Includes the field for the extract in the description
 */
public class ScreenActionExtract extends MacroActionExtract implements IScreenAction {

  public static final String copyright =
    "Licensed Materials - Property of Example " +
    "AIMCSFM00 " +
    "(C) Copyright Example Corp. 2005 " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.";

  /**
   * Null when the extract was built from a row and column reference.
   */
  private xmlField field;

  public static void main (String[] args) {
    ;
  }

  /**
   * Sets the field.
   * @param field The field to set
   */
  public void setField (xmlField field) {
    this.field = field;
  }

  /**
   * Returns the field.
   * @return xmlField
   */
  public xmlField getField() {
    return field;
  }
}
