// Stand-in for the maker's common mapping framework (com.ibm.ccl.mapping.domain, not available): registry
// of mapping domains by id. The framework's domain extensions are not available, so a domain is made on
// first request; it finds workspace files with the framework's default resources resolver and has no
// messages of its own.
package com.ibm.ccl.mapping.domain;

import java.util.HashMap;
import java.util.Map;

import com.ibm.ccl.mapping.resources.MappingResources;

public class DomainRegistry {
    private static final Map<String, IDomain> domains = new HashMap<String, IDomain>();

    /** @return the domain registered under the id (made on first request) */
    public static IDomain getDomain(String domainID) {
        synchronized (domains) {
            IDomain domain = domains.get(domainID);
            if (domain == null) {
                domain = new Domain();
                domains.put(domainID, domain);
            }
            return domain;
        }
    }

    private static class Domain implements IDomain {
        private final MappingResources resources = new MappingResources();

        public MappingResources getResourcesResolver() {
            return resources;
        }

        public IDomainMessages getMessages() {
            return new IDomainMessages() {
                public String getString(String key) {
                    return null;
                }
            };
        }
    }
}
