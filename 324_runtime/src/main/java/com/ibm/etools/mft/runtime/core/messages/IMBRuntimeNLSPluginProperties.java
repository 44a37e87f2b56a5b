package com.ibm.etools.mft.runtime.core.messages;

public interface IMBRuntimeNLSPluginProperties {
	public static final String copyright =

	"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "   //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2002, 2006 - All Rights Reserved. "   //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft Ltd."; //$NON-NLS-1$

	/**
	 * The leading percent sign marks these as keys to be resolved from the plugin's translated
	 * properties, not literal display text.
	 */
	public static final String RUNTIME_JRE_NAME = "%runtimeJRE";
	public static final String RUNTIME_60_CONTAINER = "%esb.runtimeTarget602Container"; //$NON-NLS-1$

}
