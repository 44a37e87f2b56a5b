package com.ibm.etools.patterns.api;

import java.util.Map;

/**
 * Read-only view of one package contribution point, reachable from its parent
 * PatternExtensionPoints by extension id. It has the same shape as PatternInstanceExtensionPoint,
 * so keep the two in step when either changes.
 */
public interface PackageExtensionPoint {

	/**
	 * Interface constant, so every implementing class inherits this field; this text is marked as
	 * not to be translated.
	 */
	public static final String copyright =
		"Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft Ltd. 2010 - All Rights Reserved. US Government Users Restricted Rights - "//$NON-NLS-1$
			+ "Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$


	/**
	 * Gets the unique id for the Extension point
	 * 
	 * @return String of the Extension Id
	 */
	public String getExtensionId();


	/**
	 * Gets the parent container for this extension point
	 * 
	 * @return {@link PatternExtensionPoints}
	 */
	public PatternExtensionPoints getExtensionPoints();


	/**
	 * Gets the key and corresponding value. The key will be translatable if
	 * appropriate.
	 * 
	 * @return Map<String, String>
	 */
	public Map<String, String> getConfiguration();

	/**
	 * Gets the class of the transform contributed for this extension point
	 * 
	 * @return String of the fully qualified class name
	 */
	public String getExtensionClass();

}
