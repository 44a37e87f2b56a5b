/*
 * Mutable holder for a UI command type kept as a String, not a UICommandType; the no-argument
 * constructor leaves it null.
 */
package com.ibm.etools.model2.diagram.faces.edithelper.cmds;

public class UICommandTypeAdapter {
  private String UICommandType; 
  public UICommandTypeAdapter(String defaultUICommandType) {
	  UICommandType = defaultUICommandType;
  }
  public UICommandTypeAdapter() {}
  
public String getUICommandType() {
    return UICommandType;
}
public void setUICommandType(String commandType) {
    UICommandType = commandType;
}
}
