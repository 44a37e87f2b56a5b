package com.ibm.etools.portlet.cooperative.dialogs.ext;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.portlet.ibm.util.PortletUtil;

/**
 * Keeps the action provider factory of each portlet type (the type ids of
 * PortletUtil.getPortletType): the action choices of the cooperative wizards come from the
 * factory of the portlet's type. JSF portlets get the JSF factory, which reads the faces actions
 * of the module; a type without a factory gives null (the wizards then offer no action list).
 */
public class ActionProviderFactoryRegistory {

	private static ActionProviderFactoryRegistory instance;

	private final Map factories = new HashMap();

	private ActionProviderFactoryRegistory() {
		factories.put(PortletUtil.PORTLETTYPE_JSF, new JSFActionProviderFactory());
	}

	public static synchronized ActionProviderFactoryRegistory getInstance() {
		if (instance == null)
			instance = new ActionProviderFactoryRegistory();
		return instance;
	}

	/** The factory of the portlet type; null when the type has none. */
	public ActionProviderFactory getFactory(String portletType) {
		return portletType == null ? null : (ActionProviderFactory) factories.get(portletType);
	}
}
