package com.ibm.etools.msg.wsdl.util;

import java.text.MessageFormat;

/**
 * The WSDL utilities' shared services: the texts of their reports. The message constants of
 * WsdlDefinitionConstants already hold the translated texts (WsdlDefinitionMessages), so a text is
 * only filled in with its arguments here.
 */
public final class WsdlUtilPlugin {

	private static final WsdlUtilPlugin INSTANCE = new WsdlUtilPlugin();

	private WsdlUtilPlugin() {
	}

	public static WsdlUtilPlugin getInstance() {
		return INSTANCE;
	}

	/** The bundle the WSDL utilities are loaded from (it holds their schema files); null outside an OSGi framework. */
	public org.osgi.framework.Bundle getBundle() {
		return org.osgi.framework.FrameworkUtil.getBundle(WsdlUtilPlugin.class);
	}

	/** The message text with its {0} and {1} replaced by the two arguments. */
	public String getNLSString(String message, Object arg1, Object arg2) {
		return MessageFormat.format(message, new Object[] { arg1, arg2 });
	}
}
