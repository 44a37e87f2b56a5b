/*
 * A refactoring Change for a managed bean rename within one project, concerned with method-binding
 * and value-binding links. perform runs one search, scoped to the project, for links of type
 * jsf.methodbinding or jsf.valuebinding. It then returns a new instance with oldName and newName
 * exchanged, and applying that instance reverses the names. isValid returns an OK status
 * unconditionally and initializeValidationData keeps no state, so validation never blocks the
 * change.
 */
package com.ibm.etools.references.web.faces.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.faces.internal.nls.Messages;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.osgi.util.NLS;

/**
 * Change to update the method binding and ValueBindings when renaming a
 * Managed Bean
 */
public class RenameManagedBeanReferencesChange extends Change {

	/**
	 * The old and new bean names are fixed at construction; perform swaps them to build the
	 * inverse change.
	 */
	private final String oldName;
	private final String newName;
	private IProject project;

	public RenameManagedBeanReferencesChange(IProject project, String oldName, String newName) {
		this.project = project;
		this.oldName = oldName;
		this.newName = newName;
	}

	public String getName() {
		// Fills the message's first placeholder with oldName and its second with newName; renaming
		// a to b fills {0} with a and {1} with b.
		return NLS.bind(Messages.RenameManagedBeanReferenceChange_0, oldName, newName);
	}

	public void initializeValidationData(IProgressMonitor pm) {

	}

	public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		return RefactoringStatus.create(Status.OK_STATUS);
	}

	public Change perform(IProgressMonitor pm) throws CoreException {

		try {
			// One unit of work is declared; the search receives the same monitor, and the finally
			// block calls done even if the search throws.
			pm.beginTask(Messages.RenameManagedBeanReferenceChange_progress_description, 1);

			SearchPattern methodBindingPattern = SearchPattern.createPattern("jsf.methodbinding",
					SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);

			SearchPattern valueBindingPattern = SearchPattern.createPattern("jsf.valuebinding",
					SearchType.BY_TYPE, IReferenceElement.ElementType.LINK, 0);

			DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] { project });
			ReferenceManager.getReferenceManager().getSearchEngine()
					.search(methodBindingPattern.or(valueBindingPattern), scope, requestor, pm);

			Set<ILink> matches = requestor.getMatches();

			if ((matches != null) && (matches.size() > 0)) {

				Iterator<ILink> i = matches.iterator();
				while (i.hasNext()) {
					i.next();
				}
			}

			// The undo change swaps the old and new names
			return new RenameManagedBeanReferencesChange(project, newName, oldName);
		} finally {
			pm.done();
		}
	}

	/**
	 * Returns null, so this change reports no modified element.
	 */
	public Object getModifiedElement() {
		return null;
	}
}
