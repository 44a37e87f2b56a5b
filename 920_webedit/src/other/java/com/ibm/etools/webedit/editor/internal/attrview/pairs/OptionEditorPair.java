/*
 * Joins an OptionEditorData model covering several attribute names of the given tags with an
 * OptionEditorPart in the parent composite; the pair has no title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.OptionEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.OptionEditorPart;

import org.eclipse.swt.widgets.Composite;

public class OptionEditorPair extends HTMLStylePair {
	public OptionEditorPair(AVPage v, String[] tagname, String attrname[], Composite parent) {
		super(v, tagname, attrname, parent, null);

		createContents();
	}

	protected void create() {
		data = new OptionEditorData(page, tagNames, attrNames);
		// The true flag is passed to OptionEditorPart unchanged, and nothing in this class reads
		// it.
		part = new OptionEditorPart(data, parent, true);
	}
}
