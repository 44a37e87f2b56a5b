// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the model factory
// implementation.
package com.ibm.ccl.mapping.impl;

import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingFactory;
import com.ibm.ccl.mapping.MappingRoot;

public class MappingFactoryImpl implements MappingFactory {
    public MappingDesignator createMappingDesignator() {
        return new MappingDesignatorImpl();
    }

    public Mapping createMapping() {
        return new MappingImpl();
    }

    public MappingRoot createMappingRoot() {
        return new MappingRootImpl();
    }

    public MappingDeclaration createMappingDeclaration() {
        return new MappingDeclarationImpl();
    }
}
