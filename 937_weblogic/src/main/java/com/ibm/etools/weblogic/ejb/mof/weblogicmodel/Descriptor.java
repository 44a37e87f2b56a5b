package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.DescriptorGen;

/**
 * Marker interface; all members come from DescriptorGen.
 */
public interface Descriptor extends DescriptorGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
