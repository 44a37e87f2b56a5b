// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: a group of nested mappings. */
public interface MappingGroup extends IGDMContainerMapping {
}
