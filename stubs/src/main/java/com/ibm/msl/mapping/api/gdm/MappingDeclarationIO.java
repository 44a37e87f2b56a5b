// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: an input or output of a map declaration; mappings nested under it work inside that input or output. */
public interface MappingDeclarationIO extends IGDMInputOutput, IGDMContainerMapping {
}
