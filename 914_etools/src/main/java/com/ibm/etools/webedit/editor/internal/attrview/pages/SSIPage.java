package com.ibm.etools.webedit.editor.internal.attrview.pages;

// deny using style pair and button
public abstract class SSIPage extends HTMLPage {

	public SSIPage(String title) {
		super(title);
	}
	
	/**
	 * SSI tags carry no style attribute, so the style pair is turned off.
	 */
	protected boolean canUseStylePair() {
		return false;
	}
	
	public boolean canUseStyleButton() {
		return false;
	}
}
