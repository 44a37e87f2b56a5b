/*
 * Content provider for the SCA navigator that gives each project one root node and fans other
 * requests out to the content providers registered with the node registry. Root nodes are cached
 * by project path and created on demand; deleting a project drops its cache entry and forwards the
 * deletion to child providers. Children of adaptable elements are fetched directly from the root
 * object provider when called inside a background job, and otherwise through the inherited path.
 * Viewer input changes and disposal are passed on to each child provider.
 */
package com.ibm.etools.sca.internal.ui.navigator.provider;

import com.ibm.etools.sca.internal.ui.navigator.IProjectBasedProvider;
import com.ibm.etools.sca.internal.ui.navigator.ISCANode;
import com.ibm.etools.sca.internal.ui.navigator.ISCARootNodeFactory;
import com.ibm.etools.sca.internal.ui.navigator.SCABaseContentProvider;
import com.ibm.etools.sca.internal.ui.navigator.SCANodeRegistry;
import com.ibm.etools.sca.internal.ui.navigator.SCARootNode;
import com.ibm.etools.sca.internal.ui.navigator.framework.AbstractContentProvider;
import com.ibm.etools.sca.internal.ui.navigator.framework.IRootObjectProvider;
import com.ibm.etools.sca.internal.ui.navigator.framework.ModelManager;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;

public class SCAContentProvider extends AbstractContentProvider implements
		ISCARootNodeFactory, IProjectBasedProvider {

	private List<SCABaseContentProvider> childProviders;
	private Map<String, SCARootNode> nodes;

	public SCAContentProvider() {
        // Each registered provider is told to create root nodes through this instance, so all of
        // them share the same per-project cache.
        childProviders = SCANodeRegistry.getInstance().getContentProviders();
		for (SCABaseContentProvider provider : childProviders)
			provider.setRootNodeFactory(this);
		nodes = new Hashtable<String, SCARootNode>();
		// The root object provider receives this instance so that it can reach the child providers
		// and the viewer; init runs only after it and the cache exist.
		rootObjectProvider = new SCARootObjectProvider(this);
		init();
	}

	List<SCABaseContentProvider> getChildProviders() {
		return childProviders;
	}
	
	StructuredViewer getViewer()
	{
		return viewer;
	}

	public synchronized void handleDelete(IProject project) {
        // The key is the project's full workspace path, the same key createRootNode uses.
        nodes.remove(project.getFullPath().toString());
	    for (SCABaseContentProvider provider : childProviders) {
            if (provider instanceof IProjectBasedProvider)
                ((IProjectBasedProvider) provider).handleDelete(project);
	    }
	}

	public ModelManager getModelManager(Object context,
			IRootObjectProvider rootObjectProvider) {
		return null;
	}

	public Object getParent(Object element) {
		// SCA nodes know their own parent; other elements take the first non-null parent that any
		// child provider reports, in registry order.
		if (element instanceof ISCANode)
			return ((ISCANode) element).getParent();

		for (SCABaseContentProvider provider : childProviders) {
			Object parent = provider.getParent(element);
			if (parent != null)
				return parent;
		}

		return null;
	}
		
	public boolean hasChildren(Object element) {
        // Root nodes always report children, so the viewer treats them as expandable before any
        // content is fetched.
        if (element instanceof SCARootNode) {
            return true;
        }
		for (SCABaseContentProvider provider : childProviders) {
			if (provider.hasChildren(element))
				return true;
		}
		return false;
	}

	/**
	 * Synchronized so that concurrent callers for the same project get one shared root node rather
	 * than each putting its own.
	 */
	public synchronized SCARootNode createRootNode(IProject project) {
        String projectPath = project.getFullPath().toString();
		SCARootNode root = nodes.get(projectPath);
		if (root == null) {
			root = new SCARootNode(project);
            nodes.put(projectPath, root);
		}
		return root;
	}

	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof IProject) {
			IProject project = (IProject)parentElement;
            return new Object[] { createRootNode(project) };
		} else if (parentElement instanceof IAdaptable) {
            Object[] models = null;
            // Inside a running job the models are fetched synchronously and the element is marked
            // loaded; on other threads the inherited implementation decides how the children are
            // obtained.
            if (Job.getJobManager().currentJob() != null) {
                models = rootObjectProvider.getModels(parentElement);
                rootObjectProvider.setModelLoaded(parentElement, true);
            } else
                models = super.getChildren(parentElement);
            return models;
		} else 
			return null;
	}

	public Object[] getElements(Object inputElement) {
		return null;
	}

	public void onRefresh(final Object element) {
		if (element instanceof IProject) {
			// There is nothing to refresh before a viewer is attached.
			if (viewer == null)
				return;
			// The refresh is posted to the viewer's display thread, since SWT widgets may only be
			// touched there, and it runs later rather than before this method returns.
			viewer.getControl().getDisplay().asyncExec(new Runnable() {
				public void run() {
					viewer.refresh(element);
				}
			});
		} else
			super.onRefresh(element);
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		super.inputChanged(viewer, oldInput, newInput);
		// childProviders is null after dispose, so later input changes are not forwarded to
		// children.
		if (childProviders != null)
			for (SCABaseContentProvider provider : childProviders)
				provider.inputChanged(viewer, oldInput, newInput);
	}

	public void dispose() {
        super.dispose();
		if (childProviders != null) {
			for (SCABaseContentProvider provider : childProviders)
				provider.dispose();
			// Cleared and set to null so that later calls such as inputChanged skip the child
			// loop.
			childProviders.clear();
			childProviders = null;
		}
        if (nodes != null) {
            nodes.clear();
            nodes = null;
        }
	}
}
