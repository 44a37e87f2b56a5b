/*
 * Takes part in renaming a project by rewriting every link inside it with the new context root.
 * initialize must accept an IProject before createChange does any work. createChange searches the
 * project for all links and asks the refactoring support to build edits for each one. It then
 * merges those edits into a single change.
 */
package com.ibm.etools.references.web.internal.refactoring;

import com.ibm.etools.references.management.ILink;
import com.ibm.etools.references.refactoring.RefactoringSupport;
import com.ibm.etools.references.search.DefaultSearchRequestor;
import com.ibm.etools.references.search.SearchEngine;
import com.ibm.etools.references.search.SearchPattern;
import com.ibm.etools.references.search.SearchScope;
import com.ibm.etools.references.web.internal.nls.Messages;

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

public class ContextRootRenameParticipant extends RenameParticipant {

	/**
	 * Set only by initialize, so it stays null when the renamed element was not a project.
	 */
	private IProject project;

	/**
	 * No preconditions are checked, so this participant never blocks the rename.
	 */
	public RefactoringStatus checkConditions(IProgressMonitor pm, CheckConditionsContext context) throws OperationCanceledException {
		return new RefactoringStatus();
	}

	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		// A null project means initialize rejected the element, and null tells the refactoring
		// that there is nothing to contribute.
		if (project != null) {
			RefactoringSupport support = new RefactoringSupport();
			
			// The wildcard pattern matches every link, and the scope restricts the matches to the
			// project being renamed.
			SearchPattern allLinks = SearchPattern.createWildcardPattern();		
			
			SearchScope scope = SearchEngine.createSearchScope(new IResource[] { project } );
			DefaultSearchRequestor<ILink> req = new DefaultSearchRequestor();
			SearchEngine engine = new SearchEngine();
			engine.search(allLinks, scope, req, null);
			
			// create argument map with new context root name
			Map<String, Object> desc = new HashMap<String, Object>();
			// The new project name is passed under "param.context.root", so link edits are
			// computed against the new context root.
			desc.put("param.context.root", getArguments().getNewName()); //$NON-NLS-1$
			
			Set<ILink> links = req.getMatches();
			Iterator<ILink> iterator = links.iterator();
			while(iterator.hasNext()) {
				ILink target = iterator.next();
				// Each link is both the source and the target of its own edit, and no extra
				// arguments are excluded.
				support.createEdits(target, target, desc, Collections.EMPTY_SET, null);
			}
				
			return support.createMergedChange(Messages.UpdateLinksWithContextRoot, this, null);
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
