/*
 * Resolves JSP taglib directive references by searching the source's container resource for a
 * "javaee.jsp.taglibdirective" link whose link text equals the reference's taglib URI parameter.
 * Other reference types resolve to null, and the rename, link and model-id hooks either return
 * null or return an empty CheckedReferenceRename.
 */
package com.ibm.etools.references.web.javaee.providers.resolvers;

import com.ibm.etools.references.management.BrokenStatus;
import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.IResolvedReference;
import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.management.Reference;
import com.ibm.etools.references.management.ReferenceElementFactory;
import com.ibm.etools.references.management.ReferenceException;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.services.providers.CheckedReferenceRename;
import com.ibm.etools.references.services.providers.IReferenceResolverProvider;
import com.ibm.etools.references.services.providers.RefactoringResolverParameters;

import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;

public class TaglibReferenceResolver implements IReferenceResolverProvider {

	public CheckedReferenceRename checkRenameReference(
			RefactoringResolverParameters params) {
		return new CheckedReferenceRename();
	}

	public String createLink(Reference reference, LinkNode<IFile> linkNode) {
		return null;
	}

	public String getModelInstanceIdReference(Reference reference) {		
		return null;
	}

	public Map<String, Object> renameReference(RefactoringResolverParameters params) {
		return null;
	}

	public IResolvedReference resolveReference(
			ReferenceElementFactory referenceFactory, Reference reference,
			IResolvedReference previousResult) throws ReferenceException {
		IResolvedReference result = null;
		// Only taglib directive references are handled; any other type falls through and null is
		// returned.
		if ("javaee.taglibdirective.reference".equals(reference.getReferenceType())) //$NON-NLS-1$
		{
			String uri = reference.getParameter("javaee.param.tagliburi.id"); //$NON-NLS-1$
			
			SearchPattern typePattern = SearchPattern.createPattern(
					"javaee.jsp.taglibdirective", SearchType.BY_TYPE, //$NON-NLS-1$
					IReferenceElement.ElementType.LINK, 0);

			SearchPattern namePattern = SearchPattern.createPattern(
					uri, SearchType.BY_LINKTEXT,
					IReferenceElement.ElementType.LINK, 0);
			// The scope is the container resource itself, not its whole project as in the
			// properties-file search of the JDT resolver.
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] {reference.getSource().getContainer().getResource()});
			DefaultSearchRequestor<ILink> requestor = new DefaultSearchRequestor<ILink>();
			
			// The search runs without a progress monitor.
			new SearchEngine().search(namePattern.and(typePattern), scope, requestor, null);
			Set<ILink> matches = requestor.getMatches();
			// More than one match fails this assertion and throws, so a URI must be declared at
			// most once in the scope.
			Assert.isTrue(matches.size() <= 1, "Multiple matches");
			if (matches.size() == 1) {
				ILink resolved = matches.iterator().next();
				result = referenceFactory.createResolvedReference(BrokenStatus.NOTBROKEN, reference, resolved, null);
			} else {
				// A missing taglib gives a BROKEN result whose model instance id is the container
				// resource's string form.
				result = referenceFactory.createResolvedReference(BrokenStatus.BROKEN, reference, null, reference.getSource().getContainer().getResource().toString());
			}		
		}
		
		return result;
	}

}
