// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the model factory.
// Only the members callers use.
package com.ibm.ccl.mapping;

import com.ibm.ccl.mapping.impl.MappingFactoryImpl;

public interface MappingFactory {
    MappingFactory eINSTANCE = new MappingFactoryImpl();

    /** A new designator with no parent and no object. */
    MappingDesignator createMappingDesignator();

    /** A new mapping with no inputs, outputs or refinements. */
    Mapping createMapping();

    /** A new map with no domain, namespace or nested mappings. */
    MappingRoot createMappingRoot();

    /** A new declaration with no name, inputs or outputs. */
    MappingDeclaration createMappingDeclaration();
}
