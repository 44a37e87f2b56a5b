/*
 * Editor action that applies a layout to the current selection as one compound step. run builds an
 * ApplyLayout helper for the project and site model and asks it for a command. When it gets one,
 * it places a ReleaseLayoutCommand for the page models the helper reports ahead of it and executes
 * both together. isPageSelected supplies a flag to the helper, and selectionChanged keeps the
 * action enabled whatever the selection.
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

public class SiteDesignerApplyLayoutAction extends SiteDesignerSelectionAction {

	private IEditorPart editor;
	private String appliedLayout;
	

	public SiteDesignerApplyLayoutAction( IEditorPart editor , IProject project ) {
		super(editor , true , false , project);
		setText(MessageUtil.getString("Menu.edit.applylayout.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.applylayout.tooltip"));		
		setId( "edit.apply.layout" );
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("apply_layout.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("apply_layout.gif"));
		
		this.editor = editor;
		appliedLayout ="";
	}
	
	/**
	 * Returns true as soon as one selected edit part has a PageModel as its model; null entries
	 * are skipped and an empty selection gives false.
	 */
	private boolean isPageSelected() {
		boolean isPage = false;
		List selectedObjectList = this.getSelectedObjects();
		int selectedObjectSize = selectedObjectList.size();
		for (int i = 0;i < selectedObjectSize;i++) {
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
	public void run() {
		CompoundCommand compoundCommand = new CompoundCommand();
		// Runs only when the request type matches this action's id; otherwise nothing is executed.
		if (this.getRequest() != null && this.getRequest().getType().equals("edit.apply.layout") ) {

			SiteModel siteModel = null;
			if (this.editor instanceof SiteEditorPart) {
				siteModel = ((SiteEditorPart)this.editor).getSiteModel();
			}
			ApplyLayout applyLayout = new ApplyLayout(getProject());
			applyLayout.setSiteModel(siteModel);
			// The second argument is the inverse of isPageSelected: a selection holding any page
			// part passes false, one holding none passes true.
			AbstractCommand commandX = applyLayout.DoApplyLayout(null,!isPageSelected(),this.getSelectedObjects(),false);
			if (commandX != null) {
				List list1 = applyLayout.getModelArray();
				if (list1.size() > 0) {
					// Added first so that, within the compound command, this release step precedes
					// the apply step.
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
	
	public void selectionChanged(IWorkbenchPart part, ISelection selection) {
		super.selectionChanged( part , selection );
		// Overrides whatever enablement the superclass computed; the action stays enabled and run
		// does the checking.
		setEnabled( true );
	}



}
