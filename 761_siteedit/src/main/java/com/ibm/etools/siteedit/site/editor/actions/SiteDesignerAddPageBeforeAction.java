/*
 * Editor action that inserts a page before each selected site item, built the same way as the
 * add-after action but with its own id, text and icon. getCommand collects one command per
 * selected edit part into a CompoundCommand and sets the XML model and the selected project
 * resources on each AddSiblingCommand. run executes that command directly and then reselects the
 * first selected part. The action is disabled when a structured selection contains the top item.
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

public class SiteDesignerAddPageBeforeAction extends SiteDesignerSelectionAction{
		
	private XMLModel model;
	
	public SiteDesignerAddPageBeforeAction( IEditorPart editor , IProject project , XMLModel xmlModel ) {
		super(editor , false , false);
		setId( "insert.page.before" );
		model = xmlModel;
		setProject( project );
		setText(MessageUtil.getString("Menu.insert.addBefore.text"));
		setToolTipText(MessageUtil.getString("Menu.insert.addBefore.tooltip"));
		setImageDescriptor(ImageDescriptorUtil.createFullClcl16ImageDescriptor("insert_before.gif"));
		setDisabledImageDescriptor(ImageDescriptorUtil.createFullDlcl16ImageDescriptor("insert_before.gif"));
	}
	
	public void run() {
		EditPart part = null;
		part = (EditPart)getSelectedObjects().get(0);
		
		
		// Builds and executes the command directly instead of calling super.run(); the first part
		// was read beforehand so it can be reselected once the command has run.
		execute(getCommand());
		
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
			// A non-structured selection keeps the superclass result unchanged.
			if( !( selection instanceof StructuredSelection ) ) 
				return state;
			else {
				state = !containTop( (StructuredSelection)selection );
			}
		}
		return state;
	}

}
