/*
 * Action that releases the layout applied to selected pages. selectionChanged enables it only
 * while every selected item is a page with a non-empty layout. run wraps a ReleaseLayoutCommand
 * for the selected objects in a compound command and executes it.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.ReleaseLayoutCommand;
import com.ibm.etools.siteedit.site.model.PageModel;
import com.ibm.etools.siteedit.site.model.SiteComponent;
import com.ibm.etools.siteedit.site.util.MessageUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class SiteDesignerReleaseLayoutAction extends SiteDesignerSelectionAction {

	public SiteDesignerReleaseLayoutAction(IEditorPart ep) {
		super(ep, true, false);
		setId("edit.release.layout");

		setText(MessageUtil.getString("Menu.edit.releaselayout.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.releaselayout.tooltip"));
	}

	public void run() {
		CompoundCommand compound = new CompoundCommand();

		// The command is added only when the current request carries this action's id; otherwise
		// an empty compound is executed.
		if (getRequest() != null && getRequest().getType().equals("edit.release.layout")) {
			ReleaseLayoutCommand command = new ReleaseLayoutCommand();
			command.setSelectedParts(getSelectedObjects());
			compound.add(command);
		}

		execute(compound);
	}
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged(part, selection);
		
		// For a selection that is not structured, enablement stays as the superclass left it.
		if (selection instanceof StructuredSelection) {
			StructuredSelection strsel = (StructuredSelection) selection;
			setEnabled(isAllPageLayoutApplied(strsel));
		}
  }
	
	/**
	 * Example: two page parts that both have layouts give true; one non-page part or one page with
	 * an empty layout gives false; an empty selection gives false; a selected IFile stops the scan
	 * and keeps the current enabled state.
	 */
	private boolean isAllPageLayoutApplied(StructuredSelection strsel) {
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
			
			String layout = ((PageModel) model).getLayout();
			if (layout == null || layout.length() <= 0) {
				ret = false;
				break;
			}
			
			ret = true;			
		}
		return ret;
	}
}
