package com.ibm.etools.mapping.msg.emf;

/**
 * Interface containing constants that represent headers in a message assembly.<br>
 * <br>
 * This interface contains constants that represent headers in a message assembly as well as all headers together.<br>
 * 
 */
public interface IMessageHeaderConstants {
	
	/**
	 * The Properties folder.
	 */
	public static final String Properties_FOLDER="Properties";
	
	/**
	 * The LocalEnvironment folder.
	 */
	public static final String LocalEnvironment_FOLDER="LocalEnvironment";
	
	/**
	 * The MQMD header.
	 */
    public final static String MQMD_HEADER="MQMD";
	
	/**
	 * The MQCFH header.
	 */
	public final static String MQCFH_HEADER="MQCFH";
	
	/**
	 * The MQCIH header.
	 */
	public final static String MQCIH_HEADER="MQCIH";
	
	/**
	 * The MQDLH header.
	 */
	public final static String MQDLH_HEADER="MQDLH";
	
	/**
	 * The MQIIH header.
	 */
	public final static String MQIIH_HEADER="MQIIH";
    
	/**
	 * The MQMDE header.
	 */
	public final static String MQMDE_HEADER = "MQMDE";
	
	/**
	 * The MQRFH header.
	 */
    public final static String MQRFH_HEADER="MQRFH";
    
    /**
	 * The MQRFH2 header.
	 */
	public final static String MQRFH2_HEADER="MQRFH2";
	
	/**
	 * The MQRFH2C header.
	 */
	public final static String MQRFH2C_HEADER="MQRFH2C";
    
    /**
	 * The MQRMH header.
	 */
    public final static String MQRMH_HEADER="MQRMH";
    
    /**
	 * The MQSAPH header.
	 */
    public final static String MQSAPH_HEADER="MQSAPH";
    
    /**
	 * The MQWIH header.
	 */
    public final static String MQWIH_HEADER="MQWIH";

	/**
	 * The SMQ_BMH header.
	 */
	public final static String SMQ_BMH_HEADER = "SMQ_BMH";
	
	/**
	 * The HTTPInputHeader header.
	 */
	public final static String HTTP_INPUT_HEADER = "HTTPInputHeader";
	
	/**
	 * The HTTPReplyHeader header.
	 */
	public final static String HTTP_REPLY_HEADER = "HTTPReplyHeader";
	
	/**
	 * The HTTPRequestHeader header.
	 */
	public final static String HTTP_REQUEST_HEADER = "HTTPRequestHeader";
	
	/**
	 * The HTTPResponseHeader header.
	 */
	public final static String HTTP_RESPONSE_HEADER = "HTTPResponseHeader";
	
	/**
	 * The JMSTransport header.
	 */
	public final static String JMS_TRANSPORT_HEADER = "JMSTransport";
	

    /**
	 * The group of all headers
	 */
	public final static String[] ALL_HEADERS = {
			LocalEnvironment_FOLDER, // = LocalEnvironment folder
			Properties_FOLDER,       // = Properties folder
			MQMD_HEADER,             // = "MQMD"
			MQCFH_HEADER,            // = "MQCFH"
			MQCIH_HEADER,            // = "MQCIH"
			MQDLH_HEADER,            // = "MQDLH"
			MQIIH_HEADER,            // = "MQIIH"
			MQMDE_HEADER,            // = "MQMDE"
			MQRFH_HEADER,            // = "MQRFH"
			MQRFH2_HEADER,           // = "MQRFH2"
			MQRMH_HEADER,            // = "MQRMH"
			MQSAPH_HEADER,           // = "MQSAPH"
			MQWIH_HEADER,            // = "MQWIH"
			SMQ_BMH_HEADER,          // = "SMQ_BMH"
			HTTP_INPUT_HEADER,       // = "HTTPInputHeader"
			HTTP_REPLY_HEADER,       // = "HTTPReplyHeader"
			HTTP_REQUEST_HEADER,     // = "HTTPRequestHeader"
			HTTP_RESPONSE_HEADER,     // = "HTTPResponseHeader"
			JMS_TRANSPORT_HEADER,     // = "JMSTransport"
	};

	
	/**
	 * The group of headers that are pre-built in assembly templates for V600(2) assembly,
	 * this is basically the header group that allows "Header And Body" assembly schema
	 */
	public final static String[] V6002_HeaderAndBody_HEADERS = {
			LocalEnvironment_FOLDER, // = LocalEnvironment folder
			Properties_FOLDER,       // = Properties folder
			MQMD_HEADER,             // = "MQMD"
			MQCFH_HEADER,            // = "MQCFH"
			MQCIH_HEADER,            // = "MQCIH"
			MQDLH_HEADER,            // = "MQDLH"
			MQIIH_HEADER,            // = "MQIIH"
			MQMDE_HEADER,            // = "MQMDE"
			MQRFH_HEADER,            // = "MQRFH"
			MQRFH2_HEADER,           // = "MQRFH2"
			MQRMH_HEADER,            // = "MQRMH"
			MQSAPH_HEADER,           // = "MQSAPH"
			MQWIH_HEADER,            // = "MQWIH"
			SMQ_BMH_HEADER,          // = "SMQ_BMH"
			HTTP_INPUT_HEADER,       // = "HTTPInputHeader"
			HTTP_REPLY_HEADER,       // = "HTTPReplyHeader"
			HTTP_REQUEST_HEADER,     // = "HTTPRequestHeader"
			HTTP_RESPONSE_HEADER,     // = "HTTPResponseHeader"
			JMS_TRANSPORT_HEADER,     // = "JMSTransport"
	};

	/**
	 * The group of headers that are pre-built in assembly templates for V600(2) assembly,
	 * this is basically the header group that allows "Property And Body" assembly schema
	 */
	public final static String[] V6002_PropertyAndBody_HEADERS = {
			LocalEnvironment_FOLDER, // = LocalEnvironment folder
			Properties_FOLDER,       // = Properties folder
	};

	
}
