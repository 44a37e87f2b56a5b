/*
 * Builds a frameset editor without a title: FramesetEditorData spans several attributes of the
 * given tags, and a FramesetEditorPart widget sits on top of it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FramesetEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FramesetEditorPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Frameset part.
 */

public class FramesetEditorPair extends HTMLStylePair {

	/**
	 * FramesetEditorPair constructor.
     * @param page
     * @param tagNames 
     * @param attrNames 
     * @param parent 
	 */
	public FramesetEditorPair(AVPage page, String[] tagNames, String[] attrNames, Composite parent) {
		// Passes an attribute-name array and a null title; the cast fixes that null's type as
		// String so the right overload is chosen.
		super(page, tagNames, attrNames, parent, (String)null);
		createContents();
	}

	/**
	 * {@inheritDoc}
	 * @see com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair#create()
	 */
	protected void create() {
		data = new FramesetEditorData(page, tagNames, attrNames);
		// The part is given the data built just above, so this order must hold.
		part = new FramesetEditorPart(data, parent, true);
	}
}
