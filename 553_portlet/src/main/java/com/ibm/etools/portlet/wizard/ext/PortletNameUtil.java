package com.ibm.etools.portlet.wizard.ext;

/** The portlet name helpers under their extension-API name (same members as wizard.internal.util.PortletNameUtil). */
public class PortletNameUtil extends com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil {
}
