/*
 * Defines the string keys under which CIA compiler components look up flow and generation
 * properties. The keys are grouped by prefix into JCL, flow type, navigation, FEPI, LB, invoke,
 * DPL and MQ settings, plus two short names. CiaSymbolicTable implements this interface so its
 * pair table can use these keys without qualification. That table maps every key here except the
 * two short names to a symbol for generated code, and its get returns any key without a mapping
 * unchanged.
 */
package com.ibm.etools.sfm.cia.generator.util;

/**
 * <p>
 * A interface to contain all the constants for CIA compiler components.
 * </p>
 * 
 */
public interface CiaConstants {

	/**
	 * The copyright statement.
	 */
	public static final String copyright =
		"Licensed Materials - Property of ExampleCo" + " AIMCSFM00"
			+ " (C) Copyright ExampleCo 2005"
			+ " All Rights Reserved."
			+ " US Government Users Restricted Rights -"
			+ " Use, duplication or disclosure restricted"
			+ " by GSA ADP Schedule Contract"
			+ " with ExampleCo.";

	/**
	 * The key strings are camel-case property names, and the constant names do not always match
	 * them: FEPI_USELUPASS holds "fepiPassticket". Refer to a key by its constant rather than by a
	 * guessed spelling.
	 */
	public static final String JCL_USER_ID = "jclUserid";
	public static final String JCL_ACCOUNT = "jclAccount";
	public static final String JCL_HLQ = "jclHighLevelQualifier";

	public static final String FLOW_TYPE = "flowType";

	public static final String NAV_REQNAME = "navReqName";
	public static final String NAV_REQTYPE = "navReqType";
	public static final String NAV_PERSIST = "navPersist";
	public static final String NAV_PROGRAM = "navProgram";
	public static final String NAV_TRANID = "navTranid";
	public static final String NAV_COMMENT = "navComment";
	public static final String NAV_XML_REQ_RESP = "navXMLReqResp";

	/**
	 * The FEPI and LB groups each have an initial aid key, an initial trans key and a non-unique
	 * user key. The keys in each pair differ, but CiaSymbolicTable maps both to the same symbol,
	 * so changing that symbol changes both groups.
	 */
	public static final String FEPI_INITIAL_AIDKEY = "fepiInitialAidkey";	
	public static final String FEPI_INITIAL_TRANS = "fepiInitialTrans";
	public static final String FEPI_USELUPASS = "fepiPassticket";	
	public static final String FEPI_POOL = "fepiPool";
	public static final String FEPI_TARGET = "fepiTarget";
	public static final String FEPI_TIMEOUT = "fepiTimeout";
	public static final String FEPI_LOGOFF_TYPE = "fepiLogoffType";
	public static final String FEPI_NONUNIQUE_USER = "fepiNonUniqueUser";

	public static final String LB_INITIAL_AIDKEY = "lbInitialAidkey";	
	public static final String LB_INITIAL_TRANS = "lbInitialTrans";
	public static final String LB_SERVICE = "lbService";
	public static final String LB_FACILITY_LIKE = "lbFacilityLike";		
	public static final String LB_FAC_KEEPTIME = "lbFacilityKeepTime";
	public static final String LB_WAIT_INTERVAL = "lbWaitInterval";
	public static final String LB_DEACT_ON_EXIT = "lbDeactivateOnExit";
	public static final String LB_NONUNIQUE_USER = "lbNonUniqueUser";
	public static final String LB_AOR_ROUTING = "lbAORRouting";
	public static final String LB_VECTOR_LOGGING = "lbVectorLogging";

	public static final String INV_TYPE = "invokeType";
	public static final String INV_ACTIVITY_NAME = "invokeActivityName";
	public static final String INV_COMMENT = "invokeComment";

	public static final String DPL_PROGRAM = "dplProgram";
	public static final String DPL_TRANID = "dplTranid";
	public static final String DPL_MAX_CALEN = "dplMaxCommareaLen";
	public static final String DPL_LINKNAME = "dplLinkToName";
	public static final String DPL_SYSID = "dplSysid";
	public static final String DPL_LINKTRAN = "dplLinkToTranid";
	public static final String DPL_SYNC_ON_RETURN = "dplSyncOnReturn";

	public static final String MQ_GET_PROGRAM = "mqGetProgram";
	public static final String MQ_GET_TRANID = "mqGetTranid";
	public static final String MQ_PUT_PROGRAM = "mqPutProgram";
	public static final String MQ_PUT_TRANID = "mqPutTranid";
	public static final String MQ_MAX_OUT_MSG_LEN = "mqMaxOutMsgLen";
	public static final String MQ_PUT_MSG_TYPE = "mqPutMsgType";
	public static final String MQ_PUT_REQUEST_QNAME = "mqPutReqQueue";
	public static final String MQ_PUT_REPLY_QNAME = "mqPutReplyQueue";
	public static final String MQ_PUT_REPLY_QMGR = "mqPutReplyQMgr";
	/**
	 * MQ_GET_WAIT_INTERVAL shares the symbol MAT_WAIT_INTERVAL with LB_WAIT_INTERVAL in
	 * CiaSymbolicTable.
	 */
	public static final String MQ_GET_WAIT_INTERVAL = "mqGetWaitInterval";
	
	/**
	 * These two short names have no entry in CiaSymbolicTable, so its get returns them as they
	 * are.
	 */
	public static final String CIAZ_SHORT_NAME = "ciaz";
	public static final String CIALITE_SHORT_NAME = "c3ba";

}
