/*
 * Handles palette templates dragged over or dropped on the TUI design viewer. getFactory turns a
 * template into a creation factory declared in the editor's palette extension. handleDrop and
 * getCommand use that factory to build the CreateCommand and decide whether to run it, and
 * handleDragOver uses the command to place a tooltip sized to the new object. handleDrop and
 * handleDragOver refresh the target edit part and request before asking for a command, so it
 * reflects the current pointer position.
 */
package com.ibm.etools.tui.ui.dnd;

import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.ITuiPositionable;
import com.ibm.etools.tui.models.adapters.AbstractTuiAdapter;
import com.ibm.etools.tui.ui.TuiUiFunctions;
import com.ibm.etools.tui.ui.commands.CreateCommand;
import com.ibm.etools.tui.ui.editors.TuiGraphicalViewer;
import com.ibm.etools.tui.ui.editors.palette.AbstractTuiModelCreationFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;

/**
 * TuiTemplateTransfer DropTargetListener for the Design Area
 */
public class TuiTemplateTransferDropTargetListener extends TemplateTransferDropTargetListener {

	
	/**
	 * Constructs a TuiTemplateTransferDropListener with the given EditPartViewer.
	 * @param viewer the viewer;
	 */
	public TuiTemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}
	
	protected void handleDrop() {
		
		// Takes the custom path only when both the factory and the object it creates are TUI
		// types; any other template is handled by the standard GEF drop.
		if(getFactory(TemplateTransfer.getInstance().getTemplate()) 
				instanceof AbstractTuiModelCreationFactory &&
			   getCreateRequest().getNewObject() instanceof AbstractTuiAdapter){
			
			EditPartViewer viewer= getViewer();
			AbstractTuiModelCreationFactory factory = 
					(AbstractTuiModelCreationFactory)getFactory(TemplateTransfer.getInstance().getTemplate());
			
			// Refreshes the target and request so the command below is built for the drop point,
			// not a stale drag position.
			updateTargetEditPart();
			updateTargetRequest();
					
			CreateCommand command= 
					(CreateCommand)getTargetEditPart().getCommand(getTargetRequest());
			
			if(command == null) return;
			
			AbstractTuiAdapter child = (AbstractTuiAdapter)command.getChild();
			AbstractTuiAdapter parent = (AbstractTuiAdapter)command.getParent();
			
			// The child takes its parent's adapter factory before the creation factory sees it, so
			// executeCreateCommandOnDrop can query it through that factory.
			child.setAdapterFactory(parent.getAdapterFactory());
				
			// the factory decides whether the create command runs on drop
			if(((AbstractTuiModelCreationFactory)factory).executeCreateCommandOnDrop(child)){
				
				super.handleDrop();
				
			}
			
			// Runs whether or not the command was executed above, so the factory's follow-up work
			// also happens when it declined to run the command.
			TuiUiFunctions.performAfterCreate(viewer,
					(ITuiContainer)parent, factory, child, command);
		}
		else {
			super.handleDrop();
		}
	}
	
	protected Command getCommand() {
		    
		CreationFactory factory = getFactory(TemplateTransfer.getInstance().getTemplate());
		if(factory != null) {
		    // A found factory may wrap or replace the edit part's CreateCommand; without a factory
		    // the edit part's command is returned unchanged.
		    return 	((AbstractTuiModelCreationFactory)factory).getCreationCommand(
							(CreateCommand) getTargetEditPart().getCommand(getTargetRequest()));
		}
		else
			return getTargetEditPart().getCommand(getTargetRequest());
	}
	
	protected void handleDragOver() {
		super.handleDragOver();
		EditPartViewer viewer =	 getTargetEditPart().getViewer();
		if(viewer instanceof TuiGraphicalViewer) {
			updateTargetEditPart();
			updateTargetRequest();
			CreateCommand command= 
					(CreateCommand)getTargetEditPart().getCommand(getTargetRequest());
			if(command == null) return;
			
			// The command supplies the position. If the request has a new object, its width and
			// height replace the command's, and the layout mapper converts the result to display
			// coordinates; otherwise the tooltip uses the command's rectangle as it is.
			Rectangle location = command.getLocation();
			
			// use the size of the new object
			ITuiElement child = (ITuiElement)getCreateRequest().getNewObject();
			if(child != null){
				Dimension size = ((ITuiPositionable)child).getSize();
				location.height = size.height;
				location.width = size.width;
				location = ((TuiGraphicalViewer)viewer)
						.getTuiDesignPage().getTuiEditor().getTuiLayoutMapper()
						.getDisplayCoordinates(child, location);
			}	
			((TuiGraphicalViewer)viewer).displayToolTip(
					getTargetEditPart(), location);
		}
	}
	
	/**
	 * Returns null if the editor has no palette extension or the extension has no CreationFactory
	 * element.
	 */
	protected CreationFactory getFactory(Object template){

		IExtension extension = TuiUiFunctions.getExtension(
				((TuiGraphicalViewer)getViewer()).getTuiDesignPage().getTuiEditor().getEditorId(),
				"com.ibm.etools.tui.ui.palette");
		if(extension == null) return null ;
		
		IConfigurationElement[] elements = extension.getConfigurationElements();
		IConfigurationElement factoryElement = null;
		for(int i = 0; i < elements.length; i++) {
			// The loop does not stop at a match, so if the extension declares two CreationFactory
			// elements, the later one wins.
			if(elements[i].getName().equals("CreationFactory")){
				factoryElement = elements[i];
			}
		} 
		
		if(factoryElement == null) return null;
		
		// The template is passed by its toString form, so the palette factory identifies the
		// dropped item by that string.
		return TuiUiFunctions.createPaletteCreationFactory(
				factoryElement, template.toString());
	}

}
