// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the mapping
// declaration implementation, a mapping with a name.
package com.ibm.ccl.mapping.impl;

import com.ibm.ccl.mapping.MappingDeclaration;

public class MappingDeclarationImpl extends MappingImpl implements MappingDeclaration {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
