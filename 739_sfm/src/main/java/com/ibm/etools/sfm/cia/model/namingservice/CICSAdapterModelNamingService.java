package com.ibm.etools.sfm.cia.model.namingservice;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;

import java.util.HashMap;
import java.util.Map;

/**
 * Naming service for the CICS Adapter model.
 * Maps the rep type names of the model to their element names.
 */
public class CICSAdapterModelNamingService implements INamingService {

	public static final String copyright = "Licensed Materials - Property of Example " + //$NON-NLS-1$
			"AIMCSFM00 " + //$NON-NLS-1$
			"(C) Copyright Example Corp. 2005" + //$NON-NLS-1$
			" All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use, duplication or disclosure restricted by " + //$NON-NLS-1$
			"GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Raw map from rep type name to element name, filled lazily by getMappings rather than in the
	 * constructor.
	 */
	Map mappings = new HashMap();

	public CICSAdapterModelNamingService() {
	}

	/**
	 * Adds the CICS Adapter model mappings and returns the mapping table.
	 */
	public Map getMappings() {
		// Each pair is rep type name first, element name second; only index 0 and 1 are read when
		// filling the table.
		Object[] mappingInclLine1 = { "AdapterInclusionRep_MRInclusionRep", "CICSAdapterElement" }; //$NON-NLS-1$ //$NON-NLS-2$
		Object[] mappingTypeLine3 = { "AdapterTypeRep_MRStructureRep", "CICSAdapter" }; //$NON-NLS-1$ //$NON-NLS-2$
		Object[] mappingMsgLine5 = { "AdapterMessageRep_MRMessageRep", "CICSAdapterMsg" }; //$NON-NLS-1$ //$NON-NLS-2$

		// The map is shared and filled on every call, so repeated calls overwrite the same three
		// keys rather than adding duplicates, and callers all get the same map instance.
		mappings.put(mappingInclLine1[0], mappingInclLine1[1]);
		mappings.put(mappingTypeLine3[0], mappingTypeLine3[1]);
		mappings.put(mappingMsgLine5[0], mappingMsgLine5[1]);

		return mappings;
	}

	public String getModelName() {
		return "cicsAdapterModel"; //$NON-NLS-1$
	}

}
