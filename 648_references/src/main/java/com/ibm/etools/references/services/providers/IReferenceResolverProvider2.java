package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * References ResolverProvider Extension API - Use this interface instead of IReferenceResolverProvider 
 * if you want your reference resolver's resolveReference function to receive a progress monitor,
 * so that the resolution can be cancelled.
 * @deprecated
 * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
 * @see IReferenceResolverProvider
 */
@Deprecated 
public interface IReferenceResolverProvider2 extends IReferenceResolverProvider {

    /**
     * Redeclared so the three-argument form stays in the contract alongside the overload that
     * takes a progress monitor; implementors must provide both.
     */
    @Override
	@Deprecated
    public IResolvedReference resolveReference(ReferenceElementFactory referenceElementFactory, 
            Reference reference, IResolvedReference resolvedReference) throws ReferenceException;
	
	/**
	 * @deprecated
     * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
     * @see IReferenceResolverProvider
	 * @param referenceElementFactory
	 * @param reference
	 * @param resolvedReference
	 * @param monitor
	 * @return the resolved reference
	 * @throws ReferenceException
	 */
    @Deprecated
	public IResolvedReference resolveReference(ReferenceElementFactory referenceElementFactory, Reference reference,
			IResolvedReference resolvedReference, IProgressMonitor monitor) throws ReferenceException;

}
