/*
 * Lets the user pick which events stay visible, using a checkbox tree of event categories and
 * their events built from the definitions registry; a checked event is visible. When the dialog
 * opens, the events not hidden by the shared EventListFilter are checked and each category's
 * checked or grayed state is computed from its events. Check changes flow both ways: a category
 * sets all of its events, and an event recomputes its category. Only OK writes back to the filter,
 * so setFilterState must be called before open, and Cancel leaves the filter unchanged.
 */
package com.ibm.etools.qev.view;

import com.ibm.etools.qev.nls.ResourceHandler;
import com.ibm.etools.qev.registry.DefinitionsRegistry;
import com.ibm.etools.qev.registry.EventCategoryDefinition;
import com.ibm.etools.qev.registry.EventDefinition;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchViewerSorter;

/**
 * This class displays a dialog that lets user set filters on the event view.
 */
public class FilterDialog extends Dialog implements ICheckStateListener {
	
	/**
	 * Shared with the caller; it is read when the tree is built and rewritten only in
	 * resetFilterState.
	 */
	private EventListFilter filterState;
	private CheckboxTreeViewer viewer;
	
	private static final int DIALOG_WIDTH = 250;
	private static final int DIALOG_HEIGHT = 350;
	
	/**
	 * Default constructor unplaced in the Shell hierachy.
	 */
	public FilterDialog( Shell parentShell ) {
		super( parentShell );
	}

	/**
	 * Creates the dialog contents.
	 */
	protected Control createDialogArea( Composite parent ) {
		
        Composite dialogArea = (Composite)super.createDialogArea( parent );
        
        Label label = new Label( dialogArea, SWT.NONE );
        label.setText( ResourceHandler.getString("FilterDialog.0") ); //$NON-NLS-1$
        label.setFont( parent.getFont() );

		viewer = new CheckboxTreeViewer( dialogArea, SWT.BORDER );
		GridData data = new GridData( GridData.FILL_BOTH );
		viewer.getTree().setLayoutData(data);
		viewer.setContentProvider( new FilterContentProvider() );
		viewer.setLabelProvider( new FilterLabelProvider() );
		viewer.setSorter( new WorkbenchViewerSorter() );
		viewer.addCheckStateListener(this);

		DefinitionsRegistry registry = DefinitionsRegistry.getRegistry();
		Iterator categories = registry.getEventCategories();
		viewer.setInput(categories);
		
		// Runs after setInput so the check states are applied to elements of the loaded input.
		displayInitialSelection();
		
        return dialogArea;
	}	
	
	/**
	 * @see org.eclipse.jface.window.Window#okPressed()
	 */
	protected void okPressed() {
		// should reset the filter info before closing
		resetFilterState();
		// The tree is read before super.okPressed, because that call closes the dialog and
		// disposes its widgets.
		super.okPressed();
	}

	/**
	 * Resets the filter info.
	 */
	private void resetFilterState( ) {
		// The filter is cleared and rebuilt, so afterwards it holds exactly the unchecked events.
		// For example, with events A, B and C where only B is unchecked, the filter ends up
		// holding just B, even if A was hidden before.
		filterState.clearFilters();
		
		Object []checks = viewer.getCheckedElements();
		ArrayList checkedList = new ArrayList();
		for (int i = 0 ; i < checks.length ; i++)
			checkedList.add( checks[i] );
		
		DefinitionsRegistry registry = DefinitionsRegistry.getRegistry();
		Iterator allEvents = registry.getEvents();
		while ( allEvents.hasNext() ) {
			
			Object o = allEvents.next();
			
			// The checked elements can include categories, but only EventDefinition instances from
			// the registry can become filters.
			if ( !checkedList.contains(o) && o instanceof EventDefinition )
				filterState.setFilter( (EventDefinition)o, false );
		}
	}
	
	/**
	 * Sets the filter state of the viewer.
	 * @param fs The filter to use.
	 */
	public void setFilterState(EventListFilter fs){
		filterState = fs;
	}

	/*
	 * Initialize check states of the viewer
	 */
	private void displayInitialSelection() {
		DefinitionsRegistry registry = DefinitionsRegistry.getRegistry();
		Iterator eventsIter = registry.getEvents();
		while (eventsIter.hasNext()) {
			EventDefinition def = (EventDefinition)eventsIter.next();
			// Hidden events are never checked here, so they stay unchecked.
			if (!filterState.isHidden(def)) {
				viewer.setChecked(def, true);
			}
		}
		
		// Categories are updated after every event has its state, so each category reflects the
		// final check states of its events.
		Iterator catsIter = registry.getEventCategories();
		while( catsIter.hasNext() ) {
			EventCategoryDefinition catDef = (EventCategoryDefinition)catsIter.next();
			updateCategory(catDef);
		}
	}
	
	/**
	 * @see ICheckStateListener#checkStateChanged(CheckStateChangedEvent)
	 */
	public void checkStateChanged(CheckStateChangedEvent event) {
		
		Object elem = event.getElement();
		// Checking or unchecking a category applies that state to all of its events, which removes
		// any mixed state, so the gray mark is cleared.
		if( elem instanceof EventCategoryDefinition ) {
			EventCategoryDefinition cat = (EventCategoryDefinition) elem;
			boolean checkedState = event.getChecked();
			Iterator eventsIter = cat.getEvents();
			while (eventsIter.hasNext()) {
				viewer.setChecked(eventsIter.next(), checkedState);
			}			
			viewer.setGrayed(cat, false);
		}
		if (elem instanceof EventDefinition) {
			EventDefinition eventDef = (EventDefinition) elem;			
			EventCategoryDefinition catDef = eventDef.getCategory();
			updateCategory(catDef);
		}
	}

	/**
	 * @see Window#getInitialSize()
	 */
	protected Point getInitialSize() {
		return new Point( DIALOG_WIDTH, DIALOG_HEIGHT );
	}
	
	/**
	 * @see Window#configureShell(Shell)
	 */
	protected void configureShell( Shell newShell ) {
		super.configureShell( newShell );
		newShell.setText( ResourceHandler.getString("Set_event_filters") ); //$NON-NLS-1$
 		WorkbenchHelp.setHelp( newShell, "com.ibm.etools.qev.qedv1300" ); //$NON-NLS-1$
	}

	/*
	 * Checks, unchecks or grays the category according to the check states of its events
	 */
	private void updateCategory(EventCategoryDefinition catDef) {
		Iterator eventsIter = catDef.getEvents();
		// The scan stops as soon as both a checked and an unchecked event have been seen.
		boolean partialChecked = false, partialUnchecked = false;
		while (eventsIter.hasNext()) {
			if (viewer.getChecked(eventsIter.next())) {
				partialChecked = true;
				if (partialUnchecked) break;
			}
			else {
				partialUnchecked = true;
				if (partialChecked) break;
			}
		}
		// Mixed events give a gray check. Otherwise the category is checked only if some event is
		// checked, so a category with no events ends up unchecked.
		if (partialChecked && partialUnchecked) {
			viewer.setGrayChecked(catDef, true);
		}
		else {
			viewer.setChecked(catDef, partialChecked);
			viewer.setGrayed(catDef, false);
		}
	}
}
