package com.ibm.etools.webtools.wizards.regiondata.impl;

import com.ibm.etools.webtools.wizards.regiondata.IWTFormFieldData;

/**
 * A field of a web region's form, with the input type, display size, maximum input length and initial
 * value the form shows it with.
 */
public class WTFormFieldData extends WTFieldData implements IWTFormFieldData {

	private String inputType;
	private int maxLength;
	private int size;
	private String initialValue;

	public WTFormFieldData() {
	}

	public WTFormFieldData(String id) {
		super(id);
	}

	public String getInputType() {
		return inputType;
	}

	public void setInputType(String inputType) {
		this.inputType = inputType;
	}

	public int getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

	/** The field's display size (columns) on the form. */
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/** The value the form shows in the field at first, or null. */
	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}
}
