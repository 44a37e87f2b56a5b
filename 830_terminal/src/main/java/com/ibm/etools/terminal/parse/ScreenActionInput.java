package com.ibm.etools.terminal.parse;

import com.ibm.eNetwork.beans.HOD.MacroActionInput;
import com.ibm.eNetwork.xml.xmlField;

/**
 * Extension to MacroActionInput for a static input action, which
 * carries the screen field the input goes to
 */
public class ScreenActionInput extends MacroActionInput implements IScreenAction {

  public static final String copyright =
    "Licensed Materials - Property of Example " +
    "AIMCSFM00 " +
    "(C) Copyright Example Corp. 2005 " +
    "All Rights Reserved. US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by GSA ADP Schedule " +
    "Contract with Example Corp.";

  public xmlField field;

  public static void main (String[] args) {
    ;
  }

  /**
   * Returns a new input action with the same field, position and text.
   * @return Object
   */
  public Object copy() {
    Object copy = null;
    ScreenActionInput act = new ScreenActionInput();
    act.setField (getField());
    act.setRow(getRow());
    act.setCol(getCol());
    act.setText(getText());
    copy = act;
    return copy;
  }

  /**
   * Returns the field.
   * @return xmlField
   */
  public xmlField getField() {
    return field;
  }

  /**
   * Sets the field.
   * @param field The field to set
   */
  public void setField(xmlField field) {
    this.field = field;
  }

}
