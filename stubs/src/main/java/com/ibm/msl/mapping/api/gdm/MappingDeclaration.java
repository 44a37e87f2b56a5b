// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: a named map declaration holding the top-level mappings. */
public interface MappingDeclaration extends IGDMContainerMapping {
}
