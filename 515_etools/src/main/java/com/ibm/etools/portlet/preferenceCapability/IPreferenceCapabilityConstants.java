/*
 * Holds the strings that AddPreferenceUtil joins into preference names. capability plus a suffix,
 * id or minValue, form slot names such as capability.1.id, while capabilities.selfManaged is a
 * single name with no index.
 */
package com.ibm.etools.portlet.preferenceCapability;

/**
 * Constants used by preference capability.
 * 
 *
 */
public interface IPreferenceCapabilityConstants {
	public static final String capability = "capability"; //$NON-NLS-1$
	public static final String id = "id"; //$NON-NLS-1$
	public static final String minValue = "minValue"; //$NON-NLS-1$
	/**
	 * These spell out the names that addPreference builds for slots 1 and 2.
	 */
	public static final String capability_1_id = "capability.1.id"; //$NON-NLS-1$
	public static final String capability_2_id = "capability.2.id"; //$NON-NLS-1$
	public static final String capability_1_minValue = "capability.1.minValue"; //$NON-NLS-1$
	public static final String capability_2_minValue = "capability.2.minValue"; //$NON-NLS-1$
    public static final String capabilities_selfManaged = "capabilities.selfManaged"; //$NON-NLS-1$
}
