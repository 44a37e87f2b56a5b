package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.MessageDrivenDescriptorGen;

/**
 * Marker interface; all members come from MessageDrivenDescriptorGen.
 */
public interface MessageDrivenDescriptor extends MessageDrivenDescriptorGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
