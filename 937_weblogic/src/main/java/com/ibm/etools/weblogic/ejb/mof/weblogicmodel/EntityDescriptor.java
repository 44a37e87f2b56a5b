package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.EntityDescriptorGen;

/**
 * Marker interface; all members come from EntityDescriptorGen.
 */
public interface EntityDescriptor extends EntityDescriptorGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
