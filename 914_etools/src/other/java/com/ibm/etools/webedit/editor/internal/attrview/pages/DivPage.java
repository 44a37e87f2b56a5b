/*
 * Page for DIV and CENTER elements that adds no pairs of its own: create is empty, and dispose and
 * fireValueChange only defer to HTMLElementPage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class DivPage extends HTMLElementPage{
	public DivPage(){
		super(ResourceHandler._UI_DP_0); 
		tagNames = new String[]{"DIV", "CENTER"}; //$NON-NLS-1$
	}

	protected void create(){
	}
	

	@Override
	public void dispose() {
		super.dispose();
	}

	@Override
	public void fireValueChange(AVData data) {
		super.fireValueChange(data);
	}

}
