package com.ibm.etools.msg.coremodel.resource.mxsd;

import java.util.Map;

/**
 * use for finalizing the naming of entities which will be used in the resulting
 * XSDSchema.
 */

public interface INamingService {
	/**
	 * Gets the name of the model.
	 * 
	 * @return String representing the model name.
	 */
	public String getModelName();

	/**
	 * Retrieves the Map of mappings. The key of the map are fully qualified
	 * identifiers in the model. The map entries are strings that represent
	 * fully qualified identifiers that will be used in the XSD.
	 */
	public Map getMappings();

}
