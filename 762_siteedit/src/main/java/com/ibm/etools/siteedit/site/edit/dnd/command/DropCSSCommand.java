/*
 * Applies a dropped stylesheet to site pages. The drop setup calls setCssPath and setTarget. On
 * confirmation, confirmExec builds the real apply-stylesheet command through the stylesheet action
 * and installs it as the delegate that the base command runs.
 */
package com.ibm.etools.siteedit.site.edit.dnd.command;

import com.ibm.etools.siteedit.internal.core.util.SiteModelResUtil;
import com.ibm.etools.siteedit.site.editor.actions.ApplyCSSAction;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.model.command.AbstractSiteDelegateCommand;
import com.ibm.etools.webedit.links.util.FileURL;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.gef.EditPart;

public class DropCSSCommand extends AbstractSiteDelegateCommand {
	private IPath cssPath;
	private List targetEditParts;
	private SiteComponent target;

	public DropCSSCommand() {
	}

	/**
	 * @see org.eclipse.gef.commands.Command#canExecute()
	 */
	public boolean canExecute() {
		// The command runs only when a stylesheet path is set and the target's file exists in the
		// workspace.
		IFile file = SiteModelResUtil.getIFile(target);
		if (cssPath != null && file != null && file.exists())
			return true;
		return false;
	}

	public boolean confirmExec(int status, Object obj) {
		// The delegate is built only for status 1; any other status goes to the base class with no
		// new delegate.
		if (status == 1) {
			ApplyCSSAction action = new ApplyCSSAction(null);
			// No dialog is shown, because the stylesheet comes from the drop.
			action.setNeedDialog(false);
			action.setCSS(FileURL.getURL(cssPath));
			setDelegate(action.getApplyCSSCommand(targetEditParts));
		}
		return super.confirmExec(status, obj);
	}

	/**
	 * @param cssPath The cssPath to set.
	 */
	public void setCssPath(IPath cssPath) {
		this.cssPath = cssPath;
	}

	/**
	 * @param target The target to set.
	 */
	public void setTarget(SiteComponent target, EditPart editPart) {
		this.target = target;
		List selected = editPart.getViewer().getSelectedEditParts();
		// If the part dropped on is in the current selection, the whole selection gets the
		// stylesheet; otherwise only that one part does.
		if (selected.contains(editPart))
			this.targetEditParts = selected;
		else {
			targetEditParts = new ArrayList();
			targetEditParts.add(editPart);
		}
	}

}
