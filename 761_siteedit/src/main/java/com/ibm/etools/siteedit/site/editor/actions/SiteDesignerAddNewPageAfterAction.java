/*
 * Inserts a new page after each selected item of the site designer. getCommand asks each selected
 * edit part for a command for the inherited request. It hands each AddNewSiblingCommand the XML
 * model to validate against and the project's selected resources, then bundles all commands into
 * one compound command. run executes the command through the superclass and then reselects the
 * first part. canPerformAction turns the action off when a selected item lies directly under the
 * site model.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.AddNewSiblingCommand;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;

public class SiteDesignerAddNewPageAfterAction extends SiteDesignerSelectionAction {
	/**
	 * XML model passed to every AddNewSiblingCommand for validation. It is fixed by the
	 * constructor.
	 */
	private XMLModel model;

	public SiteDesignerAddNewPageAfterAction(IEditorPart editor, IProject project, XMLModel model){
		super(editor,false,false);
		// SiteActionBarContributor looks this id up in the registry for both the Insert menu and
		// the toolbar.
		super.setId("insert.newpage.after"); //$NON-NLS-1$
		this.model = model;
		setProject(project);
		setText(MessageUtil.getString("Menu.insert.addNewAfter.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.insert.addNewAfter.tooltip")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("append_after.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("append_after.gif")); //$NON-NLS-1$
	}
	public void run() {
		List list = getSelectedObjects();
		// Needs at least one selected object: on an empty selection, get(0) throws
		// IndexOutOfBoundsException before anything runs. The part is captured before running so
		// it can be selected again afterwards.
		EditPart part = (EditPart)list.get(0);
		super.run();
		if( part != null ){
			// Puts the selection back on the part the insertion was relative to, through that
			// part's own viewer.
			part.getRoot().getViewer().select( part );
		}
	}
	
	protected Command getCommand() {
		List selectedEditParts = getSelectedObjects();
		ArrayList selectedFiles = null;
		// Resolved once and shared by every sibling command built in the loop below.
		selectedFiles = getSelectedResource(getProject());
		CompoundCommand compoundCmd = new CompoundCommand();
		for(int i = 0; i < selectedEditParts.size(); i++) {
			EditPart ep = (EditPart)selectedEditParts.get(i);
			Command cmd = ep.getCommand(getRequest());
			// Only sibling commands get the model and resources, but every returned command still
			// goes into the compound command.
			if (cmd instanceof AddNewSiblingCommand) {
				((AddNewSiblingCommand)cmd).setValidateModel(model);
				((AddNewSiblingCommand)cmd).setSelectedResources(selectedFiles);
			}
			compoundCmd.add(cmd);
		}
		return compoundCmd;
	}
	protected boolean canPerformAction(ISelection selection) {
		boolean flag = super.canPerformAction(selection);
		if (flag) {
		    if (!(selection instanceof StructuredSelection)) {
		        return flag;
		    }
			// Keeps the superclass result unless some selected item's parent is the SiteModel. For
			// example, a selection of one top-level page and one nested page makes containTop
			// true, so the action is disabled.
			flag =! containTop((StructuredSelection)selection);
		}
		return flag;
		
	}
}
