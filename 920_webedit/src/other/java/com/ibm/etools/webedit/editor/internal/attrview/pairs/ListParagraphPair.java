/*
 * Edits a paragraph setting for the given tags through a ParagraphData model shown in an
 * AVListPart, and passes an optional flag on to the data object.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ParagraphData;

import org.eclipse.swt.widgets.Composite;

public class ListParagraphPair extends HTMLStylePair {
	private boolean addDefault;

	public ListParagraphPair(AVPage v, String[] tagname, Composite parent, String title) {
		this(v, tagname, parent, title, false);
	}

	public ListParagraphPair(AVPage v, String[] tagname, Composite parent, String title, boolean addDefault) {
		// The cast to String selects the superclass constructor for a single attribute name rather
		// than the String[] one; the name is null because ParagraphData receives no attribute.
		super(v, tagname, (String) null, parent, title);
		// Assigned before createContents() so the field already holds the caller's value when
		// create() reads it.
		this.addDefault = addDefault;
		createContents();
	}

	protected void create() {
		data = new ParagraphData(page, tagNames, addDefault);
		part = new AVListPart(data, parent, title);
	}
}
