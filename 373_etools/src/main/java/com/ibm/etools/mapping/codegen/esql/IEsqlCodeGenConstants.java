package com.ibm.etools.mapping.codegen.esql;

/**
 * This is simply a generic interface that contains constants for the
 * various data sets used by various classes.
 * 
 *  
 */
public interface IEsqlCodeGenConstants {
	
	 /**
	    * This is a collection of known domain names. 
	    * The domains are old Broker domains and may not all be supported
	    */
	  final public static String MRM_PARSER_DOMAIN= "MRM";
	  /**
	   * Only XML and XMLNSC from this group are listed in DOMAINS below.
	   */
	  final public static String XML_PARSER_DOMAIN = "XML";
	  final public static String XMLNSC_PARSER_DOMAIN = "XMLNSC";
	  final public static String MQRFH2C_PARSER_DOMAIN = "MQRFH2C";
	  final public static String MQPCF_PARSER_DOMAIN = "MQPCF";
	
	  /**
	   * Folder Constants under the Envionment domain
	   *
	   */  
	    
	    
	  final public static String Properties_FOLDER = "Properties";
	  
	    /**
	     * These create a array containing the MQ header folder names
	     * that could be used in the Environment Domain
	     */
	     final public static String MQMD_HEADER = "MQMD";
	     /**
	      * These header names are gathered in Headers below, in the same order. A new header must
	      * also be added there to be listed.
	      */
	     final public static String MQCFH_HEADER = "MQCFH";
	     final public static String MQCIH_HEADER = "MQCIH";
	     final public static String MQDLH_HEADER = "MQDLH"; 
	     final public static String MQIIH_HEADER = "MQIIH"; 
	     final public static String MQMDE_HEADER = "MQMDE";
	     final public static String MQRFH_HEADER = "MQRFH";
	     final public static String MQRFH2_HEADER = "MQRFH2";
	     final public static String MQRFH2C_HEADER = "MQRFH2C";
	     final public static String MQRMH_HEADER = "MQRMH"; 
	     final public static String MQSAPH_HEADER = "MQSAPH";
	     final public static String MQWIH_HEADER = "MQWIH";
	     final public static String SMQ_BMH_HEADER = "SMQ_BMH";
	     final public static String HTTP_INPUT_HEADER = "HTTPInputHeader";
	     final public static String HTTP_REPLY_HEADER = "HTTPReplyHeader"; 
	     final public static String HTTP_REQUEST_HEADER = "HTTPRequestHeader";
	     final public static String HTTP_RESPONSE_HEADER = "HTTPResponseHeader";
	     final public static String JMS_TRANSPORT_HEADER = "JMSTransport";
	      
	     /**
	      * This folder sits beside Properties_FOLDER, at the top level rather than under
	      * Destination.
	      */
	     final public static String LocalEnvironment_FOLDER = "LocalEnvironment";
	    
	     /**
	      * This is a field key in lower camel case, unlike the folder names around it.
	      */
	     final public static String LabelName = "labelName";
	     
	    //Defined under Destination Folder
	    final public static String MQOutput_FOLDER = "MQ";
	    /**
	     * protocolFolders lists MQ, HTTP and RouterList, all found under Destination_Folder.
	     */
	    final public static String HTTPOutput_FOLDER = "HTTP";
	    
	    final public static String Destination_Folder = "Destination";
	    
	    final public static String RouterList_FOLDER = "RouterList";
	    /**
	     * The order is MQ, HTTP, RouterList. Code that walks this array sees the folders in that
	     * order.
	     */
	    final public static String[] protocolFolders = {
	            MQOutput_FOLDER, HTTPOutput_FOLDER, RouterList_FOLDER
	                    
	        };
	    public final static String DestinationData_FOLDER = "DestinationData";
	    
	    //key terms for HTTP
	    final public static String Request_URL = "RequestURL";
	    /**
	     * These are HTTP field keys under the HTTP destination folder, collected in
	     * HTTPDestinationListFields.
	     */
	    final public static String Request_Line = "RequestLine";
	    final public static String Method = "Method";
	    final public static String Request_Identifier = "RequestIdentifier";
	    final public static String Reply_Status_Code = "ReplyStatusCode";

	    /**
	     * Five entries. Adding an HTTP key above does not include it here unless it is also listed
	     * here.
	     */
	    final public static String[] HTTPDestinationListFields = {
	            Request_URL, Request_Line, Method, 
	            Request_Identifier, Reply_Status_Code
	        };
	    //Key terms for MQ
	    final public static String Q_MANAGER_NAME = "queueManagerName";
	    /**
	     * These are MQ field keys in lower camel case, collected in MQDestinationListFields.
	     */
	    final public static String Q_Name = "queueName";
	    final public static String Transaction_Mode = "transactionMode";
	    final public static String Persistence_Mode = "persistenceMode";
	    final public static String New_Msg_ID = "newMsgId";
	    final public static String New_Correl_ID = "newCorrelId";
	    final public static String Segmentation_Allowed = "segmentationAllowed";
	    final public static String Alternate_User_Authority = "alternateUserAuthority";

	    final public static String Reply_To_QMgr = "replyToQMgr";
	    final public static String Reply_To_Q = "replyToQ";

	    /**
	     * Ten entries, covering every MQ key defined above.
	     */
	    final public static String[] MQDestinationListFields = {
	            Q_MANAGER_NAME, Q_Name, Transaction_Mode,
	            Persistence_Mode, New_Msg_ID, New_Correl_ID,
	            Segmentation_Allowed, Alternate_User_Authority, 
	            Reply_To_QMgr, Reply_To_Q
	        };
	    /**
	     * There are eighteen entries. MQRFH2C appears here as a header, and MQRFH2C_PARSER_DOMAIN
	     * is a separate constant with the same text.
	     */
	    public final static String[] Headers = {
	      MQMD_HEADER, MQCFH_HEADER, MQCIH_HEADER,
	      MQDLH_HEADER, MQIIH_HEADER, MQMDE_HEADER,
	      
	      MQRFH_HEADER, MQRFH2_HEADER, MQRFH2C_HEADER,
	      MQRMH_HEADER,
	      MQSAPH_HEADER, MQWIH_HEADER,
	      SMQ_BMH_HEADER, HTTP_INPUT_HEADER,
	      HTTP_REPLY_HEADER,HTTP_REQUEST_HEADER, HTTP_RESPONSE_HEADER,
	      JMS_TRANSPORT_HEADER
	    };

	    /**
	     * DOMAINS uses this value, but the MRM domain constant is not in that array.
	     */
	    final public static String DEFAULT_MRE_DOMAIN = "DEFAULT";

    /**
     * This is a collection of the domain names used within ESQL that have 
     * special conditions
     */
    final public static String[] DOMAINS = {
      
      DEFAULT_MRE_DOMAIN, 
      XML_PARSER_DOMAIN,
      XMLNSC_PARSER_DOMAIN
    }; 

    /**
     * Generated ESQL branches on the runtime parser domain held in stackPtr. This opens the chain,
     * so it must come first in the conditionals array.
     */
    final static String defaultConditional = 
      "IF ((stackPtr.sourceParserDomain LIKE \'MRM\') OR " +
      "(stackPtr.sourceParserDomain LIKE \'IDOC\') OR " +
      "(stackPtr.sourceParserDomain LIKE \'BLOB\')) THEN\n\t"
       ;
    /**
     * This branch starts with ELSEIF, so it is only valid after defaultConditional has opened the
     * IF.
     */
    final static String xmlConditional = 
      "ELSEIF ((stackPtr.sourceParserDomain LIKE \'XML\') OR " +
      "(stackPtr.sourceParserDomain LIKE \'XMLNS\') OR " +
      "(stackPtr.sourceParserDomain LIKE \'JMSMAP\') OR " +
      "(stackPtr.sourceParserDomain LIKE \'JMSSTREAM\')) THEN\n\t"
      ;
    /**
     * The leading marker sits before the ELSEIF. Per the note below, later conditionals strip it,
     * and the result is used as a search key.
     */
    final static String xmlnscConditional = 
      "--!{ELSEIF (stackPtr.sourceParserDomain LIKE \'XMLNSC\') THEN\n\t ";         
    //NOTE: the above does not have the ending ELSE to find the end we need to
    //remove the <"--!{"> in subsequent conditionals and search for this modified
    //string.  
    final static String[] conditionals = {
      defaultConditional, xmlConditional,xmlnscConditional
      
    };
    
    /**
     * Doubled single quotes inside a MessageFormat pattern become one literal quote, and ESQL
     * string literals need those quotes. The text is pattern-shaped, so it only comes out right if
     * it goes through MessageFormat.
     */
    final static String THROW_USER_EXCEPTION_FOR_ATOMIZATION ="\tTHROW USER " +
    "EXCEPTION MESSAGE 2949 VALUES(''The message path references multiple values'', ''Ensure the message path refers to a single value'',"
    + " ''Check the message path does not have repeating segments or its repeating segments are bounded by a for statement'');\n";
    
}
