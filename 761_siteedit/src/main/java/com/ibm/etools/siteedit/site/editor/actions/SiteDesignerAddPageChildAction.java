/*
 * Editor action that adds a child page under each selected site item. getCommand asks every
 * selected edit part for a command with the action's request, gives each AddChildCommand the XML
 * model and the project's selected resources, and collects everything into one CompoundCommand.
 * Unlike the sibling-insert actions, it overrides neither run nor canPerformAction. setModel lets
 * the validation model be swapped after construction.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.AddChildCommand;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IEditorPart;

public class SiteDesignerAddPageChildAction extends SiteDesignerSelectionAction{
			
	private XMLModel model;
	
	public SiteDesignerAddPageChildAction( IEditorPart editor , IProject project , XMLModel xmlModel) {
		super(editor , false , false);
		setId( "insert.page.child" );
		model = xmlModel;
		setProject( project );
		setText(MessageUtil.getString("Menu.insert.addChild.text"));
		setToolTipText(MessageUtil.getString("Menu.insert.addChild.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("add_child.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("add_child.gif"));
	}
	
	protected Command getCommand() {
		List editparts = getSelectedObjects();
		ArrayList selectedResources = getSelectedResource( getProject() );
		CompoundCommand command = new CompoundCommand();
		for( int i = 0 ; i < editparts.size() ; i++ ) {
			Command cmd = ((EditPart)editparts.get(i)).getCommand(getRequest());
			if ( cmd instanceof AddChildCommand ) {
				((AddChildCommand)cmd).setValidateModel( model );
				((AddChildCommand)cmd).setSelectedResources(selectedResources );
			}
			command.add( cmd );
		}		
		return command;
	}
	/**
	 * Replaces the model used for validation; only commands built after this call receive the new
	 * value.
	 */
	public void setModel (XMLModel model) {
		this.model = model;
	}
}
