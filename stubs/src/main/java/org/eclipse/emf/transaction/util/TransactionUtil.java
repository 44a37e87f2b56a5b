// Stand-in for EMF Transaction's TransactionUtil (org.eclipse.emf.transaction.util), which no registry
// serves at the Eclipse release of this build: finds the transactional editing domain of an object,
// a resource or a resource set through EMF's editing-domain provider.
package org.eclipse.emf.transaction.util;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

public final class TransactionUtil
{
    private TransactionUtil()
    {
    }

    /** The transactional editing domain that manages the object, or null. */
    public static TransactionalEditingDomain getEditingDomain(Object object)
    {
        if (object == null)
            return null;
        EditingDomain domain = object instanceof ResourceSet
            ? AdapterFactoryEditingDomain.getEditingDomainFor(((ResourceSet) object).getResources().isEmpty() ? null : ((ResourceSet) object).getResources().get(0))
            : AdapterFactoryEditingDomain.getEditingDomainFor(object);
        return domain instanceof TransactionalEditingDomain ? (TransactionalEditingDomain) domain : null;
    }

    public static TransactionalEditingDomain getEditingDomain(EObject eObject)
    {
        return getEditingDomain((Object) eObject);
    }

    public static TransactionalEditingDomain getEditingDomain(Resource resource)
    {
        return getEditingDomain((Object) resource);
    }

    public static TransactionalEditingDomain getEditingDomain(ResourceSet resourceSet)
    {
        return getEditingDomain((Object) resourceSet);
    }
}
