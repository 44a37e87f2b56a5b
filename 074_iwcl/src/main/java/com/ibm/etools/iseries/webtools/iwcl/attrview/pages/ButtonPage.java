/*
 * Builds the attribute-view page for the WButton tag. create() lays out the editing rows, binds
 * each pair to one attribute of that tag, registers the pairs with the page and aligns the label
 * widths. dispose() releases the containers and pairs and clears their fields. updateControl()
 * refreshes only while the current node is a DOM Element and then updates the two check-button
 * pairs explicitly.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.ButtonTypePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

/**
 * Page for Button control -  uitag:wButton
 */
public class ButtonPage extends IWCLPage {
	
	public static final String Copyright = "(C) Copyright Example Corp. 2004  All Rights Reserved.";

	//******************************************************
	//***  Containers
	//******************************************************
	private Composite container;
	private AVContainer nameContainer;
	private AVContainer labelContainer;
	private AVContainer initialStateContainer;
	private AVContainer tooltipContainer;	
	private AVContainer tabindexContainer;

	//******************************************************
	//***  AV Pairs used to display various text/combo/button
	//******************************************************
	private NamePair namePair;
	private StringPair labelPair;
	private ButtonTypePair buttonTypePair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair hiddenPair;
	private StringPair tooltipPair;
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;

	/**
	 * The base page gets an empty title; tagName is PREFIX plus "WButton" and is the one node name
	 * every pair binds to.
	 */
	public ButtonPage() {
		super("");   //NOI18N
		tagName = PREFIX + "WButton";
	}

	protected void create() {	
		// All pairs edit attributes of the same single tag, so this one-element array is shared by
		// each of them.
		String[] nodeNames={tagName};
		container = getPageContainer();
		
		// Single-value rows each get their own AVContainer and composite, and the pair is built
		// inside that composite.
		nameContainer = new AVContainer(this, container, null, true);
		Composite cmp = createComposite(nameContainer.getContainer(), 2, true);	  	
		namePair = new NamePair(this, nodeNames, "name", cmp,
			IWCLResources.iwcl_general_name);   //NOI18N	    
		
		labelContainer = new AVContainer(this, container, null, true);
		cmp = createComposite(labelContainer.getContainer(), 2, true);	  	
		labelPair = new StringPair(this, nodeNames, "text", cmp,
			IWCLResources.iwcl_general_label);   //NOI18N	
		
		// buttonTypePair is placed straight in the page container, with no row container of its
		// own.
		buttonTypePair = new ButtonTypePair(this, nodeNames, "type", container,
			IWCLResources.iwcl_general_buttonType);   //NOI18N

		// This group is the only titled container on the page; the disabled and hidden check
		// buttons share its composite, and the group's label, not theirs, joins the alignment
		// below.
		initialStateContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);	
		cmp = createComposite(initialStateContainer.getContainer(), 2);	  
		// The check button labelled disabled edits the isEnabled attribute, and the one labelled
		// hidden edits isVisible.
		disabledPair = new CheckButtonPair(this, nodeNames, "isEnabled", cmp,
        IWCLResources.iwcl_general_disabled, true, true, 3);   //NOI18N	  	  	  
		hiddenPair = new CheckButtonPair(this, nodeNames, "isVisible", cmp,
        IWCLResources.iwcl_general_hidden, true, true, 3);   //NOI18N
		
		tooltipContainer = new AVContainer(this, container, null, true);
		cmp = createComposite(tooltipContainer.getContainer(), 2, true);
		tooltipPair = new StringPair(this, nodeNames, "description", cmp,
			IWCLResources.iwcl_general_tooltip);   //NOI18N
			
		// Like the button type, the access-key pair sits directly in the page container.
		accessKeyPair = new AccessKeysPair (this, nodeNames, "accessKey", container,
		    IWCLResources.iwcl_general_accessKey);   //NOI18N
		    
		// The tab-index container is the one row built with the three-argument AVContainer
		// constructor.
		tabindexContainer = new AVContainer(this, container, null);
		cmp = createComposite(tabindexContainer.getContainer(), 2);	
		tabindexPair = new TabPair(this, nodeNames, "tabIndex", cmp,
		    IWCLResources.iwcl_general_tabIndex);   //NOI18N
						
		// Each pair is registered with the page here, including both check buttons, even though
		// only the group label takes part in alignment.
		addPairComponent(namePair);
		addPairComponent(labelPair);
		addPairComponent(buttonTypePair);
		addPairComponent(disabledPair);
		addPairComponent(hiddenPair);
		
		addPairComponent(tooltipPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
		
		// Align the Labels
		alignWidth(new Control[] {namePair.getLabel(), labelPair.getLabel(), buttonTypePair.getLabel(),
			initialStateContainer.getLabel(), tooltipPair.getLabel(),accessKeyPair.getLabel(),
			tabindexPair.getLabel()});			
	}

	/**
	 * The base page is disposed first, then every container and pair is disposed and its field set
	 * to null so the page keeps no reference to released controls.
	 */
	public void dispose() {
		super.dispose();
		
		dispose(nameContainer);
		nameContainer = null;
		dispose(labelContainer);
		labelContainer = null;
		dispose(initialStateContainer);
		initialStateContainer = null;
		dispose(tooltipContainer);
		tooltipContainer = null;		
		dispose(tabindexContainer);
		tabindexContainer = null;		
		
		dispose(namePair);
		namePair = null;
		dispose(labelPair);
		labelPair = null;
		dispose(buttonTypePair);
		buttonTypePair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(hiddenPair);
		hiddenPair = null;
		dispose(tooltipPair);
		tooltipPair = null;
		dispose(accessKeyPair);
		accessKeyPair = null;
		dispose(tabindexPair);
		tabindexPair = null;
	}

	/**
	 * instanceof is false for null as well as for non-element nodes, so in either case the
	 * controls keep their current values.
	 */
	public void updateControl() {
		if (!(node instanceof Element))
			return;
		// Once the base refresh has run, the two check-button pairs are updated explicitly.
		super.updateControl();
		
		// Update values of checkbuttons
		disabledPair.updateData(); 
		hiddenPair.updateData();	
	}
}
