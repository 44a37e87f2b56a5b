// Stand-in for the maker's common mapping model (com.ibm.ccl.mapping, not available): the designator of a
// mapping declaration's parameter. Only the members callers use.
package com.ibm.ccl.mapping;

public interface DeclarationDesignator extends MappingDesignator {
    /** Whether the parameter is an array (null when not set). */
    Boolean getArray();

    void setArray(Boolean array);
}
