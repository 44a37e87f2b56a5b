/*
 * Shows one FormHiddenFieldsPair directly on the page container, covering the FORM and INPUT tags
 * with the name and value attributes, and disposes it with the page.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.FormHiddenFieldsPair;

/**
 * フォームの隠しフィールド
 */
public class FormHiddenFieldsPage extends HTMLPage {

	private FormHiddenFieldsPair hiddenPair;

	public FormHiddenFieldsPage() {
		super(ResourceHandler._UI_FHFP_0);
	}

	protected void create() {
		tagNames = new String[] {"FORM", "INPUT"}; //$NON-NLS-2$//$NON-NLS-1$
		// Both attribute names go in one array, so the single pair handles both.
		String[] attrNames = new String[] {"name", "value"}; //$NON-NLS-2$ //$NON-NLS-1$
		hiddenPair = new FormHiddenFieldsPair(this, tagNames, attrNames, getPageContainer());
		addPairComponent(hiddenPair);
	}
	
	public void dispose(){
		super.dispose();
		dispose(hiddenPair);
		hiddenPair = null;
	}
}
