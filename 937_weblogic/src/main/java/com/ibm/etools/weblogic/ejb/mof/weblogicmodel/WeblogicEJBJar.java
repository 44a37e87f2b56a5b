package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEJBJarGen;

/**
 * Marker interface; all members come from WeblogicEJBJarGen.
 */
public interface WeblogicEJBJar extends WeblogicEJBJarGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
