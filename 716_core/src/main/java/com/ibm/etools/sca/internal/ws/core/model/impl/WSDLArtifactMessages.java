package com.ibm.etools.sca.internal.ws.core.model.impl;

import org.eclipse.osgi.util.NLS;

/**
 * Defines the messages that can be tokenized for artifact handling in SCA projects
 *
 *
 */
public  class WSDLArtifactMessages extends NLS {

    /**
     * The name of the property bundle associated with this class
     */
    private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ws.core.model.impl.messages"; //$NON-NLS-1$

    /**
     * The message used to indicate a project is inaccessible
     */
    public static  String ERR_PROJECT_INACCESSIBLE;

    /**
     * The message used to indicate a resource does not exist in an SCA project
     */
    public static  String ERR_RESOURCE_DOES_NOT_EXIST;
    
    /**
     * The message used to indicate a project is not referenced by the SCA project being checked
     */
    public static  String ERR_PROJECT_NOT_REFERENCED;

    /**
     * The message used to indicate an error loading an artifact from an SCA project
     */
    public static  String ERR_LOAD_ARTIFACT;

    /**
     * Messages from ERR_UNRESOLVED_PORTTYPE through WARN_MULTIPLE_RESOLVED_BINDING are bound with
     * the QName of the unresolved or ambiguous WSDL element.
     */
    public static  String ERR_UNRESOLVED_PORTTYPE;
    
    public static  String WARN_MULTIPLE_RESOLVED_PORTTYPE;
    
    public static  String ERR_UNRESOLVED_PORT;
    
    public static  String WARN_MULTIPLE_RESOLVED_PORT;
    
    public static  String ERR_UNRESOLVED_SERVICE;

    public static  String WARN_MULTIPLE_RESOLVED_SERVICE;
    
    public static  String ERR_UNRESOLVED_BINDING;

    public static  String WARN_MULTIPLE_RESOLVED_BINDING;
    
    public static  String ERR_NULL_QNAME;

    public static  String ERR_NULL_FORM;

    public static  String ERR_INVALID_PORT;

    /**
     * The remaining fields are logged on scan failure or used only in resolver trace output.
     */
    public static  String ERROR_SCANNING_FOR_WSDL_DOCUMENTS;

    public static  String RESOLVING_URI;

    public static  String MATCHING_WSDL_DOCUMENTS;

    public static  String SEARCHING_PARENT_PROJECT;

    public static  String SEARCHING_REFERENCED_SCA_PROJECT;

    public static  String SEARCHING_REFERENCED_NON_SCA_PROJECT;

    /**
     * Static initializer
     */
    static {
        // Fills each public static String field from the bundle entry with the same key, so field
        // names and property keys must stay in step.
        NLS.initializeMessages(BUNDLE_NAME, WSDLArtifactMessages.class);
    }
}
