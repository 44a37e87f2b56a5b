// Stand-in for outside code: the mapping engine's generic data model API (com.ibm.msl.mapping.api.gdm), not available.
package com.ibm.msl.mapping.api.gdm;

/** Stand-in: a mapping that appends the results of its nested mappings, taken in input order, to one output. */
public interface AppendMapping extends Mapping, IGDMContainerMapping {
}
