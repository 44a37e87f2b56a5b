package com.ibm.etools.references.management;

import com.ibm.etools.references.internal.management.InternalReferenceManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * The links indexer: it keeps an index of the links found in the workspace's resources and of
 * the references between them, up to date with the resources, and answers searches on it.
 * 
 * It is a service of the platform; {@link #getReferenceManager()} gives the running one.
 */
public class ReferenceManager extends InternalReferenceManager {

	private volatile boolean initialized;

	public ReferenceManager() {
		super();
	}

	/**
	 * @return the running manager
	 * @throws ReferenceException when none runs (code 120)
	 */
	public static ReferenceManager getReferenceManager() {
		InternalReferenceManager running = INSTANCE;
		// While the manager shuts down, its own threads (the shutdown work saving the queues
		// among them) still reach it; every other caller is told it is not running.
		if (running != null && running.isShutdown() && isIndexerThread(running, Thread.currentThread())) {
			return (ReferenceManager) running;
		}
		checkShutdown();
		return (ReferenceManager) INSTANCE;
	}

	private static boolean isIndexerThread(InternalReferenceManager manager, Thread thread) {
		ThreadGroup group = manager.support == null ? null : manager.support.getGroup();
		for (ThreadGroup g = thread.getThreadGroup(); group != null && g != null; g = g.getParent()) {
			if (g == group) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @param check whether to fail when no manager runs
	 * @return the running manager; without the check, <code>null</code> when none runs
	 */
	public static ReferenceManager getReferenceManager(boolean check) {
		if (check) {
			return getReferenceManager();
		}
		return (ReferenceManager) INSTANCE;
	}

	/**
	 * @return the last error that kept the manager from starting, or <code>null</code>
	 */
	public static RuntimeException getLastError() {
		return LAST_ERROR;
	}

	@Override
	public LinkNode<IFile> getLinkNode(IFile file) {
		if (file == null) {
			throw new IllegalArgumentException("file"); //$NON-NLS-1$
		}
		return new LinkNode<IFile>(file);
	}

	@Override
	public LinkNode<IResource> getLinkNode(IResource resource) {
		if (resource == null) {
			throw new IllegalArgumentException("resource"); //$NON-NLS-1$
		}
		return new LinkNode<IResource>(resource);
	}

	/**
	 * @return whether the manager finished starting up (the changes made while it was not running
	 *         were taken in)
	 */
	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized() {
		initialized = true;
	}

	/**
	 * @return whether the index is being rebuilt or reset
	 */
	public boolean isBeingForcedReset() {
		return forced;
	}
}
