// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the top mapping of a map.
// Only the members callers use.
package com.ibm.ccl.mapping;

import org.eclipse.emf.common.util.EList;

import com.ibm.ccl.mapping.resolvers.IPathResolver;

public interface MappingRoot extends Mapping {
    /** Id of the mapping domain this map belongs to (filters look up the domain UI by it). */
    String getDomainID();

    void setDomainID(String domainID);

    /** Sets the target namespace of the map. */
    void setTargetNamespace(String targetNamespace);

    /** The mappings nested in the map, its mapping declarations among them (contained by it). */
    EList getNested();

    /** @return the resolver that writes the path of the designator */
    IPathResolver getPathResolver(MappingDesignator designator);
}
