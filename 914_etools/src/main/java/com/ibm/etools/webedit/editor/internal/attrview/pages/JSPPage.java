/*
 * Base page for JSP tags; both style hooks return false, turning off style pair and style button
 * use.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

/**
 * Abstraction class for JSPPage.
 */
abstract public class JSPPage extends HTMLPage {

	/**
	 * JSPPage
	 *
	 */
	public JSPPage(String name) {
		super(name);
	}

	@Override
	protected boolean canUseStylePair() {
		return false;
	}
	
	@Override
	public boolean canUseStyleButton() {
		return false;
	}
}
