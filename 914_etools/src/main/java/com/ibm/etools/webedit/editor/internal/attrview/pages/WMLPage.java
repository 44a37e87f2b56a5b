/*
 * Abstract base for WML attribute pages that passes its name to HTMLPage and answers false to both
 * style queries.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

public abstract class WMLPage extends HTMLPage {
	public WMLPage(String name) {
		super(name);
	}
	protected boolean canUseStylePair() {
		return false;
	}

	public boolean canUseStyleButton() {
		return false;
	}
}
