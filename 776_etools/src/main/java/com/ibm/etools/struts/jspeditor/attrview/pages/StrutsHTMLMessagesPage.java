/*
 * Builds the attributes-view page for the Struts html:messages tag: one titled section with id,
 * property, name and message fields in two columns. Every field edit is written straight to its
 * attribute, and dispose releases the section and each pair.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;

public class StrutsHTMLMessagesPage extends HTMLPage {

	private static final String MESSAGES = ResourceHandler.ui_proppage_core_tab_messages;
	private static final String ID = ResourceHandler.ui_proppage_core_id;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String MESSAGE = ResourceHandler.ui_proppage_messages_message;

	private AVSeparatedContainer idContainer;
	private StringPair idPair;
	private StringPair propertyPair;
	private StringPair namePair;
	private StringPair mesgPair;

	public StrutsHTMLMessagesPage() {
		super(MESSAGES);
	}

	protected void create() {
		final String[] tagNames = new String[] { "html:messages" };

		// A single separated container titled with the tab name holds all four fields, so there is
		// no type switching or stacked layout on this page.
		idContainer = new AVSeparatedContainer(this, getPageContainer(), MESSAGES, true);
		Composite comp = createComposite(idContainer.getContainer(), 2, true);
		idPair = new StringPair(this, tagNames, "id", comp, ID);
		propertyPair = new StringPair(this, tagNames, "property", comp, PROPERTY);
		namePair = new StringPair(this, tagNames, "name", comp, NAME);
		mesgPair = new StringPair(this, tagNames, "message", comp, MESSAGE);

		addPairComponent(idPair);
		addPairComponent(propertyPair);
		addPairComponent(namePair);
		addPairComponent(mesgPair);

		// Aligns the widths of each column: id with name, and property with message.
		alignWidth(new HTMLPair[] { idPair, namePair });
		alignWidth(new HTMLPair[] { propertyPair, mesgPair });
	}

	public void dispose() {
		super.dispose();
		this.dispose(idContainer);
		idContainer = null;

		this.dispose(idPair);
		idPair = null;

		this.dispose(propertyPair);
		propertyPair = null;

		this.dispose(namePair);
		namePair = null;

		this.dispose(mesgPair);
		mesgPair = null;
	}

	/**
	 * Every pair on this page maps to a plain attribute, so each change becomes a simple attribute
	 * command.
	 */
	public void fireValueChange(AVData data) {
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
