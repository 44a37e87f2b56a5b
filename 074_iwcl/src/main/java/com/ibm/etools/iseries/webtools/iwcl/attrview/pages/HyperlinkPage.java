/*
 * Main attribute page for the hyperlink tag. create adds one editing pair each for name, url,
 * text, delimiter, target, enabled, visible, description, access key and tab index. It registers
 * all ten pairs and aligns nine labels. dispose releases the containers and pairs and nulls them.
 * updateControl refreshes the base page and the two check buttons for element nodes only.
 * getComponentName reads the name pair's value, so it works only between create and dispose.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.DelimiterPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.HyperlinkPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.TargetPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

public class HyperlinkPage extends IWCLPage {
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * The page container from getPageContainer, which holds every group built in create.
	 */
	private Composite container;
	
	private AVContainer nameContainer;
	private AVContainer urlContainer;
	private AVContainer textContainer;
	private AVContainer initialStateContainer;
	private AVContainer tooltipContainer;
	private AVContainer tabindexContainer;
		
	private NamePair namePair;
	private HyperlinkPair urlPair;
	private HyperlinkPair textPair;
	private DelimiterPair delimiterPair;
	private TargetPair targetPair;
	private CheckButtonPair disabledPair;
	private CheckButtonPair hiddenPair;	
	private StringPair tooltipPair;
	private AccessKeysPair accessKeyPair;
	private TabPair tabindexPair;

	public HyperlinkPage() {
		super("");
		tagName = PREFIX + "WHyperlink";//$NON-NLS-1$
	}

	protected void create() {
		String[] tags = { tagName };
		container = getPageContainer();

		// Basic Information group
		nameContainer = new AVContainer(this, container, null, true);
		Composite inner = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new NamePair(this, tags, "name", inner, IWCLResources.iwcl_general_name);		//$NON-NLS-1$
		
		urlContainer = new AVContainer(this, container, null, true);
		inner = createComposite(urlContainer.getContainer(), 2, true);
		// The url and text attributes both use HyperlinkPair, each in its own container.
		urlPair = new HyperlinkPair(this, tags, "url", inner, IWCLResources.iwcl_general_url); //$NON-NLS-1$
		
		textContainer = new AVContainer(this, container, null, true);
		inner = createComposite(textContainer.getContainer(), 2, true);
		textPair = new HyperlinkPair(this, tags, "text", inner, IWCLResources.iwcl_general_text2); //$NON-NLS-1$
		
		// The delimiter and target pairs have no AVContainer of their own: the delimiter sits in a
		// bare two-column composite and the target goes straight onto the page container.
		inner = createComposite(container, 2);
		delimiterPair = new DelimiterPair(this, tags, "delimiter", inner, IWCLResources.iwcl_data_delimiter); //$NON-NLS-1$
		
		targetPair = new TargetPair(this, tags, "target", container, IWCLResources.iwcl_general_target); //$NON-NLS-1$
		
		initialStateContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);
		inner = createComposite(initialStateContainer.getContainer(), 2);
		// Labeled "disabled" and "hidden" but bound to isEnabled and isVisible; the extra
		// constructor arguments decide how they map.
		disabledPair = new CheckButtonPair(this, tags, "isEnabled", inner, IWCLResources.iwcl_general_disabled, true, true, 3); //$NON-NLS-1$
		hiddenPair = new CheckButtonPair(this, tags, "isVisible", inner, IWCLResources.iwcl_general_hidden, true, true, 3); //$NON-NLS-1$
		
		tooltipContainer = new AVContainer(this, container, null, true);
		inner = createComposite(tooltipContainer.getContainer(), 2, true);
		tooltipPair = new StringPair(this, tags, "description", inner, IWCLResources.iwcl_general_tooltip); //$NON-NLS-1$
		
		accessKeyPair = new AccessKeysPair(this, tags, "accessKey", container, IWCLResources.iwcl_general_accessKey); //$NON-NLS-1$		
		
		tabindexContainer = new AVContainer(this, container, null);		
		inner = createComposite(tabindexContainer.getContainer(), 2);
		tabindexPair = new TabPair(this, tags, "tabIndex", inner, IWCLResources.iwcl_general_tabIndex); //$NON-NLS-1$

       //add pairs to the page
		addPairComponent(namePair);		
		addPairComponent(urlPair);
		addPairComponent(textPair);	
		addPairComponent(delimiterPair);		
		addPairComponent(targetPair);
		addPairComponent(disabledPair);
		addPairComponent(hiddenPair);
		addPairComponent(tooltipPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);
       
		// Nine entries: one label per single-attribute row, plus the initial-state container label
		// standing for both check buttons.
		Control[] controls = new Control[9];
		controls[0] = namePair.getLabel();
		controls[1] = urlPair.getLabel();
		controls[2] = textPair.getLabel();
		controls[3] = delimiterPair.getLabel();
		controls[4] = targetPair.getLabel();
		controls[5] = initialStateContainer.getLabel();
		controls[6] = tooltipPair.getLabel();
		controls[7] = accessKeyPair.getLabel();
		controls[8] = tabindexPair.getLabel();
		alignWidth(controls);
	}

	public void dispose() {
		// The base page is released first, then the six containers, then the ten pairs, each
		// nulled afterwards.
		super.dispose();
		dispose(nameContainer);
		nameContainer = null;
		dispose(urlContainer);
		urlContainer = null;
		dispose(textContainer);
		textContainer = null;
		dispose(initialStateContainer);
		initialStateContainer = null;
		dispose(tooltipContainer);
		tooltipContainer = null;
		dispose(tabindexContainer);
		tabindexContainer = null;
		
		dispose(namePair);
		namePair = null;
		dispose(urlPair);
		urlPair = null;
		dispose(textPair);
		textPair = null;
		dispose(delimiterPair);
		delimiterPair = null;		
		dispose(targetPair);
		targetPair = null;		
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
	
	public void updateControl() {
		if (!(node instanceof Element))
			return;
		super.updateControl();
		
		// Refreshed after the base update so the check buttons show the current node's attribute
		// values.
		disabledPair.updateData();
		hiddenPair.updateData();
	}	
	
	public String getComponentName() {
		// Returns the current value of the "name" pair; namePair is null before create and after
		// dispose, so calling this then fails.
		return namePair.getData().getValue();
	}
}
