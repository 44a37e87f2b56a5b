/*
 * Editor action that applies a site-wide layout as one compound command. run works like the page
 * layout action: it obtains the site model from a SiteEditorPart and has an ApplyLayout helper
 * produce a command over the selected objects. It then prepends a ReleaseLayoutCommand for any
 * page models the helper reports and executes both. Here the helper's second argument is fixed at
 * true, so isPageSelected plays no part in run.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.AbstractCommand;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.ApplyLayoutCommand;
import com.ibm.etools.siteedit.site.commands.ReleaseLayoutCommand;
import com.ibm.etools.siteedit.site.editor.ApplyLayout;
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

public class SiteDesignerApplySiteLayoutAction extends SiteDesignerSelectionAction {
	private IEditorPart editor;
	private String appliedLayout;
	public SiteDesignerApplySiteLayoutAction( IEditorPart editor , IProject project ) {
		super(editor , true , false , project);
		setId( "edit.apply.sitelayout" );
		
		setText(MessageUtil.getString("Menu.edit.applySitelayout.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.applySitelayout.tooltip"));		
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("apply_layout.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("apply_layout.gif"));
		

		this.editor = editor;
		appliedLayout ="";
	}
	
	public void run() {
		CompoundCommand compoundCommand = new CompoundCommand();
		// Requires a non-null request whose type equals this action's id, edit.apply.sitelayout;
		// any other request leaves run doing nothing.
		if (this.getRequest() != null && this.getRequest().getType().equals("edit.apply.sitelayout") ) {

			SiteModel siteModel = null;
			// Without a SiteEditorPart the site model stays null: the helper receives null through
			// setSiteModel, and the apply command is not given one.
			if (this.editor instanceof SiteEditorPart) {
				siteModel = ((SiteEditorPart)this.editor).getSiteModel();
			}
			ApplyLayout applyLayout = new ApplyLayout(getProject());
			applyLayout.setSiteModel(siteModel);
			AbstractCommand commandX = applyLayout.DoApplyLayout(null,true,this.getSelectedObjects(),false);
			if (commandX != null) {
				List list1 = applyLayout.getModelArray();
				// An empty model list yields only the apply command in the compound.
				if (list1.size() > 0) {
					ReleaseLayoutCommand rlc = new ReleaseLayoutCommand();
					rlc.setPageModels(list1);
					compoundCommand.add(rlc);
				}
				
				if (siteModel != null && commandX instanceof ApplyLayoutCommand) {
					((ApplyLayoutCommand)commandX).setSiteModel(siteModel);
				}
				compoundCommand.add(commandX);
				this.execute(compoundCommand);
				
			}
		}
		
	}
	/**
	 * True once any non-null selected edit part carries a PageModel; false for an empty selection.
	 */
	public boolean isPageSelected() {
		boolean isPage = false;
		List selectedObjectList = this.getSelectedObjects();
		int selectedObjectSize = selectedObjectList.size();
		for ( int i = 0; i < selectedObjectSize; i++) {
			Object obj1 = selectedObjectList.get(i);
			EditPart editpart1 = (EditPart)obj1;
			if (editpart1 != null) {
				Object model = editpart1.getModel();
				if (model instanceof PageModel) {
					isPage = true;
					break;
				}
			}
		}
		return isPage;
	}
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged( part , selection );
		// Keeps the action enabled after every selection change, overriding the superclass
		// decision.
		setEnabled( true );
	}

}
