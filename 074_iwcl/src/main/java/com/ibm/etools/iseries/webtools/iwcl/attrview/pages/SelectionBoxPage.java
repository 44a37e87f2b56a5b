/*
 * Builds the attribute-view page for a selection-box tag, tying each editable attribute to a pair
 * control. The constructor fixes tagName, which create wraps in a one-entry tagNames array that
 * every pair edits. create lays out titled or untitled containers, puts the pairs into them,
 * registers all pairs and aligns their label widths. updateControl refreshes the controls only
 * when the current node is an element, and dispose releases the containers, then the pairs, and
 * clears each field.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.LabelPositionPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.PositiveNumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

public class SelectionBoxPage extends IWCLPage 
{
    public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";  //$NON-NLS-1$
    
	/**
	 * Page container obtained in create; every section container below is a child of it.
	 */
	private Composite container;

	/**
	 * Section containers, one per group of controls; each holds a two-column composite that its
	 * pairs are placed in.
	 */
	private AVContainer nameContainer;
	private AVContainer rowsContainer;
	private AVContainer initialContainer;
	private AVContainer multipleSelectContainer;
	private AVContainer orientationContainer;
	private AVContainer tooltipContainer;
	private AVSeparatedContainer tabindexContainer;
	private AVContainer labelContainer;

	/**
	 * Pair controls, each tied to one attribute of the tag: name, size, isMultiple, isEnabled,
	 * isVisible, componentOrientation, description, accessKey, tabIndex, label and labelPosition.
	 */
	private NamePair namePair;
	private PositiveNumberPair rowsPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair hiddenPair;
	private CheckButtonPair multipleSelectPair;
	private OrientationPair orientationPair;
	private StringPair tooltipPair;
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;
	private StringPair labelPair;
	private LabelPositionPair labelPositionPair;

	public SelectionBoxPage() 
    {
		// Passes an empty page label; the tag name must be set here because create reads it when
		// building the pairs.
		super("");
		tagName = PREFIX+"WSelectionBox";
	}

	protected void create() {
		
	    // Every pair receives this array, so all of them edit attributes of the same tag.
	    String [] tagNames = new String[] {tagName};		
		container = getPageContainer();

		//name
		nameContainer = new AVContainer(this, container, null, true);
		Composite nameComposite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new NamePair(this, tagNames, "name", nameComposite, IWCLResources.iwcl_general_name);

		//rows
		rowsContainer = new AVContainer(this, container, null, true);
		Composite rowsComposite = createComposite(rowsContainer.getContainer(), 2);
		// The rows shown map to the size attribute, edited through a pair that takes positive
		// numbers.
		rowsPair = new PositiveNumberPair(this, tagNames, "size", rowsComposite, IWCLResources.iwcl_general_rows);		
		
		//selection type
		multipleSelectContainer = new AVContainer(this,container,IWCLResources.iwcl_general_selectionType,true);
		Composite multipleSelectComposite = createComposite(multipleSelectContainer.getContainer(),2);
		multipleSelectPair = new CheckButtonPair(this, tagNames, "isMultiple", multipleSelectComposite, IWCLResources.iwcl_general_multiselect, false, false, 3);  //$NON-NLS-1$ 
		
		//initial values
		initialContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);
		Composite initialComposite = createComposite(initialContainer.getContainer(), 2);
		disabledPair = new CheckButtonPair(this, tagNames, "isEnabled", initialComposite, IWCLResources.iwcl_general_disabled, true, true, 3);  //$NON-NLS-1$ 
		hiddenPair = new CheckButtonPair(this, tagNames, "isVisible", initialComposite, IWCLResources.iwcl_general_hidden, true, true, 3);  //$NON-NLS-1$ 
	
		//orientation
		orientationContainer = new AVContainer(this, container, null, true);
		Composite orientationComposite = createComposite(orientationContainer.getContainer(), 2, true);
		orientationPair = new OrientationPair(this, tagNames, "componentOrientation", orientationComposite, IWCLResources.iwcl_general_orientation);		
		
		//tool tip
		tooltipContainer = new AVContainer(this, container, null, true);
		Composite tooltipComposite = createComposite(tooltipContainer.getContainer(), 2, true);
		tooltipPair = new StringPair(this, tagNames, "description", tooltipComposite, IWCLResources.iwcl_general_tooltip);	
		
		//Access key and tab index
		accessKeyPair = new AccessKeysPair(this, tagNames, "accessKey", container, IWCLResources.iwcl_general_accessKey);
	    // The tab index sits in a separated container, unlike the other sections.
	    tabindexContainer = new AVSeparatedContainer(this, container, null);
		Composite tabindexComposite = createComposite(tabindexContainer.getContainer(), 2);
		tabindexPair = new TabPair(this, tagNames, "tabIndex", tabindexComposite, IWCLResources.iwcl_general_tabIndex);

		//label
		labelContainer = new AVContainer(this, container, null, true);
		Composite labelComposite = createComposite(labelContainer.getContainer(), 2, true);
		labelPair = new StringPair(this, tagNames, "label", labelComposite, IWCLResources.iwcl_general_label);	
		// The label-position pair goes into the page container rather than the label composite, so
		// it forms its own row after the label section.
		labelPositionPair = new LabelPositionPair(this, tagNames, "labelPosition", getPageContainer(), IWCLResources.iwcl_general_labelPosition);
																
		// Every pair created above is registered here; a new pair must be added both to this list
		// and to dispose.
		addPairComponent(namePair);
		addPairComponent(rowsPair);
		addPairComponent(disabledPair);
		addPairComponent(hiddenPair);
		addPairComponent(multipleSelectPair);
		addPairComponent(orientationPair);
		addPairComponent(tooltipPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);			
		addPairComponent(labelPair);
		addPairComponent(labelPositionPair);		

		// Gives the ten label controls a common width so the value columns of all sections line
		// up; a new pair's label must be added here to match.
		alignWidth(new Control[] { namePair.getLabel(), rowsPair.getLabel(), initialContainer.getLabel(), multipleSelectContainer.getLabel(), orientationPair.getLabel(), tooltipPair.getLabel(), accessKeyPair.getLabel(), tabindexPair.getLabel(), labelPair.getLabel(), labelPositionPair.getLabel()});
	}	

	public void dispose() {
		// The superclass is disposed first, then each container and pair, and every field is set
		// to null so the page keeps no reference to released controls.
		super.dispose();
		
		dispose(nameContainer);
		nameContainer = null;

		dispose(rowsContainer);
		rowsContainer = null;
		
		dispose(initialContainer);
		initialContainer = null;
		dispose(multipleSelectContainer);
		multipleSelectContainer = null;
		dispose(orientationContainer);
		orientationContainer = null;
		dispose(tooltipContainer);
		
		tooltipContainer = null;
		dispose(tabindexContainer);
		tabindexContainer = null;
		dispose(labelContainer);
		labelContainer = null;

		dispose(namePair);
		namePair = null;
		dispose(rowsPair);
		rowsPair = null;
		dispose(disabledPair);
		disabledPair = null;
		dispose(multipleSelectPair);
		multipleSelectPair = null;
		dispose(hiddenPair);
		hiddenPair = null;
		dispose(orientationPair);
		orientationPair = null;
		dispose(tooltipPair);
		tooltipPair = null;
		dispose(accessKeyPair);
		accessKeyPair = null;
		dispose(tabindexPair);
		tabindexPair = null;
		dispose(labelPair);
		labelPair = null;
		dispose(labelPositionPair);
		labelPositionPair = null;
	}
	
	public void updateControl() {
		// Skips the refresh unless node is an element, for example when it is null or a text node;
		// for elements the three check-button pairs are refreshed again after the superclass
		// update.
		if (!(node instanceof Element))
			return;
		super.updateControl();
			
		disabledPair.updateData();
		hiddenPair.updateData();
		multipleSelectPair.updateData();
	}
}
