package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.StatelessDescriptorGen;

/**
 * Marker interface; all members come from StatelessDescriptorGen.
 */
public interface StatelessDescriptor extends StatelessDescriptorGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
