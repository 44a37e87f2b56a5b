/*
 * Attribute-view page that edits the PARAM children of an OBJECT as one table. create builds a
 * single editor pair over the name and value attributes, fireValueChange turns its edits into
 * simple attribute commands, and dispose releases the pair and nulls its field.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.ObjectParamEditorPair;

/**
 * Page for the PARAM children of OBJECT tags.
 */
public class ObjectParamPage extends HTMLPage {
	
	private ObjectParamEditorPair tablePair;
	
	public ObjectParamPage() {
		super(ResourceHandler.getString("_UI_OPP_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		// The tag path and attribute list the table pair works from; the pair sits directly on the
		// page container, with no row composite.
		String[] tags = new String[]{"OBJECT", "PARAM"}; //$NON-NLS-1$ //$NON-NLS-2$
		String[] attrs = new String[]{"name", "value"}; //$NON-NLS-1$ //$NON-NLS-2$
		tablePair = new ObjectParamEditorPair(this, tags, attrs, getPageContainer());
		
		addPairComponent(tablePair);
	}

	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair);
		tablePair = null;
	}
	
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
