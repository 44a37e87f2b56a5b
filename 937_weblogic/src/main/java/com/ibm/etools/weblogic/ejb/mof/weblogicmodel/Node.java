package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.NodeGen;

/**
 * Marker interface; all members come from NodeGen.
 */
public interface Node extends NodeGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
