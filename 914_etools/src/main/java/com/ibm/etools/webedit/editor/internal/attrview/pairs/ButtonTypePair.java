/*
 * Button-type pair that only forwards its arguments to the class of the same name in the common
 * pairs package, adding nothing.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class ButtonTypePair extends com.ibm.etools.webedit.common.attrview.pairs.ButtonTypePair {
	public ButtonTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
	}
}
