/*
 * Builds the attribute page for the nested:write tag, with one text field for its property
 * attribute and one for its name attribute. create() places both fields in a single separated
 * section, registers them with the page and aligns their widths. dispose() releases that section
 * and both fields. fireValueChange() turns each edit into an attribute command on the selected
 * nodes.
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

public class StrutsNestedWritePage extends HTMLPage {
	private static final String WRITE
		= ResourceHandler.ui_proppage_core_tab_write;
	private static final String PROPERTY
		= ResourceHandler.ui_proppage_core_property;
	private static final String NAME
		= ResourceHandler.ui_proppage_core_name;

	private AVSeparatedContainer propContainer;
	private StringPair propertyPair;
	private StringPair namePair;

	public StrutsNestedWritePage() {
		super(WRITE);
	}

	// overrides HTMLPage.create()
	protected void create() {
		// Both pairs are bound only to this tag name, so they read and write attributes of
		// nested:write elements alone.
		String[] tagNames = new String[] { "nested:write" };

		//create all composites and pairs
		propContainer = new AVSeparatedContainer(this, getPageContainer(), WRITE, true);
		// Each pair gets its own composite inside the shared section, built with the same
		// arguments, so the two fields sit in separate rows.
		Composite propComposite = createComposite(propContainer.getContainer(), 2, true);

		propertyPair = new StringPair(this, tagNames, "property", propComposite, PROPERTY);
		Composite nameComposite = createComposite(propContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", nameComposite, NAME);

		//add to the component-pool of this page
		this.addPairComponent(propertyPair);
		// Registering adds the pairs to the page's component pool, which the page uses when it
		// handles them as a group.
		this.addPairComponent(namePair);

		//align width for pairs
		alignWidth(new HTMLPair[] {
			propertyPair, namePair
		});

	}

	public void dispose() {
		super.dispose();

		// The superclass is disposed first, then each widget holder is released and its field set
		// to null, so the page keeps no reference to disposed widgets.
		dispose(propContainer);
		propContainer = null;
		dispose(namePair);
		namePair = null;
		dispose(propertyPair);
		propertyPair = null;
	}
	/**
	 * Called when some field has changed. 
	 * @param data the changed data
	 */
	public void fireValueChange(AVData data) {
		// Pairs the changed data with the node list picker for that data in one
		// HTMLSimpleAttributeCommand and hands it to launchCommand.
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
