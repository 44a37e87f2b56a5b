/*
 * Watches workspace resource changes for a layout editor and turns changes to the files it manages
 * into editor updates. Call setPageDesigner, then install. Each event's delta is walked by
 * ResourceDeltaVisitor, which asks LayoutDesigner.isManagedModel about every file. For a managed
 * file it picks an add, delete, move or content-change handler and posts it to the UI thread
 * through update. The visitor and resourceChanged share doRefresh: any handled file sets it, and
 * after the walk one extra refreshAllViews is posted. uninstall removes the listener from the
 * workspace.
 */
package com.ibm.etools.siteedit.layout.editor;

import com.ibm.etools.webedit.editor.page.IDesignPage;
import com.ibm.etools.webedit.editor.page.IPageDesigner;
import com.ibm.etools.webedit.editor.page.PageDesignerModelContainer;
import com.ibm.etools.webedit.editor.util.Logger;
import com.ibm.etools.webedit.util.ModelManagerUtil;
import com.ibm.sed.model.StructuredModel;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.swt.widgets.Display;

/**
 * LayoutSynchronizer class
 */
public class LayoutSynchronizer implements IResourceChangeListener {
	/**
	 * LayoutSynchronizer.ResourceDeltaVisitor class
	 */
	private class ResourceDeltaVisitor implements IResourceDeltaVisitor {
		public boolean visit(IResourceDelta delta) throws CoreException {
			// Returning false stops descent into children; this happens when there is no delta or
			// designer, or the designer is not a LayoutDesigner.
			if (delta == null || layoutDesigner == null)
				return false;
			if (layoutDesigner instanceof LayoutDesigner == false)
				return false;
			IResource resource = delta.getResource();
			// Projects and folders return true so the walk reaches the files beneath them.
			if (resource == null || resource.getType() != IResource.FILE)
				return true;
			final IPath path = ModelManagerUtil.getLocation(resource);
			final PageDesignerModelContainer mc = layoutDesigner.getModelContainer();
			// only files managed by the layout model are handled
			if (path == null || !((LayoutDesigner)layoutDesigner).isManagedModel(path.toString()))
				return true;

			Runnable work = null;

			switch (delta.getKind()) {
				case IResourceDelta.ADDED :
					// An added file carrying MOVED_FROM is handled as a move and any other
					// addition as an add; both set doRefresh.
					if ((delta.getFlags() & IResourceDelta.MOVED_FROM) != 0) {
						final IPath oldPath = delta.getFullPath();
						work = new Runnable() {
							public void run() {
								handleMoved(oldPath, path);
							}
						};
					} else {
						work = new Runnable() {
							public void run() {
								handleAdded(path);
							}
						};
					}
					doRefresh = true;
					break;

				case IResourceDelta.REMOVED :
					// Likewise, a removal with MOVED_TO becomes a move to getMovedToPath, and any
					// other removal becomes a delete.
					if ((delta.getFlags() & IResourceDelta.MOVED_TO) != 0) {
						final IPath newPath = delta.getMovedToPath();
						work = new Runnable() {
							public void run() {
								handleMoved(path, newPath);
							}
						};
					} else {
						work = new Runnable() {
							public void run() {
								handleDeleted(path);
							}
						};
					}
					doRefresh = true;
					break;

				case IResourceDelta.CHANGED :
					// Skip changes made by the builder
					// Check the content flag
					if (!mc.isChangedByBuilder(((StructuredModel)layoutDesigner.getModel()).getId())) {
						// Only changes flagged CONTENT and not made by the builder for this layout
						// model are handled; other flag-only changes set no work and no refresh.
						if ((delta.getFlags() & IResourceDelta.CONTENT) != 0) {
							work = new Runnable() {
								public void run() {
									handleContentChanged(path);
								}
							};
							doRefresh = true;
						}
					}
					break;
			}
			if (work != null) {
				update(work);
			}

			return true;
		}
	}

	private IPageDesigner layoutDesigner = null;
	/**
	 * Set by the visitor and read after the walk in resourceChanged; it is cleared before and
	 * after each event.
	 */
	private boolean doRefresh = false;

	/**
	 * handleAdded method
	 * @param resId
	 */
	protected void handleAdded(IPath resId) {
		if (layoutDesigner == null)
			return;
		if (layoutDesigner instanceof LayoutDesigner) {
			((LayoutDesigner)layoutDesigner).refreshAdapter(resId);
		}
		IDesignPage designPage = layoutDesigner.getDesignPage();
		if (designPage != null)
			designPage.refreshAllViews();
	}

	/**
	 * handleContentChanged method
	 * @param resId
	 */
	protected void handleContentChanged(IPath resId) {
		if (layoutDesigner == null)
			return;

		PageDesignerModelContainer mc = layoutDesigner.getModelContainer();
		if (mc == null)
			return;
		// Nothing happens unless the container broadcasts content changes and reports resId as
		// updated; in that case the editor replaces that content.
		if (mc.isBroadcastContentChanges()) {
			if (mc.isUpdated(resId)) {
				layoutDesigner.handleContentReplaced(resId);
				return;
			}
		}
	}

	/**
	 * handleDeleted method
	 * @param resId
	 */
	protected void handleDeleted(IPath resId) {
		if (layoutDesigner == null)
			return;
		if (layoutDesigner instanceof LayoutDesigner) {
			((LayoutDesigner)layoutDesigner).refreshAdapter(resId);
		}
		IDesignPage designPage = layoutDesigner.getDesignPage();
		if (designPage != null)
			designPage.refreshAllViews();
	}

	/**
	 * handleMoved method
	 * @param oldPath
	 * @param newPath
	 */
	protected void handleMoved(IPath oldPath, IPath newPath) {
		if (layoutDesigner == null)
			return;
		layoutDesigner.handleMoved(oldPath, newPath);
	}

	/**
	 * handleRefeshAllViews method
	 */
	protected void handleRefeshAllViews() {
		if (layoutDesigner == null)
			return;
		IDesignPage designPage = layoutDesigner.getDesignPage();
		if (designPage != null)
			designPage.refreshAllViews();
	}

	/**
	 * install method
	 */
	public void install() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this);
	}

	/**
	 * @see IResourceChangeListener#resourceChanged(IResourceChangeEvent)
	 */
	public void resourceChanged(IResourceChangeEvent event) {
		if (layoutDesigner == null)
			return;
		IResourceDelta delta = event.getDelta();
		if (delta == null)
			return;
		// Clearing here keeps a refresh request from an earlier event out of this one.
		doRefresh = false;
		try {
			delta.accept(new ResourceDeltaVisitor());
		} catch (CoreException exception) {
			Logger.log(exception.getStatus());
		}
		// This refresh is posted after the per-file runnables, so an added or deleted file leads
		// to refreshAllViews twice: once in its handler and once here.
		if (doRefresh && layoutDesigner != null) {
			update(new Runnable() {
				public void run() {
					handleRefeshAllViews();
				}
			});
			doRefresh = false;
		}

	}

	/**
	 * setPageDesigner method
	 * @param designer
	 */
	public void setPageDesigner(IPageDesigner designer) {
		this.layoutDesigner = designer;
	}

	/**
	 * uninstall method
	 */
	public void uninstall() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(this);
	}

	/**
	 * update method
	 * @param work
	 */
	protected void update(Runnable work) {
		// asyncExec returns at once and runs the work later on the UI thread, so widget updates
		// don't happen on the thread that delivered the event.
		Display.getDefault().asyncExec(work);
	}

}
