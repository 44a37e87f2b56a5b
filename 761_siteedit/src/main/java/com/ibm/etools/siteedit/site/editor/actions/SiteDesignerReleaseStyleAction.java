/*
 * Action that releases the style applied to selected pages within the given project.
 * selectionChanged enables it only while every selected item is a page with a non-empty style. run
 * puts a ReleaseStyleCommand, holding the selected objects and the project, into a compound
 * command and executes it.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.ReleaseStyleCommand;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class SiteDesignerReleaseStyleAction extends SiteDesignerSelectionAction {

	public SiteDesignerReleaseStyleAction(IEditorPart ep, IProject proj) {
		super(ep, true, false);
		setId("edit.release.style");

		setText(MessageUtil.getString("Menu.edit.releasestyle.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.releasestyle.tooltip"));

		// The project stored here is passed to each ReleaseStyleCommand that run creates.
		setProject(proj);
	}

	public void run() {
		CompoundCommand compound = new CompoundCommand();

		// The command is added only when the current request carries this action's id; otherwise
		// an empty compound is executed.
		if (getRequest() != null && getRequest().getType().equals("edit.release.style")) {
			ReleaseStyleCommand command = new ReleaseStyleCommand();
			command.setSelectedParts(getSelectedObjects());
			command.setProject(this.getProject());
			compound.add(command);
		}

		execute(compound);
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);
		
		// For a selection that is not structured, enablement stays as the superclass left it.
		if (selection instanceof StructuredSelection) {
			StructuredSelection strsel = (StructuredSelection) selection;
			setEnabled(isAllPageStyleApplied(strsel));
		}
  }
	
	/**
	 * Example: two pages that both have a style give true; a non-page item or an empty style gives
	 * false at once; an empty selection gives false; a selected IFile ends the scan and keeps the
	 * current enabled state.
	 */
	private boolean isAllPageStyleApplied(StructuredSelection strsel) {
		boolean ret= false;
		Iterator ite = strsel.iterator();
		while (ite.hasNext()) {
			Object sel = ite.next();
			if (sel instanceof IFile) {				
				ret = isEnabled();
				break;
			}			
			SiteComponent model = SiteDesignerActionUtil.getModel(sel);
			if (model == null || !(model instanceof PageModel)) {
				ret = false;
				break;
			}
			
			String style = ((PageModel) model).getStyle();
			if (style == null || style.length() <= 0) {
				ret = false;
				break;
			}
			
			ret = true;			
		}
		return ret;
	}
}
