/*
 * A check button part whose reported value can be customised. getValue first asks a registered
 * ValueListener, passing the current boolean selection. Without a listener, it maps the selection
 * onto a two-entry return value array. With neither, it falls back to the inherited value. Which
 * path applies depends on the constructor used. No shown constructor sets both a listener and an
 * array, but if both were set the listener would take precedence.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Creates customized check button having any two values.
 * 
 */
public class CustomCheckButtonPart extends AVCheckButtonPart {
	ValueListener fListener;
	/**
	 * Index 0 is returned when getBoolean is true and index 1 when it is false, so the array needs
	 * at least two entries; for example, {"on","off"} yields "off" for an unchecked button.
	 */
	String[] fReturnValues;
	
	public CustomCheckButtonPart(AVData data, Composite parent, String name, String title) {
		super(data, parent, name, title);
	}

	public CustomCheckButtonPart(AVData data, Composite parent, String name, String title, boolean checkReversal) {
		super(data, parent, name, title, checkReversal);
	}

	public CustomCheckButtonPart(AVData data, Composite parent, String name, String title, boolean checkReversal, int retStyle) {
		super(data, parent, name, title, checkReversal, retStyle);
	}

	public CustomCheckButtonPart(AVData data, Composite parent, String name, String title, String[] returnValues) {
		super(data, parent, name, title);
		fReturnValues = returnValues;
	}

	public CustomCheckButtonPart(AVData data, Composite parent, String name, String title, boolean checkReversal, String[] returnValues) {
		super(data, parent, name, title, checkReversal);
		fReturnValues = returnValues;
	}

	public CustomCheckButtonPart(AVData data, Composite parent, String name, String title, ValueListener listener) {
		super(data, parent, name, title);
		fListener = listener;
	}

	public interface ValueListener {
		public String getValue(AVPart part, boolean selection);
		
	}
	
	public String getValue() {
		if (fListener != null) {
			boolean ret = getBoolean();
			return fListener.getValue(this, ret);
		}
		if (fReturnValues != null) {
			boolean ret = getBoolean();
			return ret ? fReturnValues[0] : fReturnValues[1];
		}
		return super.getValue();
	}
}
