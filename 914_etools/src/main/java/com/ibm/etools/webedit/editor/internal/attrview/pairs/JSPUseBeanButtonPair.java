/*
 * Shows one attribute of the matched tags as a titled radio-button group whose values come from
 * JSPUseBeanButtonData.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.JSPUseBeanButtonData;

import org.eclipse.swt.widgets.Composite;

public class JSPUseBeanButtonPair extends HTMLStylePair {

	public JSPUseBeanButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);
		createContents();
	}

	protected void create() {
		this.data = new JSPUseBeanButtonData(page, tagNames, attrName);
		// This uses the same AVRadioButtonsPart constructor and argument 2 as JSPSetPropertyPair;
		// only the data class differs.
		this.part = new AVRadioButtonsPart(data, parent, title, 2);
	}

}
