// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the mapping root
// implementation, a mapping that knows the id of its mapping domain.
package com.ibm.ccl.mapping.impl;

import com.ibm.ccl.mapping.MappingRoot;

public class MappingRootImpl extends MappingImpl implements MappingRoot {
    private String domainID;

    public String getDomainID() {
        return domainID;
    }

    public void setDomainID(String domainID) {
        this.domainID = domainID;
    }
}
