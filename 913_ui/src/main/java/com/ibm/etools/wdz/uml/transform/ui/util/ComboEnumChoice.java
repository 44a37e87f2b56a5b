package com.ibm.etools.wdz.uml.transform.ui.util;

/**
 * Used to associate a UI display string for a combo box with an int enum code
 * 
 */
public class ComboEnumChoice {

	/**
	 * Pairs the text shown in a combo with the int code stored in the model.
	 */
	public ComboEnumChoice(String display, int enumVal) {
		displayText = display;
		enumValue = enumVal;
	}

	public String displayText;

	public int enumValue;
}
