/*
 * Supplies a standalone map's mappable root by handing the requesting mapping resource's URI to
 * the model helper delegate.
 */
package com.ibm.etools.mft.mapping.migration;

import com.ibm.etools.mft.model.mfmap.MappingResource;

public class StandaloneMapArgumentManager extends AbstractArgumentManager {
	
public static final String copyright =
	"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	protected MappablePath loadMappableRoot(MappingResource requestor, AbstractModelHelperDelegate modelHelper) {
		// Any null handling for the requestor or helper is left to the caller.
		return modelHelper.loadMappableRoot(requestor.getUri());
	}
}
