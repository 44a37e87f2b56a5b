// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the top mapping of a map.
// Only the type the help context provider tests model objects against.
package com.ibm.ccl.mapping;

public interface MappingRoot extends Mapping {
    /** Id of the mapping domain this map belongs to (filters look up the domain UI by it). */
    String getDomainID();
}
