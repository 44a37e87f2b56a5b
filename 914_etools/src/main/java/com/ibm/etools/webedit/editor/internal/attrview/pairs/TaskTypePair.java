/*
 * Builds a radio-button pair for one column: create() pairs a TaskData model over the tag names
 * and attrName with an AVRadioButtonsPart.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.TaskData;

import org.eclipse.swt.widgets.Composite;

public class TaskTypePair extends HTMLStylePair {

	public TaskTypePair(AVPage page, String[] tagNames, String styleColumn, Composite parent, String label) {
		super(page, tagNames, styleColumn, parent, label);

		createContents();
	}

	protected void create() {
		data = new TaskData(page, tagNames, attrName);
		// Passes only the int 2, the same call SSIIncludeTypePair makes.
		part = new AVRadioButtonsPart(data, parent, title, 2);
	}
}
