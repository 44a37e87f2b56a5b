/*
 * Holds the plug-in's translatable strings as public static fields that Eclipse NLS fills when the
 * class loads. The values come from the properties bundle named in BUNDLE_NAME, and each field is
 * matched to the key with its own name.
 */
package com.ibm.etools.jsf.jsfdojo.internal.nls;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	
	/**
	 * Base name of the properties bundle passed to NLS.initializeMessages in the static block, so
	 * renaming a field needs the same key change in the bundle.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.jsfdojo.internal.nls.messages"; //$NON-NLS-1$
	private Messages() {
		// Do not instantiate
	}
	
	public static String ErrorThrown;
	
	/**
	 * The combo box visualizer uses this text as the prefix of its two sample options.
	 */
	public static String TEXT_Item_1; 
	
	public static String DOJO_LIBRARY_PATH;
	public static String DOJO_LIBRARY_NAME;

	public static String JSFDojoFacetWizardPage_0;
	public static String JSFDojoFacetWizardPage_1;
	public static String JSFDojoFacetWizardPage_2;
	public static String JSFDojoFacetWizardPage_3;
	public static String JSFDojoFacetWizardPage_4;
	public static String JSFDojoFacetWizardPage_5;
	public static String JSFDojoFacetWizardPage_6;
	public static String JSFDojoFacetWizardPage_7;
	public static String JSFDojoFacetWizardPage_8;
	public static String JSFDojoFacetWizardPage_9;
	public static String JSFDojoFacetWizardPage_10;
	public static String JSFDojoFacetWizardPage_11;
	public static String JSFDojoFacetWizardPage_12;
	
	/**
	 * The accordion visualizer passes this through Messages.bind with the 1-based header position
	 * as the argument.
	 */
	public static String TAB_DEFAULT_LABEL;
	
	public static String TooltipVisualizer_0;
	
	public static String PropertiesView_id;
	public static String PropertiesView_title;
	public static String PropertiesView_selected;
	public static String PropertiesView_closable;
	public static String PropertiesView_region;
	public static String PropertiesView_align;
	public static String PropertiesView_pane;


	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}


}
