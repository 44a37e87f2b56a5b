package com.ibm.etools.weblogic.ejb.mof.weblogicmodel;

import com.ibm.etools.weblogic.ejb.mof.weblogicmodel.gen.WeblogicEnterpriseBeanGen;

/**
 * Marker interface; all members come from WeblogicEnterpriseBeanGen.
 */
public interface WeblogicEnterpriseBean extends WeblogicEnterpriseBeanGen {
    static final String copyright = "(c) Copyright IBM Corporation 2003.";
}
