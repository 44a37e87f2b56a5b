/*
 * Shows one attribute of the given tags as radio buttons backed by TaskData. Unlike the WML radio
 * pairs, it calls the part constructor with a single 2 and no second number. The contents are
 * built during construction.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TaskData;

import org.eclipse.swt.widgets.Composite;

public class TaskTypePair extends HTMLStylePair {
	public TaskTypePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		data = new TaskData(page, tagNames, attrName);
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}
}
