package com.ibm.etools.sfm.cia.generator.util;

import java.util.HashMap;

/**
 * A hashtable referencing from the Symbolic names
 * to the ACTUAL names used inside the MFT.
 */
public class CiaSymbolicTable extends HashMap implements CiaConstants
{
	/**
	 * Each entry maps a wizard key from CiaConstants to the MFT name.
	 */
	public static final String copyright = "Licensed Materials - Property of IBM " +
	"AIMCBMP00 AIMCSFM00 5724T07" +
	"(C) Copyright IBM Corp. 2004, 2008 All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp.";
//	 variables that we wish to base on MFT names and thus need to watch out when
	// they are changed.
	private static final String[][] tableData = new String[][]{  
		// flow wizard -> parameters page
		{JCL_USER_ID, "MAT_UID"},	 //$NON-NLS-1$ //$NON-NLS-2$
		{JCL_ACCOUNT, "MAT_ACCOUNT"},	
		{JCL_HLQ, "MAT_HLQ"},	
		{JCL_BIDI_USER, "MAT_BIDIUSER"},  
		{JCL_CLIB, "MAT_CLIB"},
		{CREATE_RDO_JCL, "createRDOJob"},  //$NON-NLS-1$ //$NON-NLS-2$
		{CREATE_COMPILE_JCL, "createCompileJob"},
		{MANAGE_RDO, "manageRDO"},
		{NON_TERMINAL, "NON_TERMINAL"},  //$NON-NLS-1$ //$NON-NLS-2$
		{HOST_CODEPAGE, "HOST_CODEPAGE"},

		// flow wizard -> initial settings page
		{FLOW_TYPE,"MAT_TYPE"},  //$NON-NLS-1$ //$NON-NLS-2$
		{NAV_REQTYPE, "MAT_REQTYPE"},	
		{NAV_REQNAME, "MAT_REQUEST"},	
		{NAV_PERSIST, "MAT_NAVPERSIST"},	
		{NAV_INTERNAL_COPY, "MAT_NAVINTCOPY"},
		{NAV_PROGRAM, "MAT_NAVPROGRAM"},	
		{NAV_TRANID, "MAT_NAVTRANID"},	
		{NAV_COMMENT, "MAT_NAVCOMMENT"},
		{NAV_OVERWRITE, "MAT_OVERWRITE"},	
		
		//Resource Definitions-> TN3270	
		{FEPI_INITIAL_AIDKEY, "SNA-INITIAL-AID-BYTE"},		//$NON-NLS-1$
		{FEPI_INITIAL_TRANS, "SNA-CICSMACRO-SCREEN"},	
		{FEPI_SELECT_INITIAL_TRANS, "SELECT-INITIAL-TRANS-FIELD"},					
		{FEPI_USELUPASS, "MAT_USELUPASS"},	
		{FEPI_POOL, "MAT_POOL"},	
		{FEPI_TARGET, "MAT_TARGET"},
		{FEPI_TIMEOUT, "MAT_TIMEOUT"},	
		{FEPI_LOGOFF_TYPE, "MAT_LOGOFFTYPE"},
		{FEPI_NONUNIQUE_USER, "MAT_NONUNIQUE_USER"},
		
		//Resource Definitions-> 3270 Asynch
		{LB_INITIAL_AIDKEY, "SNA-INITIAL-AID-BYTE"},		//$NON-NLS-1$
		{LB_INITIAL_TRANS, "SNA-CICSMACRO-SCREEN"},	
		{LB_SELECT_INITIAL_TRANS, "SELECT-INITIAL-TRANS-FIELD"},					
		{LB_SERVICE,"MAT_SERVICE"},	
		{LB_FACILITY_LIKE, "MAT_FACILITYLIKE"},	
		{LB_FAC_KEEPTIME, "MAT_MAX_FAC_KEEPTIME"},	
		{LB_WAIT_INTERVAL, "MAT_WAIT_INTERVAL"},	
		{LB_DEACT_ON_EXIT, "MAT_DEACT_ON_EXIT"},
		{LB_NONUNIQUE_USER, "MAT_NONUNIQUE_USER"},
		{LB_AOR_ROUTING, "MAT_AOR_ROUTING"},
		{LB_VECTOR_LOGGING, "MAT_VECTOR_LOGGING"},
		
		// Transbridge / Transition
		{INV_TYPE,"MAT_CMDTYPE"},  //$NON-NLS-1$ //$NON-NLS-2$
		{INV_ACTIVITY_NAME,"MAT_ACTIVITYNAME"},  //$NON-NLS-1$ //$NON-NLS-2$
		{INV_COMMENT,"MAT_COMMENT"},  //$NON-NLS-1$ //$NON-NLS-2$
		{FEPI_SKIPRECEIVES,"MAT_SKIPRECEIVES"},
		
		//Resource Definitions-> DCICS LINK
		{DPL_PROGRAM, "MAT_PROGRAM"},	//$NON-NLS-1$ //$NON-NLS-2$
		{DPL_TRANSID, "MAT_TRANID"},	
		{DPL_MAX_CALEN,"MAT_MAXCALEN"},
		{DPL_LINKNAME, "MAT_LINKNAME"},
		{DPL_SYSID, "MAT_SYSID"},
		{DPL_LINKTRAN, "MAT_LINKTRAN"},
		{DPL_SYNC_ON_RETURN, "MAT_SYNCONRETURN"}, //$NON-NLS-1$
	
		//Resource Definitions-> MQPUT-MQGET
		{MQ_GET_PROGRAM, "MAT_GETPROGRAM"}, //$NON-NLS-1$ //$NON-NLS-2$
		{MQ_GET_TRANID, "MAT_GETTRANID"}, //$NON-NLS-1$
		{MQ_PUT_PROGRAM, "MAT_PUTPROGRAM"}, //$NON-NLS-1$ //$NON-NLS-2$
		{MQ_PUT_TRANID, "MAT_PUTTRANID"},  //$NON-NLS-1$
		{MQ_MAX_OUT_MSG_LEN, "MAT_MAXOUTMSGLEN"}, //$NON-NLS-1$
		{MQ_PUT_MSG_TYPE, "MAT_MQMSGTYPE"}, //$NON-NLS-1$ //$NON-NLS-2$
		{MQ_PUT_REQUEST_QNAME, "MAT_REQUEST_QNAME"},  //$NON-NLS-1$
		{MQ_PUT_REPLY_QNAME, "MAT_REPLY_QNAME"},  //$NON-NLS-1$
		{MQ_PUT_REPLY_QMGR, "MAT_REPLY_QMGR"},  //$NON-NLS-1$
		{MQ_GET_WAIT_INTERVAL, "MAT_WAIT_INTERVAL"},  //$NON-NLS-1$

		//Resource Definitions-> CHANNEL
		{CHANNEL_ADAPTER, "MAT_CHANNEL_PROGRAM"},	
		{CHANNEL_NAME, "MAT_CHNLNAME"},
		{CHANNEL_TRANSID, "MAT_CHANNEL_TRANID"},                 
		{CHANNEL_LINKNAME, "MAT_CHANNEL_LINKNAME"},
		{CHANNEL_SYSID, "MAT_CHANNEL_SYSID"},
		{CHANNEL_LINKTRAN, "MAT_CHANNEL_LINKTRAN"},
		{CHANNEL_SYNC_ON_RETURN, "MAT_CHANNEL_SYNCONRETURN"}, //$NON-NLS-1$
		
		// CICS web service generation options
		{DEPLOY_GEN_CICS_WEB_SERVICES, "MAT_CICS_WEB_SRV"}, //$NON-NLS-1$
		{DEPLOY_USE_FULL_HEADERS,      "MAT_CWS_FULL_HDRS"}, //$NON-NLS-1$
		{DEPLOY_ENDPOINT_URI, 	       "MAT_CWS_ENPT_URI"},  //$NON-NLS-1$
		{DEPLOY_WSDL_FILENAME, 	       "MAT_CWS_WSDL_FN"},   //$NON-NLS-1$
		{DEPLOY_WSBIND_FILENAME, 	   "MAT_CWS_WSBIND_FN"}, //$NON-NLS-1$
		{DEPLOY_LOCALURI, 	           "MAT_CWS_LOCALURI"},  //$NON-NLS-1$
		{DEPLOY_WSDL_HFS_FILENAME,	   "MAT_CWS_WSDL_HFS"},  //$NON-NLS-1$
		{DEPLOY_GEN_WSDL_VERSION, 	   "MAT_CWS_WSDL_VERSION"},  //$NON-NLS-1$
		{DEPLOY_GEN_SOAP_VERSION, 	   "MAT_CWS_SOAP_VERSION"},	 //$NON-NLS-1$
		{DEPLOY_GEN_WSDL_NS, 	       "MAT_CWS_WSDL_NS"},	 //$NON-NLS-1$
		{DEPLOY_GEN_OPERATION_NAME,    "MAT_CWS_OPERATION_NAME"},//$NON-NLS-1$
		{DEPLOY_GEN_REQ_NS,			   "MAT_CWS_REQ_NS"},        //$NON-NLS-1$
		{DEPLOY_GEN_RESP_NS, 	       "MAT_CWS_RESP_NS"},	 //$NON-NLS-1$
		{DEPLOY_ALLOW_XSE_NONCICSWS,   "MAT_CWS_ALLOW"},  //$NON-NLS-1$
	};
	
	
	/**
	 * Fills the map from tableData, so every new instance holds the same mappings.
	 */
	public CiaSymbolicTable()
	{
		for (int i = 0; i < tableData.length; i++) {
			put(tableData[i][0], tableData[i][1]);
		}
	}
	
	// Returns the mapped name, or the key itself when no mapping exists
	protected String get(String key)
	{
		Object result = super.get(key);
		// Keys with no mapping pass through unchanged, so a wizard key not listed here is used as
		// the MFT name itself.
		return (result == null)?key:(String)result;
	}
}
