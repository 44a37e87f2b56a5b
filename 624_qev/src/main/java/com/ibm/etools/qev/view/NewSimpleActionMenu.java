package com.ibm.etools.qev.view;

import com.ibm.etools.qev.edit.EventEditManager;
import com.ibm.etools.qev.internal.QEVPluginImageHelper;
import com.ibm.etools.qev.model.IEvent;
import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.ActionDefinition;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventDefinition;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.MenuManager;

/**
 * This menu is shown when a user clicks on insert action.
 */
public class NewSimpleActionMenu extends MenuManager {
	
	private IEvent currentEvent;	

	EventEditManager manager;
	
	/**
	 * This action is dynamically created and inserts a new simple action.
	 */
	static class NewSimpleActionAction extends Action {
		private ActionDefinition actionDef;
		final NewSimpleActionMenu menu;
		
		public NewSimpleActionAction(NewSimpleActionMenu menu, ActionDefinition def) {
			this.menu = menu;
			
			actionDef = def;
			this.setText( actionDef.getActionName() );
			setImageDescriptor( QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/elcl16/action.gif")); //$NON-NLS-1$
			setDisabledImageDescriptor( QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/dlcl16/action.gif")); //$NON-NLS-1$
			setHoverImageDescriptor( QEVPluginImageHelper.getInstance().getImageDescriptor("icons/full/clc16/action.gif")); //$NON-NLS-1$
		}
		
		/**
		 * Inserts the simple action into the current event.
		 */
		public void run(){
			// No edit manager means there is nowhere to insert the action, so running it does
			// nothing.
			if(menu.manager != null){
				int offset = menu.manager.getCurrentOffset();
				// The offset is read when the action runs, not when the menu was built.
				menu.manager.insertAction(actionDef, offset);
			}			
		}
 	}
	
	/**
	 * Default constructor.
	 */
	public NewSimpleActionMenu(EventEditManager eem){
		super(ResourceHandler.getString("Insert_Action")); //$NON-NLS-1$
		manager = eem;
	}
	
	/**
	 * Sets the current event for this contribution menu.
	 */
	public void setCurrentEvent( IEvent e ) {
		// The menu is rebuilt only when the event object changes; the same event passed twice
		// keeps the old items even if its offset has changed.
		if( currentEvent != e ) {
			currentEvent = e;
			fillSimpleActionSubMenu();
		}
	}
	
	/**
	 * Loads the submenu with new custom and simple actions.
	 */
	private void fillSimpleActionSubMenu() {

		// Old items are removed first, so an early return leaves the menu empty.
		removeAll();
		if( currentEvent == null || currentEvent.isReadOnly() == true ) {
			// nothing to do here
			return;
		}

		// An offset of -1 or lower means there is no insertion point.
		if ( manager.getCurrentOffset() <= -1 ) {
			// no valid insertion offset
			return;
		}
		EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent(currentEvent.getID());
		if ( eventDef != null ) {
			Iterator possibleActions = getPossibleActions(currentEvent);
			while ( possibleActions.hasNext() ) {
				ActionDefinition def = (ActionDefinition) possibleActions.next();
				add( new NewSimpleActionAction( this, def ) );
			}
		}		
	}
	
	/**
	 * Returns the actions of the event's definition that match its language.
	 */
	public Iterator getPossibleActions(IEvent e) {
		ArrayList list = new ArrayList();
		EventDefinition eventDef = DefinitionsRegistry.getRegistry().getEvent( e.getID() );
		if ( eventDef != null ) {
			Iterator possibleActions = eventDef.getActions();
			while ( possibleActions.hasNext() ) {
				ActionDefinition def = (ActionDefinition) possibleActions.next();
				// An action with no language applies to every event; otherwise the languages must
				// match, ignoring case.
				if (def.getLanguage() == null || def.getLanguage().equalsIgnoreCase(e.getLanguage())) { 
					list.add(def);
				}
			}
		}
		// Returns an empty iterator when the event ID has no registry definition.
		return list.iterator();
	}
	
}
