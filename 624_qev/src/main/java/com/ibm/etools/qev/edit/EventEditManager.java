package com.ibm.etools.qev.edit;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.actions.ActionVariableInsertionDialog;
import com.ibm.etools.qev.actions.IActionDetector;
import com.ibm.etools.qev.actions.IActionVariableDialog;
import com.ibm.etools.qev.actions.SimpleAction;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.ActionDefinition;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.DetectorDefinition;
import com.ibm.etools.qev.view.BreakApartActionAction;
import com.ibm.etools.qev.view.DeleteActionAction;
import com.ibm.etools.qev.view.EditActionVariablesAction;
import com.ibm.etools.qev.view.EditorPanel;
import com.ibm.etools.qev.view.NewSimpleActionMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.SafeRunnable;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IPropertyListener;

/**
 * This manager controls editing of Events in the Quick Edit "view" part.  It
 * sets up the editor shown by the editor panel for the event and language.
 * It also creates all of the actions and sub menus, including the action
 * insertion sub menu  
 */
public class EventEditManager 
{
	/**
	 * The menu manager removes all items each time it is shown, so this rebuilds the whole menu on
	 * every right click.
	 */
	private IMenuListener contextMenuListener = new IMenuListener()
	{
	    public void menuAboutToShow(IMenuManager manager) 
		{
	        fillContextMenu(manager);
	    }
	};

	/**
	 * Relays the editor's property changes, such as dirty state, to this manager's own listeners.
	 */
	private IPropertyListener fPropertyListener= new IPropertyListener() {
		public void propertyChanged(Object source, int propId) {
			firePropertyChange(propId);
		}
	};
	
	private static final String QEVEDITOR_POPUPMENU_ID = "#QEVEditorPopupMenu";
	private EditorPanel panel;
    IEventsViewEditor editor;
    
	// Context Menu Actions
	private MenuManager contextMenuManager = null;	
	private EditActionVariablesAction editActionAction = null;
	private DeleteActionAction deleteActionAction = null;
	private NewSimpleActionMenu insertNewActionsMenu = null;
	private BreakApartActionAction breakApartActionAction = null;
	
	// Listeners to Event Modifications
	private ListenerList propChangeListeners = new ListenerList();
	
	/**
	 * The event and language last passed to setEditorEnvironment. Both are null after clearEditor.
	 */
	private IEvent currentEvent;
	private String currentLanguage;
	
	// Action Components
	private ArrayList actions = null;	
	/**
	 * Keyed by detector id, so actions sharing an id share one detector. Both collections are
	 * created lazily, so call getActions() and getDetectors() before using the fields directly.
	 */
	private HashMap detectors = null;
	
	
	public void init(EditorPanel panel)
	{
		this.panel = panel;
	}
	
	
	/**
	 * Creates the context menu (right click menu) manager if needed
	 * @return MenuManager the contextMenuManager in use
	 */
	private MenuManager getContextMenuManager()
	{
	    if (contextMenuManager == null)
	    {
	        // The same string serves as both the menu text and its id.
	        contextMenuManager = new MenuManager(QEVEDITOR_POPUPMENU_ID, QEVEDITOR_POPUPMENU_ID);
	        contextMenuManager.setRemoveAllWhenShown(true);
	        contextMenuManager.addMenuListener(contextMenuListener);
	    }
	    return contextMenuManager;
	}

	/**
	 * Fills in the context menu (right click menu) with the appropriate SimpleActions
	 * @param manager IMenuManager
	 */
	void fillContextMenu(IMenuManager manager) 
	{
		getNewActionMenu().setCurrentEvent(currentEvent);
		
		// a is null when the cursor is outside every action, and the three actions still receive
		// it.
		SimpleAction a = getActionAtOffset(getCurrentOffset());
		getEditActionAction().setSimpleAction(a);
		getBreakApartActionAction().setSimpleAction(a);
		getDeleteActionAction().setSimpleAction(a);
		    	
        manager.add(getNewActionMenu());
		manager.add(getEditActionAction());
		manager.add(getBreakApartActionAction());
		manager.add(getDeleteActionAction());
	    
	    // Separates these entries from whatever the editor adds below.
	    manager.add(new Separator("additions"));

		// The editor can contribute its own actions here
	    editor.contributeToPopupMenu(manager);
	}

    /**
     * Sets the event to be edited in the QuickEdit view
     * @param event
     */
    public void setEditorEnvironment( IEvent event, String language )
    {
    	// Throw away any existing actions and detectors if any
    	if (!getActions().isEmpty())   actions.clear();
    	// These calls also create the collections that setupEditor and handleActionInsert later
    	// use without null checks.
    	if (!getDetectors().isEmpty()) detectors.clear();
    	
    	currentEvent = event;
    	currentLanguage = language;
    	
    	// This may change the panel's current editor, so the comparison below must come after it.
    	panel.showDefaultEditorForLanguage(language);
    	
    	// Check if we need to change editors
		if (editor != panel.getCurrentEditor())
		{
			// If there is an editor already, clear it
			if (editor != null)
			{
			    // The old editor's listener is removed so it no longer fires changes through this
			    // manager.
			    editor.clearEditor();
				if (editor instanceof IEventsViewEditorSaveablePart)
				{
					((IEventsViewEditorSaveablePart) editor).removePropertyListener(fPropertyListener);
				}
			}

			// If there is a new editor available, remember it, 
			// otherwise, leave it null.
			if (panel.getCurrentEditor() != null)
			{
				// The editor must be assigned first, because getTextWidget reads it.
				editor = panel.getCurrentEditor();
				// Set the context menu for the text widget
			    Menu menu = getContextMenuManager().createContextMenu(getTextWidget());
			    getTextWidget().setMenu(menu);				
			}
			else
			{
				editor = null;
			}
		}
		
		// If we don't have a reference to an editor...
		if (editor == null)
		{
			// With no editor, the action and detector lists stay empty.
			return;
		}
		
    	setupEditor(event, language);
    }
    
    /**
     * Builds a detector for every action possible on the event, then runs the detectors over the
     * visible text to record existing actions. The property listener is attached on every call,
     * even for a null event.
     */
    private void setupEditor(IEvent event, String language)
    {
    	// Actually set the event on the designated editor
		if (event != null) 
		{
		    editor.setupEditorForEvent(event, language);

		    // Create appropriate detectors for the event so we can find
		    // lead in/out actions later on.
		    //
		    // Get the list of actions possible for this event
		    Iterator possibleActions = getNewActionMenu().getPossibleActions(event);
		    while (possibleActions.hasNext())
		    {
		        // For each action, find its detector
		        ActionDefinition def = (ActionDefinition) possibleActions.next();
		        String id = def.getDetectorId();
		        
		        // Create the detector if it does not already exist
		        if (id != null && detectors.get(id) == null)
		        {
		            // The lookup result is used without a null check, so every detector id named
		            // by an action must be registered.
		            DetectorDefinition dd = DefinitionsRegistry.getRegistry().getDetector(id);
		            detectors.put(id, dd.createActionDetector());
		        }
		    }

		    // Parse the new event script only if appropriate
		    if (event != null && event.isScripted())
		    {
                // Get the region of visible text
                int offset = editor.getSourceViewer().getVisibleRegion().getOffset();
                // Only the visible region is scanned, and actions outside it are not recorded.
                int length = editor.getSourceViewer().getVisibleRegion().getLength();
                
                // Get the list of detectors that need to run against the text
		        Iterator i = detectors.values().iterator();
		        while (i.hasNext())
		        {
		            IActionDetector ad = (IActionDetector) i.next();
		            
                    // Record all of the actions found
                    actions.addAll(ad.findActions(event, editor.getDocument(), offset, length));
		        }
		    }
		}
		
	    // Watch the QuickEdit view for changes to the dirty property
	    if (editor instanceof IEventsViewEditorSaveablePart)
	    {
	        ((IEventsViewEditorSaveablePart) editor).addPropertyListener(fPropertyListener);
	    }    	
    }
    
    /**
     * Gets the contents of the script in the editor window
     * @return String The script associated with the Event being edited, or null if there
     * is no editor.
     */
    public String getScript()
    {
    	if (editor != null) return editor.getScript();
    	return null;
    }
    
    /**
     * Clears all edit state. This removes all event related information from the
     * quick edit view component panel window.
     */
	public void clearEditor()
	{
		if (editor != null)
		{
			editor.clearEditor();
		}
		
		// Throw away any existing actions and detectors if any
    	if (!getActions().isEmpty())   actions.clear();
    	if (!getDetectors().isEmpty()) detectors.clear();
    	
    	currentEvent = null;
    	currentLanguage = null;    	    	
	}

	/**
	 * Re-runs setup for the current event, so actions and detectors are rebuilt for the new
	 * language.
	 */
	public void switchEditorLanguage(String language)
	{
		setEditorEnvironment(currentEvent, language);
	}
	
	/**
	 * Gets the text widget used for displaying the event script to be edited
	 * @return StyledText the edit window
	 */
    private StyledText getTextWidget()
    {
    	// Check if we have a source viewer
    	if (editor.getSourceViewer() != null)
    	{
    		return editor.getSourceViewer().getTextWidget();
    	} 
    	else
    	{
        	// Null when the editor has no source viewer. The editor itself must not be null here.
        	return null;
    	}
    }

    public void insertAction(ActionDefinition actionDef, int offset) 
    {
    	handleActionInsert(actionDef, offset);
    }
    
	/**
	 * Takes an ActionDefinition and if there are variables associated
	 * with an action, asks for values for those variables and then inserts
	 * the action into the script.
	 * @param actionDef The SimpleAction definition from which the new instance
	 * of the SimpleAction to be inserted will be created.
	 * @param offset the offset in the script document where the action
	 * is to be inserted.
	 */
	private void handleActionInsert(ActionDefinition actionDef, int offset) 
	{
	    // The offset argument is replaced below by the cursor position after focusing the editor.
	    Debug.trace("handleActionInsert() - action: " + actionDef + ", offset: " + offset, "actions");
	    
	    // Create a new instance of the action
	    SimpleAction action = actionDef.createSimpleAction();
	    
	    // Set up attributes (notably String variables) from the action
	    if (action != null)
	    {
	        // Make sure the editor has the focus
	        panel.setFocus();
	        
	        // Update the offset to the actual cursor position
			offset = editor.getSourceViewer().getSelectedRange().x;

			// Verify we are not in an existing action
	        if ( getActionAtOffset(offset) != null )
	        {
	        	// Actions must not nest, so insertion with the cursor inside one is refused and
	        	// nothing changes.
	        	MessageDialog.openInformation(
	        		panel.getShell(), 
	        		ResourceHandler.getString("Action_Insertion_Error"), 
	        		ResourceHandler.getString("Cannot_insert_action_within_another_action")
				);
	        	return;
	        }
			
			// Fill in any variables the action requires
	        if (action.getVariables() != null && action.getVariables().size() > 0)
	        {
	            // Set the event & document now since we will need it 
	            // (e.g. in the dialog for context sensitive variables)
	            action.setEvent(currentEvent);
	            action.setDocument(editor.getDocument());
	            
	            // Prompt for the variable values
	            IActionVariableDialog dialog = actionDef.createActionDialog();
	            if (dialog == null) 
	            {
	                // Use the generic fallback dialog
	                dialog = new ActionVariableInsertionDialog();
	            }
	            
	            // Set up the action & open the dialog
	            dialog.setAction(action);
	            int result = Window.CANCEL;
	            result = dialog.open();
	
	            // Check if insertion was cancelled
	            if (result == Window.OK)
	            {
		            // Insert into the document
		            action.insert(offset, (IActionDetector) detectors.get(actionDef.getDetectorId()));
				    // Only confirmed actions are recorded. A cancelled one is detached below and
				    // never added.
				    actions.add( action );	            	
	            }
	            else
	            {
	            	// Throw away the action
	            	action.setEvent(null);
	            	action.setDocument(null);
	            }
	        }
	        else
	        {
	            // No variables to worry about, just remember the action details
	            // and insert into the doc
	            action.setEvent(currentEvent);
	            action.setDocument(editor.getDocument());

	            // Insert into the document
	            action.insert(offset, (IActionDetector) detectors.get(actionDef.getDetectorId()));
			    actions.add( action );

	        }
			
	    }
	}

	/**
	 * Created on first use, and afterwards cleared rather than replaced between events.
	 */
	public HashMap getDetectors()
	{
	    if (detectors == null) 
	    {
	        detectors = new HashMap();
	    }
	    return detectors;
	}
	
    public ArrayList getActions()
    {
        if (actions == null)
        {
            actions = new ArrayList();
        }
        return actions;
    }
    
    /**
     * Gets the cursor position in the script document
     * @return int offset of the cursor position
     */
	public int getCurrentOffset()
	{
		if (editor != null)
	  		return editor.getSourceViewer().getSelectedRange().x;
		// Returns -1 when there is no editor.
		return -1;
	}    
	
	/**
	 * Gets the SimpleAction associated with the cursor position
	 * @return SimpleAction
	 */
	public SimpleAction getActionAtOffset(int offset)
	{	    
		ArrayList l = getActions();
		// The first matching action in list order wins. A zero length tests only the cursor point.
		for (int i = 0; i < l.size(); i++)
		{
			SimpleAction a = (SimpleAction)l.get(i);
			if (a.isInsideAction(offset, 0)) return a;
		}
		return null;
	}
    
	/**
	 * Gets the EditActionVariablesAction associated with this manager, or creates one
	 * @return EditActionVariablesAction
	 */
	public EditActionVariablesAction getEditActionAction()
	{
	    if (editActionAction == null)
	    {
	        editActionAction = new EditActionVariablesAction();
	    }
	    return editActionAction;
	}

	/**
	 * Gets the DeleteActionAction associated with this manager, or creates one
	 * @return DeleteActionAction
	 */
	public DeleteActionAction getDeleteActionAction()
	{
	    if (deleteActionAction == null)
	    {
	        deleteActionAction = new DeleteActionAction();
	    }
	    return deleteActionAction;
	}
	
	/**
	 * Gets the NewSimpleActionMenu associated with this manager, or creates one
	 * @return NewSimpleActionMenu
	 */
	public NewSimpleActionMenu getNewActionMenu()
	{
		if (insertNewActionsMenu == null)
		{
			insertNewActionsMenu = new NewSimpleActionMenu(this);
		}
		return insertNewActionsMenu;
	}

	/**
	 * Gets the BreakApartActionAction associated with this manager, or creates one
	 * @return BreakApartActionAction
	 */
	public BreakApartActionAction getBreakApartActionAction()
	{
		if (breakApartActionAction == null)
		{
			breakApartActionAction = new BreakApartActionAction();
		}
		return breakApartActionAction;
	}
	
	/**
	 * Passes the ignore-one-cycle flag on to the current editor, if any.
	 */
	public void setIgnoreOneCycle(boolean delay)
	{
		if (editor != null)
		{
			editor.setIgnoreOneCycle(delay);
		}
	}
	
	
	public boolean isDirty() 
	{
		if (editor != null) {
			return editor.isDirty();
		}
		return false;
	}
	
	public void doSave(IProgressMonitor monitor) 
	{
		if (editor instanceof IEventsViewEditorSaveablePart) 
		{
			((IEventsViewEditorSaveablePart) editor).doSave(monitor);
		}
	}
	
	public void addPropertyListener(IPropertyListener l)
	{
		propChangeListeners.add(l);
	}
	
	public void removePropertyListener(IPropertyListener l)
	{
		propChangeListeners.remove(l);
	}	
	
	/**
	 * Listeners are copied to an array first, so one can remove itself during notification. Each
	 * call runs in a SafeRunnable, so an exception in one listener does not stop the rest. The
	 * source passed is the current editor, not this manager.
	 */
	private void firePropertyChange(final int propertyId) 
	{
		Object[] array= propChangeListeners.getListeners();
		for (int nX = 0; nX < array.length; nX++) {
			final IPropertyListener l= (IPropertyListener)array[nX];
			Platform.run(new SafeRunnable() {
				public void run() {
					l.propertyChanged(editor, propertyId);
				}
			});
		}		
	}		
}
