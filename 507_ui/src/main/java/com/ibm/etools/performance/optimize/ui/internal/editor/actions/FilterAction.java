/*
 * A drop-down action for the results page that acts as its own menu creator, building a radio menu
 * of five filter choices once and caching it in a field. Each item's listener passes a byte code
 * from 1 to 5 to the page's updateFilter, and the page decides what each code shows. The menu
 * lives until dispose is called.
 */
package com.ibm.etools.performance.optimize.ui.internal.editor.actions;

import com.ibm.etools.performance.optimize.ui.FrameworkUI;
import com.ibm.etools.performance.optimize.ui.internal.Messages;
import com.ibm.etools.performance.optimize.ui.internal.editor.pages.OptimizeResultsEditorPage;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuCreator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Handles of the filtering options for the results page
 *
 *
 */
public class FilterAction extends Action implements IMenuCreator {

	/*
	 * Internal Reference to the parent editor
	 */
	final OptimizeResultsEditorPage resultsEditor;
	
	/*
	 * Internal reference to the menu created
	 */
	private Menu menu;

	
	/**
	 * Registering itself as menu creator makes the action render with a drop-down arrow whose menu
	 * comes from getMenu.
	 */
	public FilterAction(OptimizeResultsEditorPage editor){
		resultsEditor=editor;
		setMenuCreator(this);
		setText(Messages.ResultsEditorApplyFilter);
		setToolTipText(Messages.ResultsEditorApplyFilter);
		setImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("filter.enabled.image")); //$NON-NLS-1$
		setDisabledImageDescriptor(FrameworkUI.getSharedImages().getImageDescriptor("filter.disabled.image")); //$NON-NLS-1$
	}
	
	/**
	 * @see IMenuCreator#dispose()
	 */
	public void dispose() {
		// Nothing to release if getMenu was never called.
		if(menu!=null){
			menu.dispose();
		}
	}

	/**
	 * @see IMenuCreator#getMenu(Control)
	 */
	public Menu getMenu(Control parent) {
		// Built on the first request and reused afterwards, so the chosen radio item persists
		// between drop-downs; the parent control passed on later calls is ignored.
		if(menu==null){
			menu = new Menu(parent);
			
			// Radio items in one SWT menu are mutually exclusive, so selecting one clears the
			// others.
			MenuItem showAllFilter = new MenuItem(menu, SWT.RADIO);
			showAllFilter.setText(Messages.ResultsEditorFilterShowAll);
			showAllFilter.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent e) {
					resultsEditor.updateFilter((byte) 1); // Show ALL RULES
				}
	
			});
			
			MenuItem showWithResults = new MenuItem(menu, SWT.RADIO);
			showWithResults.setText(Messages.ResultsEditorFilterShowAllWithResults);
			showWithResults.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent e) {
						resultsEditor.updateFilter((byte) 2); // Show Rules with results
				}
	
			});
			
			MenuItem showWithRecentResults = new MenuItem(menu, SWT.RADIO);
			// Starts selected, so the menu opens with the recent-results choice checked before the
			// user picks anything.
			showWithRecentResults.setSelection(true);
			showWithRecentResults.setText(Messages.ResultsEditorFilterShowAllWithRecentResults);
			showWithRecentResults.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent e) {
							resultsEditor.updateFilter((byte) 3); // Show Rules with recent results
				}
	
			});
			
			MenuItem showWithStaticResults = new MenuItem(menu, SWT.RADIO);
			showWithStaticResults.setText(Messages.ResultsEditorFilterShowAllWithStaticResults);
			showWithStaticResults.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent e) {
							resultsEditor.updateFilter((byte) 4); // Show Rules with static results
				}
	
			});
			
			
			MenuItem showWithDynamicResults = new MenuItem(menu, SWT.RADIO);
			showWithDynamicResults.setText(Messages.ResultsEditorFilterShowAllWithDynamicResults);
			showWithDynamicResults.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent e) {
							resultsEditor.updateFilter((byte) 5); // Show Rules with dynamic results
				}
	
			});
			
			
		}
		
		return menu;
	}

	/**
	 * @see IMenuCreator#getMenu(Menu)
	 */
	public Menu getMenu(Menu parent) {
		// Returns the cached menu, which is null until getMenu(Control) has run; this overload
		// never builds one.
		return menu;
	}

}
