/*
 * Base for menu actions that apply a file picked in a thumbnail view to an IFileActionTarget.
 * Subclasses override canPerform to decide enablement and run to do the work. The update method
 * joins them: the action is enabled only when both a file and a target are set and canPerform
 * agrees. The helpers read the active editor's selection and free layout state, which subclasses
 * use to block insertion in free layout mode when no caret is shown.
 */
package com.ibm.etools.webedit.editor.thumbnail;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.editor.internal.page.IFileActionTarget;
import com.ibm.etools.webedit.freelayout.IFreeLayoutSupportUtilAdapter;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import com.ibm.iwt.thumbnail.FileInfo;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

public class PageDesignerThumbnailAction extends Action {
	protected FileInfo file;
	protected IFileActionTarget target;

	/**
	 * With no file or target set, update leaves the action disabled.
	 */
	public PageDesignerThumbnailAction() {
		super();
		update();
	}

	public PageDesignerThumbnailAction(String text, FileInfo file, IFileActionTarget target) {
		super(text);
		setFile(file);
		setFileActionTarget(target);
		update();
	}

	protected boolean canPerform() {
		return true;
	}

	public void run() {
		// do nothing, override!
	}

	/**
	 * Setting a field does not refresh the enabled state; call update afterwards.
	 */
	public void setFile(FileInfo file) {
		this.file = file;
	}

	public void setFileActionTarget(IFileActionTarget target) {
		this.target = target;
	}

	public void update() {
		setEnabled((target != null && file != null) ? canPerform() : false);
	}

	public boolean isCaretVisible() {
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		if (domain != null && domain.getSelectionMediator() != null) {
			HTMLSelectionMediator mediator = domain.getSelectionMediator();
			if (mediator.getRange() != null)
				return true;
		}

		return false;
	}

	/**
	 * Whether the active editor's design page is in free layout mode, as its free layout adapter tells.
	 */
	protected boolean isFreeLayoutMode() {
		IFreeLayoutSupportUtilAdapter adapter = getFreeLayoutAdapter();
		return adapter != null && adapter.isFreeLayoutMode();
	}

	/**
	 * The active editor's free layout adapter, or null when there is no active editor or it has none.
	 */
	protected IFreeLayoutSupportUtilAdapter getFreeLayoutAdapter() {
		IEditorPart editor = ActionUtil.getActiveEditorPart();
		return editor == null ? null : (IFreeLayoutSupportUtilAdapter) editor.getAdapter(IFreeLayoutSupportUtilAdapter.class);
	}

}
