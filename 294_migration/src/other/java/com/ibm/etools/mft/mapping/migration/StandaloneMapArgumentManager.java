/*
 * Argument manager for standalone maps: it loads a mapping resource's mappable root by passing
 * that resource's URI to the given model helper, and leaves inherited behaviour otherwise
 * unchanged.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.model.mfmap.MappingResource;

public class StandaloneMapArgumentManager extends AbstractArgumentManager {

	public static final String copyright = "Licensed Material - (c) Copyright Example Corp. All Rights Reserved.";
	
	protected MappablePath loadMappableRoot(MappingResource mappingResource, 
	                                        AbstractModelHelperDelegate modelHelper) {
		return modelHelper.loadMappableRoot(mappingResource.getUri());
	}
	
	public StandaloneMapArgumentManager() {
		super();
	}
	
}
