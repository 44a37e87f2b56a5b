package com.ibm.etools.jsf.jsfdojo.internal;

/**
 * Attribute names of the JSF Dojo component tags, as read by the design-time visualizers.
 */
public interface JsfDojoConstants {
	String JSF_DOJO_ATTR_NAME_ID = "id"; //$NON-NLS-1$
	String JSF_DOJO_ATTR_NAME_LABEL = "label"; //$NON-NLS-1$
	String JSF_DOJO_ATTR_NAME_TITLE = "title"; //$NON-NLS-1$
}
