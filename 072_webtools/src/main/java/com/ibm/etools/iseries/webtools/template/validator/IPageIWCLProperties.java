/*
 * Declares the property keys that the IWCL property contributors publish and the validators read:
 * three describe a template's form, IWCL tags and type, and one marks an IWCL page.
 */
package com.ibm.etools.iseries.webtools.template.validator;

/**
 * Properties for IWCL page template, form, and IWCL tags.
 */
public interface IPageIWCLProperties {

	public static final String Copyright = "(C) Copyright Example Software 2004-2006.  All Rights Reserved."; //$NON-NLS-1$
	
	public static final String TEMPLATE_TYPE = "template.iwcl.type";
	public static final String INSTANCE_TYPE = "instance.iwcl.type";
	public static final String TEMPLATE_FORM = "template.iwcl.form";
	public static final String TEMPLATE_IWCL_TAGS = "template.iwcl.tags";
	
}
