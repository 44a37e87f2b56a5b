/*
 * Lets the user tick, in a checklist dialog, which name patterns a tree viewer should filter out,
 * and installs them as one ResourceFilter. On each run the dialog lists the _allFilters items and
 * pre-checks the patterns of the first ResourceFilter already on the viewer. On OK, every filter
 * the viewer held is replaced by a new ResourceFilter built from the checked items.
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.BuilderUiPlugin;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceFilter;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ListSelectionDialog;
import org.eclipse.ui.PlatformUI;

/* ******************************************************************* */
/*                                                                     */
/*                                                                     */
/*  Action used to set/clear resource filters in the View.                 */
/*                                                                     */
/*  When the action runs, it asks user for list of items to filter.    */
/*                                                                     */
/*                                                                     */
/* ******************************************************************* */

public class ResourceFilterAction extends Action {

	private TreeViewer viewer;
	private Shell shell;
	private static final BuilderUiPlugin PLUGIN = BuilderUiPlugin.getInstance();

	/**
	 * Input handed to the dialog on each run; as initialised it is an empty array, in which case
	 * the checklist shows no rows.
	 */
	private String[] _allFilters = new String[] {}; // Run empty
	
	// property qualifier not nls'ed
	protected static final String PROPERTY_QUALIFIER = "ResourceFilterAction."; //$NON-NLS-1$

	/**
	 * Creates the action.
	 * 
	 * @param shell the shell for any dialogs
	 * @param viewer the tree viewer whose filters are changed
	 */
	public ResourceFilterAction(Shell shell, TreeViewer viewer) {
		super();
		this.viewer = viewer;
		this.shell = shell;
		
		setText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "text")); //$NON-NLS-1$
		setToolTipText(NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip")); //$NON-NLS-1$
		
		setImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/filter_ps.gif"));
		setHoverImageDescriptor(PLUGIN.getImageDescriptor("full/elcl16/filter_ps.gif"));
		setDisabledImageDescriptor(PLUGIN.getImageDescriptor("full/dlcl16/filter_ps.gif"));
		
		setEnabled(true);
	}

	/**
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		
		//define IStructuredContentProvider to return list
		class FilterListContentProvider implements IStructuredContentProvider {
			/**
			 * Uses the dialog input as the row list, treating a null input as no rows.
			 */
			public Object[] getElements(Object filters) {
				String[] currentFilters = (String[])filters;
				if (currentFilters==null) return new String[] {};
				else return (String[])currentFilters;
			}
			public void dispose() {}
			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
		}
		
		//Define ListSelectionDialog, and select patterns currently filtered
		
		ListSelectionDialog dialog = new ListSelectionDialog(
				this.shell,
				_allFilters,
				new FilterListContentProvider(),
				new LabelProvider(), 
				NavigatorMessages.getString(PROPERTY_QUALIFIER + "message")){ //$NON-NLS-1$
			// Runs after the base class has set up the dialog's shell, so the help context goes on
			// the dialog's own shell rather than the parent shell.
			protected void configureShell(Shell shell){
				super.configureShell(shell);
				PlatformUI.getWorkbench().getHelpSystem().setHelp(shell, "com.ibm.etools.sfm.mft.builder.ui.ResourceFilterDialog");
			}
		};
		dialog.setTitle(NavigatorMessages.getString(PROPERTY_QUALIFIER + "title")); //$NON-NLS-1$
		
		// The filter array is read once, before the dialog opens; this same snapshot seeds the
		// initial check marks and is later removed in full after OK. Only the first
		// ResourceFilter's patterns are pre-checked.
		ViewerFilter[] filters = viewer.getFilters();
		for (int i = 0; i < filters.length; i++) {
			if (filters[i] instanceof ResourceFilter ) { //Filter out using pattern matching
				String[] currentFilters = ((ResourceFilter)filters[i]).getPatterns();
				dialog.setInitialSelections(currentFilters);
				break;
			}
		}
		
		dialog.open();
		// Cancel leaves the viewer's filters untouched.
		if (dialog.getReturnCode() == Window.OK) {
			Object[] resultObj = dialog.getResult();
			String[] newFilters = new String[resultObj.length];
			// Copying into a String[] needs every selected item to be a String, or arraycopy
			// throws ArrayStoreException; the items come from the String[] dialog input.
			System.arraycopy(resultObj, 0, newFilters, 0, resultObj.length);
			
			ResourceFilter filter = new ResourceFilter(newFilters, false);
			// Every filter in the snapshot is removed, not only ResourceFilter instances; an empty
			// selection still installs a ResourceFilter with zero patterns.
			for (int i = 0; i < filters.length; i++) {
				viewer.removeFilter(filters[i]);
			}
			viewer.addFilter(filter);
		}
	}

}
