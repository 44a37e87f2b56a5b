/*
 * Builds the main property page for the html:multibox tag. It creates two titled groups: one holds
 * the property, name and value text fields, and the other holds a disabled check box. The four
 * pairs are registered with the page, and any edit is written back as a plain attribute change on
 * the selected nodes.
 */
package com.ibm.etools.struts.jspeditor.attrview.pages;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TrueOnlyPair;
import com.ibm.etools.webedit.editor.internal.attrview.commands.HTMLSimpleAttributeCommand;

import org.eclipse.swt.widgets.Composite;

public class StrutsHTMLMultiboxPage extends HTMLPage {	
	private static final String MULTIBOX = ResourceHandler.ui_proppage_core_tab_multibox;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String VALUE = ResourceHandler.ui_proppage_core_value;
	private static final String INITIALSTATE = ResourceHandler.ui_proppage_core_initialstate;
	private static final String DISABLED = ResourceHandler.ui_proppage_core_disabled;
	
	private AVSeparatedContainer propertyValueContainer;
	private AVSeparatedContainer checkBoxContainer;

	private StringPair propertyPair;
	private StringPair namePair;
	private StringPair valuePair;
	
	private TrueOnlyPair trueOnlyPair;	

	public StrutsHTMLMultiboxPage(){
		super(MULTIBOX);
	}

	protected void create(){
		String[] tagNames = new String[]{"html:multibox"};
			
		// The first group is titled with the page name and lays out its three string pairs in a
		// two-column composite.
		propertyValueContainer = new AVSeparatedContainer(this, getPageContainer(), MULTIBOX, true);
		Composite propertyValueComposite = createComposite(propertyValueContainer.getContainer(), 2, true);
		propertyPair = new StringPair(this, tagNames, "property", propertyValueComposite, PROPERTY);
		namePair = new StringPair(this, tagNames, "name", propertyValueComposite, NAME);
		valuePair = new StringPair(this, tagNames, "value", propertyValueComposite, VALUE);
		
		
		// The second group is titled with the initial-state label and holds a one-column composite
		// for the check box.
		checkBoxContainer = new AVSeparatedContainer(this, getPageContainer(), INITIALSTATE);
		Composite checkBoxComposite = createComposite(checkBoxContainer.getContainer(), 1);
		// A TrueOnlyPair is used for the disabled attribute, with the Disabled label.
		trueOnlyPair = new TrueOnlyPair(this, tagNames, "disabled", checkBoxComposite, DISABLED);

		addPairComponent(propertyPair);
		addPairComponent(namePair);
		addPairComponent(valuePair);
		addPairComponent(trueOnlyPair);
		
		// namePair is left out of the width alignment; only the property, value and disabled
		// labels are made equal.
		alignWidth(new HTMLPair[] {propertyPair, valuePair, trueOnlyPair});
	}
	
	/**
	 * The base page is disposed first, then the containers and then the pairs listed below.
	 */
	public void dispose(){
		super.dispose();
		dispose(propertyValueContainer);
		propertyValueContainer = null;
		dispose(checkBoxContainer);
		checkBoxContainer = null;
		
		dispose(propertyPair);
		propertyPair = null;
		dispose(namePair);
		namePair = null;
		dispose(trueOnlyPair);
		trueOnlyPair = null;
	}
	
	/**
	 * Every registered pair routes through this one attribute command, which is built from the
	 * changed data and the page's node-list picker.
	 */
	public void fireValueChange(AVData data){
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
	
	
}
