/*
 * Shared string names for the EAR, WAR and OSGi component types, so every comparison uses the same
 * spelling.
 */
package com.ibm.etools.iwd.core.internal.signature;

public class IWDSignatureConstants
{
    public static final String COMPONENT_TYPE_EAR = "EAR"; //$NON-NLS-1$

    public static final String COMPONENT_TYPE_WAR = "WAR"; //$NON-NLS-1$

    public static final String COMPONENT_TYPE_OSGI = "OSGiEBA"; //$NON-NLS-1$

}
