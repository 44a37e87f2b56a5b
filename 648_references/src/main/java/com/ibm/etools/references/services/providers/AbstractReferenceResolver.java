package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 *
 * <p>Abstraction of a Reference Resolver that has no knowledge on indexing (used to create proxy)</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for providers that handle reference resolution & renames.</p>
 *
 * 
 */

public abstract class AbstractReferenceResolver extends AbstractIndexingAwareProvider{
	
	/**
	 *
	 * <p> Does an expansion of reference resolving the reference found into full reference may return null if the reference cannot be validated at this point.</p>
	 *
	 * <b>Note:</b> Called.First, and this is the typical case, if the reference type is being resolved for the first time. The reference resolver would need to check 
	 * if such a resolution of the reference is possible, and to fill in the necessary data for the IResolvedReference object. If there is a type of reference that 
	 * might be resolvable by another provider, then the reference may return null if the reference cannot be validated at this point. 
	 * Otherwise, the IResolvedReference object should be returned. This condition could be detected by checking the value of the resolvedReference property of 
	 * the IResolvedReference object. If it is null, then the link hasn't been resolved yet.
	 */


	public abstract IResolvedReference resolveReference(
			ReferenceElementFactory referenceElementFactory, Reference reference,
			IResolvedReference resolvedReference, ReferenceManager manager, IProgressMonitor monitor)
			throws ReferenceException;
	
	/**
	 *
	 * <p>Only need to implement for resolvers that implement a SharedModel. Returns a cache instance ID for 
	 *          the SharedModel able to resolve the reference.</p>
	 *
	 * <b>Note:</b>The Reference Resolver proxy will use this method to get the cache id for the SharedModel and need 
	 * not invoke the methods on the provider directly. This method should look at the type 
	 * of the resource that this reference points to, and return the correct cache ID 
	 * for the model type that can be used to work with this resource.
	 */

	public abstract String getModelInstanceIdReference(Reference reference);
	
	/**
	 *
	 *createLink returns the “reference Link” value for the specified reference as well as the specified container path for which reference link is 
	 * being calculated.
	 */
	public abstract String createLink(Reference reference, LinkNode<IFile> target);
	
	/**
	 *
	 * RenameReference returns a Map object containing the new state of the reference, which will be added to the 
	 * RenameParameters map that the proxy returns to the reference manager, and which the reference manager will pass to the 
	 * IReferenceGeneratorProvider that can handle the model in which the link is found.
	 */
	public abstract Map<String, Object> renameReference(RefactoringResolverParameters parameters);

	/**
	 *
	 * <p>RenamedReference checks the validity of the new resource path.</p>
	 * <p><b>Note:</b> This method is invoked to rename references to the target resource.</p>
	 *
	 * @param parameters
	 * @return CheckedReferenceRename
	 */
	public abstract CheckedReferenceRename checkRenameReference(RefactoringResolverParameters parameters);
}
