package com.ibm.etools.jsf.client.core.utils;

/**
 * 
 *
 * The names of the elements and attributes used in the EMap definitions.
 */
public interface EMapNames {

	// elements
	public static final String ELEMENT_NAME_CALCATTR = "CalculateAttribute"; //$NON-NLS-1$	
	/**
	 * Element and attribute names that must match the EMap definition files exactly, including
	 * case, as in "iD".
	 */
	public static final String ELEMENT_NAME_ECLASSMAP = "EClassMap"; //$NON-NLS-1$
	public static final String ELEMENT_NAME_EFEATUREMAP = "EFeatureMap"; //$NON-NLS-1$
	
	// attributes
	public static final String ATTR_NAME_APPCLASS = "app_class"; //$NON-NLS-1$
	public static final String ATTR_NAME_ATTRNAME = "attribute_name"; //$NON-NLS-1$
	public static final String ATTR_NAME_ECLASSNAME = "eclass_name"; //$NON-NLS-1$
	public static final String ATTR_NAME_EFEATURENAME = "efeature_name"; //$NON-NLS-1$
	public static final String ATTR_NAME_EXPORT = "export"; //$NON-NLS-1$
	public static final String ATTR_NAME_EXPRESSION = "expression"; //$NON-NLS-1$ 
	public static final String ATTR_NAME_ID = "iD"; //$NON-NLS-1$ 
	public static final String ATTR_NAME_TYPE = "type"; //$NON-NLS-1$

	// values
	public static final String ATTR_VALUE_TRUE = "true"; //$NON-NLS-1$ 

}
