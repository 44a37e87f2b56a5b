/*
 * Keeps links in step with a project rename, choosing the path by how the server context root
 * relates to the project name. When the context root equals the project name, createPreChange
 * rewrites every link in the project to use the new name, before the rename happens. When the two
 * differ, createChange supplies a change that runs after the rename and searches the workspace for
 * links whose text is "/" plus the context root. It then requests change analysis on the resources
 * holding those links. The two conditions are opposite, so for a project with a context root at
 * most one of the methods contributes a change. Both depend on initialize having stored an
 * IProject.
 */
package com.ibm.etools.references.web.internal.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.management.IReferenceElement;
import com.ibm.etools.references.management.ReferenceManager;
import com.ibm.etools.references.management.ResourceChange;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.search.SearchType;
import com.ibm.etools.references.web.internal.nls.Messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;

public class ProjectContextRootRenameParticipant extends RenameParticipant {

	/**
	 * Assigned in initialize; both change factories return null while it is null.
	 */
	private IProject project;

	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}
	
	public Change createPreChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (project != null) {
			String contextRoot = ComponentUtilities.getServerContextRoot(project);
			// Only a context root that equals the project name follows the rename, for example
			// project "shop" with context root "shop". A custom root, or none at all, leaves links
			// alone here.
			if (contextRoot == null || !contextRoot.equals(project.getName())) {
				return null;
			}
			
			RefactoringSupport support = new RefactoringSupport();
			
			SearchPattern allLinks = SearchPattern.createWildcardPattern();		
			
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] { project } );
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor();
			// The search goes through the reference manager's shared search engine, limited to the
			// renamed project.
			ReferenceManager.getReferenceManager().getSearchEngine().search(allLinks, scope, req, null);
			
			// create argument map with new context root name
			Map<String, Object> desc = new HashMap<String, Object>();
			desc.put("param.context.root", getArguments().getNewName()); //$NON-NLS-1$
			
			Set<ILink> links = req.getMatches();
			Iterator<ILink> iterator = links.iterator();
			while(iterator.hasNext()) {
				ILink target = iterator.next();
				support.createEdits(target, target, desc, Collections.EMPTY_SET, null);
			}
				
			return support.createMergedChange(Messages.UpdateLinksWithContextRoot, this, null);
		}
		return null;
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (project != null) {
			String contextRoot = ComponentUtilities.getServerContextRoot(project);
			// This is the complement of the pre-change test, so it handles projects whose context
			// root differs from their name. A missing context root yields no change on either
			// path.
			if (contextRoot == null || contextRoot.equals(project.getName())) {
				return null;
			}
			
			Change change = new Change() {

				// Runs after the rename, so links that use the unchanged context root are found by
				// text across the whole workspace, not only in this project.
				public Change perform(IProgressMonitor pm) throws CoreException {
					// find links to the context root and request change analysis on their containers
					SearchPattern allLinks = SearchPattern.createPattern('/' + contextRoot, SearchType.BY_LINKTEXT, IReferenceElement.ElementType.LINK, 1);		
					
					SearchScope scope = SearchEngine.createWorkspaceScope();
					DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor();
					ReferenceManager.getReferenceManager().getSearchEngine().search(allLinks, scope, req, null);
					
					Set<ILink> links = req.getMatches();
					Map<IResource, ResourceChange> affectedResrouces = new HashMap<IResource, ResourceChange>();
					Iterator<ILink> iterator = links.iterator();
					while(iterator.hasNext()) {
						ILink target = iterator.next();
						IResource res = target.getContainer().getResource();
						// Several links can share one containing resource, so the map keeps a
						// single ResourceChange for each resource. Without this, the same file
						// would be queued for analysis more than once.
						if (!affectedResrouces.containsKey(res)) {
							affectedResrouces.put(res, new ResourceChange(target.getContainer().getResource(), 12));
						}
					}
					ReferenceManager.getReferenceManager().requestChangeAnalysis(new ArrayList(affectedResrouces.values()), null);
					// Returning null means this change offers no undo change.
					return null;
				}

				public String getName() {
					return Messages.UpdateLinksWithContextRoot;
				}

				public RefactoringStatus isValid(IProgressMonitor pm) throws CoreException, OperationCanceledException {
					return null;
				}

				public void initializeValidationData(IProgressMonitor pm) {
				}

				public Object getModifiedElement() {
					return null;
				}
				
			};
			
			return change;
		}
		return null;
	}

	public String getName() {
		return Messages.UpdateLinksWithContextRoot;
	}

	protected boolean initialize(Object element) {
		if(element instanceof IProject) {
			project = (IProject)element;
			return true;
		}
		return false;
	}
}
