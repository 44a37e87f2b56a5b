/*
 * Alignment pair that only forwards its arguments to the common AlignPair and adds no behaviour of
 * its own.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;

import org.eclipse.swt.widgets.Composite;

public class AlignAllPair extends com.ibm.etools.webedit.common.attrview.pairs.AlignPair {
	public AlignAllPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
	}
}
