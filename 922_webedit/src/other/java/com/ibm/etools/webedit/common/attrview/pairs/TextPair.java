/*
 * Pairs TextData for the named tags, with no attribute name, with a string part; StringPair
 * instead binds a named attribute.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.TextData;

import org.eclipse.swt.widgets.Composite;

public class TextPair extends HTMLPair {
public TextPair(AVPage page, String[] tagNames, Composite parent, String labelStr) {
	data = new TextData(page, tagNames);
	part = new AVStringPart(data, parent, labelStr);
}
}
