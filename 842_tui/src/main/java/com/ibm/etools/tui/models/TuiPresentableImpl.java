/*
 * Implements ITuiPresentable by storing text presentation attributes, an initial value and a
 * sample value, each returned and replaced directly by its getter and setter with no checks or
 * copying.
 */
package com.ibm.etools.tui.models;

public class TuiPresentableImpl implements ITuiPresentable {
	protected TuiTextPresentationAttributes attrs;
	protected String initialValue;
	protected String sampleValue;
	
	public TuiPresentableImpl( TuiTextPresentationAttributes attrs, String initialValue, String sampleValue ){
		this.attrs = attrs;
		this.initialValue = initialValue;
		this.sampleValue = sampleValue;
	}

	public String getInitialValue() {
		return initialValue;
	}

	public void setInitialValue(String initialValue) {
		this.initialValue = initialValue;
	}
	public TuiTextPresentationAttributes getTextPresentationAttributes() {
		return attrs;
	}

	public void setTextPresentationAttributes(TuiTextPresentationAttributes attributes){
		attrs = attributes;
	}
	public String getSampleValue() {
		return sampleValue;
	}
	public void setSampleValue(String sampleValue) {
		this.sampleValue = sampleValue;
	}
}
