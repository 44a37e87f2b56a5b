/*
 * Main attribute page for the combo box tag. create places one editing pair per attribute (name,
 * enabled, visible, orientation, description, access key, tab index, label and label position) in
 * stacked containers on the page container. It registers each pair with the page and passes their
 * labels to alignWidth. dispose releases every container and pair and clears the references.
 * updateControl refreshes the base page and then the two check-button pairs, so it relies on
 * create having run first.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.sdk.AVSeparatedContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.LabelPositionPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.OrientationPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

public class ComboBoxPage extends IWCLPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The page container from getPageContainer; every group built in create is added to it.
	 */
	private Composite container;
	
	private AVContainer nameContainer;
	private AVContainer initialContainer;
	private AVContainer orientationContainer;
	private AVContainer tooltipContainer;
	private AVSeparatedContainer tabindexContainer;
	private AVContainer labelContainer;
		
	private NamePair namePair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair hiddenPair;
	private OrientationPair orientationPair;	
	private StringPair tooltipPair;
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;
	private StringPair labelPair;
	private LabelPositionPair labelPositionPair;

	public ComboBoxPage() {
		super("");
		tagName = PREFIX + "WComboBox";//$NON-NLS-1$
	}

	protected void create() {
		String[] tags = { tagName };
		// Each group gets its own container holding a two-column composite, so each label sits
		// beside its control.
		container = getPageContainer();

		// Basic Information group
		nameContainer = new AVContainer(this, container, null, true);
		Composite innerComp = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new NamePair(this, tags, "name", innerComp, IWCLResources.iwcl_general_name);		//$NON-NLS-1$
		
		initialContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);
		innerComp = createComposite(initialContainer.getContainer(), 2);
		// The checkboxes are labeled "disabled" and "hidden" but bound to the isEnabled and
		// isVisible attributes; the trailing constructor arguments decide how they map.
		disabledPair = new CheckButtonPair(this, tags, "isEnabled", innerComp, IWCLResources.iwcl_general_disabled, true, true, 3); //$NON-NLS-1$
		hiddenPair = new CheckButtonPair(this, tags, "isVisible", innerComp, IWCLResources.iwcl_general_hidden, true, true, 3); //$NON-NLS-1$
		
		orientationContainer = new AVContainer(this,container,null,true);
		innerComp = createComposite(orientationContainer.getContainer(),2, true);
		orientationPair = new OrientationPair(this, tags, "componentOrientation", innerComp, IWCLResources.iwcl_general_orientation);  //$NON-NLS-1$
		
		tooltipContainer = new AVContainer(this, container, null, true);
		innerComp = createComposite(tooltipContainer.getContainer(), 2, true);
		tooltipPair = new StringPair(this, tags, "description", innerComp, IWCLResources.iwcl_general_tooltip); //$NON-NLS-1$
		
		// Access key and label position pairs go straight onto the page container, not inside a
		// container of their own.
		accessKeyPair = new AccessKeysPair(this, tags, "accessKey", container, IWCLResources.iwcl_general_accessKey); //$NON-NLS-1$	
		
		tabindexContainer = new AVSeparatedContainer(this, container, null);		
		innerComp = createComposite(tabindexContainer.getContainer(), 2);
		tabindexPair = new TabPair(this, tags, "tabIndex", innerComp, IWCLResources.iwcl_general_tabIndex); //$NON-NLS-1$
		
		labelContainer = new AVContainer(this, container, null, true);		
		innerComp = createComposite(labelContainer.getContainer(), 2, true); 
		labelPair = new StringPair(this, tags, "label", innerComp, IWCLResources.iwcl_general_label); //$NON-NLS-1$		
		
		labelPositionPair = new LabelPositionPair(this, tags, "labelPosition", getPageContainer(), IWCLResources.iwcl_general_labelPosition); //$NON-NLS-1$

       //add pairs to the page
		addPairComponent(namePair);		
		// Only pairs registered here take part in the page's base handling; a pair created but not
		// added would be left out.
		addPairComponent(disabledPair);
		addPairComponent(hiddenPair);		
		addPairComponent(orientationPair);		
		addPairComponent(tooltipPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
		addPairComponent(labelPair);		
		addPairComponent(labelPositionPair);		
       
		// The initial-state group contributes its container label rather than the two checkbox
		// labels, since those checkboxes sit under one group heading.
		alignWidth(new Control[]{namePair.getLabel(),
								initialContainer.getLabel(),
								orientationPair.getLabel(),
								tooltipPair.getLabel(),
								accessKeyPair.getLabel(),
								tabindexPair.getLabel(),
								labelPair.getLabel(),
								labelPositionPair.getLabel()
								});

	}

	public void dispose() {
		// The base page is disposed first, then the containers, then the pairs; each reference is
		// nulled afterwards, so the page can't be updated again without a new create.
		super.dispose();
		dispose(nameContainer);
		nameContainer = null;		
		dispose(initialContainer);
		initialContainer = null;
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
		dispose(disabledPair);
		disabledPair = null;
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
		if (!(node instanceof Element))
			return;
		super.updateControl();
		
		// Run after the base update so that both check buttons reflect the current node's
		// attribute values.
		disabledPair.updateData();
		hiddenPair.updateData();
	}		

}
