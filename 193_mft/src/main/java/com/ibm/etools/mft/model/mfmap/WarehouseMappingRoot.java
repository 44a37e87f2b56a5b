/*
 * Declares a transform mapping root that can also report the mappings reaching the descendants of
 * a given tree node.
 */
package com.ibm.etools.mft.model.mfmap;

import java.util.Collection;

public interface WarehouseMappingRoot extends TransformMappingRoot {
	String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

	/**
	 * The result is a raw Collection, so callers must cast its elements.
	 */
	public Collection getMappingsToDescendantsOf(BaseMFTTreeNode parent);
}
