/*
 * Pairs a raw value with its display form, empty rather than null; getValue returns the raw value
 * when StringUtil.compare matches that form, otherwise the given text.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

public class DisplayString{
	private String value;
	private String displayString;
	public DisplayString(String value){
		this.value = value;
		displayString = StringUtil.createDisplayString(value);
		if(displayString == null) displayString = "";
	}
	public String getDisplayString(){
		return displayString;
	}
	public String getValue(String varDisp){
		if(StringUtil.compare(varDisp, displayString)) return value;
		return varDisp;
	}
}
