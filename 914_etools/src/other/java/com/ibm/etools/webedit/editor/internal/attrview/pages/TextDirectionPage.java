/*
 * Provides a one-pair attributes page for BDO elements. create() sets the tag list and builds a
 * TextDirectionPair for the dir attribute, and dispose releases that pair after the superclass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.webedit.common.attrview.pairs.TextDirectionPair;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

public class TextDirectionPage extends HTMLPage {
	
	private com.ibm.etools.webedit.common.attrview.pairs.TextDirectionPair textdirPair;
	
	/**
	 * Constructor for TextDirectionPage
	 */
	public TextDirectionPage() {
		super(ResourceHandler._UI_TDP_0);
	}

	/**
	 * Create page components
	 */
	protected void create() {
        // Unlike the other pages, the tag list is set here instead of in the constructor, so it
        // must come before the pair below, which receives it.
        tagNames = new String[]{"BDO"};  //$NON-NLS-1$

        textdirPair = new TextDirectionPair(this, tagNames, "dir", getPageContainer(), ResourceHandler._UI_TDP_1);	 //$NON-NLS-1$
        addPairComponent(textdirPair);
	}
	
	/**
	 * Dispose this page
	 */
	@Override
	public void dispose() {
		super.dispose();
		dispose(textdirPair);
		textdirPair = null;		
	}
}
