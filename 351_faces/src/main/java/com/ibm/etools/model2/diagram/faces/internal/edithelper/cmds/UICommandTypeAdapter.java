/*
 * Mutable holder for one UI command type string, which the constructor can seed and the setter can
 * replace later.
 */
package com.ibm.etools.model2.diagram.faces.internal.edithelper.cmds;

public class UICommandTypeAdapter {
	private String UICommandType;

	public UICommandTypeAdapter(){
		
	}

	/**
	 * Constructor
	 * 
	 * @param defaultUICommandType
	 */
	public UICommandTypeAdapter(String defaultUICommandType){
		UICommandType = defaultUICommandType;
	}
	
	public String getUICommandType() {
		return UICommandType;
	}

	public void setUICommandType(String commandType) {
		UICommandType = commandType;
	}
}
