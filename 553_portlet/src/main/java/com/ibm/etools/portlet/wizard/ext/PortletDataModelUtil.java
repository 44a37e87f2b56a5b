package com.ibm.etools.portlet.wizard.ext;

/** The portlet data model helpers under their extension-API name (same members as wizard.internal.PortletDataModelUtil). */
public class PortletDataModelUtil extends com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil {
}
