/*
 * Pairs a TextData for the named tags, built without an attribute name, with a label part shown
 * under the given text.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVLabelPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TextData;

import org.eclipse.swt.widgets.Composite;

public class LabelPair extends HTMLPair {
public LabelPair(AVPage page, String[] tagNames, Composite parent, String labelStr) {
	data = new TextData(page, tagNames);
	part = new AVLabelPart(data, parent, labelStr);
}
}
