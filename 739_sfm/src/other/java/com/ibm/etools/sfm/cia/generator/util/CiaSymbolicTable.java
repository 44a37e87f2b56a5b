/*
 * Maps the CiaConstants property keys to the symbol names written into generated code, filling the
 * map from a fixed pair table in each instance's constructor. Lookups through the String get fall
 * back to the key itself, so unmapped names pass through: get("flowType") yields "MAT_TYPE" while
 * get("ciaz") yields "ciaz".
 */
package com.ibm.etools.sfm.cia.generator.util;

import java.util.HashMap;

/**
 * Maps flow property names to the symbol names used in generated code.
 * Keys without an entry map to themselves.
 */
public class CiaSymbolicTable extends HashMap implements CiaConstants {

	/**
	 * The copyright statement.
	 */
	public static final String copyright =
		"Licensed Materials - Property of ExampleCo" + " AIMCBMP00 AIMCSFM00"
		+ " (C) Copyright ExampleCo 2004, 2005"
		+ " All Rights Reserved."
		+ " US Government Users Restricted Rights -"
		+ " Use, duplication or disclosure restricted"
		+ " by GSA ADP Schedule Contract"
		+ " with ExampleCo.";
			

	/**
	 * The constructor uses column 0 as the map key and column 1 as the value. All keys are
	 * distinct, so no row overwrites another, while several values repeat across groups.
	 */
	private static final String symbolPairs[][] = {
		//symbol, keyName
		{JCL_USER_ID, "MAT_UID"},
		{JCL_ACCOUNT, "MAT_ACCOUNT"},
		{JCL_HLQ, "MAT_HLQ"},
		{FLOW_TYPE, "MAT_TYPE"},
		{NAV_REQTYPE, "MAT_REQTYPE"},
		{NAV_REQNAME, "MAT_REQUEST"},
		{NAV_PERSIST, "MAT_NAVPERSIST"},
		{NAV_PROGRAM, "MAT_NAVPROGRAM"},
		{NAV_TRANID, "MAT_NAVTRANID"},
		{NAV_COMMENT, "MAT_NAVCOMMENT"},
		{NAV_XML_REQ_RESP, "MAT_XML_REQ_RESP"},
		{FEPI_INITIAL_AIDKEY, "SNA-INITIAL-AID-BYTE"},
		{FEPI_INITIAL_TRANS, "SNA-CICSMACRO-SCREEN"},
		{FEPI_USELUPASS, "MAT_USELUPASS"},
		{FEPI_POOL, "MAT_POOL"},
		{FEPI_TARGET, "MAT_TARGET"},
		{FEPI_TIMEOUT, "MAT_TIMEOUT"},
		{FEPI_LOGOFF_TYPE, "MAT_LOGOFFTYPE"},
		{FEPI_NONUNIQUE_USER, "MAT_NONUNIQUE_USER"},
		{LB_INITIAL_AIDKEY, "SNA-INITIAL-AID-BYTE"},
		{LB_INITIAL_TRANS, "SNA-CICSMACRO-SCREEN"},
		{LB_SERVICE, "MAT_SERVICE"},
		{LB_FACILITY_LIKE, "MAT_FACILITYLIKE"},
		{LB_FAC_KEEPTIME, "MAT_MAX_FAC_KEEPTIME"},
		{LB_WAIT_INTERVAL, "MAT_WAIT_INTERVAL"},
		{LB_DEACT_ON_EXIT, "MAT_DEACT_ON_EXIT"},
		{LB_NONUNIQUE_USER, "MAT_NONUNIQUE_USER"},
		{LB_AOR_ROUTING, "MAT_AOR_ROUTING"},
		{LB_VECTOR_LOGGING, "MAT_VECTOR_LOGGING"},
		{INV_TYPE, "MAT_CMDTYPE"},
		{INV_ACTIVITY_NAME, "MAT_ACTIVITYNAME"},
		{INV_COMMENT, "MAT_COMMENT"},
		{DPL_PROGRAM, "MAT_PROGRAM"},
		{DPL_TRANID, "MAT_TRANID"},
		{DPL_MAX_CALEN, "MAT_MAXCALEN"},
		{DPL_LINKNAME, "MAT_LINKNAME"},
		{DPL_SYSID, "MAT_SYSID"},
		{DPL_LINKTRAN, "MAT_LINKTRAN"},
		{DPL_SYNC_ON_RETURN, "MAT_SYNCONRETURN"},
		{MQ_GET_PROGRAM, "MAT_GETPROGRAM"},
		{MQ_GET_TRANID, "MAT_GETTRANID"},
		{MQ_PUT_PROGRAM, "MAT_PUTPROGRAM"},
		{MQ_PUT_TRANID, "MAT_PUTTRANID"},
		{MQ_MAX_OUT_MSG_LEN, "MAT_MAXOUTMSGLEN"},
		{MQ_PUT_MSG_TYPE, "MAT_MQMSGTYPE"},
		{MQ_PUT_REQUEST_QNAME, "MAT_REQUEST_QNAME"},
		{MQ_PUT_REPLY_QNAME, "MAT_REPLY_QNAME"},
		{MQ_PUT_REPLY_QMGR, "MAT_REPLY_QMGR"},
		{MQ_GET_WAIT_INTERVAL, "MAT_WAIT_INTERVAL"},
		
		
	};

	/**
	 * Constructor for CiaSymbolicTable.
	 */
	public CiaSymbolicTable() {
		super();

		// Each instance is a mutable HashMap, so a caller's later put can replace any of these
		// defaults.
		for (int i = 0; i < symbolPairs.length; i++) {
			put(symbolPairs[i][0], symbolPairs[i][1]);
		}

	}

	/**
	 * This overloads rather than overrides HashMap.get(Object), so only calls whose argument is
	 * typed String get the fallback. A call through a Map reference or with an Object argument
	 * returns null for a missing key.
	 */
	protected String get(String key) {
		Object value = super.get(key);
		// A null key also reaches this branch and is returned as null.
		if (null == value) {
			return key;
		}
		return (String) value;
	}
	
	
}
