/*
 * Attribute pair that edits one attribute of the given tags with a push button. The constructor
 * lets HTMLStylePair store page, tags, attribute name, parent and title, then calls
 * createContents. create reads those stored fields to build an AliasButtonData model and a
 * PushButtonPart, with a label taken from the resource strings.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.AliasButtonData;
import com.ibm.etools.webedit.editor.internal.attrview.parts.PushButtonPart;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.eclipse.swt.widgets.Composite;

public class AliasButtonPair extends HTMLStylePair {
	/**
	 * Constructor for AliasButtonPair.
	 * @param page
	 * @param tagNames
	 * @param attrName
	 * @param parent
	 * @param title
	 */
	public AliasButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		super(page, tagNames, attrName, parent, title);

		// Must come after super, because create reads the fields super stores; calling it first
		// would build the data and part from unset values.
		createContents();
	}
	/**
	 * @see AVPair#create()
	 */
	protected void create() {
		data = new AliasButtonData(page, tagNames, attrName);
		part = new PushButtonPart(data, parent, title, ResourceHandler._UI_ABP_0); //$NON-NLS-1$
	}
}
