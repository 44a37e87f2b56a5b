/*
 * Edits an html:options tag through five attribute fields in two titled groups. The bean group
 * holds collection, name and property, and the labels group holds labelName and labelProperty. All
 * five pairs are registered with the page, and any edit is written as a single attribute change on
 * the selected nodes.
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

public class StrutsHTMLOptionsPage extends HTMLPage {
	private static final String OPTIONS = ResourceHandler.ui_proppage_core_tab_options;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String PROPERTY = ResourceHandler.ui_proppage_core_property;
	private static final String LABELNAME = ResourceHandler.ui_proppage_options_labelname;
	private static final String LABELPROPERTY = ResourceHandler.ui_proppage_options_labelproperty;
	private static final String COLLECTION = ResourceHandler.ui_proppage_options_collection;
	private static final String BEAN = ResourceHandler.ui_proppage_core_bean;
	private static final String LABELS = ResourceHandler.ui_proppage_options_labels;
	
	private AVSeparatedContainer beanContainer;
	private AVSeparatedContainer labelContainer;
	
	private StringPair collectionPair;
	private StringPair namePair;
	private StringPair propertyPair;
	private StringPair labelNamePair;
	private StringPair labelPropertyPair;
	
	public StrutsHTMLOptionsPage() {
		super(OPTIONS);
	}
	protected void create(){
		String[] tagNames = new String[]{"html:options"};
		
		// The bean group is titled BEAN and lays out the collection, name and property fields in a
		// two-column composite.
		beanContainer = new AVSeparatedContainer(this, getPageContainer(), BEAN, true);
		Composite beanComposite = createComposite(beanContainer.getContainer(), 2, true);
		collectionPair = new StringPair(this, tagNames, "collection", beanComposite, COLLECTION);
		namePair = new StringPair(this, tagNames, "name", beanComposite, NAME);
		propertyPair = new StringPair(this, tagNames, "property", beanComposite, PROPERTY);
		
		// The labels group uses its own two-column composite, so its fields are laid out apart
		// from the bean fields.
		labelContainer = new AVSeparatedContainer(this, getPageContainer(), LABELS, true);
		Composite labelComposite = createComposite(labelContainer.getContainer(), 2, true);
		labelNamePair = new StringPair(this, tagNames, "labelName", labelComposite, LABELNAME);
		labelPropertyPair = new StringPair(this, tagNames, "labelProperty", labelComposite, LABELPROPERTY);
		
		addPairComponent(collectionPair);
		addPairComponent(namePair);
		addPairComponent(propertyPair);
		addPairComponent(labelNamePair);
		addPairComponent(labelPropertyPair);
		
		// Only one or two pairs per group are passed for width alignment: collection and property
		// from the bean group, and labelName from the labels group.
		alignWidth(new HTMLPair[] {collectionPair, propertyPair, labelNamePair});
	}
	
	/**
	 * The base page is disposed first, then both containers, then all five pairs, with each field
	 * nulled after its dispose.
	 */
	public void dispose(){
		super.dispose();
		dispose(beanContainer);
		beanContainer = null;
		dispose(labelContainer);
		labelContainer = null;
		
		dispose(collectionPair);
		collectionPair = null;
		dispose(namePair);
		namePair = null;
		dispose(propertyPair);
		propertyPair = null;
		dispose(labelNamePair);
		labelNamePair = null;
		dispose(labelPropertyPair);
		labelPropertyPair = null;
	}
	
	/**
	 * Each of the five pairs reaches this method, and the AVData it passes names the attribute
	 * that the command updates.
	 */
	public void fireValueChange(AVData data){
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
