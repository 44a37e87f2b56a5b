/*
 * Supplies the navigator tree beneath each project's contributions node. createTopLevelNode caches
 * one ContributionsNode per project full path, so that getParent, processEvent and the viewer all
 * see the same instance for a project. Children are the project's non-virtual contributions, read
 * fresh from the SCA model on every call. handleDelete drops a project's cache entry, and dispose
 * empties the cache.
 */
package com.ibm.etools.sca.internal.contribution.ui.navigator.provider;

import com.ibm.etools.sca.internal.contribution.ui.navigator.node.ContributionsNode;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.ISCAFilter;
import com.ibm.etools.sca.internal.core.model.ISCAProject;
import com.ibm.etools.sca.internal.core.model.SCAModelChangeEvent;
import com.ibm.etools.sca.internal.core.model.SCAModelManager;
import com.ibm.etools.sca.internal.ui.navigator.IProjectBasedProvider;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.navigator.SCABaseContentProvider;
import com.ibm.etools.sca.internal.ui.navigator.SCARootNode;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class ContributionContentProvider extends SCABaseContentProvider implements IProjectBasedProvider {

    /**
     * Keeps only contributions whose isVirtual() is false.
     */
    private static final ISCAFilter<ISCAContribution> CONTRIBUTION_FILTER = new ISCAFilter<ISCAContribution>() {
		public boolean accept(ISCAContribution contribution) {
			return !contribution.isVirtual();
		}
	};

	/**
	 * Keyed by the project's full path string, for example "/MyProj"; a Hashtable, and the
	 * mutating methods are synchronized.
	 */
	private Map<String, ContributionsNode> nodes = new Hashtable<String, ContributionsNode>();

	public synchronized void handleDelete(IProject project) {
		nodes.remove(project.getFullPath().toString());
	}

	public Object getParent(Object element) {
		if (element instanceof ISCAContribution) {
			ISCAContribution contribution = (ISCAContribution) element;
			// Builds a root node for the contribution's project and returns the cached
			// contributions node for it, creating it on first use.
			return createTopLevelNode(rootNodeFactory.createRootNode(contribution.getResource().getProject()));
		}
		return null;
	}

	/*
	 * Get the contributions for the specified project.
	 */
	private List<ISCAContribution> getContributions(IProject project) {
		try {
			ISCAProject scaProject = SCAModelManager.createProject(project);
			return scaProject.getContributions(CONTRIBUTION_FILTER);
		}
		catch (CoreException e) {
			// Model errors give null, which both hasChildren and getChildren treat as "no
			// children".
			return null;
		}
	}

	public boolean hasChildren(Object element) {
		if (element instanceof ContributionsNode) {
			ContributionsNode node = (ContributionsNode) element;
			List<ISCAContribution> contributions = getContributions(node.getProject());
			// A null or empty list reports no children, so the node shows no expand control.
			if (contributions != null && contributions.size() > 0) {
				return true;
			}
			return false;
		}
		return false;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ContributionsNode) {
			IProject project = ((ContributionsNode) parentElement).getProject();
			List<ISCAContribution> contributions = getContributions(project);
			// A null result is passed to the viewer as is.
			return (contributions != null) ? contributions.toArray() : null;
		}
		return null;
	}
	
	public synchronized ISCANode createTopLevelNode(SCARootNode root) {
		String projectPath = root.getProject().getFullPath().toString();
		ContributionsNode contributionNode = nodes.get(projectPath);
		// Only the first call for a path creates a node; later calls return the same instance even
		// if given a different root node.
		if (contributionNode == null) {
			contributionNode = new ContributionsNode(root);
			nodes.put(projectPath, contributionNode);
		}
		return contributionNode;
	}
	
	public Object processEvent(SCAModelChangeEvent event) {
		Object toRefresh = null;
		switch (event.getType()) {
		// Event types 9 and 12 refresh the project's cached node; the result is null if no node
		// was created for that project yet.
		case 9:
		case 12:
			IProject project = ((IResource) event.getSource()).getProject();
			String projectPath = project.getFullPath().toString();
			toRefresh = nodes.get(projectPath);
			break;
		case 10:
			// Type 10 refreshes the SCA artifact adapted from the event's resource, or null if it
			// does not adapt; any other type yields null.
			IResource resource = (IResource) event.getSource();
			toRefresh = (ISCAArtifact) resource.getAdapter(ISCAArtifact.class);
			break;
		}
		return toRefresh;
	}
	
	public void dispose() {
		this.nodes.clear();
		// After this call the provider keeps no cached nodes.
		this.nodes = null;
	}
}
