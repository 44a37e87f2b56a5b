/*
 * Subclasses the common NoAttributeTextAreaPair and forwards the page, tags, parent, title,
 * converter and label-alignment flag to it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVTextConverter;

import org.eclipse.swt.widgets.Composite;

public class NoAttributeTextAreaPair extends com.ibm.etools.webedit.common.attrview.pairs.NoAttributeTextAreaPair {

	public NoAttributeTextAreaPair(AVPage page, String[] tagNames, Composite parent, String title, AVTextConverter converter) {
		// The shorter constructor passes false for labelAlignLeft.
		this(page, tagNames, parent, title, converter, false);
	}

	public NoAttributeTextAreaPair(AVPage page, String[] tagNames, Composite parent, String title, AVTextConverter converter, boolean labelAlignLeft) {
		super(page, tagNames, parent, title, converter, labelAlignLeft);
	}

}
