/*
 * Binds one attribute of the named tags, held as NumberData, to a number-suffix part that takes
 * both a label string and a suffix string.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

import org.eclipse.swt.widgets.Composite;

public class NumberSuffixPair extends HTMLPair {
public NumberSuffixPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr, String suffixStr) {
	data = new NumberData(page, tagNames, attrName);
	part = new AVNumberSuffixPart(data, parent, labelStr, suffixStr);
}
}
