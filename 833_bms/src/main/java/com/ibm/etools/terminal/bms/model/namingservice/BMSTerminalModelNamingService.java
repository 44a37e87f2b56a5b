/*
 * Names the BMS terminal model and supplies a table linking five combined model keys to short
 * names. The table is a single instance field that is filled only when getMappings runs, not at
 * construction.
 */
package com.ibm.etools.terminal.bms.model.namingservice;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;

import java.util.HashMap;
import java.util.Map;

public class BMSTerminalModelNamingService implements INamingService{

	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " +  //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2005, 2008 " + //$NON-NLS-1$
		"All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	Map mappings = new HashMap();
	public BMSTerminalModelNamingService() {
		
	}
	
	/**
	 * Each call puts the same five pairs again, so the map keeps those five keys instead of
	 * growing; the map itself is returned, so edits made by a caller persist.
	 */
	public Map getMappings() {
		// Maps model class/feature keys to their names in the BMS terminal model
		mappings.put("BMSTerminalFieldDesc_MRInclusionRep", "BMSFieldDesc");
		mappings.put("BMSTerminalStructureRep_MRStructureRep", "BMSDesc");
		mappings.put("BMSTerminalDSAttributes_dsattributes", "DSAttributes");
		mappings.put("BMSTerminalMSGSetRep_MRMessageSetRep", "BMSMessageSet");
		mappings.put("BMSTerminalMSGRep_MRMessageRep", "BMSMessage");
		return mappings;
	}
	
	public String getModelName() {
		return "BMSTerminalModel";
	}

}
