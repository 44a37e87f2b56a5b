package com.ibm.etools.sfm.language.model.dbcs.namingservice;

import com.ibm.etools.msg.coremodel.resource.mxsd.INamingService;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * The class is responsible for defining the model name for this model.
 * In addition, this class also defines the mapping information from
 * class names to
 * xml generation tags.
 * </p>
 */

@SuppressWarnings({ "rawtypes", "unchecked" })
public class DbcsModelNamingService implements INamingService {
	public static final String copyright = "Licensed Materials - Property of ExampleCo AIMCSFM00 5724T07 (C) Copyright ExampleCo Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";

	// Shared map handed out by getMappings; callers receive this instance itself, so any change
	// they make is seen by later callers.
	Map mappings = new HashMap();

	/**
	 * @return Map - mapping of model element name to xml element tag.
	 */
	public Map getMappings() {
		// The three entries are put again on every call; since the keys repeat, the map still
		// holds exactly these three after any number of calls.
		mappings.put("DbcsDesc_MRInclusionRep", "dbcsDesc");
		mappings.put("DbcsStructureRep_MRStructureRep", "dbcsStructure");
		mappings.put("DbcsMessageRep_MRMessageRep", "dbcsMsg");

		return mappings;
	}

	/**
	 * @return String - name of this model.
	 */
	public String getModelName() {
		// Fixed name that identifies this model; it does not depend on the mappings.
		return "dbcsModel";
	}
}
