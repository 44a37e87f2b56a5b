package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicPackageGen;

/**
 * Marker interface; all members come from WeblogicPackageGen.
 */
public interface WeblogicPackage extends WeblogicPackageGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
