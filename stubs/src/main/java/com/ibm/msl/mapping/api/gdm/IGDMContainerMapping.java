// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

import org.eclipse.emf.common.util.EList;

/** Stand-in: a mapping that holds nested mappings (a list of IGDMMapping). */
public interface IGDMContainerMapping extends IGDMMapping {
	EList getNestedMappings();
}
