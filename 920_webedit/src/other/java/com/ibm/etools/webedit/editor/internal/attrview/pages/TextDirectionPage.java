/*
 * Builds the BDO attribute page with one pair for the dir attribute, placed directly in the page
 * container and registered with the page; dispose releases and nulls it after the superclass
 * dispose.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.TextDirectionPair;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

public class TextDirectionPage extends HTMLPage {
	private TextDirectionPair textdirPair;

	public TextDirectionPage() {
		super(ResourceHandler._UI_TDP_0);
	}

	protected void create() {
		tagNames = new String[]{"BDO"}; //$NON-NLS-1$
	
		textdirPair = new TextDirectionPair(this, tagNames, "dir", getPageContainer(), ResourceHandler._UI_TDP_1); //$NON-NLS-1$
	
		addPairComponent(textdirPair);
	}
	
	@Override
	public void dispose() {
		super.dispose();

		dispose(textdirPair);
		textdirPair = null;
	}

}
