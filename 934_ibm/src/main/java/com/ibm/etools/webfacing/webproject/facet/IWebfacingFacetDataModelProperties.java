/*
 * Property keys for the Webfacing facet install data model. The install provider adds each key in
 * getPropertyNames and gives its default in getDefaultProperty. Each value is the interface name,
 * a dot and the field name, so no two keys share a value.
 */
package com.ibm.etools.webfacing.webproject.facet;

import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;

public interface IWebfacingFacetDataModelProperties extends IFacetDataModelProperties
{

	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2006 all rights reserved"); //$NON-NLS-1$

	/**
	 * The provider's create() stores the provider under this key, and findProvider reads it back
	 * from a matching facet model.
	 */
	public static final String DATA_MODEL_PROVIDER = "IWebfacingFacetDataModelProperties.DATA_MODEL_PROVIDER"; //$NON-NLS-1$
	public static final String USE_WEBSITE_TOOLING = "IWebfacingFacetDataModelProperties.USE_WEBSITE_TOOLING"; //$NON-NLS-1$
	public static final String WF_PROJECT = "IWebfacingFacetDataModelProperties.WF_PROJECT"; //$NON-NLS-1$
	public static final String CONVERT_NOW = "IWebfacingFacetDataModelProperties.CONVERT_NOW"; //$NON-NLS-1$
	public static final String PREVIOUS_STYLE_NAME = "IWebfacingFacetDataModelProperties.PREVIOUS_STYLE_NAME"; //$NON-NLS-1$
	public static final String SELECTED_STYLE_NAME = "IWebfacingFacetDataModelProperties.SELECTED_STYLE_NAME"; //$NON-NLS-1$
	public static final String USE_WEBSITE_STYLE = "IWebfacingFacetDataModelProperties.USE_WEBSITE_STYLE"; //$NON-NLS-1$
	/**
	 * Defaults to a new empty LinkedHashSet on each lookup, as CONVERSION_LIST does; CONNECTION
	 * and WF_PROJECT default to null.
	 */
	public static final String CLCOMMAND_LIST = "IWebfacingFacetDataModelProperties.CLCOMMAND_LIST"; //$NON-NLS-1$
	public static final String CONNECTION = "IWebfacingFacetDataModelProperties.CONNECTION"; //$NON-NLS-1$
	public static final String CONVERSION_LIST = "IWebfacingFacetDataModelProperties.CONVERSION_LIST"; //$NON-NLS-1$
	public static final String HATS_ENABLED = "IWebfacingFacetDataModelProperties.HATS_ENABLED"; //$NON-NLS-1$
	
}
