/*
 * Binds a TrueFalseData model for attrName on tagNames to an AVCheckButtonPart in parent, with
 * null in the title slot and title in the next one. It then applies defaultSelection to the new
 * part.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TrueFalseData;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;

import org.eclipse.swt.widgets.Composite;

public class TrueFalsePair extends HTMLStylePair {
	/**
	 * False whenever the five-argument constructor is used.
	 */
	private boolean defaultSelection;

	public TrueFalsePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		this(page, tagNames, attrName, parent, title, false);
	}
	public TrueFalsePair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean defaultSelection) {
		super(page, tagNames, attrName, parent, title);
		this.defaultSelection = defaultSelection;
		
		createContents();
	}
	
	protected void create() {
		data = new TrueFalseData(page, tagNames, attrName);
		// After part is assigned here, the next statement casts it back to AVCheckButtonPart to
		// set its default selection from defaultSelection.
		part = new AVCheckButtonPart(data, parent, null, title, false, 3);
		((AVCheckButtonPart) part).setDefaultSelection(defaultSelection);
	}
}
