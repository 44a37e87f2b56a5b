/*
 * Holds shared string constants for the flow debugging UI: the identifier of the Flow Variables
 * view and a set of image keys, each of which uses its own name as its value.
 */
package com.ibm.etools.vfd.wft.ui;

/**
 * Declares only constants, so callers read them as WFTUIConstants fields or inherit them by
 * implementing the interface.
 */
public interface WFTUIConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	/**
	 * Flow Variables view id.
	 */
	public static final String ID_FLOW_VARIABLES_VIEW = "com.ibm.etools.mft.vfd.wft.ui.views.VariablesView"; //$NON-NLS-1$
	
	// Image keys
	
	public static final String IMG_LCL_TYPE_NAMES = "IMG_LCL_TYPE_NAMES"; //$NON-NLS-1$

	public static final String IMG_LCL_CHANGE_VARIABLE_VALUE = "IMG_LCL_CHANGE_VARIABLE_VALUE"; //$NON-NLS-1$
		
	/**
	 * The DLCL and ELCL keys repeat the LCL pair, giving each of the two actions one image key per
	 * prefix.
	 */
	public static final String IMG_DLCL_TYPE_NAMES = "IMG_DLCL_TYPE_NAMES"; //$NON-NLS-1$
	
	public static final String IMG_DLCL_CHANGE_VARIABLE_VALUE = "IMG_DLCL_CHANGE_VARIABLE_VALUE"; //$NON-NLS-1$
	
	public static final String IMG_ELCL_TYPE_NAMES = "IMG_ELCL_TYPE_NAMES"; //$NON-NLS-1$
	
	public static final String IMG_ELCL_CHANGE_VARIABLE_VALUE = "IMG_ELCL_CHANGE_VARIABLE_VALUE"; //$NON-NLS-1$
	
	public static final String IMG_OBJECT_VARIABLE = "IMG_OBJECT_VARIABLE"; //$NON-NLS-1$
	
	public static final String IMG_CVIEW_VARIABLES = "IMG_CVIEW_VARIABLES"; //$NON-NLS-1$
	
    public static final String IMG_EVIEW_VARIABLES = "IMG_EVIEW_VARIABLES"; //$NON-NLS-1$
	

}
