/*
 * Inserts a new page before each selected item of the site designer. getCommand asks each selected
 * edit part for a command for the inherited request. Each AddNewSiblingCommand receives the XML
 * model to validate against and the project's selected resources, and all results are combined
 * into one compound command. run executes that command directly and then reselects the first part.
 * The action is disabled when a selected item lies directly under the site model.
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

public class SiteDesignerAddNewPageBeforeAction extends SiteDesignerSelectionAction {
	/**
	 * XML model handed to each AddNewSiblingCommand for validation. It is set once in the
	 * constructor.
	 */
	private XMLModel model;

	public SiteDesignerAddNewPageBeforeAction(IEditorPart editor, IProject project, XMLModel model){
		super(editor,false,false);
		// Registry key that SiteActionBarContributor uses to place this action in the Insert menu
		// and on the toolbar.
		super.setId("insert.newpage.before"); //$NON-NLS-1$
		this.model = model;
		setProject(project);
		setText(MessageUtil.getString("Menu.insert.addNewBefore.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.insert.addNewBefore.tooltip")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("insert_before.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("insert_before.gif")); //$NON-NLS-1$
	}
	
	public void run() {
		List list = getSelectedObjects();
		// Assumes a non-empty selection: with none, get(0) throws IndexOutOfBoundsException. The
		// first part is kept so it can be selected again after the command changes the tree.
		EditPart part = (EditPart)list.get(0);
		// Builds the command fresh from the current selection at run time rather than reusing one
		// computed earlier.
		execute(getCommand());
		if( part != null ){
			part.getRoot().getViewer().select( part );
		}
	}
	protected Command getCommand() {
		List selectedEditParts = getSelectedObjects();
		ArrayList selectedFiles = null;
		// Looked up once per command build and shared across all sibling commands.
		selectedFiles = getSelectedResource(getProject());
		CompoundCommand compoundCmd = new CompoundCommand();
		for(int i = 0; i < selectedEditParts.size(); i++) {
			EditPart ep = (EditPart)selectedEditParts.get(i);
			Command cmd = ep.getCommand(getRequest());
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
			// A non-structured selection keeps the superclass answer. Otherwise one selected item
			// whose parent is the SiteModel is enough to disable the action.
			flag =! containTop((StructuredSelection)selection);
		}
		return flag;
	}
}
