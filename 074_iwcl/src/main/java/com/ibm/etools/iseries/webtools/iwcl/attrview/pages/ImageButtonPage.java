package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.attrview.sdk.AVContainer;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.AlignmentPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.CheckButtonPair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.NamePair;
import com.ibm.etools.iseries.webtools.iwcl.attrview.pairs.PositiveNumberPair;
import com.ibm.etools.webedit.common.attrview.pairs.AccessKeysPair;
import com.ibm.etools.webedit.common.attrview.pairs.StringPair;
import com.ibm.etools.webedit.common.attrview.pairs.TabPair;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Element;

/**
 * Handles the General Page for the image button
 */
public class ImageButtonPage extends IWCLPage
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
	 * The image file container.
	 */
	private AVContainer imageFileContainer;
	
	/**
	 * The altText text container.
	 */
	private AVContainer altTextContainer;

	/**
	 * The alignment container.
	 */
	private AVContainer alignmentContainer;
		
	/**
	 * The initial state container.
	 */
	private AVContainer initialStateContainer;
	
	/**
	 * The tabindex container.
	 */
	private AVContainer tabindexContainer;
	
	/**
	 * The name pair.
	 */
	private NamePair namePair;
	
	/**
	 * The image file pair.
	 */
	private StringPair imageFilePair;
	
	/**
	 * The altText value pair.
	 */
	private StringPair altTextPair;
	
	/**
	 * The width pair.
	 */
	private PositiveNumberPair widthPair;
	
	/**
	 * The height pair.
	 */
	private PositiveNumberPair heightPair;
	
	/**
	 * The border pair.
	 */
	private PositiveNumberPair borderPair;

	/**
	 * The alignment pair.
	 */
	private AlignmentPair alignmentPair;
	
	/**
	 * The disabled pair.
	 */
	private CheckButtonPair disabledPair;
	
	/**
	 * The hidden pair.
	 */
	private CheckButtonPair hiddenPair;
	
	/**
	 * The access key pair.
	 */
	private AccessKeysPair accessKeyPair;
	
	/**
	 * The tab index pair.
	 */
	private TabPair tabindexPair;
	
	/**
	 * Constructor
	 */
	public ImageButtonPage()
	{
		super(""); //$NON-NLS-1$
		// The tag name depends on PREFIX, which is set in the superclass constructor, so it must
		// be built after super().
		tagName = new StringBuffer().append(PREFIX).append("WImageButton").toString(); //$NON-NLS-1$
	}

	/**
	 * Creates the image button general page.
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
		// Passing true for equal column widths lets the label column and the field column share
		// the width evenly.
		Composite nameComposite = createComposite(nameContainer.getContainer(), 2, true);
		namePair = new NamePair(this, tagNames, "name", nameComposite, IWCLResources.iwcl_general_name); //$NON-NLS-1$

		// Create the image file container.
		imageFileContainer = new AVContainer(this, container, null, true);
		Composite imageFileComposite = createComposite(imageFileContainer.getContainer(), 2, true);
		imageFilePair = new StringPair(this, tagNames, "url", imageFileComposite, IWCLResources.iwcl_general_imageFile); //$NON-NLS-1$

		// Create the altText text container.
		altTextContainer = new AVContainer(this, container, null, true);
		Composite altTextComposite = createComposite(altTextContainer.getContainer(), 2, true);
		altTextPair = new StringPair(this, tagNames, "altText", altTextComposite, IWCLResources.iwcl_general_altText); //$NON-NLS-1$

		// Create the size group containers.
		Composite sizeComposite = createComposite(container, 2);
		widthPair = new PositiveNumberPair(this, tagNames, "width", sizeComposite, IWCLResources.iwcl_general_width); //$NON-NLS-1$
		WidgetUtil.createCLabel(getWidgetFactory(), sizeComposite, "pixels"); //$NON-NLS-1$
		heightPair = new PositiveNumberPair(this, tagNames, "height", sizeComposite, IWCLResources.iwcl_general_height); //$NON-NLS-1$
		WidgetUtil.createCLabel(getWidgetFactory(), sizeComposite, "pixels"); //$NON-NLS-1$
		borderPair = new PositiveNumberPair(this, tagNames, "border", sizeComposite, IWCLResources.iwcl_general_border); //$NON-NLS-1$
		WidgetUtil.createCLabel(getWidgetFactory(), sizeComposite, "pixels"); //$NON-NLS-1$

		// Create the alignment container.
		alignmentPair = new AlignmentPair(this, tagNames, "align", container, IWCLResources.iwcl_general_align); //$NON-NLS-1$
		
		// Create the initial state.
		initialStateContainer = new AVContainer(this, container, IWCLResources.iwcl_general_initialState, true);
		Composite initialStateComposite = createComposite(initialStateContainer.getContainer(), 2);
		// "isEnabled" and "isVisible" are shown as "disabled" and "hidden", so the check boxes
		// presumably invert the attribute; the exact meaning of the extra arguments lies in
		// CheckButtonPair.
		disabledPair = new CheckButtonPair(this, tagNames, "isEnabled", initialStateComposite, IWCLResources.iwcl_general_disabled, true, true, 3); //$NON-NLS-1$
		hiddenPair = new CheckButtonPair(this, tagNames, "isVisible", initialStateComposite, IWCLResources.iwcl_general_hidden, true, true, 3); //$NON-NLS-1$

		// Create the access keys container.
		accessKeyPair = new AccessKeysPair(this, tagNames, "accessKey", container, IWCLResources.iwcl_general_accessKey); //$NON-NLS-1$
		
		// Create the tab index container.
		tabindexContainer = new AVContainer(this, container, null);
		Composite tabindexComposite = createComposite(tabindexContainer.getContainer(), 2);
		tabindexPair = new TabPair(this, tagNames, "tabIndex", tabindexComposite, IWCLResources.iwcl_general_tabIndex); //$NON-NLS-1$

		// Add the container components.
		addPairComponent(namePair);
		addPairComponent(imageFilePair);
		addPairComponent(altTextPair);
		addPairComponent(widthPair);
		addPairComponent(heightPair);
		addPairComponent(borderPair);
		addPairComponent(alignmentPair);
		addPairComponent(disabledPair);
		addPairComponent(hiddenPair);
		addPairComponent(accessKeyPair);
		addPairComponent(tabindexPair);

		// Standardize the pair labels.
		alignWidth(new Control[] {
			namePair.getLabel(),
			imageFilePair.getLabel(),
			altTextPair.getLabel(),
			widthPair.getLabel(),
			heightPair.getLabel(),
			borderPair.getLabel(),
			alignmentPair.getLabel(),
			initialStateContainer.getLabel(),
			accessKeyPair.getLabel(),
			tabindexPair.getLabel()});
	}
	
	/**
	 * Disposes the containers and pairs of this page.
	 */
	public void dispose()
	{
		// The superclass is disposed first; each field is then set to null after disposal so the
		// page holds no references to disposed widgets. alignmentContainer is never created here,
		// so its dispose call receives null.
		super.dispose();
		
		dispose(nameContainer);
		nameContainer = null;
		
		dispose(imageFileContainer);
		imageFileContainer = null;
		
		dispose(altTextContainer);
		altTextContainer = null;
		
		dispose(alignmentContainer);
		alignmentContainer = null;
		
		dispose(initialStateContainer);
		initialStateContainer = null;
		
		dispose(tabindexContainer);
		tabindexContainer = null;

		dispose(namePair);
		namePair = null;
		
		dispose(imageFilePair);
		imageFilePair = null;
		
		dispose(altTextPair);
		altTextPair = null;
		
		dispose(widthPair);
		widthPair = null;
		
		dispose(heightPair);
		heightPair = null;
		
		dispose(borderPair);
		borderPair = null;
		
		dispose(alignmentPair);
		alignmentPair = null;
		
		dispose(disabledPair);
		disabledPair = null;
		
		dispose(hiddenPair);
		hiddenPair = null;
		
		dispose(accessKeyPair);
		accessKeyPair = null;
		
		dispose(tabindexPair);
		tabindexPair = null;
	}

	/* 
	 * (non-Javadoc)
	 * @see com.ibm.etools.iseries.webtools.iwcl.attrview.pages.IWCLPage#updateControl()
	 */
	public void updateControl()
	{
		// Updating is skipped when the selection is not an element, such as a text node, since the
		// pairs read attributes from an Element.
		if ( !(node instanceof Element) ) return;
		
		super.updateControl();
		
		// The check boxes are refreshed after the superclass update.
		disabledPair.updateData();
		hiddenPair.updateData();
	}
}
