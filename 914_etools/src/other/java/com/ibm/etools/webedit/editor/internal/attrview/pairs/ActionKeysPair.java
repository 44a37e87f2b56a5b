/*
 * Attribute pair that edits one attribute of the given tags in an editable combo box backed by
 * ActionTypeData. HTMLStylePair stores the constructor arguments before createContents runs, and
 * create reads page, tags, attribute name, parent and title from those fields.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.ActionTypeData;

import org.eclipse.swt.widgets.Composite;

public class ActionKeysPair extends HTMLStylePair {

	/**
	 * constructor ActionKeysPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public ActionKeysPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);

		// Must follow super so that create sees the stored arguments.
		createContents();
	}
	protected void create() {
		data = new ActionTypeData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}
}
