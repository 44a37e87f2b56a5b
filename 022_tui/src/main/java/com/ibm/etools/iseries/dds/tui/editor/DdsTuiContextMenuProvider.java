/*
 * Builds the right-click menu of the graphical design viewer from actions kept in a GEF
 * ActionRegistry. buildContextMenu shows nothing when the selection is empty or its first part is
 * the presentation model. Otherwise it creates the standard GEF groups and places undo and redo,
 * clipboard and delete, save, print, alignment and properties actions. It gives each of them a
 * workbench command definition id so their key bindings appear. addMenuListener accepts only
 * listeners that are this provider type or a GraphicalViewer.
 */
package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.commands.DdsPropertiesAction;
import com.ibm.etools.iseries.dds.tui.editparts.DdsPresentationModelEditPart;
import com.ibm.etools.tui.ui.editors.TuiContextMenuProvider;

import java.util.List;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

public class DdsTuiContextMenuProvider extends TuiContextMenuProvider {

   public final static String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$

   /**
    * Held in this class's own field and set from the constructor; buildContextMenu reads every
    * action through getActionRegistry.
    */
   protected ActionRegistry actionRegistry = null;

   public DdsTuiContextMenuProvider(EditPartViewer viewer, ActionRegistry actionRegistry) {
      super(viewer, actionRegistry);
      // Stored again here because getActionRegistry reads this class's field, not the
      // superclass's.
      setActionRegistry(actionRegistry);
   }

   /**
    * Listeners of any other type are dropped without error.
    */
   public void addMenuListener(IMenuListener listener) {
      if ((listener instanceof DdsTuiContextMenuProvider)) {
         super.addMenuListener(listener);
      } else if (listener instanceof GraphicalViewer) {
         super.addMenuListener(listener);
      }
   }
   
   public void buildContextMenu(IMenuManager manager) {
      IAction action; 
      List listEditParts = getViewer().getSelectedEditParts();
      
      // No menu when nothing is selected
      if (listEditParts.isEmpty()) {
  	    return;
      }
     
      // No menu for the presentation model itself
      if(listEditParts.get(0) instanceof DdsPresentationModelEditPart) {
    	return;
    	  
      }
      
      // appendToGroup below requires each named group to exist already, and this call creates the
      // standard group set.
      GEFActionConstants.addStandardActionGroups(manager);

      
      // Undo   
      action = getActionRegistry().getAction(ActionFactory.UNDO.getId());
      if(action != null) {
	      if (action.isEnabled()) {
	      }         
	      // Appended regardless of enabled state; a disabled action shows greyed out.
	      manager.appendToGroup(GEFActionConstants.GROUP_UNDO, action);      
      }
      
      //Redo       
      action = getActionRegistry().getAction(ActionFactory.REDO.getId());
      if(action != null) {
	      if (action.isEnabled()) {
	      }         
	      manager.appendToGroup(GEFActionConstants.GROUP_UNDO, action);      
      }
      
      
      // Cut
      action = getActionRegistry().getAction(ActionFactory.CUT.getId());
      if(action != null) {      
	      // The definition id ties the menu item to the workbench cut command so its key binding
	      // is shown.
	      action.setActionDefinitionId("org.eclipse.ui.edit.cut");     //$NON-NLS-1$
	      manager.appendToGroup(GEFActionConstants.GROUP_COPY, action);          
      }

      // Copy      
      action = getActionRegistry().getAction(ActionFactory.COPY.getId());
      if(action != null) {      
	      action.setActionDefinitionId("org.eclipse.ui.edit.copy");     //$NON-NLS-1$
	      manager.appendToGroup(GEFActionConstants.GROUP_COPY, action);          
      }
      
      // Paste      
      action = getActionRegistry().getAction(ActionFactory.PASTE.getId());
      if(action != null) {      
	      action.setActionDefinitionId("org.eclipse.ui.edit.paste");     //$NON-NLS-1$
	      manager.appendToGroup(GEFActionConstants.GROUP_COPY, action);          
      }
       
      // Delete      
      action = getActionRegistry().getAction(ActionFactory.DELETE.getId());
      if(action != null) {      
	      action.setActionDefinitionId("org.eclipse.ui.edit.delete");     //$NON-NLS-1$
	      manager.appendToGroup(GEFActionConstants.GROUP_COPY, action);          
      }
      
      // Save      
      action = getActionRegistry().getAction(ActionFactory.SAVE.getId());
      if(action != null) {      
	      action.setActionDefinitionId("org.eclipse.ui.file.save");     //$NON-NLS-1$
	      manager.appendToGroup(GEFActionConstants.GROUP_SAVE, action);          
      }
    	 
      // Print      
      action = getActionRegistry().getAction(ActionFactory.PRINT.getId());  
      if(action != null) {      
	      action.setActionDefinitionId("org.eclipse.ui.file.print");     //$NON-NLS-1$
	      manager.appendToGroup(GEFActionConstants.GROUP_PRINT, action);
      }
      // Alignment      
      buildAlignmentMenu(manager);

      // Properties
      action = getActionRegistry().getAction(DdsPropertiesAction.ID);
      if(action!= null) {
	      action.setActionDefinitionId("org.eclipse.ui.view.properties");     //$NON-NLS-1$
	      // Prepending puts Properties at the start of the undo group, ahead of Undo and Redo.
	      manager.prependToGroup(GEFActionConstants.GROUP_UNDO, action); 
      }
   }
   
   /**
    * Returns the registry held in this class's field, the one passed to the constructor unless
    * setActionRegistry replaced it.
    */
   protected ActionRegistry getActionRegistry() {
      return actionRegistry;
   }

   protected void setActionRegistry(ActionRegistry actionRegistry) {
      this.actionRegistry = actionRegistry;
   }   

}
