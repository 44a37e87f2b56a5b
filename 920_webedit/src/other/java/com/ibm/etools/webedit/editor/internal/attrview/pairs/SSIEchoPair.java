/*
 * Shows an SSIEchoData model for one attribute of the given tags as a dropdown list through
 * AVDropdownListPart, labelled with the caller's title.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVDropdownListPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.internal.attrview.HTMLStylePair;
import com.ibm.etools.webedit.editor.internal.attrview.data.SSIEchoData;

import org.eclipse.swt.widgets.Composite;

/**
 * Class for SSI #echo var=
 *
 */
public class SSIEchoPair extends HTMLStylePair {
	public SSIEchoPair(AVPage v, String[] tagname, String attrname, Composite parent, String title) {
		super(v, tagname, attrname, parent, title);

		createContents();
	}

	/**
	 * The part is bound to the same object stored in the inherited data field, so both fields
	 * refer to one model.
	 */
	protected void create() {
		data = new SSIEchoData(page, tagNames, attrName);
		part = new AVDropdownListPart(data, parent, title);
	}
}
