package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptionGen;

/**
 * Marker interface; all members come from DescriptionGen.
 */
public interface Description extends DescriptionGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
