/*
 * Binds one attribute of the named tags, held as StringData, to a list part labeled with the given
 * string.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StringData;

import org.eclipse.swt.widgets.Composite;

public class ListPair extends HTMLPair {
public ListPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr) {
	data = new StringData(page, tagNames, attrName);
	part = new AVListPart(data, parent, labelStr);
}
}
