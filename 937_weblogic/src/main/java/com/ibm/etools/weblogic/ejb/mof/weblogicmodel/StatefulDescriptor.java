package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.StatefulDescriptorGen;

/**
 * Marker interface; all members come from StatefulDescriptorGen.
 */
public interface StatefulDescriptor extends StatefulDescriptorGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
