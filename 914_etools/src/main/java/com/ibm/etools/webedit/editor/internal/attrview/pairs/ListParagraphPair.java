/*
 * Presents a titled list, backed by ParagraphData, for the matched tags with no single attribute
 * name; a flag chosen at construction is passed on to the data.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ParagraphData;

import org.eclipse.swt.widgets.Composite;

public class ListParagraphPair extends HTMLStylePair {

	/**
	 * Holds the constructor flag until create() passes it to ParagraphData.
	 */
	private boolean addDefault;

	public ListParagraphPair(AVPage page, String[] tagNames, Composite parent, String title) {
		// The shorter constructor passes false for the flag.
		this(page, tagNames, parent, title, false);
	}

	public ListParagraphPair(AVPage page, String[] tagNames, Composite parent, String title, boolean addDefault) {
		super(page, tagNames, (String)null, parent, title);
		// The field is assigned after super(...) but before createContents(), so it already holds
		// the caller's value when create() reads it.
		this.addDefault = addDefault;
		createContents();
	}

	protected void create() {
		this.data = new ParagraphData(page, tagNames, addDefault);
		this.part = new AVListPart(data, parent, title);
	}

}
