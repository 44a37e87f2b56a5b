package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AllAttributesData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.HTMLAllPart;

import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * This class is a Attribute Pair class for editing all attributes.
 * </p>
 * 
 */

public class HTMLAllPair extends HTMLPair {

	/**
	 * Kept in this class because the HTMLPair constructor used here does not receive the page or
	 * parent.
	 */
	private AVPage page;
	private Composite parent;

	public HTMLAllPair(AVPage page, Composite parent) {
		this.page = page;
		// Both fields must be set before createContents, since create passes them to the data and
		// part.
		this.parent = parent;
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.attrview.pairs.HTMLPair#create()
	 */
	protected void create() {
	    // attribute names, that can be applied this Pair, are dynamically made in the data class.
		data = new AllAttributesData(page, null);
		// Shows every attribute that the data class finds for the current element.
		part = new HTMLAllPart(data, parent);
	}
}
