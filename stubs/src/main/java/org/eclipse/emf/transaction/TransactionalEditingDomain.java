/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

/** An editing domain whose model changes run as commands on its command stack. */
public interface TransactionalEditingDomain extends EditingDomain
{
    /** Releases the domain: its resources are unloaded and it is removed from its resource set. */
    void dispose();

    /** Makes editing domains. */
    interface Factory
    {
        Factory INSTANCE = new TransactionalEditingDomainImpl.FactoryImpl();

        TransactionalEditingDomain createEditingDomain();

        TransactionalEditingDomain createEditingDomain(ResourceSet rset);
    }

    /**
     * Editing domains shared under an id. Stands in for the editingDomains extension point:
     * a domain is made by the factory the first time its id is asked for.
     */
    interface Registry
    {
        Registry INSTANCE = new Registry()
        {
            private final Map domains = new HashMap();

            public synchronized TransactionalEditingDomain getEditingDomain(String id)
            {
                TransactionalEditingDomain domain = (TransactionalEditingDomain) domains.get(id);
                if (domain == null && id != null)
                {
                    domain = Factory.INSTANCE.createEditingDomain();
                    domains.put(id, domain);
                }
                return domain;
            }

            public synchronized void add(String id, TransactionalEditingDomain domain)
            {
                domains.put(id, domain);
            }

            public synchronized TransactionalEditingDomain remove(String id)
            {
                return (TransactionalEditingDomain) domains.remove(id);
            }
        };

        TransactionalEditingDomain getEditingDomain(String id);

        void add(String id, TransactionalEditingDomain domain);

        TransactionalEditingDomain remove(String id);
    }
}
