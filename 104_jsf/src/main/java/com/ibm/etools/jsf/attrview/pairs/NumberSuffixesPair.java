/*
 * Edits one numeric attribute of the given tags through a number field with selectable suffixes,
 * backed by a NumberData model.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

import org.eclipse.swt.widgets.Composite;

public class NumberSuffixesPair extends JsfPair {
	
	public NumberSuffixesPair(AVPage page, String[] tagName, String attrName, Composite parent, String title, String msg) {
		data = new NumberData(page, tagName, attrName);
		part = new AVNumberSuffixesPart(data, parent, title);
	}
}
