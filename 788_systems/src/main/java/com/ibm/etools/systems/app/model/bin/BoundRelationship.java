/*
 * Relationship subtype with no members of its own; it keeps the same four feature IDs.
 */
package com.ibm.etools.systems.app.model.bin;

import com.ibm.etools.systems.app.model.Relationship;

public interface BoundRelationship extends Relationship {
	
	final public String copyright = "© Copyright Sample Vendor 2003, 2006."; //$NON-NLS-1$

}
