/*
 * Pairs a loaded builder delegate with the unique id of the plug-in whose extension declared it.
 */
package com.ibm.etools.mft.builder;

class DelegateData {

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. All Rights Reserved."; //$NON-NLS-1$

    IBuilderDelegate delegate;
    String pluginid;

    DelegateData(IBuilderDelegate delegate, String pluginid) {
        this.delegate = delegate;
        this.pluginid = pluginid;
    }

}
