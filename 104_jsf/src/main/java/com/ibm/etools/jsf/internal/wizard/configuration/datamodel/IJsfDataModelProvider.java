/*
 * Keys under which the JSF wizard provider stores its three properties in the data model.
 */
package com.ibm.etools.jsf.internal.wizard.configuration.datamodel;

public interface IJsfDataModelProvider {

    String JSF_FACET_VERSION = "IJsfDataModelProvider.JSF_FACET_VERSION_STRING"; //$NON-NLS-1$
    String USE_IBM_ENHANCED_LIBRARY = "IJsfDataModelProvider.USE_IBM_ENHANCED_LIBRARY"; //$NON-NLS-1$
    String USE_JCDI_SUPPORT = "IJsfDataModelProvider.USE_JCDI_SUPPORT";// $NON-NLS-1$

}
