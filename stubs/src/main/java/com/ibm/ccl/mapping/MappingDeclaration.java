// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): a named mapping of a map.
// Only the members callers use.
package com.ibm.ccl.mapping;

public interface MappingDeclaration extends Mapping {
    /** The name of the declaration in its map. */
    String getName();

    void setName(String name);
}
