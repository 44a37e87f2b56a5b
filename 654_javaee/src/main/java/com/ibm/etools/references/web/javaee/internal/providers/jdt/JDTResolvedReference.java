/*
 * Holds a resolved link from one JDT link to another with no stored Reference behind it. Source,
 * target and type are fixed at construction, and every storage-related value (reference, ids,
 * fragment ranges, neighbours) is null or -1. It always reports itself as valid and not broken.
 * Adapter lookups try the object itself first, then the JDT reference resolver provider, then the
 * platform adapter manager.
 */
package com.ibm.etools.references.web.javaee.internal.providers.jdt;

import com.ibm.etools.references.InternalAPI;
import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.TextRange;
import com.ibm.etools.references.services.providers.IProvider;

import org.eclipse.core.runtime.Platform;

public class JDTResolvedReference implements IResolvedReference {

    private final ILink source;
    private final ILink target;
    private final String referenceType;

    public JDTResolvedReference(ILink source, ILink target, String type) {
        this.source = source;
        this.target = target;
        this.referenceType = type;
    }

    public String getModelInstanceIdReference() {
        return null;
    }

    /**
     * There is no chain: next and previous are both null, so toString always prints hasNext() =
     * false.
     */
    public IResolvedReference getNext() {
        return null;
    }

    public IResolvedReference getPrevious() {
        return null;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public ILink getSource() {
        return source;
    }

    public Reference getReference() {
        return null;
    }

    /**
     * -1 marks that no stored reference exists to supply an id.
     */
    public int getReferenceId() {
        return -1;
    }

    public TextRange getFragmentLocation() {
        return null;
    }

    public TextRange getAbsoluteFragmentLocation() {
        return null;
    }

    public ILink getTarget() {
        return target;
    }

    public IReferenceElement.ElementType getElementType() {
        return IReferenceElement.ElementType.RESOLVED_REFERENCE;
    }
    
    public int getId() {
        return -1;
    }

    public BrokenStatus getBrokenStatus() {
        return BrokenStatus.NOTBROKEN;
    }

    @Override
    public String toString() {
        return getElementType().name() + " ID: (N/A)  REF (ID: N/A)  TARGET: [" + getTarget() + "] isBroken() = " + getBrokenStatus().name() + " hasNext() = " + (getNext() != null);
    }
    
    /**
     * The fragment text is the source link's text, since no fragment range is kept.
     */
    public String getFragmentText() {
        return source.getLinkText();
    }

    public boolean isUnvalidateable() {
        return false;
    }

    public boolean isValid() {
        return true;
    }
    
    @SuppressWarnings("unchecked")
    public Object getAdapter(Class adapter) {
        return getAdapterFor(adapter);
    }

    /**
     * Lookup order: first this class or any of its supertypes; next, when the requested type is
     * IProvider or a supertype of it, the provider registered for the "jdtReferenceResolver"
     * resolver id; last, the platform adapter manager.
     */
    @SuppressWarnings("unchecked")
    private <T> T getAdapterFor(Class<T> adapter) {
        if (adapter.isAssignableFrom(getClass())) {
            return adapter.cast(this);
        }
        if (adapter
                .isAssignableFrom(IProvider.class)) {
            IProvider p = InternalAPI.getProviderById(InternalAPI.getResolverProviderId("jdtReferenceResolver"));
            if (p != null) {
                try {
                    // A provider that cannot be cast to the requested type yields null instead of
                    // falling through to the adapter manager.
                    return adapter.cast(p);
                } catch (Exception t) {
                    return null;
                }
            }
        }

        // Class.cast accepts null, so a missing adapter simply returns null.
        return adapter.cast(Platform.getAdapterManager().loadAdapter(this,
                adapter.getName()));
    }

}
