/*
 * Connects a TimeoutData object for one attribute of the given tags to a plain string field
 * labelled by the title. After the superclass constructor runs, the constructor calls
 * createContents().
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TimeoutData;

import org.eclipse.swt.widgets.Composite;

public class TimeoutPair extends HTMLStylePair {

	public TimeoutPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		
		createContents();
	}

	protected void create() {
		// Built before the part because AVStringPart takes it as its data.
		data = new TimeoutData(page, tagNames, attrName);
		part = new AVStringPart(data, parent, title);
	}
}
