/*
 * Holds an IRefactor paired with a plugin identifier string in a package-private value holder
 * filled by its constructor.
 */
package com.ibm.etools.mft.navigator.utils;

import com.ibm.etools.mft.navigator.interfaces.IRefactor;

class RefactorData {
    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    IRefactor refactor;
    String pluginid;

    /**
     * Stores both arguments as given without null checks, so either field may hold null.
     */
    RefactorData(IRefactor refactor,String pluginid){
        this.refactor = refactor;
        this.pluginid = pluginid;
    }
}
