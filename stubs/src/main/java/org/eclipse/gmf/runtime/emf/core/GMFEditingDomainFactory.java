/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.core;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.transaction.impl.TransactionalEditingDomainImpl;

/** Makes the editing domains of GMF models. */
public class GMFEditingDomainFactory implements TransactionalEditingDomain.Factory
{
    public static final GMFEditingDomainFactory INSTANCE = new GMFEditingDomainFactory();

    public TransactionalEditingDomain createEditingDomain()
    {
        return createEditingDomain(new ResourceSetImpl());
    }

    public TransactionalEditingDomain createEditingDomain(ResourceSet rset)
    {
        return new TransactionalEditingDomainImpl(rset == null ? new ResourceSetImpl() : rset);
    }
}
