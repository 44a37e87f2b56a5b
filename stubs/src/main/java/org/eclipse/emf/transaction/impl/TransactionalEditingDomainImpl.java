/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction.impl;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/** An editing domain over a resource set, with an undoable command stack. */
public class TransactionalEditingDomainImpl extends AdapterFactoryEditingDomain implements TransactionalEditingDomain
{
    public TransactionalEditingDomainImpl(ResourceSet rset)
    {
        super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), new TransactionalCommandStackImpl(), rset);
    }

    public static class FactoryImpl implements TransactionalEditingDomain.Factory
    {
        public TransactionalEditingDomain createEditingDomain()
        {
            return createEditingDomain(new ResourceSetImpl());
        }

        public TransactionalEditingDomain createEditingDomain(ResourceSet rset)
        {
            return new TransactionalEditingDomainImpl(rset);
        }
    }

    public void dispose()
    {
        org.eclipse.emf.ecore.resource.ResourceSet rset = getResourceSet();
        if (rset == null)
            return;
        for (java.util.Iterator i = new java.util.ArrayList(rset.getResources()).iterator(); i.hasNext();)
            ((org.eclipse.emf.ecore.resource.Resource)i.next()).unload();
        rset.getResources().clear();
        rset.eAdapters().remove(this);
        getCommandStack().flush();
    }
}
