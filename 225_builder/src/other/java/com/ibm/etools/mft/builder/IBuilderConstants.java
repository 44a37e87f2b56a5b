/*
 * Holds the plug-in identifiers of this builder and of the URI plug-in, for use by classes that
 * implement this interface.
 */
package com.ibm.etools.mft.builder;

public interface IBuilderConstants {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$


    static final String pluginId = "com.ibm.etools.mft.builder"; //$NON-NLS-1$
    static final String uriPluginId = "com.ibm.etools.mft.uri"; //$NON-NLS-1$

}
