package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;

import java.util.List;

import org.eclipse.core.runtime.IStatus;

/**
 *
 * <p>Provides down call APIs from indexer to generate references.</p>
 *
 * @deprecated
 * <p> Use AbstractReferenceGenerator instead of this to use indexing provider.</p>
 * 
 */
@Deprecated 
public interface IReferenceGeneratorProvider extends IProvider { 
	
	/**
	 *
	 * Returns a lists of refererence given a link Object (references can be computed from a link.)
	 *
	 *
	 * @param link
	 * @param referenceType
	 * @param targetIdentifier
	 * @return List
	 *
	 **/
	List<Reference> generateReferences(ILink link, String referenceType, String targetIdentifier);
	
	/**
	 *
	 * Renames the references that need to be changed; the final location of these references is decided by these functions.
	 *
	 *
	 * @param parameters
	 * @return String
	 *
	 **/
	String renameReference(RefactoringGeneratorParameters parameters);
	
	/**
	 *
	 * Checks for conditions that will allow rename is possible from the reference amd returns the validation status.
	 *
	 *
	 * @param parameters
	 * @return IStatus
	 *
	 **/
	IStatus checkRenameReference(RefactoringGeneratorParameters parameters);
}
