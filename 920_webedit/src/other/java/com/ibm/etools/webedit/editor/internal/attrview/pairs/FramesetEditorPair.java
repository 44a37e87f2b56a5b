/*
 * Combines FramesetEditorData, which spans several attribute names, with a FramesetEditorPart to
 * give an untitled multi-attribute editor.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.FramesetEditorData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.FramesetEditorPart;

import org.eclipse.swt.widgets.Composite;

public class FramesetEditorPair extends HTMLStylePair {
	public FramesetEditorPair(AVPage page, String[] tags, String[] names, Composite parent) {
		super(page, tags, names, parent, null);
		createContents();
	}

	protected void create() {
		data = new FramesetEditorData(page, tagNames, attrNames);
		// The part always receives true as its third argument; this pair offers no way to pass
		// false.
		part = new FramesetEditorPart(data, parent, true);
	}

}
