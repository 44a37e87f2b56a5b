package com.ibm.etools.msg.wsdl;

import org.eclipse.osgi.util.NLS;

/**
 * Written (no part holds it): NLS texts of the WSDL generator, one field per key its classes use
 * (JMS provider display names, progress task names); filled from
 * com/ibm/etools/msg/wsdl/wsdlmsgmodel.properties.
 */
public class IWSDLMsgModelNLMessages extends NLS {
    private static final String BUNDLE_NAME = "com.ibm.etools.msg.wsdl.wsdlmsgmodel"; //$NON-NLS-1$

    public static String WSDLGen_WizardPage_JMS_Provider_name_websphere_client;
    public static String WSDLGen_WizardPage_JMS_Provider_name_generic_ldap;
    public static String WSDLGen_WizardPage_JMS_Provider_name_generic_file;
    public static String WSDLGen_WizardPage_JMS_Provider_name_user_defined;
    public static String Task_WSDLGen_generating;
    public static String Task_WSDLGen_generatingTypes;
    public static String Task_WSDLGen_importIntoMSet;
    public static String Task_WSDLGen_write;

    static {
        NLS.initializeMessages(BUNDLE_NAME, IWSDLMsgModelNLMessages.class);
    }

    protected IWSDLMsgModelNLMessages() {
    }
}
