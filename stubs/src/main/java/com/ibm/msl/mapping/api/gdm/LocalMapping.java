// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: a mapping that groups nested mappings under a part of its input and output. */
public interface LocalMapping extends Mapping, IGDMContainerMapping {
}
