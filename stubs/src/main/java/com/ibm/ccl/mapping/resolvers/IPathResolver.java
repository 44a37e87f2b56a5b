// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.resolvers, not available): writes
// the path of a designator as it is serialized in a map.
package com.ibm.ccl.mapping.resolvers;

import org.eclipse.core.runtime.CoreException;

import com.ibm.ccl.mapping.MappingDesignator;

public interface IPathResolver {
    /** @return the path of the designator relative to its parent designator, appended to the prefix */
    String getPath(MappingDesignator designator, String prefix) throws CoreException;
}
