/*
 * Holds the string keys under which pattern parameters are read and written, so the launcher and
 * the generator use one spelling for each parameter.
 */
package com.ibm.etools.mft.pattern.dotnet.code.pattern;

/**
 * Only static constants; the private constructor stops instances from being created.
 */
public class ParameterNames {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2010, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Each value is the key itself, so changing a string changes which parameter is read or
     * written.
     */
    public static final String ADAPTER_AUDIT_PARAMETER_NAME = "ppAdapterAudit";
    /**
     * ModuleGenerator adds an APPDOMAIN clause only when this parameter's value is non-empty.
     */
    public static final String APPLICATION_DOMAIN_PARAMETER_NAME = "ppApplicationDomainName";
    /**
     * Carries the serialized assembly model: onLaunch writes saveAssemblyModel's output here, and
     * onOpen and ModuleGenerator pass it to loadAssemblyModel.
     */
    public static final String MODEL_PARAMETER_NAME = "ppModel";
    /**
     * Set at launch from the first enabled class's namespace, or from its name when the namespace
     * is empty.
     */
    public static final String ENTERPRISE_DOMAIN_PARAMETER_NAME = "ppEnterpriseDomain";
    public static final String SERVICE_DOMAIN_PARAMETER_NAME = "ppServiceDomain";
    /**
     * Set at launch to the first enabled class's name.
     */
    public static final String SERVICE_NAME_PARAMETER_NAME = "ppServiceName";
    public static final String SERVER_ADDRESS_PARAMETER_NAME = "ppServerAddress";
    public static final String LOGGING_REQUIRED_PARAMETER_NAME = "ppLoggingRequired";
    public static final String QUEUE_PREFIX_PARAMETER_NAME = "ppQueuePrefix";
    public static final String QUEUE_SUFFIX_PARAMETER_NAME = "ppQueueSuffix";
    public static final String LOG_QUEUE_MANAGER_PARAMETER_NAME = "ppLogQueueManager";
    public static final String LOG_QUEUE_PARAMETER_NAME = "ppLogQueue";
    public static final String SHORT_DESCRIPTION_PARAMETER_NAME = "ppShortDescription";
    public static final String LONG_DESCRIPTION_PARAMETER_NAME = "ppLongDescription";
    public static final String FLOW_PREFIX_PARAMETER_NAME = "ppFlowPrefix";
    public static final String FLOW_SUFFIX_PARAMETER_NAME = "ppFlowSuffix";
    public static final String ERROR_REQUIRED_PARAMETER_NAME = "ppErrorMessageRequired";
    public static final String ERROR_QUEUE_MANAGER_PARAMETER_NAME = "ppErrorQueueManager";
    public static final String ERROR_QUEUE_PARAMETER_NAME = "ppErrorQueue";
    public static final String MAJOR_VERSION_PARAMETER_NAME = "ppMajorVersion";
    public static final String MINOR_VERSION_PARAMETER_NAME = "ppMinorVersion";

    private ParameterNames() {

        return;
    }
}
