/*
 * Supplies naming data for the Bidi model: a map from model class names to short names, and the
 * model name.
 */
package com.ibm.etools.sfm.language.model.bidi.namingservice;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;

import java.util.HashMap;
import java.util.Map;

public class BidiModelNamingService implements INamingService {

	public static final String copyright = "Licensed Materials - Property of Contoso " +//$NON-NLS-1$
			"AIMCSFM00 5724T07 (C) Copyright Contoso 2005, 2008 All Rights Reserved. " +//$NON-NLS-1$
			"US Government Users Restricted Rights - Use, duplication or disclosure " +//$NON-NLS-1$
			"restricted by GSA ADP Schedule Contract with Contoso."; //$NON-NLS-1$

	Map mappings = new HashMap();

	/**
	 * Each call re-puts the same three pairs into the shared field and returns that map itself, so
	 * repeated calls keep three entries but anything a caller adds stays.
	 */
	public Map getMappings() {
		mappings.put("BidiDesc_MRInclusionRep", "bidiDesc"); //$NON-NLS-1$ //$NON-NLS-2$
		mappings.put("BidiStructureRep_MRStructureRep", "bidiStructure"); //$NON-NLS-1$ //$NON-NLS-2$
		mappings.put("BidiMessageRep_MRMessageRep", "bidiMsg"); //$NON-NLS-1$ //$NON-NLS-2$
		return mappings;
	}

	public String getModelName() {
		return "bidiModel"; //$NON-NLS-1$
	}


}
