/*
 * Supplies the WP4 portlet type's model settings: a new Wps11TypeChecker SAX handler for each
 * call, the portlet_1.1.dtd system id, and the shared PortletAppDefTranslator instance as the root
 * translator.
 */
package com.ibm.etools.portlet.model.provider.ibm;

import com.ibm.etools.portal.model.wps.checker.Wps11TypeChecker;
import com.ibm.etools.portal.model.wps.translators.PortletAppDefTranslator;
import com.ibm.etools.portlet.model.provider.PortletModelProvider;

import org.eclipse.wst.common.internal.emf.resource.Translator;
import org.xml.sax.helpers.DefaultHandler;

public class IBMPortletModelProvider
	implements PortletModelProvider
{

	public IBMPortletModelProvider() {
		super();
	}

	public String getPortletType() {
		return "WP4";
	}

	public DefaultHandler getDefaultHandler() {
		return new Wps11TypeChecker();
	}

	public String getSystemId() {
		return "portlet_1.1.dtd";
	}

	public Translator getRootTranslator() {
		return PortletAppDefTranslator.INSTANCE;
	}

}
