package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceUseGen;

/**
 * Marker interface; all members come from PersistenceUseGen.
 */
public interface PersistenceUse extends PersistenceUseGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
