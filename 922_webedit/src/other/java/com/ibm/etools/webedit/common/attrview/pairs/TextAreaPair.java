/*
 * Binds one attribute of the named tags, held as StringData, to a text part that receives both the
 * label and the caller's AVTextConverter.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;
import com.ibm.etools.attrview.sdk.AVTextPart;
import com.ibm.etools.webedit.common.attrview.data.StringData;

import org.eclipse.swt.widgets.Composite;

public class TextAreaPair extends HTMLPair {
public TextAreaPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr, AVTextConverter converter) {
	data = new StringData(page, tagNames, attrName);
	part = new AVTextPart(data, parent, labelStr, converter);
}
}
