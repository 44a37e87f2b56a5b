/*
 * Declares the property keys, default values and numeric settings that the CIA generator and its
 * flow wizard pages share, grouped by the wizard page or resource type they belong to.
 * CiaSymbolicTable implements this interface and maps many of these keys to MAT_ or SNA- names.
 * Its get returns the key itself when a key has no entry, so keys left out of that table pass
 * through unchanged. DENIED_DBCS_CHARS_PROTS reuses a subset of the keys. The DISPLAY_ strings are
 * resolved through MsgsPlugin when the interface is initialized.
 */
package com.ibm.etools.sfm.cia.generator.util;

import com.ibm.etools.sfm.msgs.MsgsPlugin;

/**
 * Constants class for CIA package.
 */

public interface CiaConstants {

	public static final String copyright = "Licensed Materials - Property of IBM " +
	"AIMCSFM00 5724T07" +
	"(C) Copyright IBM Corp. 2005, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	/**
	 * Neither deploy-remote key has an entry in CiaSymbolicTable, so a lookup there returns the
	 * key text as it stands.
	 */
	public static final String DEPLOY_REMOTE = "deployRemote";
	public static final String DEPLOY_REMOTE_SYSTEM = "deployRemoteSystem";
	
	/**
	 * CiaSymbolicTable maps these five keys to MAT_UID, MAT_ACCOUNT, MAT_HLQ, MAT_BIDIUSER and
	 * MAT_CLIB. Only the first three are listed in DENIED_DBCS_CHARS_PROTS.
	 */
	public static final String JCL_USER_ID = "jclUserid";
	public static final String JCL_ACCOUNT = "jclAccount";
	public static final String JCL_HLQ = "jclHighLevelQualifier";	
	public static final String JCL_BIDI_USER = "jclBidiUser";	
	public static final String JCL_CLIB = "jclCLib";

	
	//flow wizard / user options page
	public static final String CREATE_RDO_JCL = "createRDOJob";
	public static final String CREATE_COMPILE_JCL = "createCompileJob";
	public static final String MANAGE_RDO = "manageRDO";
	/**
	 * A numeric limit rather than a property key, so it has no entry in CiaSymbolicTable.
	 */
	public static final int MAX_SFP_LENGTH = 32600;
	/**
	 * None of the submit, create-RDO, rescan, region or pipeline keys below is in
	 * CiaSymbolicTable, so lookups of them fall back to the key itself.
	 */
	public static final String SUBMIT_COMPILE = "submitCompile";
	public static final String SUBMIT_RDO = "submitRdo";
	public static final String SUBMIT_PROPERTY="submitProperty";
	public static final String CREATE_RDO = "createRDO";
	public static final String RESCAN_FLOWS="rescanFlows";
	public static final String RESCAN_PIPELINE = "rescanPipeline";
	public static final String CICS_SYSTEM_REGION = "cicsSystemRegion";
	public static final String SELECTED_PIPELINES = "selectedPipelines";
	
	// Special prefix to indicate we don't have SFP file to write to, 
	// instead we're writing start of SFP file out to an ADM manifest.
	public static final String WRITE_ADM_MANIFEST = "writeToManifest";

	//flow wizard / initial settings page
	public static final String FLOW_TYPE = "flowType";
	/**
	 * Each NAV_ key except NAV_XML_REQ_RESP maps to a MAT_ name in CiaSymbolicTable.
	 * NAV_OVERWRITE's value "overWrite" lacks the nav prefix, so code must use the constant rather
	 * than assume the pattern.
	 */
	public static final String NAV_REQNAME = "navReqName";
	public static final String NAV_REQTYPE = "navReqType";
	public static final String NAV_PERSIST = "navPersist";
	public static final String NAV_INTERNAL_COPY = "navIntCopy";
	public static final String NAV_PROGRAM = "navProgram";
	public static final String NAV_TRANID = "navTranid";
	public static final String NAV_COMMENT = "navComment";
	public static final String NAV_XML_REQ_RESP = "navXMLReqResp";
	public static final String NAV_OVERWRITE = "overWrite";
	
	//flow wizard / conversion page
	public static final String NON_TERMINAL = "nonTerminal";
	/**
	 * CiaSymbolicTable maps NON_TERMINAL and HOST_CODEPAGE to upper-case names that match the
	 * constant names, not the camel-case key values.
	 */
	public static final String HOST_CODEPAGE = "hostCodepage";

	//flow wizard / FEPI invoke page
	public static final String SELECT_INITIAL_TRANS = "selectInitialTrans";
	/**
	 * The title and description keys have no entry in CiaSymbolicTable.
	 */
	public static final String SELECT_INITIAL_TRANS_TITLE = "selectInitialTransTitle";
	public static final String SELECT_INITIAL_TRANS_DESC = "selectInitialTransDesc";
	/**
	 * FEPI_INITIAL_AIDKEY and LB_INITIAL_AIDKEY both map to SNA-INITIAL-AID-BYTE, so the TN3270
	 * and 3270 async pages write the same target name. The initial-trans and select-initial-trans
	 * pairs are shared the same way.
	 */
	public static final String FEPI_INITIAL_AIDKEY = "fepiInitialAidkey";
	public static final String FEPI_INITIAL_TRANS = "fepiInitialTrans";
	public static final String FEPI_SELECT_INITIAL_TRANS = "fepiSelectInitialTrans";
	public static final String FEPI_USELUPASS = "fepiPassticket";
	public static final String FEPI_POOL = "fepiPool";
	public static final String FEPI_TARGET = "fepiTarget";
	public static final String FEPI_TIMEOUT = "fepiTimeout";
	public static final String FEPI_LOGOFF_TYPE = "fepiLogoffType";
	/**
	 * FEPI_NONUNIQUE_USER and LB_NONUNIQUE_USER both map to MAT_NONUNIQUE_USER.
	 */
	public static final String FEPI_NONUNIQUE_USER = "fepiNonUniqueUser";

	//flow wizard / Link3270 invoke page
	public static final String LB_INITIAL_AIDKEY = "lbInitialAidkey";
	public static final String LB_INITIAL_TRANS = "lbInitialTrans";
	public static final String LB_SELECT_INITIAL_TRANS = "lbSelectInitialTrans";
	public static final String LB_SERVICE = "lbService";
	public static final String LB_FACILITY_LIKE = "lbFacilityLike";
	public static final String LB_FAC_KEEPTIME = "lbFacilityKeepTime";
	/**
	 * LB_WAIT_INTERVAL and MQ_GET_WAIT_INTERVAL both map to MAT_WAIT_INTERVAL.
	 */
	public static final String LB_WAIT_INTERVAL = "lbWaitInterval";
	public static final String LB_DEACT_ON_EXIT = "lbDeactivateOnExit";
	public static final String LB_NONUNIQUE_USER = "lbNonUniqueUser";
	
	public static final String LB_AOR_ROUTING = "lbAORRouting";
	public static final String LB_VECTOR_LOGGING = "lbVectorLogging";
	
	//flow wizard / trans bridge invoke page
	public static final String INV_TYPE = "invokeType";
	public static final String INV_ACTIVITY_NAME = "invokeActivityName";
	public static final String INV_COMMENT = "invokeComment";
	/**
	 * Although FEPI-prefixed, this key sits with the trans bridge invoke keys and maps to
	 * MAT_SKIPRECEIVES.
	 */
	public static final String FEPI_SKIPRECEIVES = "fepiSkipReceives";
	
	//flow wizard / CICS invoke page
	public static final String DPL_PROGRAM = "dplProgram";
	/**
	 * The key value is "dplTranid" while the constant is DPL_TRANSID. It maps to MAT_TRANID.
	 */
	public static final String DPL_TRANSID = "dplTranid";	
	public static final String DPL_MAX_CALEN = "dplMaxCommareaLen";
	public static final String DPL_LINKNAME = "dplLinkToName";
	public static final String DPL_SYSID = "dplSysid";
	public static final String DPL_LINKTRAN = "dplLinkToTranid";
	public static final String DPL_SYNC_ON_RETURN = "dplSyncOnReturn";
	
	
	/**
	 * Default transaction ids used as values, not property keys, so they have no table entry.
	 */
	public static final String LINK_DEFAULT_TRANSXN = "CMAS";
	public static final String MQ_DEFAULT_TRANSXN = "CMAU";
	
	/**
	 * CHNL_DEFAULT_NAME is a default value; the CHANNEL_ keys after it map to MAT_CHANNEL_ and
	 * MAT_CHNLNAME names.
	 */
	public static final String CHNL_DEFAULT_NAME = "DFHMA-DPL-CHNL";
	public static final String CHANNEL_NAME = "channelName";	
	public static final String CHANNEL_ADAPTER = "channelAdapter";
	public static final String CHANNEL_TRANSID = "channelTranid";	
	public static final String CHANNEL_LINKNAME = "channelLinkToName";
	public static final String CHANNEL_SYSID = "channelSysid";
	public static final String CHANNEL_LINKTRAN = "channelLinkToTranid";
	public static final String CHANNEL_SYNC_ON_RETURN = "channelSyncOnReturn";

	//flow wizard / MQ invoke page
	public static final String MQ_GET_PROGRAM = "mqGetProgram";
	public static final String MQ_GET_TRANID = "mqGetTranid";	
	public static final String MQ_PUT_PROGRAM = "mqPutProgram";
	public static final String MQ_PUT_TRANID = "mqPutTranid";
	public static final String MQ_MAX_OUT_MSG_LEN = "mqMaxOutMsgLen";
	public static final String MQ_PUT_MSG_TYPE = "mqPutMsgType";
	public static final String MQ_PUT_REQUEST_QNAME = "mqPutReqQueue";
	public static final String MQ_PUT_REPLY_QNAME = "mqPutReplyQueue";
	public static final String MQ_PUT_REPLY_QMGR = "mqPutReplyQMgr";
	public static final String MQ_GET_WAIT_INTERVAL = "mqGetWaitInterval";

	//flow wizard / deploy page
	public static final String DEPLOY_GEN_CICS_WEB_SERVICES = "genWebService";
	/**
	 * The deploy keys map to MAT_CWS_ names in CiaSymbolicTable, except DEPLOY_GEN_GROUP_HEADER,
	 * which has no entry.
	 */
	public static final String DEPLOY_USE_FULL_HEADERS = "genFullHeaders";
	public static final String DEPLOY_ENDPOINT_URI = "genEndptURI";
	public static final String DEPLOY_WSDL_FILENAME = "genWsdlFN";
	public static final String DEPLOY_WSBIND_FILENAME = "genWsbindFN";
	public static final String DEPLOY_LOCALURI = "genLocalURI";	
	
	public static final String DEPLOY_WSDL_HFS_FILENAME = "genWsdlHfsName";	
	public static final String DEPLOY_ALLOW_XSE_NONCICSWS = "genAllowWebServ";
	public static final String DEPLOY_GEN_GROUP_HEADER = "genWebGenProps";
	public static final String DEPLOY_GEN_WSDL_VERSION = "genWsdlVersion";
	public static final String DEPLOY_GEN_SOAP_VERSION = "genSoapVersion";
	public static final String DEPLOY_GEN_WSDL_NS = "genWsdlNs";
	public static final String DEPLOY_GEN_REQ_NS = "genReqNs";
	public static final String DEPLOY_GEN_RESP_NS = "genRespNs";	
	public static final String DEPLOY_GEN_OPERATION_NAME = "genOperationName";
	
	//WSDL support constants
	public static final String GEN_WSDL_VERSION_11 = "1.1";
	/**
	 * GEN_WSDL_VERSION_11 and GEN_SOAP_VERSION_11 share the text "1.1", so a stored value alone
	 * does not say which setting it came from.
	 */
	public static final String GEN_WSDL_VERSION_20 = "2.0";
	public static final String GEN_SOAP_VERSION_11 = "1.1";
	public static final String GEN_SOAP_VERSION_12 = "1.2";
	public static final String GEN_SOAP_VERSION_ALL = "ALL";
	
	// Z/OS Converter settings
	public static final int DEPLOY_CNV_NONE = 0;
	/**
	 * Converter choices as ints 0, 1 and 2, held apart from the string keys.
	 */
	public static final int DEPLOY_CNV_XMLREQ = 1;
	public static final int DEPLOY_CNV_CICSWEBSERV = 2;
	
	// SNA CSFR short name
	public static final String CSFR_SHORT_NAME = "cicssfrv3r2";

	//CIA for z/OS short name
	public static final String CIAZ_SHORT_NAME = "cicssfr";
	public static final String CIALITE_SHORT_NAME = "c3ba";

	//the DBCS-denied fields in parameters page 
	public static final String[] DENIED_DBCS_CHARS_PROTS = {
		JCL_USER_ID, JCL_ACCOUNT, JCL_HLQ, NAV_REQNAME, NAV_PROGRAM,
		NAV_TRANID, FEPI_INITIAL_TRANS, FEPI_POOL, FEPI_TARGET,
		LB_INITIAL_TRANS, LB_SERVICE, LB_FACILITY_LIKE, DEPLOY_ENDPOINT_URI, 
		DEPLOY_WSDL_FILENAME, DEPLOY_WSBIND_FILENAME, DEPLOY_LOCALURI, 
		DEPLOY_WSDL_HFS_FILENAME};
		
	//The default prefixes that are prepended to the program name when the CIA artifacts are generated..
	public static final String ADAPTOR_PREFIX = "AD";
	/**
	 * TRANSACTION_PREFIX and CONVERTER_PREFIX are prefixes like ADAPTOR_PREFIX. CICS_GROUP_SUFFIX
	 * and CICS_LIST_SUFFIX are suffixes, despite the comment above.
	 */
	public static final String TRANSACTION_PREFIX = "T";
	public static final String CONVERTER_PREFIX = "CV";
	public static final String CICS_GROUP_SUFFIX = "G";
	public static final String CICS_LIST_SUFFIX = "L";
	
	// Name of temporary project created for CICS Web Services support
	public static final String XSE_TEMP_PROJECT = "SFMXSEtemp";
	
	// Strings for user-viewable fields in import copybook page
	public static final String DISPLAY_DPL		= MsgsPlugin.getString("FLOWWIZARD_IMPORT_COMMAREA_COMMUNICATION_TYPE_DPL");  //$NON-NLS-1$
	/**
	 * These are not compile-time constants. Each is read once from MsgsPlugin when the interface
	 * is first initialized and keeps that text afterwards.
	 */
	public static final String DISPLAY_CHANNEL 	= MsgsPlugin.getString("FLOWWIZARD_IMPORT_COMMAREA_COMMUNICATION_TYPE_CHANNEL");  //$NON-NLS-1$
	public static final String DISPLAY_MQ  		= MsgsPlugin.getString("FLOWWIZARD_IMPORT_COMMAREA_COMMUNICATION_TYPE_MQ");  //$NON-NLS-1$

}
