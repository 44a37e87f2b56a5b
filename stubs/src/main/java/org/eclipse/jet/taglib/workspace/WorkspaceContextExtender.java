/*
 * Stand-in for JET's workspace extension of a context
 * (org.eclipse.jet.taglib.workspace.WorkspaceContextExtender, EMF Model-to-Text), which no registry
 * serves: the workspace actions queued in one transformation context, run in order on commit.
 */
package org.eclipse.jet.taglib.workspace;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jet.JET2Context;
import org.eclipse.jet.taglib.JET2TagException;

public class WorkspaceContextExtender {
	private static final Map EXTENDERS = new WeakHashMap();

	private final List actions = new ArrayList();
	private final List finalActions = new ArrayList();
	// Weak: the extenders are kept in a WeakHashMap keyed by their context.
	private final WeakReference context;
	private File currentFolder;

	private WorkspaceContextExtender(JET2Context context) {
		this.context = new WeakReference(context);
	}

	/** @return the extender of that context, made on first use */
	public static synchronized WorkspaceContextExtender getInstance(JET2Context context) {
		WorkspaceContextExtender extender = (WorkspaceContextExtender) EXTENDERS.get(context);
		if (extender == null) {
			extender = new WorkspaceContextExtender(context);
			EXTENDERS.put(context, extender);
		}
		return extender;
	}

	public void addAction(IWorkspaceAction action) {
		actions.add(action);
	}

	/** Queues an action that runs after all the other actions on commit. */
	public void addFinalAction(IWorkspaceAction action) {
		finalActions.add(action);
	}

	/** @return the folder the workspace tags (ws:project, ws:folder) opened last */
	public File getCurrentFolder() {
		return currentFolder != null ? currentFolder : ((JET2Context) context.get()).getWorkspaceRoot();
	}

	public void setCurrentFolder(File folder) {
		this.currentFolder = folder;
	}

	/**
	 * @return the workspace container of the current folder, or null when it is not in the running
	 *         workspace (or none runs)
	 */
	public IContainer getContainer() {
		try {
			return ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(new Path(getCurrentFolder().getAbsolutePath()));
		} catch (RuntimeException e) {
			return null;
		} catch (LinkageError e) {
			return null;
		}
	}

	public List getActions() {
		return new ArrayList(actions);
	}

	/** Runs the queued actions in order and empties the queue. */
	public void commit(IProgressMonitor monitor) throws JET2TagException {
		List toRun = new ArrayList(actions);
		toRun.addAll(finalActions);
		actions.clear();
		finalActions.clear();
		for (Iterator it = toRun.iterator(); it.hasNext();) {
			((IWorkspaceAction) it.next()).performAction(monitor);
		}
	}
}
