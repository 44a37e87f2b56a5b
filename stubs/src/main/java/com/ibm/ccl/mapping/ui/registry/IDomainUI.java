// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): the UI side of
// a mapping domain. Only the members callers use.
package com.ibm.ccl.mapping.ui.registry;

import com.ibm.ccl.mapping.domain.IDomainMessages;
import com.ibm.ccl.mapping.resolvers.TypeHandler;

public interface IDomainUI {
    /** The messages (labels, texts) the domain supplies to its UI. */
    IDomainMessages getUIMessages();

    /** The handler of the domain's types (what may be assigned to them). */
    TypeHandler getTypeHandler();

    /** The handler that labels the domain's types. */
    IUITypeHandler getUITypeHandler();
}
