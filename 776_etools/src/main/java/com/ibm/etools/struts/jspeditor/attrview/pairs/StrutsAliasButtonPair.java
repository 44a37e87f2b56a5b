/*
 * Binds one string attribute of the given tags to an alias button part. The constructor builds
 * StringData for the attribute and passes it to the part with the title and a fixed register-alias
 * caption.
 */
package com.ibm.etools.struts.jspeditor.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.struts.jspeditor.attrview.parts.StrutsAliasButtonPart;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.data.StringData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class StrutsAliasButtonPair extends HTMLPair {

	/**
	 * Localized caption read from ResourceHandler once per class load. Every instance passes it to
	 * its part as the last argument.
	 */
	private static final String REGISTERALIAS = ResourceHandler.ui_proppage_link_registeralias;

	/**
	 * Constructor for StrutsAliasButtonPair
	 */
	public StrutsAliasButtonPair(
		AVPage page,
		String[] tagNames,
		String attrName,
		Composite parent,
		String title) {
		super();
		data = new StringData(page, tagNames, attrName);
		part = new StrutsAliasButtonPart(data, parent, title, REGISTERALIAS);
	}

}
