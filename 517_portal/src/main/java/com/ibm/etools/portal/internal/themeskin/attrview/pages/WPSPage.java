/*
 * Base class for the portal tag attribute pages. Each subclass sets tagName in its constructor.
 * create then resolves tagNames from the document reached through the owning WPSFolder's editor
 * context. Subclasses call super.create before building pairs from tagNames. fireValueChange turns
 * every value edit into an HTMLSimpleAttributeCommand, built over the nodes that the node list
 * picker selects for that data.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pages;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portal.internal.themeskin.attrview.WPSAttributesViewUtil;
import com.ibm.etools.portal.internal.themeskin.attrview.folders.WPSFolder;
import com.ibm.etools.portal.internal.themeskin.commands.HTMLSimpleAttributeCommand;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import org.w3c.dom.Document;

public abstract class WPSPage extends HTMLPage {

	/**
	 * Assigned by each subclass constructor. setTagNames uses it as the key for the portal tag
	 * name lookup.
	 */
	protected String tagName;

	public WPSPage() {
		this("");
	}

	public WPSPage(String headerString) {
		super(headerString);
	}

	protected void create() {
		this.setTagNames();
	}

	protected void setTagNames() {
		// Assumes the folder is a WPSFolder; any other folder type fails the cast.
		AVEditorContextProvider provider = ((WPSFolder) getFolder()).getEditorContext();
		Document doc = WPSAttributesViewUtil.getDocumentFromContextProvider(provider);
		// With no document, tagNames keeps whatever value it already had.
		if (doc != null) {
			this.tagNames = WPSAttributesViewUtil.getPortalTagNamesForPortalTag(doc, this.tagName);
		}
	}

	public void fireValueChange(AVData data) {
		this.launchCommand(new HTMLSimpleAttributeCommand(data, this.getNodeListPicker(data), Messages._UI_WPSPage_0));
	}
}
