package com.ibm.etools.vfd.launching;

/**
 * IFlowLaunchConfigurationConstants are the attributes key names of launch
 * configurations.
 */
public interface IFlowLaunchConfigurationConstants {

	/** RAC Port String Attribute. */
	String ATTR_RAC_PORT = "com.ibm.etools.mft.vfd.attr_racport"; // String //$NON-NLS-1$

	/** Project Name Attribute. */
	String ATTR_PROJECT_NAME = "com.ibm.etools.mft.vfd.attr_projectname"; // a list of project names. //$NON-NLS-1$

	/** Host Name Attribute. */
	String ATTR_HOST_NAME = "com.ibm.etools.mft.vfd.attr_hostname"; // String //$NON-NLS-1$

	/** Flow Engine Name Attribute. */
	String ATTR_FLOW_ENGINE_NAME = "com.ibm.etools.mft.vfd.attr_flowenginename"; // String //$NON-NLS-1$

    /** Java level Debug Attribute. */
    String ATTR_DEBUG_JAVA = "com.ibm.etools.mft.vfd.attr_DebugJava"; // boolean //$NON-NLS-1$

    /** Java Project Name Attribute. */
    String ATTR_JAVA_PROJECT_NAME = "com.ibm.etools.mft.vfd.attr_javaprojectname"; // String //$NON-NLS-1$

    /** Java port Name Attribute. */
    String ATTR_JAVA_PORT_NUMBER = "com.ibm.etools.mft.vfd.attr_javaportname"; // String //$NON-NLS-1$

    /** Source Path Attribute. */
    String ATTR_SOURCE_PATH = "com.ibm.etools.mft.vfd.attr_sourcepath"; // String //$NON-NLS-1$

    /** Default Source Path Attribute. */
    String ATTR_DEFAULT_SOURCE_PATH = "com.ibm.etools.mft.vfd.attr_defaultsourcepath"; // String //$NON-NLS-1$

	/** Default RAC Port String. */
	String DEFAULT_RAC_PORT_STRING = ""; //$NON-NLS-1$

	/** Default Project Name. */
	String DEFAULT_PROJECT_NAME = ""; //$NON-NLS-1$

	/** Default Host Name. */
	String DEFAULT_HOSTNAME = "localhost"; //$NON-NLS-1$	
	
	/** Default Flow Engine Name. */
	String DEFAULT_FLOW_ENGINE_NAME = ""; //$NON-NLS-1$	

    /** Broker level attribute: before CSD3. */ 
	String ATTR_BROKER_LEVEL_CSD3_BEFORE = "com.ibm.etools.mft.vfd.attr_brokerlevelCSD3before"; //$NON-NLS-1$

	/** Broker level attribute: CSD3 and beyond in the V5 stream. */
	String ATTR_BROKER_LEVEL_CSD3_AND_BEYOND_IN_V5_STREAM = "com.ibm.etools.mft.vfd.attr_brokerlevelCSD3andBeyondInV5Stream"; //$NON-NLS-1$

    /** Broker level attribute: V6 and beyond. */ 
	String ATTR_BROKER_LEVEL_V6_AND_BEYOND = "com.ibm.etools.mft.vfd.attr_brokerlevelV6andBeyond"; //$NON-NLS-1$    


}
