package com.ibm.etools.iseries.dds.tui.design;

import com.ibm.etools.iseries.dds.tui.commands.DdsPropertiesAction;
import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;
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

/**
 * Control that serves as the context pop up menu in design of Screen Designer.
 */
public class DesignContextMenuProvider extends TuiContextMenuProvider {
    
    /******************************************************************************/
    /*                     C O P Y R I G H T    S T A T E M E N T                 */
    /******************************************************************************/
    public static final String copyright =
        "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
    /******************************************************************************/
    /*                                   F I E L D S                              */
    /******************************************************************************/
    protected ActionRegistry actionRegistry = null;
    /** Whether the editor is read-only: then the menu offers nothing that changes the source. */
    protected boolean _bReadOnly = false;
    /******************************************************************************/
    /*                               C O N S T R U C T O R                        */
    /******************************************************************************/

    /**
     * Constructor that allows for the designer view and actionRegistry to be set.
     */
    public DesignContextMenuProvider(EditPartViewer designerView, ActionRegistry actionRegistry) {
        super(designerView, actionRegistry);
        setActionRegistry(actionRegistry);
    }
    /******************************************************************************/
    /*                              P U B L I C    M E T H O D S                  */
    /******************************************************************************/
    /**
     * Adds a menu listener to the menu provider, but only if the listener is a
     * DesignContextMenuProvider or a GraphicalViewer.
     */
    public void addMenuListener(IMenuListener listener)	{
        // Other listeners are dropped silently, so only this provider type or a graphical viewer
        // is notified when the menu shows.
        if (listener instanceof DesignContextMenuProvider || listener instanceof GraphicalViewer){
            super.addMenuListener( listener);
        }
    }

    /**
    * Called when the context menu is about to show.  Actions, their menu paths,
    * and groups are all added here.
    * 
    * @param menu
    *            The menu to add the actions to
    */
    public void buildContextMenu(IMenuManager menu) {
        // No menu is built when nothing is selected.
        List listEditParts = getViewer().getSelectedEditParts();
        if (listEditParts.isEmpty())
            return;
        // Only the first selected part is checked; when it is the presentation model the menu
        // stays empty even if other parts are selected (any presentation model edit part: the
        // screen background).
        if (listEditParts.get(0) instanceof TuiPresentationModelEditPart)
            return;

        // The standard groups must exist before any appendToGroup or prependToGroup call that
        // names them.
        GEFActionConstants.addStandardActionGroups(menu);

        IAction action;

        action = getActionRegistry().getAction(ActionFactory.UNDO.getId());
        if(action != null){
        	// The result is discarded, so this call has no effect on the menu.
        	action.isEnabled();
			menu.appendToGroup(
				GEFActionConstants.GROUP_UNDO,
				action);
        }

        action = getActionRegistry().getAction(ActionFactory.REDO.getId());
        if(action != null){
        	action.isEnabled();
			menu.appendToGroup(
				GEFActionConstants.GROUP_UNDO,
				action);
        }
        
        action = getActionRegistry().getAction(ActionFactory.CUT.getId());
        if(action != null){
        	// Binds the action to the workbench command id so its key binding shows in the menu.
        	action.setActionDefinitionId("org.eclipse.ui.edit.cut"); //$NON-NLS-1$
            menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);
        }
        
        action = getActionRegistry().getAction(ActionFactory.COPY.getId());
        if(action != null){
        	action.setActionDefinitionId("org.eclipse.ui.edit.copy"); //$NON-NLS-1$
            menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);
        }
        
        action = getActionRegistry().getAction(ActionFactory.PASTE.getId());
        if(action != null){
        	action.setActionDefinitionId("org.eclipse.ui.edit.paste"); //$NON-NLS-1$
            menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);
        }
        
        action = getActionRegistry().getAction(ActionFactory.DELETE.getId());
        if(action != null){
        	action.setActionDefinitionId("org.eclipse.ui.edit.delete"); //$NON-NLS-1$
            menu.appendToGroup(GEFActionConstants.GROUP_COPY, action);
        }
        
        action = getActionRegistry().getAction(ActionFactory.SAVE.getId());
        if(action != null){
        	action.setActionDefinitionId("org.eclipse.ui.file.save"); //$NON-NLS-1$
            menu.appendToGroup(GEFActionConstants.GROUP_SAVE, action);
        }
        
        action = getActionRegistry().getAction(ActionFactory.PRINT.getId());
        if(action != null){
        	action.setActionDefinitionId("org.eclipse.ui.file.print"); //$NON-NLS-1$
            menu.appendToGroup(GEFActionConstants.GROUP_PRINT, action);
        }

        // Alignment entries go in after the edit, save and print groups are filled.
        buildAlignmentMenu(menu);

        action = getActionRegistry().getAction(DdsPropertiesAction.ID);
        if(action != null){
        	action.setActionDefinitionId("org.eclipse.ui.view.properties"); //$NON-NLS-1$
            // Prepended, so Properties appears ahead of Undo and Redo in the undo group.
            menu.prependToGroup(GEFActionConstants.GROUP_UNDO, action);
        }

        // A read-only editor's menu keeps only what does not change the source.
        if (_bReadOnly) {
            String[] straChanging = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), ActionFactory.CUT.getId(),
                    ActionFactory.PASTE.getId(), ActionFactory.DELETE.getId(), ActionFactory.SAVE.getId(),
                    "alignment" }; //$NON-NLS-1$ (the alignment submenu of TuiContextMenuProvider)
            for (int i = 0; i < straChanging.length; i++)
                menu.remove(straChanging[i]);
        }
    }

    /**
     * Sets whether the editor is read-only (its menu then offers nothing that changes the source).
     */
    public void setReadOnly(boolean bReadOnly) {
        _bReadOnly = bReadOnly;
    }

    /*---------------------------------
     *   action registry get and set
     */
    /**
     * @return Returns the actionRegistry.
     */
    protected ActionRegistry getActionRegistry() {
        return actionRegistry;
    }
    /**
     * @param actionRegistry The actionRegistry to set.
     */
    protected void setActionRegistry(ActionRegistry actionRegistry) {
        this.actionRegistry = actionRegistry;
    }
	
}
