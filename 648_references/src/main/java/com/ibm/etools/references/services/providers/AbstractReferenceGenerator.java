package com.ibm.etools.references.services.providers;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceManager;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 *
 * <p>Abstraction of a Reference Generator that has no knowledge on indexing (used to create proxy)</p>
 *
 * <p><b>Note:</b> The class should be used as a base class for providers that handle reference generation & renames.</p>
 *
 */
public abstract class AbstractReferenceGenerator extends AbstractIndexingAwareProvider {

	/**
	 *
	 * Returns a lists of refererence given a link Object (references can be computed from a link.)
	 * Returns an empty list by default.
	 *
	 * @param link
	 * @param referenceType
	 * @param transformResult
	 * @param manager
	 * @param monitor
	 * @return List
	 *
	 **/
	public  List<Reference> generateReferences(ILink link, String referenceType, String transformResult, ReferenceManager manager, IProgressMonitor monitor) {
		// An immutable shared empty list is returned, so callers must not add to it; subclasses
		// that want to collect references should return their own list.
		return Collections.emptyList();
	}
    
    
	/**
	 *
	 * Returns broken reference messages from the reference.
     * Can return null to perform default message lookup mechanism.
	 *
	 *
	 * @param reference
	 * @return String
	 *
	 **/
	public String getBrokenReferenceMessage(Reference reference) {
		// Null here is not an error: it tells the framework to fall back to its default broken
		// reference message lookup.
		return null;
	}

	/**
	 *
	 * renameReference method renames the references that need to be changed; returns the new reference.
	 *
	 *
	 * @param params
	 * @return String
	 *
	 **/
	public abstract String renameReference(RefactoringGeneratorParameters params);
    
	/**
	 *
	 * CheckRenameReference method checks for conditions that will allow rename is possible from the reference amd returns the validation status.
	 *
	 *
	 * @param params
	 * @return IStatus
	 *
	 **/
	public IStatus checkRenameReference(RefactoringGeneratorParameters params) {
		// Every rename passes unless a subclass overrides this; only renameReference is mandatory
		// for generators.
		return Status.OK_STATUS;
	}
}
