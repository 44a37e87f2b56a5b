package com.ibm.etools.attrview.sdk;

/** Attributes view framework: turns a stored value into the text a text part shows, and back. */
public interface AVTextConverter {
	String toDisplayString(String value);
	String toValueString(String text);
}
