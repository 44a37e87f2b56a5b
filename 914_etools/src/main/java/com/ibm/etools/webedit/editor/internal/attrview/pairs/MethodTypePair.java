/*
 * Adds nothing to the common MethodTypePair of the same simple name; its constructor forwards all
 * five arguments.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class MethodTypePair extends com.ibm.etools.webedit.common.attrview.pairs.MethodTypePair {

	public MethodTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
	}

}
