/*
 * Attribute-view page that edits the options of a SELECT element through one table pair over the
 * value and selected attributes. Each edit is sent as a simple attribute command, and target nodes
 * are picked with a SELECT-aware picker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.OptionEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

/** 
 * Page for SELECT tags.
 */
public class OptionMenuOptionsPage extends HTMLPage {
	
	private OptionEditorPair tablePair;
	
	public OptionMenuOptionsPage() {
		super(ResourceHandler.getString("_UI_OMOPT_0")); //$NON-NLS-1$
	}
	
	protected void create() {
		
		String[] tags = new String[]{"SELECT"}; //$NON-NLS-1$
		// The attributes the table edits for each option.
		String[] attrs = new String[]{"value", "selected"}; //$NON-NLS-1$ //$NON-NLS-2$
		
		tablePair = new OptionEditorPair(this, tags, attrs, getPageContainer());
		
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
	
	/**
	 * Picks the nodes through a SELECT-aware picker.
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		// Returns a new picker on each call, built from the tag names passed in rather than from
		// the page's own tag array.
		return new SelectNodeListPicker(tags);
	}
	
}
