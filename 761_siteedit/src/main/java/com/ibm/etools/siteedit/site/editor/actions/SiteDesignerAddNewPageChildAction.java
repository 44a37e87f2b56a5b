/*
 * Adds a new child page under each selected item of the site designer. getCommand collects one
 * command per selected edit part for the inherited request. Each AddNewChildCommand receives the
 * XML model and the project's selected resources, and all commands are combined into one compound
 * command. Unlike the before and after actions, this class adds no top-level check and no
 * reselection after running.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.AddNewChildCommand;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;

public class SiteDesignerAddNewPageChildAction extends SiteDesignerSelectionAction {
	/**
	 * XML model given to each AddNewChildCommand for validation. It can be replaced through
	 * setModel.
	 */
	private XMLModel model;

	public SiteDesignerAddNewPageChildAction(IEditorPart editor, IProject project, XMLModel model){
		super(editor,false,false);
		super.setId("insert.newpage.child"); //$NON-NLS-1$
		this.model = model;
		setProject(project);
		setText(MessageUtil.getString("Menu.insert.addNewChild.text")); //$NON-NLS-1$
		setToolTipText(MessageUtil.getString("Menu.insert.addNewChild.tooltip")); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("add_child.gif")); //$NON-NLS-1$
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("add_child.gif")); //$NON-NLS-1$
	}
	/**
	 * The selected resources are resolved once and shared. Commands that are not
	 * AddNewChildCommand are still added to the compound command, just without the model and
	 * resources.
	 */
	protected Command getCommand() {
		List selectedEditParts = getSelectedObjects();
		ArrayList selectedFiles = null;
		selectedFiles = getSelectedResource(getProject());
		CompoundCommand compoundCmd = new CompoundCommand();
		for(int i = 0; i < selectedEditParts.size(); i++) {
			EditPart ep = (EditPart)selectedEditParts.get(i);
			Command cmd = ep.getCommand(getRequest());
			if (cmd instanceof AddNewChildCommand) {
				((AddNewChildCommand)cmd).setValidateModel(model);
				((AddNewChildCommand)cmd).setSelectedResources(selectedFiles);
			}
			compoundCmd.add(cmd);
		}
		return compoundCmd;
	}

	/**
	 * Later getCommand calls pick up this model; commands already built keep the model they were
	 * given.
	 */
	public void setModel(XMLModel model) {
		this.model = model;
	}

}
