package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.PersistenceTypeGen;

/**
 * Marker interface; all members come from PersistenceTypeGen.
 */
public interface PersistenceType extends PersistenceTypeGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
