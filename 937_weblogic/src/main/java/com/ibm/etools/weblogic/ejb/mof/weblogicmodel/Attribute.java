package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.AttributeGen;

/**
 * Marker interface; all members come from AttributeGen.
 */
public interface Attribute extends AttributeGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
