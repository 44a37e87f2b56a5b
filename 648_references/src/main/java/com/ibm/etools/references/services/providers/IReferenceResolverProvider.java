package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;

import java.util.Map;

import org.eclipse.core.resources.IFile;

/**
 *
 * <p>Represents methods for detecting and resolving references</p>
 * 
 * @deprecated
 * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
 * 
 */
@Deprecated 
public interface IReferenceResolverProvider extends IProvider {

	/**
	 *
	 * <p> Resolves the string passed as the resolvedLinkValue parameter into a
	 *            link and builds a validated reference based on this link</p>
	 *
     * <p><b>Note:</b> The return value is an object that should contain most or all of the fields of the final
     *            Reference object. However, missing fields will eventually be computed by middleware. Return
     *            null if the reference cannot be validated at this point. One other valid return value is
     *            the resolvedReference passed as a parameter, which enables the caller to fill in only the fields
     *            of resolvedReference that it knows about, before returning it.</p>
	 *
	 * <p>For example, if the string resolvedLinkValue is "C:/myReferencingFile.html" and the
     *           path variable contained in the path field is "Path1", the implementation could compute the
     *           fullContainerPath to be "C:/MyLogicalFolder" and the containerPath to be "MyLogicalFolder".</p>
     *
	 *
	 * @param referenceElementFactory
	 * @param reference
	 * @param resolvedReference
	 * @return IResolvedReference
	 *
     * @deprecated
     * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
	 *
	 **/
	@Deprecated
	IResolvedReference resolveReference(
			ReferenceElementFactory referenceElementFactory, 
			Reference reference,
			IResolvedReference resolvedReference) throws ReferenceException;
	
	/**
	 *
     * <p>Returns a cache instance ID for the SharedModel able to resolve the reference.</p>
	 *
     * <p><b>Note:</b> The Reference Resolver proxy will use this method to get the cache id for the SharedModel and need 
	 * not invoke the methods on the provider directly. This method should look at the type 
	 * of the resource file that this reference points to, and return the correct cache ID 
	 * for the model type that can be used to work with this resource.</p> 
	 *
	 *
	 * @param reference
	 * @return String
	 *
     * @deprecated
     * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
	 **/
	@Deprecated
	String getModelInstanceIdReference(Reference reference);
	
    /**
     * <p>Returns the link text for the specified reference, computed for the given target node.</p>
	 *    
     * @param reference
     * @param target
     * @return String
     *
     * @deprecated
     * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
     **/
	@Deprecated
	String createLink(Reference reference, LinkNode<IFile> target);

	/**
	 *
     * <p>RenameReference returns a Map object containing the new state of the reference, which will be added to the 
     *            RenameParameters map that the proxy returns to the reference manager, and which the reference manager 
     *            will pass to the IReferenceGeneratorProvider that can handle the model in which the link is found.</p>
	 *
     * <p><b>Note:</b> The resolver must understand all the renameParameters relevant to those models,
     *            and should pick the one it knows about in order to return the new reference.</p>
	 *
     * @param parameters
     * @return Map
     *
     * @deprecated
     * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
	 *
	 **/
	@Deprecated
	Map<String, Object> renameReference(RefactoringResolverParameters parameters);
	
	/**
	 *
	 * <p>RenamedReference checks the validity of the new resource path.</p>
	 * <p><b>Note:</b> This method is invoked to rename references to the target resource.</p>
	 *
	 * @param parameters
	 * @return CheckedReferenceRename
	 *
     * @deprecated
     * <p> Use AbstractReferenceResolver instead of this to use indexing provider.</p>
     *
	 **/
	@Deprecated
	CheckedReferenceRename checkRenameReference(RefactoringResolverParameters parameters);
}
