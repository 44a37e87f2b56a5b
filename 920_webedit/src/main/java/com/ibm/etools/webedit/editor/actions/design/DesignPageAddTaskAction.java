/*
 * Forwards a design-page action to the source editor's action that has the same id. Each of run,
 * runWithEvent and update first refreshes the target edit domain from the active editor, so every
 * later step works on that snapshot. The action is enabled only when the active model's base
 * location resolves to a workspace resource. Running forces the source page to exist, then looks
 * up the source editor's same-id action, refreshes its enablement and runs it only if it reports
 * enabled.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.IPageDesigner;
import com.ibm.etools.webedit.editor.internal.page.source.HTMLSourcePage;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.texteditor.IUpdate;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class DesignPageAddTaskAction extends Action implements UpdateAction {
	/** our target */
	private HTMLEditDomain target;

	public DesignPageAddTaskAction(String id) {
		super();
		setId(id);
	}

	protected boolean calcurateEnabled() {
		if (getResource() != null)
			return true;

		return false;
	}

	/**
	 * Tries the base location as a file-system location first; if no workspace file maps to it, a
	 * path of two or more segments is read as workspace-relative (project, then file), since
	 * IWorkspaceRoot.getFile rejects shorter paths.
	 */
	protected IResource getResource() {
		if (target != null) {
			IDOMModel model = target.getActiveModel();

			if (model != null) {
				String baseLocation = ModelManagerUtil.getBaseLocation(model);

				Path path = new Path(baseLocation);
				IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

				IFile file = root.getFileForLocation(path);
				if (file == null && path.segmentCount() > 1)
					file = root.getFile(path);

				if (file != null) {
					return (IResource) file.getAdapter(IResource.class);
				}
			}
		}

		return null;
	}

	public void run() {
		updateTarget();

		// Passing true creates the source page if needed, so the lookup that follows can use
		// false.
		if (synchronizeSourcePage()) {
			IAction action = getOriginalAction(false);
			if (action != null && action.isEnabled())
				action.run();
		}
	}

	public void runWithEvent(Event event) {
		updateTarget();

		if (synchronizeSourcePage()) {
			IAction action = getOriginalAction(false);
			if (action != null && action.isEnabled())
				action.runWithEvent(event);
		}
	}

	public void update() {
		updateTarget();
		setEnabled(calcurateEnabled());
	}

	protected final void updateTarget() {
		this.target = ActionUtil.getActiveHTMLEditDomain();
	}

	protected IAction getOriginalAction(boolean force) {
		IAction action = null;
		if (target instanceof IPageDesigner) {
			HTMLSourcePage page = ((IPageDesigner) target).getSourcePage(force);
			if (page != null) {
				action = page.getEditor().getAction(getId());

				// The found action is refreshed through whichever update interface it implements,
				// so its isEnabled reflects the current source editor before the caller checks it.
				if (action instanceof org.eclipse.gef.ui.actions.UpdateAction)
					((org.eclipse.gef.ui.actions.UpdateAction) action).update();
				else if (action instanceof UpdateAction)
					((UpdateAction) action).update();
				else if (action instanceof IUpdate)
					((IUpdate) action).update();
			}
		}
		return action;
	}

	protected boolean synchronizeSourcePage() {
		if (target instanceof IPageDesigner) {
			HTMLSourcePage page = ((IPageDesigner) target).getSourcePage(true);
			if (page != null)
				return true;
		}
		return false;
	}

}
