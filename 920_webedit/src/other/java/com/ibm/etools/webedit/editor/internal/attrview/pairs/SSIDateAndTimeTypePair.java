/*
 * Presents an SSIDateAndTimeTypeData model for one attribute of the given tags in an
 * AVDropdownListPart that carries the caller's title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIDateAndTimeTypeData;

import org.eclipse.swt.widgets.Composite;

/**
 * Class for SSI #config timefmt
 *
 */
public class SSIDateAndTimeTypePair extends HTMLStylePair {
	public SSIDateAndTimeTypePair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * The data is built before the part because the dropdown receives it as its model argument
	 * together with the parent and title.
	 */
	protected void create() {
		data = new SSIDateAndTimeTypeData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
