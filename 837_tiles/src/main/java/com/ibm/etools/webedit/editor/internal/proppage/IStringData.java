package com.ibm.etools.webedit.editor.internal.proppage;

/**
 * A string value of a property page control or data: the value, whether it is set, and whether it
 * is ambiguous (differing over a multiple selection).
 */
public interface IStringData {
	String getValue();

	String getString();

	boolean isSpecified();

	boolean isAmbiguous();
}
