/*
 * Holds an action name, its parameter, an input flag and an optional caption; fields are set only
 * by the constructors.
 */
package com.ibm.etools.portlet.cooperative.project;

public class C2AActionInfo {
	private String action;
	private String actionParam;
	private String caption;
	private boolean isInput;
	
	/**
	 * This form leaves caption null, so getCaption returns null.
	 */
	public C2AActionInfo(String actionName, String actionParameter, boolean input) {
		
		action = actionName;
		actionParam = actionParameter;
		isInput = input;
	}
	
	public C2AActionInfo(String actionName, String actionParameter, boolean input, String actionCaption) {
		
		action = actionName;
		actionParam = actionParameter;
		isInput = input;
		caption = actionCaption;
	}

	public String getAction() {
		return action;
	}

	public String getActionParam() {
		return actionParam;
	}

	public boolean isInput() {
		return isInput;
	}
	
	public String getCaption() {
		return caption;
	}
}
