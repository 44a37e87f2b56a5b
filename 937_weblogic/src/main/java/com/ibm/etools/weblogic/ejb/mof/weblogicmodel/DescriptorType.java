package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptorTypeGen;

/**
 * Marker interface; all members come from DescriptorTypeGen.
 */
public interface DescriptorType extends DescriptorTypeGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
