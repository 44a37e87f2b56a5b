/*
 * Finds the EL references that name a given managed bean, so the base RefactoringSupport can edit
 * them. For a ManagedBeanNameLink, it searches the link's project for REFERENCE elements of type
 * jsf.simple.vbl. It keeps those whose managed bean name parameter equals the link's name and
 * resolves each one to an IResolvedReference. Any other link type yields null.
 */
package com.ibm.etools.references.web.faces.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Refactoring support for managed bean rename
 */
public class RenameManagedBeanRefactoringSupport extends RefactoringSupport {

	
	protected Set<IResolvedReference> getResolvedReferences(ILink link, IProgressMonitor monitor)
			throws ReferenceException {
		if (link instanceof ManagedBeanNameLink) {

			ManagedBeanNameLink managedBeanNameLink = (ManagedBeanNameLink) link;

			// Limit scope to the same project as the managed bean
			Set<IResolvedReference> resolvedReferences = new HashSet<IResolvedReference>();
			SearchPattern pattern = SearchPattern.createPattern("jsf.simple.vbl",
					SearchType.BY_TYPE, IReferenceElement.ElementType.REFERENCE, 0);
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] { managedBeanNameLink.getProject() });

			DefaultSearchRequestor<Reference> requestor = new DefaultSearchRequestor<Reference>();
			ReferenceManager.getReferenceManager().getSearchEngine().search(pattern, scope, requestor, monitor);

			Set<Reference> matches = requestor.getMatches();
			List<Reference> refs = new ArrayList<Reference>();
			for (Reference ref : matches) {
				// Matching is exact: a reference whose parameter is userBean matches only a link
				// named userBean, not UserBean; a reference without the parameter is dropped.
				String managedbeanName = ref.getParameter("param_managedbeanname.id");
				if (managedbeanName != null && managedbeanName.equals(managedBeanNameLink.getName())) {
					refs.add(ref);
				}
			}

			for (Reference reference : refs) {
				// A reference that does not resolve, where searchForResolvedReference returns
				// null, is left out, and the HashSet drops duplicate resolved references.
				IResolvedReference resolvedReference = this.searchForResolvedReference(reference, null);
				if (resolvedReference != null) {
					resolvedReferences.add(resolvedReference);
				}
			}
			return resolvedReferences;
		}

		// Returns null, not an empty set, for any link that is not a ManagedBeanNameLink.
		return null;
	}
}
