/*
 * Editor action that applies a site-wide style as one compound command. run takes the site model
 * from a SiteEditorPart when available and lets an ApplyStyle helper build a command over the
 * selected objects. If it gets one, it places a ReleaseStyleCommand for the helper's page models
 * ahead of it and executes the pair. The structure mirrors the site layout action, except that the
 * release command also receives the project.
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

public class SiteDesignerApplySiteStyleAction extends SiteDesignerSelectionAction {

	private IEditorPart editor;
	private String appliedStyle;
	

	public SiteDesignerApplySiteStyleAction( IEditorPart editor , IProject project ) {
		super(editor , true , false , project);
		setId( "edit.apply.sitestyle" );
		
		setText(MessageUtil.getString("Menu.edit.applySitestyle.text"));
		setToolTipText(MessageUtil.getString("Menu.edit.applySitestyle.tooltip"));		
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("apply_style.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("apply_style.gif"));
	
		this.editor = editor;
		appliedStyle ="";
	}

	public void run() {
		CompoundCommand compoundCommand = new CompoundCommand();
		// Acts only on a request whose type is edit.apply.sitestyle; a null request or another
		// type skips everything.
		if (this.getRequest() != null && this.getRequest().getType().equals("edit.apply.sitestyle") ) {

			SiteModel siteModel = null;
			if (this.editor instanceof SiteEditorPart) {
				siteModel = ((SiteEditorPart)this.editor).getSiteModel();
			}
			ApplyStyle applyStyle = new ApplyStyle(getProject());
			applyStyle.setSiteModel(siteModel);
			AbstractCommand commandX = applyStyle.DoApplyStyle(null,true,this.getSelectedObjects(),false);
			// A null result ends run without executing anything.
			if (commandX != null) {
				List list1 = applyStyle.getModelArray();
				if (list1.size() > 0) {
					// Needs the page models and the project; it is added first so it precedes the
					// apply step inside the compound command.
					ReleaseStyleCommand rsc = new ReleaseStyleCommand();
					rsc.setPageModels(list1);
					rsc.setProject(getProject());
					compoundCommand.add(rsc);
				}
				
				if (siteModel != null && commandX instanceof ApplyStyleCommand) {
					((ApplyStyleCommand)commandX).setSiteModel(siteModel);
				}
				compoundCommand.add(commandX);
				this.execute(compoundCommand);
				
			}
		}
	}
	/**
	 * True once any non-null selected edit part carries a PageModel; run does not call it, since
	 * the helper's flag is fixed at true.
	 */
	public boolean isPageSelected() {
		boolean isPage = false;
		List selectedObjectList = this.getSelectedObjects();
		int selectedObjectSize = selectedObjectList.size();
		for ( int i = 0; i < selectedObjectSize;i++) {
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
			 // Enables the action after every selection change whatever the superclass decided;
			 // run itself checks the request.
			 setEnabled( true );
	}
}
