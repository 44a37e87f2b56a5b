package com.ibm.etools.portlet.wizard.ext;

/** The portlet wizard's resource entry under its extension-API name (same members as wizard.internal.PortletCreationResourceEntry). */
public class PortletCreationResourceEntry extends com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry {
	public PortletCreationResourceEntry(boolean isJavaSource) {
		super(isJavaSource);
	}
}
