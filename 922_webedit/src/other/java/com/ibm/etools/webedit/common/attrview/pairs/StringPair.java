/*
 * Binds one attribute of the named tags, held as StringData, to a single string part labeled with
 * the given text.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;

import org.eclipse.swt.widgets.Composite;

public class StringPair extends HTMLPair {
public StringPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr) {
	data = new StringData(page, tagNames, attrName);
	part = new AVStringPart(data, parent, labelStr);
}
}
