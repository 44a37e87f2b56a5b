/*
 * Handles palette template drops onto a TUI graphical viewer. getFactory looks up the palette
 * extension registered for the editor's id and builds a creation factory from it. While dragging,
 * handleDragOver rebuilds the target request, blocks the drop when the create command cannot run,
 * and shows a tooltip with the new element's display bounds. On drop, handleDrop gives the child
 * the parent's adapter factory, lets the factory decide whether the drop goes ahead, and then runs
 * the after-create step.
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
import com.ibm.etools.tui.ui.layout.ITuiLayoutMapper;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.dnd.TemplateTransfer;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.swt.dnd.DND;

public class TuiTemplateTransferDropTargetListener extends
		TemplateTransferDropTargetListener {

	public TuiTemplateTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	@Override
	protected void handleDrop() {

		// A null factory from getFactory fails this instanceof test, so the drop falls through to
		// the default GEF handling.
		if (getFactory(TemplateTransfer.getInstance().getTemplate()) instanceof AbstractTuiModelCreationFactory) {

			
			if (getCreateRequest().getNewObject() instanceof AbstractTuiAdapter) {
			
			    EditPartViewer vv = getViewer();

				AbstractTuiModelCreationFactory createFactory = 
						(AbstractTuiModelCreationFactory) getFactory(TemplateTransfer
						.getInstance().getTemplate());
				
				// Need to update the target request because it's changed as we drag
				// across entries of the view
				updateTargetEditPart();
				updateTargetRequest();						
				// The target request is refreshed first so the command reflects the final drop
				// position, not an earlier point in the drag.
				CreateCommand createCommand = 
					(CreateCommand)getTargetEditPart().getCommand(getTargetRequest());			
				if(createCommand == null)
					return;
			
				AbstractTuiAdapter child = (AbstractTuiAdapter)createCommand.getChild();
				AbstractTuiAdapter targetContainer = (AbstractTuiAdapter)createCommand.getParent();
				// The child takes the parent container's adapter factory before the factory is
				// asked about the drop, so it can inspect the child as it will be once placed.
				child.setAdapterFactory(targetContainer.getAdapterFactory());
								
				// ask the factory if we can execute the command
				if (createFactory.executeCreateCommandOnDrop(child)) {
					// When the factory declines, the default drop is skipped, but the after-create
					// step below still runs.
					super.handleDrop();
				} 

				TuiUiFunctions.performAfterCreate(vv,(ITuiContainer)targetContainer,
						createFactory,child,createCommand);

				
			}//end of if (getCreateRequest().getNewObject() instanceof AbstractTuiAdapter) 
			else
				super.handleDrop();
			
		}//end of if (getFactory(TemplateTransfer.getInstance().getTemplate()) instanceof
			// AbstractTuiModelCreationFactory) 
		else
			super.handleDrop();

		
	}//handleDrop()

	
	protected Command getCommand() {

		AbstractTuiModelCreationFactory createFactory = 
			(AbstractTuiModelCreationFactory) getFactory(TemplateTransfer
					.getInstance().getTemplate());

		// A null factory means no palette extension was found, so the target edit part's own
		// command is returned unwrapped.
		if(createFactory != null){
			CreateCommand createCommand =
				(CreateCommand)getTargetEditPart().getCommand(getTargetRequest());
			return createFactory.getCreationCommand(createCommand);
		}
		else
			return getTargetEditPart().getCommand(getTargetRequest());
			
	}//getCommand

	@Override
	protected void handleDragOver() {

		// The default handling runs first so the target edit part is set before its viewer is
		// read.
		super.handleDragOver();
		Object vv = getTargetEditPart().getViewer();

		// if TUI viewer
		if (vv instanceof TuiGraphicalViewer) {

			// Need to update the target request because it's changed as we drag
			// across entries of the view
			updateTargetEditPart();
			updateTargetRequest();
			CreateCommand createCommand = (CreateCommand)getTargetEditPart()
				.getCommand(getTargetRequest());	
			
			// no command to show feedback for
			if(createCommand == null)
			    return;
			    
			// A create command that cannot execute turns the cursor into a no-drop cursor, but the
			// tooltip is still shown at its location.
			if(!createCommand.canExecute())
				getCurrentEvent().detail = DND.DROP_NONE;			
			Rectangle displayBounds = createCommand.getLocation();

			//	compute the size using the 'floating' mechanism			
			ITuiElement tuiModel = (ITuiElement) getCreateRequest().getNewObject();			
			
			// The template's size replaces the command's width and height before conversion to
			// display coordinates.
			if(tuiModel != null){//if the template does not contain the generated model, this 
				//can be null.
				
				Dimension size = ((ITuiPositionable)tuiModel).getSize();
				displayBounds.height = size.height;
				displayBounds.width = size.width;			
								
				ITuiLayoutMapper layoutMapper =
					((TuiGraphicalViewer)vv).getTuiDesignPage().getTuiEditor().getTuiLayoutMapper();
				displayBounds = layoutMapper.getDisplayCoordinates(tuiModel, displayBounds);
			}
			((TuiGraphicalViewer)vv).displayToolTip(getTargetEditPart(),displayBounds);			
		}
		
	}//handleDragOver()

	protected CreationFactory getFactory(Object template) {
		
		// Each editor id maps to its own palette extension, so different TUI editors can supply
		// different factories.
		String targetEditorId = ((TuiGraphicalViewer)getViewer()).
			getTuiDesignPage().getTuiEditor().getEditorId();

		IExtension ext = TuiUiFunctions.getExtension(
				targetEditorId, "com.ibm.etools.tui.ui.palette");		
		
		if (ext == null)
			return null;
		
		
		IConfigurationElement[] configEls = ext.getConfigurationElements();
		
		IConfigurationElement creationFactory = null;
		
		// The loop has no break, so when several CreationFactory elements exist the last one is
		// used.
		for (int i = 0; i < configEls.length; i++) {
			if (configEls[i].getName().equals("CreationFactory")) {
				creationFactory = configEls[i];
			}

		}

		// Returning null here makes handleDrop fall back to the default drop and getCommand to the
		// unwrapped command.
		if (creationFactory == null)
			return null;

		return TuiUiFunctions.createPaletteCreationFactory(creationFactory,
				template.toString());
	}
}
