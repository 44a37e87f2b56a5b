/*
 * Lets a runtime provider inherit an empty reInit; every other INeoRuntimeProvider method stays
 * abstract and has to be written by the subclass.
 */
package com.ibm.etools.sfm.generator;

public abstract class AbstractNeoRuntimeProvider implements INeoRuntimeProvider {

    public static final String copyright =
        "Licensed Materials - Property of Acme "
            + "AIMCSFM00 (C) Copyright Acme Inc. 2005 "
            + "All Rights Reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Acme Inc.";

    /*
     * @see com.ibm.etools.sfm.generator.INeoRuntimeProvider#reInit()
     */
    public void reInit() {
    }

}
