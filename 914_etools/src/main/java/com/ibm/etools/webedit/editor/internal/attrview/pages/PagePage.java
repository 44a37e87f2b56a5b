/*
 * Attribute page that builds exactly the inherited common page-level controls, with no additions
 * of its own.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

public class PagePage extends PageCommonPage {
	/**
	 * constructor
	 */
	public PagePage() {
		super();
	}
	protected void create() {
		super.create();
	}
}
