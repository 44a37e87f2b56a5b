package com.ibm.etools.portlet.dojo.ui.internal.templates;

/**
 * The Portlet js file of an IBM portlet project: as {@link PortletJsTemplate}, but the IBM portlet
 * API's encodeNamespace puts the namespace in front of an id, so elements are looked up as
 * namespace + id first.
 */
public class PortletJsIBMTemplate extends PortletJsTemplate {

	protected String byIdLookup() {
		return "\t\tvar result = dojo.byId(this.namespace + id);" + NL; //$NON-NLS-1$
	}

	protected String widgetLookup() {
		return "\t\tvar result = dijit.byId(this.namespace + id);" + NL; //$NON-NLS-1$
	}

	protected String fullName() {
		return "\t\treturn this.namespace + name;" + NL; //$NON-NLS-1$
	}
}
