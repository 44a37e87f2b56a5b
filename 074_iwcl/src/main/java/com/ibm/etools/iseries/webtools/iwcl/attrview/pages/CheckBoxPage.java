/*
 * Builds the attribute-view page for the WCheckBox tag. create() lays out rows for the tag's name,
 * text, value, state flags, orientation, description, access key and tab index. Each row is bound
 * by a pair to one attribute, registered with the page and aligned by label width. dispose()
 * releases containers and pairs in turn, and updateControl() refreshes only for a DOM Element
 * node, then updates the three check-button pairs.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

/**
 * Page for CheckBox control -  uitag: wCheckBox
 */
public class CheckBoxPage extends IWCLPage {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";
	
	//******************************************************
	//***  Containers
	//******************************************************
	private Composite container;
	private AVContainer nameContainer;
	private AVContainer textContainer;
	private AVContainer valueContainer;
	private AVContainer initialStateContainer;
	private AVContainer selectedContainer;
	private AVContainer orientationContainer;
	private AVContainer tooltipContainer;
	private AVContainer tabindexContainer;
	
	//******************************************************	
	//***  Various AVPairs for editing each piece of data
	//******************************************************
	private NamePair namePair;	
	private StringPair textPair;	
	private StringPair valuePair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair hiddenPair;
	private CheckButtonPair selectedPair;
	private OrientationPair orientationPair;
	private StringPair tooltipPair;
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;
		
	/**
	 * The base page gets an empty title; tagName is PREFIX plus "WCheckBox" and is the only node
	 * name the pairs edit.
	 */
	public CheckBoxPage() {
		super("");    //NOI18N
		tagName = PREFIX + "WCheckBox";   //NOI18N
	}

	protected void create() {		
		// Shared by every pair, since each one edits an attribute of this one tag.
		String[] nodeNames={tagName};		
		container = getPageContainer();

		// Single-value rows each get their own AVContainer and composite, and the pair is built
		// inside that composite.
		nameContainer = new AVContainer(this, container, null, true);
		Composite cmp = createComposite(nameContainer.getContainer(), 2, true);	  	
		namePair = new NamePair(this, nodeNames, "name", cmp,
			IWCLResources.iwcl_general_name);   //NOI18N	    
		
		textContainer = new AVContainer(this, container, null, true);
		cmp = createComposite(textContainer.getContainer(), 2, true);	  	
		// The caption's text goes in the "text" attribute, while the separate value row below
		// edits the "value" attribute.
		textPair = new StringPair(this, nodeNames, "text", cmp,
			IWCLResources.iwcl_general_text2);   //NOI18N	
		
		valueContainer = new AVContainer(this, container, null, true);
		cmp = createComposite(valueContainer.getContainer(), 2, true);	  	
		valuePair = new StringPair(this, nodeNames, "value", cmp,
			IWCLResources.iwcl_general_checkbox_value);   //NOI18N			

		// This titled group holds three check buttons in one composite; it is created with 3 here
		// where the button page uses 2, matching the extra selected button.
		initialStateContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);	
		cmp = createComposite(initialStateContainer.getContainer(), 3);	  
		// The button labelled disabled edits isEnabled and the one labelled hidden edits
		// isVisible; both take true, true as their flag arguments.
		disabledPair = new CheckButtonPair(this, nodeNames, "isEnabled", cmp,
        IWCLResources.iwcl_general_disabled, true, true, 3);   //NOI18N	  	  	  
		hiddenPair = new CheckButtonPair(this, nodeNames, "isVisible", cmp,
        IWCLResources.iwcl_general_hidden, true, true, 3);   //NOI18N
		// The selected button edits isChecked and, unlike the other two, is built with false,
		// false as its flag arguments.
		selectedPair = new CheckButtonPair(this, nodeNames, "isChecked", cmp,
		IWCLResources.iwcl_general_selected, false, false, 3);   //NOI18N				
		
		orientationContainer = new AVContainer(this, container, null, true);
		cmp = createComposite(orientationContainer.getContainer(), 2, true);	  	
		// The orientation pair edits the componentOrientation attribute in its own row container.
		orientationPair = new OrientationPair(this, nodeNames, "componentOrientation",
			cmp, IWCLResources.iwcl_general_orientation);  //NOI18N

		tooltipContainer = new AVContainer(this, container, null, true);
		cmp = createComposite(tooltipContainer.getContainer(), 2, true);
		tooltipPair = new StringPair(this, nodeNames, "description", cmp,
			IWCLResources.iwcl_general_tooltip);   //NOI18N
			
		// The access-key pair is placed straight in the page container, without a row container.
		accessKeyPair = new AccessKeysPair (this, nodeNames, "accessKey", container,
		    IWCLResources.iwcl_general_accessKey);   //NOI18N
		    
		// The tab-index container is the one row built with the three-argument AVContainer
		// constructor.
		tabindexContainer = new AVContainer(this, container, null);
		cmp = createComposite(tabindexContainer.getContainer(), 2);	
		tabindexPair = new TabPair(this, nodeNames, "tabIndex", cmp,
		    IWCLResources.iwcl_general_tabIndex);   //NOI18N
						
		// Every pair is registered here, including all three check buttons, although only the
		// initial-state group's label is aligned for them.
		addPairComponent(namePair);
		addPairComponent(textPair);
		addPairComponent(valuePair);
		addPairComponent(disabledPair);
		addPairComponent(hiddenPair);
		addPairComponent(selectedPair);
		addPairComponent(orientationPair);
		
		addPairComponent(tooltipPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
		
		// Align Labels
		alignWidth(new Control[] {namePair.getLabel(), textPair.getLabel(), valuePair.getLabel(),
			initialStateContainer.getLabel(), orientationPair.getLabel(), tooltipPair.getLabel(),
			accessKeyPair.getLabel(),	tabindexPair.getLabel()});
	}

	/**
	 * The base page is disposed first; each container and pair is then disposed and its field
	 * cleared so no released control stays referenced.
	 */
	public void dispose() {
		super.dispose();
		
		dispose(nameContainer);
		nameContainer = null;
		dispose(textContainer);
		textContainer = null;
		dispose(valueContainer);
		valueContainer = null;
		dispose(initialStateContainer);
		initialStateContainer = null;
		dispose(selectedContainer);
		selectedContainer = null;
		dispose(orientationContainer);
		orientationContainer = null;
		dispose(tooltipContainer);
		tooltipContainer = null;
		dispose(tabindexContainer);
		tabindexContainer = null;
		
		dispose(namePair);
		namePair = null;
		dispose(textPair);
		textPair = null;
		dispose(valuePair);
		valuePair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(hiddenPair);
		hiddenPair = null;
		dispose(selectedPair);
		selectedPair = null;
		dispose(orientationPair);
		orientationPair = null;
		dispose(tooltipPair);
		tooltipPair = null;
		dispose(accessKeyPair);
		accessKeyPair = null;
		dispose(tabindexPair);
		tabindexPair = null;
	}

	/**
	 * instanceof is false for null and for any non-element node, so then nothing is refreshed and
	 * the controls keep their values.
	 */
	public void updateControl() {
		if (!(node instanceof Element))
			return;
		// After the base refresh, the three check-button pairs are updated explicitly.
		super.updateControl();
		
		// Update values of checkbuttons
		disabledPair.updateData(); 
		hiddenPair.updateData();
		selectedPair.updateData();		
	}
}
