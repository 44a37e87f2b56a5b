package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmBaseFilter;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SCLMEditPlugin;
import com.ibm.etools.team.sclm.bwb.model.sclm.provider.SclmItemProviderAdapterFactory;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmColumnIdentifier;
import com.ibm.etools.team.sclm.bwb.model.view.table.SclmFilterColumns;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.view.actions.PopulateProjectAction;
import com.ibm.etools.team.sclm.bwb.view.actions.RefreshProjectFilterAction;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.XMIResource;
import org.eclipse.emf.edit.provider.ViewerNotification;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.IActionBars;

/**
 * Table view that lists the SCLM filters, one column per configured filter field.
 * The columns can be sorted by clicking their headers.
 */
public class SclmFilterView extends SclmView {

	public static final String ID = "com.ibm.etools.team.sclm.bwb.model.view.SclmFilterView"; //$NON-NLS-1$
	
	/**
	 * The list of column identifiers currently being displayed.
	 */
	private List<SclmColumnIdentifier> columnIdentifiers = new ArrayList<SclmColumnIdentifier>();
	
	/**
	 * The order in which columns are used for sorting. The last element is
	 * the most recently sorted column.
	 */
	private static final Deque<Integer> sortDeque = new ArrayDeque<Integer>();
	
	/**
	 * The most recently created SclmFilterView. Used to get static access
	 * to an SCLM table column.
	 */
	private static SclmFilterView theView;
	
	/**
	 * The SWT table displayed in the view.
	 */
	private Table table;
	
	/**
	 * The SWT table layout.
	 */
	private TableLayout layout = new TableLayout();
	
	/**
	 * The TableViewer for this view.
	 */
	private TableViewer tableViewer;
	
    /**
     * Listener for clicks on the column headers.
     */
    private SelectionListener headerListener;
	
	public SclmFilterView() {
		// Each new instance replaces the static reference, so only the latest view answers
		// getTableColumnIdentifier.
		theView = this;
	}
	
	public static SclmColumnIdentifier getTableColumnIdentifier(int columnIndex) {
		// Uses the most recently constructed view; calling before any view exists throws
		// NullPointerException.
		return theView.getColumnIdentifier(columnIndex);
	}
	
	private SclmColumnIdentifier getColumnIdentifier(int columnIndex) {
		return columnIdentifiers.get(columnIndex);
	}
	
	@Override
	protected SclmItemProviderAdapterFactory createSclmItemProviderAdapterFactory() {
		return new SclmItemProviderAdapterFactory(ViewType.DEVELOPER);
	}

	@Override
	protected Viewer getViewer(Composite parent) {
		
		tableViewer = new TableViewer(parent);
		tableViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory){
			@Override
	        public Object[] getElements(Object object){
	            
	            List<Object> objects = new ArrayList<Object>();
	            // A resource input lists its top-level contents; a single filter input becomes a
	            // one-row table; anything else yields no rows.
	            if (object instanceof XMIResource){
	                XMIResource xmi = (XMIResource)object;
	                Iterator<EObject> iter = xmi.getContents().iterator();
	                while (iter.hasNext()){
	                    EObject obj = iter.next();
	                    objects.add(obj);
	                }
	            }
	            else if (object instanceof SclmBaseFilter){
	            	SclmBaseFilter p = (SclmBaseFilter)object;  
	                objects.add(p);
	            }              
	            return objects.toArray();
	        }

	        @Override
	        public void notifyChanged(Notification notification) {
	          // Wrapping in ViewerNotification lets the viewer refresh the affected element
	          // instead of ignoring the raw model notification.
	          super.notifyChanged(new ViewerNotification(notification));
	        }
		});
		tableViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));

		headerListener = getColumnListener(tableViewer);
		table = tableViewer.getTable();
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		PreferenceStore preferences = SCLMTeamPlugin.getSCLMData();
		String filterFields = preferences.getString("filter fields");
		// An empty or unset preference gets a default of five column identifiers, which is stored
		// back so later reads see the same value.
		if (filterFields == null || filterFields.length() == 0) {
			// Create an initial set of columns.
			filterFields = String.format("%d:%d:%d:%d:%d", 1, 2, 3, 4, 5);
			preferences.setValue("filter fields", filterFields);
		}
		setNewTableColumns(SclmFilterColumns.getInstance().stringToIdentifiers(filterFields));
		return tableViewer;
	}
	
	public void setNewTableColumns(List<SclmColumnIdentifier> newCols) {
		// Old columns are disposed before the identifier list is replaced so column indexes never
		// point past the new list.
		for (TableColumn c : table.getColumns())
			c.dispose();
		layout = new TableLayout();
		columnIdentifiers = new ArrayList<SclmColumnIdentifier>();
		columnIdentifiers.addAll(newCols);
		// The deque is static and shared by all instances, so replacing columns here also resets
		// the order used by any other open filter view.
		sortDeque.clear();
		int i = 0;
		Iterator<SclmColumnIdentifier> iter = columnIdentifiers.iterator();
		while (iter.hasNext()) {
			// Each column index is queued in display order, so the deque always holds exactly one
			// entry per column before any sorter reorders it.
			sortDeque.addLast(i++);
			SclmColumnIdentifier id = iter.next();
			TableColumn column = new TableColumn(table, SWT.NONE);
			layout.addColumnData(new ColumnWeightData(3, 100, true));
			column.setText(id.getFeatureName());
			column.addSelectionListener(headerListener);
			column.setResizable(true);
		}
				
		table.setLayout(layout);
		
		// Creating the sorter for column 0 moves index 0 to the end of the deque, making the first
		// column the primary sort key.
		SclmBaseFilterSorter sorter = new SclmBaseFilterSorter(0, sortDeque);
		// The initial sort is descending; clicking the same header again flips it.
		sorter.setReversed(true);
		tableViewer.setSorter(sorter);
		tableViewer.refresh();

		// And pack
		for (TableColumn c : table.getColumns())
			c.pack();
	}
	
	/**
	 * Adds the populate and refresh filter actions to the view's menu and tool bar.
	 */
	protected void hookContextMenu() {
		super.hookContextMenu();		
		final IActionBars bars = getViewSite().getActionBars();
		Action populate = new PopulateProjectAction(SCLMEditPlugin.INSTANCE.getString("PopulateProject"), Action.AS_PUSH_BUTTON);
		populate.setImageDescriptor(SCLMImages.getImage(9));
		bars.getMenuManager().add(populate);
		bars.getToolBarManager().add(populate);
		Action refresh = new Action(SCLMEditPlugin.INSTANCE.getString("SCLMRefreshFilter"), Action.AS_PUSH_BUTTON) {
			@Override
			public void run() {
				RefreshProjectFilterAction pop = new RefreshProjectFilterAction();
				// Only the first selected element is refreshed, and it is cast directly to
				// SclmBaseFilter.
				if (SclmFilterView.this.getSelection() != null) {
					SclmBaseFilter filter = (SclmBaseFilter)((IStructuredSelection)SclmFilterView.this.getSelection()).getFirstElement();
					pop.refreshProjectFilter(filter);
				}
			}
		};
		refresh.setImageDescriptor(SCLMImages.getImage(0));
		bars.getMenuManager().add(refresh);
		bars.getToolBarManager().add(refresh);
		bars.updateActionBars();
	}
	
	/**
	 * Sorts the table rows, comparing the most recently sorted column first.
	 *
	 */
	class SclmBaseFilterSorter extends ViewerSorter {
		private boolean reversed = false;
		private final int columnNumber;
		
		// The shared sort order. The column of this sorter is moved to the
		// end, so it is compared first; if it was not in the deque, the
		// first element is dropped to keep the size unchanged.
		private final Deque<Integer> sortDeque;

		public SclmBaseFilterSorter(int columnNumber, Deque<Integer> sortDeque) {
			super();
			this.columnNumber = columnNumber;
			this.sortDeque = sortDeque;
			// Moves this column to the end of the shared deque so compare checks it first; if it
			// was absent, the head is popped to keep one entry per column.
			if (!(sortDeque.peekLast().equals(new Integer(columnNumber)))) {
				boolean removed = sortDeque.remove(new Integer(columnNumber));
				sortDeque.addLast(columnNumber);
				if (!removed) sortDeque.pop();
			}
		}
		
		public int compare(Viewer compareViewer, Object o1, Object o2) {
			SclmBaseFilter m1 = adaptToSclmBaseFilter(o1);
			SclmBaseFilter m2 = adaptToSclmBaseFilter(o2);
			int result = 0;
			if (m1 != null && m2 != null) {
				// Compare the most recently sorted column first, then the earlier ones.
				Deque<Integer> d = new ArrayDeque<Integer>(sortDeque);
				while (!d.isEmpty()) {
					result = compareColumnValue(d.removeLast(), m1, m2);
					if (result != 0) break;
				}
			}
			else result = super.compare(compareViewer, o1, o2);

			// Reversal applies to the fallback comparison too, not only to column comparisons.
			if (reversed) result = -result;
			return result;
		}
		
		int compareColumnValue(int columnNumber, SclmBaseFilter f1, SclmBaseFilter f2) {
			SclmColumnIdentifier identifier = columnIdentifiers.get(columnNumber);
			return identifier.compareColumnValue(f1, f2);
		}

		/**
		 * @return Returns the columnNumber.
		 */
		public int getColumnNumber() {
			return columnNumber;
		}

		/**
		 * @return Returns the reversed.
		 */
		public boolean isReversed() {
			return reversed;
		}

		/**
		 * @param newReversed The reversed to set.
		 */
		public void setReversed(boolean newReversed) {
			reversed = newReversed;
		}
	}

	protected SclmBaseFilter adaptToSclmBaseFilter(Object element) {
		SclmBaseFilter entry = null;
		// Direct instances are used as they are; other adaptables are asked for a SclmBaseFilter
		// adapter, and anything else gives null.
		if (element instanceof SclmBaseFilter)
			entry = (SclmBaseFilter) element;
		else
			if (element instanceof IAdaptable)
				entry = (SclmBaseFilter) ((IAdaptable) element)
						.getAdapter(SclmBaseFilter.class);
		return entry;
	}
	
	/**
	 * Return a column header listener that reverses the sort order when the
	 * current sort column is clicked again, and otherwise sorts by the
	 * clicked column.
	 * @param tableViewer The viewer.
	 * @return An instance of a column listener.
	 */
	private SelectionListener getColumnListener(final TableViewer tableViewer) {
        // Add the column sort functionality
        SelectionAdapter listener = new SelectionAdapter() {
            public void widgetSelected(SelectionEvent e) {
                // set the sorter for the table
                int column = tableViewer.getTable().indexOf((TableColumn) e
                        .widget);
                SclmBaseFilterSorter oldSorter = (SclmBaseFilterSorter) tableViewer
                        .getSorter();
                // A click on the current sort column only toggles direction; any other column gets
                // a new sorter, which also reorders the shared deque.
                if (oldSorter != null && column == oldSorter.getColumnNumber()) {
                    oldSorter.setReversed(!oldSorter.isReversed());
                    tableViewer.refresh();
                } else {
                    tableViewer.setSorter(new SclmBaseFilterSorter(column, sortDeque));
                }
            }
        };
        return listener;		
	}
	
	@Override
	protected void setInput() {
		viewer.setInput(SclmResourceManager.getFilterResource());
	    // Selection is deferred to the UI thread's queue so it runs after the viewer has processed
	    // the new input.
	    Display.getDefault().asyncExec(new Runnable(){
            public void run(){
                viewer.setSelection(new StructuredSelection(SclmResourceManager.getFilterResource()),true);
            }
            
        });
	}
    
	public void selectFilter(final SclmBaseFilter filter){
	    
        // Runs asynchronously so it can be called from any thread; the viewer is touched only on
        // the display thread.
        Display.getDefault().asyncExec(new Runnable(){
            public void run(){
                viewer.setSelection(new StructuredSelection(filter),true);
            }
            
        });
	    
	}
	

}
