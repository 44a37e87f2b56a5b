/*
 * Shows a single option editor for SELECT elements, covering the value and selected attributes and
 * placed directly in the page container. Changes become an HTMLSimpleAttributeCommand, and nodes
 * for the SELECT tag are picked through a SelectNodeListPicker.
 */
package com.ibm.etools.webedit.editor.internal.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.pairs.OptionEditorPair;
import com.ibm.etools.webedit.editor.internal.attrview.picker.SelectNodeListPicker;

public class ListBoxOptionsPage extends HTMLPage {

	public ListBoxOptionsPage() {
		super(ResourceHandler.getString("_UI_LBOP_0")); //$NON-NLS-1$
	}

	private OptionEditorPair tablePair;

	protected void create() {
		String[] tags = new String[]{"SELECT"}; //$NON-NLS-1$
		String[] atts = new String[]{"value","selected"}; //$NON-NLS-1$ //$NON-NLS-2$

		// The editor receives both attribute names at once rather than one pair per attribute.
		tablePair = new OptionEditorPair(this,tags,atts,getPageContainer());
		
		addPairComponent(tablePair);
	}


	public void dispose() {
		super.dispose();
		com.ibm.etools.webedit.common.attrview.pages.HTMLPage.dispose(tablePair); tablePair = null;
	}

	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}

	/**
	 * Returns a new SelectNodeListPicker for the given tags on each call, in place of the
	 * inherited picker.
	 */
	public NodeListPicker getNodeListPicker(String[] tags) {
		return new SelectNodeListPicker(tags);
	}
}
