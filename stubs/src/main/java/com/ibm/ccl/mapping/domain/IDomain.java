// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.domain, not available): a mapping
// domain (the kind of models a map connects). Only the members callers use.
package com.ibm.ccl.mapping.domain;

import com.ibm.ccl.mapping.resources.MappingResources;

public interface IDomain {
    /** How the domain's maps and models are found in the workspace. */
    MappingResources getResourcesResolver();

    /** The messages (texts) the domain supplies to the framework. */
    IDomainMessages getMessages();
}
