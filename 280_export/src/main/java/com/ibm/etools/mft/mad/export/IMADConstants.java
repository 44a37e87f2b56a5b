/*
 * Collects the string constants for exporting the MAD model. They include XPath expressions that
 * address parts of a message broker monitoring event wrapped in a Common Base Event, XML namespace
 * URIs with their short prefixes, type and element names, and single symbols for assembling paths.
 * Most event paths are concatenated from EVENTPOINT_DATA, so changing that root moves every path
 * derived from it. Constants named PREFIX stop at "@wmb:" and only form a full XPath once an
 * attribute name is appended. Interface fields are implicitly public, static and final.
 */
package com.ibm.etools.mft.mad.export;

/**
 * It contains the constants related to the export of the MAD model
 */
public interface IMADConstants {

	//----------------------------------------------------------------------------
	// MAD Export constants
	//----------------------------------------------------------------------------

	static final String COPYRIGHT =

	"\n" +
	"\n" +
	"Licensed Materials - Property of IBM\n" +
	"5724-I66\n" +
	"(C) Copyright IBM Corporation 2009. All Rights Reserved.\n" +
	"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
	"restricted by GSA ADP Schedule Contract with IBM Corp.\n\n".intern() ;

	// MAD export plugin
	final static String MAD_PLUGIN = "com.ibm.etools.mft.mad.export";

	// Default relative folder for MAD model
	static final String MODEL_DIR = "model";

	// eventPointData of WMB event
	static final String EVENTPOINT_DATA = "/cbe:CommonBaseEvent/wmb:event/wmb:eventPointData";
	/**
	 * Ends with "/wmb:", so appending a child element name such as "eventData" yields
	 * ".../wmb:eventPointData/wmb:eventData".
	 */
	static final String EVENTPOINTDATA_PREFIX = EVENTPOINT_DATA + "/wmb:";

	// Event Identity
	static final String BROKER_PREFIX =       EVENTPOINTDATA_PREFIX + "messageFlowData/wmb:broker/@wmb:"          ; // + ATTRIBUTE
	static final String EXECUTIONGROUP_PREFIX = EVENTPOINTDATA_PREFIX + "messageFlowData/wmb:executionGroup/@wmb:"        ; // + ATTRIBUTE
	static final String MSGFLOW_PREFIX =      EVENTPOINTDATA_PREFIX + "messageFlowData/wmb:messageFlow/@wmb:"     ; // + ATTRIBUTE
	static final String NODE_PREFIX =         EVENTPOINTDATA_PREFIX + "messageFlowData/wmb:node/@wmb:"            ; // + ATTRIBUTE

	/**
	 * Correlation attributes live under eventData rather than messageFlowData; LOCAL_TRANSACTION,
	 * PARENT_TRANSACTION and GLOBAL_TRANSACTION hold attribute names that fit after this prefix.
	 */
	static final String EVENTCORR_PREFIX =    EVENTPOINTDATA_PREFIX + "eventData/wmb:eventCorrelation/@wmb:"      ; // + ATTRIBUTE
	/**
	 * Spelled out in full instead of built from EVENTPOINTDATA_PREFIX, because applicationData is
	 * a sibling of eventPointData under wmb:event, not a child of it.
	 */
	static final String APPDATA_PREFIX =      "/cbe:CommonBaseEvent/wmb:event/wmb:applicationData/wmb:"           ;

	/**
	 * Unlike the prefixes, these paths already name their attribute, so they are complete as they
	 * stand.
	 */
	static final String CREATION_TIME =       EVENTPOINTDATA_PREFIX + "eventData/wmb:eventSequence/@wmb:creationTime";
	static final String COUNTER =             EVENTPOINTDATA_PREFIX + "eventData/wmb:eventSequence/@wmb:counter";

	static final String EVENT_NAME =          EVENTPOINTDATA_PREFIX + "eventData/wmb:eventIdentity/@wmb:eventName";
	static final String EVENT_SOURCE_ADDR =   EVENTPOINTDATA_PREFIX + "eventData/@wmb:eventSourceAddress";

	// Type of CBE
	static final String TYPE_CBE = "CommonBaseEventType" ;

	// CBE
	static final String CBE = "CommonBaseEvent" ;
	/**
	 * Same element that EVENTPOINT_DATA starts from, without the eventPointData step.
	 */
	static final String EVENT_PATH = "/cbe:CommonBaseEvent/wmb:event";


	// Type
	static final String TYPE = "type";
	/**
	 * Both this and MAD_TEST_PATH hold "mad", but one names a file extension and the other a path,
	 * so each can be changed without the other.
	 */
	static final String MAD_EXT = "mad";
	static final String MAD_TEST_PATH = "mad";

	// Encoding constant
	static final String UTF8 = "UTF-8";

	// XML Namespace URIs
	static final String URI_MAD =            "http://www.ibm.com/xmlns/prod/websphere/monitoring/6.1.0/mad";
	/**
	 * Each URI here pairs with a short prefix in the namespace block below, for example URI_CBE
	 * with NS_CBE and URI_WMB with NS_WMB.
	 */
	static final String URI_CBE =            "http://www.ibm.com/AC/commonbaseevent1_0_1";
	static final String URI_XSD_DATATYPES =  "http://www.w3.org/2001/XMLSchema-datatypes";
	static final String URI_XPATH_FUNCTIONS =  "http://www.w3.org/2005/xpath-functions";
	static final String URI_WMB =            "http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0/monitoring/event";

	static final String XSD_EXT = "xsd" ;

	// File name for manifest
	static final String MANIFEST = "MANIFEST.MF";

	// Symbols
	static final String COLON =     ":";
	static final String DOT =       ".";
	static final String EQUAL =     "=";
	static final String SEP =       "/";
	/**
	 * A single backslash character; the Java literal needs the escape.
	 */
	static final String BLACKSLASH = "\\";
	static final String AT =        "@";
	static final String QUOTE =     "'";
	static final String SPACE =     " ";
	static final String EOL =       "\n";
	/**
	 * An empty parenthesis pair, for writing a function call with no arguments.
	 */
	static final String FCN =       "()";
	static final String AND =       "and";
	static final String TRUE =      "true";
	static final String FALSE =     "false";

	// Namespace -- no colons
	static final String NS_CBE =  "cbe";
	static final String NS_HTTP =  "http://";
	static final String NS_XMLNS_ONLY =  "xmlns";
	/**
	 * Yields "xmlns:", the start of a namespace declaration attribute such as "xmlns:wmb".
	 */
	static final String NS_XMLNS =  NS_XMLNS_ONLY + COLON;
	static final String NS_WMB =  "wmb";
	static final String NS_TNS =  "tns";
	static final String NS_XSD =  "xsd";
	static final String NS_XS =   "xs";
	static final String NS_XSI = "xsi" ;
	static final String NS_BO =   "bo";
	static final String NS_NS =   "ns";
	static final String NS_FN =   "fn";
	static final String EX_FILE = "ex";

	// Others
	static final String STRING_TYPE = "string";

	static final String MODULE =      "Module";
	static final String APPLICATION = "Application";

	// Main node suffix
	static final String MAIN = "_main";

	// type prefix of CBE extension -- with colon
	static final String TYPE_PREFIX = NS_WMB + COLON;

	// messageflow types -- no prefix
	static final String TYPE_MSG_FLOW_APP =    "messageFlow_Application"; // messageflow_Application MAD root
	static final String TYPE_MSG_FLOW =        "messageFlow";
	/**
	 * Derived from TYPE_MSG_FLOW, giving "messageFlow_events".
	 */
	static final String TYPE_MSG_FLOW_EVENTS = TYPE_MSG_FLOW + "_events";
	static final String TYPE_SUBFLOW =         "subflow" ;
	static final String TYPE_MSG_NODE =        "messageNode";


	// pre-defined CBE types -- no colons
	static final String TYPE_EVENT =					"Event" ;
	static final String TYPE_EVENTPPOINT_DATA =			"EventPointData";
	static final String TYPE_CBE_NO_PAYLOAD =			"CBENoPayload" ;
	static final String TYPE_CBE_CAN_HAVE_PAYLOAD =		"CBECanHavePayload";

	// names
	static final String DN_DATA =           "Data";
	static final String DN_BASE =           "Base";
	static final String DN_MESSAGE_FLOW =   "MessageFlow";

	// content types
	static final String MESSAGE_FLOW = "messageFlow" ;
	static final String SUBFLOW = "subFlow" ;
	static final String PROPERTY_SET = "PropertySet" ;

	// transaction path
	static final String LOCAL_TRANSACTION = "localTransactionId" ;
	static final String PARENT_TRANSACTION = "parentTransactionId" ;
	static final String GLOBAL_TRANSACTION = "globalTransactionId" ;

	// broker and exec group naming
	static final String BROKER =            "broker"             ;
	static final String EXEC_GROUP =        "executionGroup"     ;

	// naming
	static final String CORRELATOR =        "Correlator"         ;
	static final String NAME =              "name"               ;

	// Identity spec -- node naming, xpath info
	static final String ID_SPEC =           "IDSpec" ;
	/**
	 * Padded with a space on each side.
	 */
	static final String ID_SPEC_DISPLAY =   " Identity Specification " ;
	static final String ID_PATH_XSI =		EVENTPOINT_DATA + "/@xsi:";
	static final String ID_FLOWNAME =       "name"     ;
	static final String ID_NODELABEL =   "nodeLabel"     ;

	// to ensure date format
	static final String TIME_SUFFIX = ".000";

	// Schema types
	static final String DATETIME = "dateTime"   ;
	static final String STRING =   "string"     ;

	static final String EVENT =            "event";
	static final String MONITORING_EVENT = "MonitoringEvent";

	// for event parts
	static final String EVENTPART_BO_PATH_SIMPLE = "/cbe:CommonBaseEvent/wmb:event/wmb:applicationData/wmb:simpleContent[@wmb:name='" ;
	static final String EVENTPART_BO_PATH_COMPLEX = "/cbe:CommonBaseEvent/wmb:event/wmb:applicationData/wmb:complexContent[@wmb:elementName='" ;
	static final String EVENTPART_BO_PATH_SUFFIX = "']/" ;
	static final String EVENTPART_BO_PATH_SUFFIX_VALUE = "']/@wmb:value" ;
	static final String BO_MESSAGE = "Message";

	// naming for fixed fields
	static final String EVENT_SEQ_PATH_NAME = "WMBEventSequenceIdPath" ;
	static final String CREATION_TIME_PATH_NAME = "WMBCreationTime" ;
	static final String EVT_SEQ_CREATION_TIME = "CreationTime" ;
	static final String EVT_SEQ_COUNTER = "Counter" ;

	/**
	 * Holds the same URI as URI_WMB.
	 */
	static final String IMPORT_EVENT = "http://www.ibm.com/xmlns/prod/websphere/messagebroker/6.1.0/monitoring/event" ;
	static final String XSD_EVENT = "WMBEvent.xsd" ;

	static final String INITIAL_VERSION_NUMBER  = "0" ;

	static final String MAD_METADATA  = "madMetadata.txt" ;
	static final String TRANSACTION  = "transaction" ;
}
