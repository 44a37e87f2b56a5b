/*
 * Binds one attribute of the named tags, held as NumberData, to a number part labeled with the
 * given string.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

import org.eclipse.swt.widgets.Composite;

public class NumberPair extends HTMLPair {
public NumberPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr) {
	data = new NumberData(page, tagNames, attrName);
	part = new AVNumberPart(data, parent, labelStr);
}
}
