// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping, not available): registry of
// mapping domain UIs by domain id.
package com.ibm.ccl.mapping.ui.registry;

import java.util.HashMap;
import java.util.Map;

public class DomainUIRegistry {
    private static final Map<String, IDomainUI> domains = new HashMap<String, IDomainUI>();

    /** @return the domain UI registered under the id, or null */
    public static IDomainUI getDomain(String domainID) {
        synchronized (domains) {
            return domains.get(domainID);
        }
    }
}
