package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.TextDirectionPair;

/**
 * This class is the page of the attribute view for bdo element. 
 */
public class TextDirectionPage extends HTMLPage {

	private TextDirectionPair textdirPair;

	/**
	 * TextDirection page constructor 
	 */
	public TextDirectionPage() {
		super(ResourceHandler.getString("_UI_TDP_0")); //$NON-NLS-1$
	}
	/**
	 * Create the pairs and all page objects
	 */
	protected void create() {
		// The page only targets BDO elements, and its single pair edits the dir attribute.
		String[] tagNames =new String[] {"BDO"}; //$NON-NLS-1$
		textdirPair = new TextDirectionPair(this, tagNames, "dir", getPageContainer(), ResourceHandler.getString("_UI_TDP_1")); //$NON-NLS-1$ //$NON-NLS-2$
		addPairComponent(textdirPair);
	}
	/** Dispose all the page objects */
	public void dispose() {
		super.dispose();
		// The pair is disposed after the base page and then nulled so the page keeps no reference
		// to it.
		dispose(textdirPair);
		textdirPair = null;
	}

	/**
	 *  Overriden from HTMLPage.
	 * 
	 *  This method is  call when a change is made on a element.
	 */
	public void fireValueChange(AVData data) {
		// Every change on this page is an attribute edit, so each one becomes a simple attribute
		// command for the picked nodes.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

}
