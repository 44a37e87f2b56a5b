/*
 * Builds an editor for all attributes at once. It pairs an AllAttributesData model with an
 * HTMLAllPart control placed on the given composite.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AllAttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.HTMLAllPart;

import org.eclipse.swt.widgets.Composite;

public class HTMLAllPair extends HTMLPair {
	private AVPage page;
	private Composite parent;

	/**
	 * page and parent are stored before createContents because create reads both fields.
	 */
	public HTMLAllPair(AVPage page, Composite parent) {
		this.page = page;
		this.parent = parent;
		createContents();
	}

	protected void create() {
		// The second constructor argument is always null here.
		data = new AllAttributesData(page, null);
		part = new HTMLAllPart(data, parent);
	}

}
