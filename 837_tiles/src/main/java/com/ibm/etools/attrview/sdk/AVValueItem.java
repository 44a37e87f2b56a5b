package com.ibm.etools.attrview.sdk;

/** Attributes view framework: one choice of a list: the text shown and the value it stands for. */
public interface AVValueItem {
	String getDisplayString();
	String getValue();
	/** whether the choice may be picked now */
	boolean isAvailable();
	/** whether value is this item's value */
	boolean matches(String value);
}
