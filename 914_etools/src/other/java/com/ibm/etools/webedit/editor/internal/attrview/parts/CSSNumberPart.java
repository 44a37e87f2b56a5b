/*
 * A number-with-suffix part for CSS lengths that treats px as the default unit: a suffix-less
 * value gains px when read, and a px suffix is dropped when the value is set.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.utils.StringUtil;

import org.eclipse.swt.widgets.Composite;

/**
 * CSSNumberPart
 */
public class CSSNumberPart extends AVNumberSuffixPart {

	/**
	 * CSSNumberPart
	 */
	public CSSNumberPart(AVData data, Composite parent, String label, String comboCaption) {
		super(data, parent, label, comboCaption);
	}
	
	/**
	 * getValue
	 */
	public String getValue() {
		String ret = super.getValue();
		if(ret == null) return null;
		// When parseSuffixString finds no suffix, as for a bare "12", the result becomes "12px"; a
		// value such as "12em" is returned unchanged.
		if(parseSuffixString(ret) == null) ret += "px"; //$NON-NLS-1$
		return ret;
	}
	/**
	 * setValue
	 */
	public void setValue(String value) {
		// The comparison ignores case, so "10PX" is also passed on through parseIntegerString
		// rather than kept whole.
		if(StringUtil.compareIgnoreCase(parseSuffixString(value), "px")) //$NON-NLS-1$
			 value = parseIntegerString(value);
		super.setValue(value);
	}
}
