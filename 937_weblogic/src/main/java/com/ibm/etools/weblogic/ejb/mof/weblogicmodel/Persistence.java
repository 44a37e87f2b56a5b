package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceGen;

/**
 * Marker interface; all members come from PersistenceGen.
 */
public interface Persistence extends PersistenceGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
