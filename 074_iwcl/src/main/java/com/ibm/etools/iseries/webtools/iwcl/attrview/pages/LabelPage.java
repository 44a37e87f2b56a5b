package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

/**
 * Handles the General Page for the label
 */
public class LabelPage extends IWCLPage
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2004  All Rights Reserved.";//$NON-NLS-1$
	
	/**
	 * The container.
	 */
	private Composite container;
	
	/**
	 * The name container.
	 */
	private AVContainer nameContainer;
	
	/**
	 * The initial value container.
	 */
	private AVContainer initialContainer;
	
	/**
	 * The name pair.
	 */
	private NamePair namePair;
	
	/**
	 * The initial value pair.
	 */
	private StringPair intialValuePair;
		
	/**
	 * Constructor
	 */
	public LabelPage()
	{
		super(""); //$NON-NLS-1$
		// The tag name depends on PREFIX, which is set in the superclass constructor, so it must
		// be built after super().
		tagName = new StringBuffer().append(PREFIX).append("WLabel").toString(); //$NON-NLS-1$
	}

	/**
	 * Creates the label general page.
	 */
	protected void create()
	{
		// Get array of tag names.
		String [] tagNames = new String[1];
		tagNames[0] = tagName;

		// Get the page container.
		container = getPageContainer();

		// Create the name container.
		nameContainer = new AVContainer(this, container, null, true);
		Composite nameComposite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new NamePair(this, tagNames, "name", nameComposite, IWCLResources.iwcl_general_name); //$NON-NLS-1$
		
		// Create the initial value container.
		initialContainer = new AVContainer(this, container, null, true);
		Composite initialComposite = createComposite(initialContainer.getContainer(), 2, true);
		// The label's initial value is stored in its "text" attribute.
		intialValuePair = new StringPair(this, tagNames, "text", initialComposite, IWCLResources.iwcl_general_initialValue); //$NON-NLS-1$
		
		// Add the container components.
		addPairComponent(namePair);
		addPairComponent(intialValuePair);
		
		// Standardize the pair labels.
		alignWidth(new Control[] {
			namePair.getLabel(),
			intialValuePair.getLabel()});
	}
	
	/**
	 * Disposes the containers and pairs of this page.
	 */
	public void dispose()
	{
		// The superclass is disposed first; each field is then set to null so the page keeps no
		// references to disposed parts.
		super.dispose();
		
		dispose(nameContainer);
		nameContainer = null;
		
		dispose(initialContainer);
		initialContainer = null;
		
		dispose(namePair);
		namePair = null;
		
		dispose(intialValuePair);
		intialValuePair = null;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage#updateControl()
	 */
	public void updateControl()
	{
		// Updating is skipped when the selection is not an element, such as a text node.
		if ( !(node instanceof Element) ) return;
		
		super.updateControl();
	}
}
