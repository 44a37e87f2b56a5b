/*
 * Editor action that inserts a page after each selected site item. getCommand asks every selected
 * edit part for a command using the action's request. It gives any AddSiblingCommand the XML model
 * and the project's selected resources, and wraps all results in one CompoundCommand. run executes
 * through the superclass and then reselects the first part. canPerformAction turns the action off
 * when a structured selection contains the top item, as judged by containTop.
 */
package com.ibm.etools.siteedit.site.editor.actions;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.siteedit.site.commands.AddSiblingCommand;
import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.sed.model.xml.XMLModel;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;

public class SiteDesignerAddPageAfterAction extends SiteDesignerSelectionAction{

	/**
	 * XML model handed to each AddSiblingCommand for validation; set once in the constructor.
	 */
	private XMLModel model;

	public SiteDesignerAddPageAfterAction( IEditorPart editor , IProject project , XMLModel xmlModel) {
		super(editor , false , false);
		setId( "insert.page.after" );
		model = xmlModel;
		setProject( project );
		setText(MessageUtil.getString("Menu.insert.addAfter.text"));
		setToolTipText(MessageUtil.getString("Menu.insert.addAfter.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("append_after.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("append_after.gif"));
	}
	
	public void run() {
		EditPart part = null;
		// Assumes at least one selected object; the first part is captured before the command runs
		// so it can be selected again afterward.
		part = (EditPart)getSelectedObjects().get(0);
		
		super.run();
        
		if(part != null){
			part.getRoot().getViewer().select(part);
		}
	}

	protected Command getCommand() {
		List editparts = getSelectedObjects();
		ArrayList selectedResources = getSelectedResource( getProject() );
		CompoundCommand command = new CompoundCommand();
		for( int i = 0 ; i < editparts.size() ; i++ ) {
			Command cmd = ((EditPart)editparts.get(i)).getCommand(getRequest());
			// Only sibling-insert commands get the model and resources; other command types are
			// added unchanged.
			if ( cmd instanceof AddSiblingCommand ) {
				((AddSiblingCommand)cmd).setValidateModel( model );
				((AddSiblingCommand)cmd).setSelectedResources(selectedResources );
			}
			command.add( cmd );
		}		
		return command;
	}

	protected boolean canPerformAction(ISelection selection) {
		boolean state = super.canPerformAction( selection );
		if( state ) {
			if( !( selection instanceof StructuredSelection ) ) 
				return state;
			else {
				state = !containTop( (StructuredSelection)selection );
			}
		}
		return state;
	}

}
