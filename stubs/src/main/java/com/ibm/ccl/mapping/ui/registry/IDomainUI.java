// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): the UI side of
// a mapping domain. Only the type the property filters pass on.
package com.ibm.ccl.mapping.ui.registry;

public interface IDomainUI {
}
