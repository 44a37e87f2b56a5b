package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicFactoryGen;

/**
 * Marker interface; all members come from WeblogicFactoryGen.
 */
public interface WeblogicFactory extends WeblogicFactoryGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
