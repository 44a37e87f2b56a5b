/*
 * Runs the apply-style operation on the site editor's current selection as a single compound
 * command. run builds an ApplyStyle helper for the project and, when the editor is a
 * SiteEditorPart, for its site model as well, and asks the helper for a command. It then puts a
 * release-style step for the page models the helper reports ahead of that command, so those pages'
 * styles are released before the new style is applied. isPageSelected decides which kind of target
 * the helper is told to work on.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.ApplyStyleCommand;
import com.ibm.etools.siteedit.site.commands.ReleaseStyleCommand;
import com.ibm.etools.siteedit.site.editor.ApplyStyle;
import com.ibm.etools.siteedit.site.editor.SiteEditorPart;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteModel;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * <p>Apply Style Action Class</p>
 *
 */
public class SiteDesignerApplyStyleAction extends SiteDesignerSelectionAction {

	private String appliedStyle;
	
	private IEditorPart editor;
	/**
	 * Initialize the Apply Style action
	 *
	 * @param editor the site editor
	 * @param project the current project
	 */
	public SiteDesignerApplyStyleAction(IEditorPart editor, IProject project) {
		super(editor, true, false, project);
		super.setId("edit.apply.style");

		setText(MessageUtil.getString("Menu.edit.applystyle.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.applystyle.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("apply_style.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("apply_style.gif"));
		this.editor = editor;
		appliedStyle = "";
	}


	/*
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		CompoundCommand compoundcmd = new CompoundCommand();
		// Only a request whose type matches this action's id is handled. With no request, nothing
		// runs and the empty compound command is dropped.
		if (getRequest() != null && getRequest().getType().equals("edit.apply.style")) {
			
			// siteModel check.
			SiteModel siteModel = null;
			if (editor instanceof SiteEditorPart) {
				siteModel = ((SiteEditorPart)editor).getSiteModel();
			}
			ApplyStyle applyStyle = new ApplyStyle(getProject());
			applyStyle.setSiteModel(siteModel);			
			// create ApplyStyleCommand using ApplyStyle.class.
			AbstractCommand command = applyStyle.DoApplyStyle(null, !isPageSelected(), getSelectedObjects(), false);
			if (command != null) {
				// create ReleaseStyleCommand before applying.
				List modelArray = applyStyle.getModelArray();
				// The release command is added first so that, inside the compound command, these
				// pages' styles are released before the apply command runs.
				if (modelArray.size() > 0) {
					ReleaseStyleCommand releaseCmd = new ReleaseStyleCommand();
					releaseCmd.setPageModels(modelArray);
					releaseCmd.setProject(getProject());
					compoundcmd.add(releaseCmd);
				}
				// The apply command gets the site model only when the editor supplied one and the
				// command is an ApplyStyleCommand.
				if (siteModel != null) {
					if (command instanceof ApplyStyleCommand)
						((ApplyStyleCommand)command).setSiteModel(siteModel);
				}
				compoundcmd.add(command);
				execute(compoundcmd);
			}
		}

	}
	
	
	/**
	 * Returns true as soon as any selected edit part's model is a PageModel. Null entries are
	 * skipped, and an empty selection gives false.
	 */
	public boolean isPageSelected() {
		List selectedList = getSelectedObjects();
		int listsize = selectedList.size();
		for (int i = 0; i < listsize; i++) {
			EditPart part = (EditPart) selectedList.get(i);
			if (part != null) {
				Object obj = part.getModel();
				if (obj instanceof PageModel) {
					return true;
				}
			}
		}
		return false;
	}

	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);
		// After the superclass updates its state, the action is enabled on every selection change.
		setEnabled(true);
	}
}
