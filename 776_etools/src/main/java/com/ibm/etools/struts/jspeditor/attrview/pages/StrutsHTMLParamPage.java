/*
 * Edits the name and value attributes of an html:param tag. The two fields sit on separate
 * two-column rows inside one titled group, and each edit is written back as an attribute change on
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

public class StrutsHTMLParamPage extends HTMLPage {
	private AVSeparatedContainer nameValueContainer;
	private StringPair namePair;
	private StringPair valuePair;
	private static final String PARAM = ResourceHandler.ui_proppage_core_tab_param;
	private static final String NAME = ResourceHandler.ui_proppage_core_name;
	private static final String VALUE = ResourceHandler.ui_proppage_core_value;
	
	public StrutsHTMLParamPage() {
		super(PARAM);
	}
	
	protected void create(){
		String[] tagNames = new String[]{"html:param"}; 

		// The group is titled with the page name, and it gets two separate composites so name and
		// value each take their own row.
		nameValueContainer = new AVSeparatedContainer(this, getPageContainer(), PARAM, true);
		Composite nameComposite = createComposite(nameValueContainer.getContainer(), 2, true);
		namePair = new StringPair(this, tagNames, "name", nameComposite, NAME);
		Composite valueComposite = createComposite(nameValueContainer.getContainer(), 2, true);
		valuePair = new StringPair(this, tagNames, "value", valueComposite, VALUE);
		
		addPairComponent(namePair);
		addPairComponent(valuePair);
		
		// Both labels are aligned to one width, which lines up the two rows.
		alignWidth(new HTMLPair[] {namePair, valuePair});
	}
	
	/**
	 * Unlike the sibling pages, this one disposes the container and both pairs first and only then
	 * nulls all three fields.
	 */
	public void dispose(){
		super.dispose();
		dispose(nameValueContainer);
		dispose(namePair);
		dispose(valuePair);
		nameValueContainer = null;
		namePair = null;
		valuePair = null;
	}	
	
	/**
	 * A change to either pair becomes one attribute command built from the changed data and the
	 * node-list picker.
	 */
	public void fireValueChange(AVData data){
		launchCommand(new HTMLSimpleAttributeCommand(data, getNodeListPicker(data)));
	}
}
