/*
 * Builds a tabbed-properties section that shows a service program's procedures in a two-column
 * table of name and source module, sortable by clicking a column header. createControls makes the
 * composite, table, columns and viewer. When an editor is present it also attaches one object as
 * content and label provider, plus a sorter. headerListener later reads that sorter back from the
 * viewer to change its column and direction and to redraw the header arrows. update gives the
 * viewer the selected element's semantic object when it is a ServiceProgram, so createControls
 * must have run first.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesSRVPGMProceduresSection extends AbstractApplicationModelPropertySection {

	public static final String copyright = "(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$

	private Table entriesTable = null;
	private TableViewer entriesTableViewer = null;	

	private Composite composite = null;
	
	public ISeriesSRVPGMProceduresSection() {
		super();
		// The helper set here supplies the column titles in createControls, so it has to be in
		// place before that call.
		setPropertiesSectionHelper(new ISeriesBinInfoNameSectionHelper());
	}
		
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) 
	{
		super.createControls(parent, aTabbedPropertySheetPage);
		
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);

		// MULTI with FULL_SELECTION lets several whole rows be selected, and the scroll styles let
		// the fixed-height table scroll both ways.
		entriesTable = new Table(composite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		entriesTable.setLinesVisible(true);
		entriesTable.setHeaderVisible(true);

		// Titles come from the helper by property key, one column each. columnWidth below is
		// indexed by the same loop counter, so it needs a width for every title.
		String columnTitles[] = {
				getPropertiesSectionHelper().getPropertyDisplayName("name", true), //$NON-NLS-1$
				getPropertiesSectionHelper().getPropertyDisplayName("sourcemodule", true), //$NON-NLS-1$
		};

	    TableLayout tableLayout = new TableLayout();
	    tableLayout.addColumnData(new ColumnWeightData(40));
	    tableLayout.addColumnData(new ColumnWeightData(60));
	    
	    // FILL plus grab in both directions lets the table take all spare room in the one-column
	    // grid, with 300 as its preferred height.
	    GridData gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.verticalAlignment = GridData.FILL;
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.grabExcessVerticalSpace = true;
	    gridData.heightHint = 300; 
	    entriesTable.setLayoutData(gridData);

		int[] columnWidth = new int[] {100, 220};
		
		for (int i=0; i<columnTitles.length; ++i) {
			TableColumn col = new TableColumn(entriesTable, SWT.NONE);
			col.setResizable(true);
			col.setText(columnTitles[i]);
			col.setWidth(columnWidth[i]);			
			// Every header shares one listener, which finds the clicked column by its index in the
			// table.
			col.addSelectionListener(headerListener);
		}

		entriesTableViewer = new TableViewer(entriesTable);
		// The provider and sorter are attached only when an editor is present. The header listener
		// takes the sorter back from the viewer, so it relies on this branch having run.
		if (getEditor() != null) {		      
		     ISeriesSRVPGMProcTblContentProvider labelProvider = new ISeriesSRVPGMProcTblContentProvider();
	         entriesTableViewer.setContentProvider(labelProvider);
	         entriesTableViewer.setLabelProvider(labelProvider);
	         int defaultColumn = 0;

		     // The sorter is built over the same provider object and starts on column 0.
		     DefaultTableLabelSorter sorter = new DefaultTableLabelSorter(labelProvider, defaultColumn);
		
		     // The starting arrow on column 0 follows whatever direction the sorter begins with.
		     if (sorter.isAscend()) {
		       entriesTable.getColumn(defaultColumn).setImage(getImage("icon_up_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
		     }
		     else {
		        entriesTable.getColumn(defaultColumn).setImage(getImage("icon_down_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
		     }
		     entriesTableViewer.setSorter(sorter);
		     entriesTableViewer.refresh();		      
		}		
		
		setHelp(composite, "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMExportTab"); //$NON-NLS-1$
	}

	/**
	 * As a field initializer this runs at construction, so the listener exists before
	 * createControls adds it to the columns. Clicking the current sort column flips the direction.
	 * Clicking another column clears the old column's arrow and moves sorting there, keeping the
	 * current direction. For example, if column 0 is ascending, a click on column 1 leaves column
	 * 0 bare and puts an up arrow on column 1.
	 */
	private SelectionListener headerListener = new SelectionAdapter() {
	  public void widgetSelected(SelectionEvent e) {
	     int sel = entriesTable.indexOf((TableColumn)e.widget);
	     DefaultTableLabelSorter sorter = (DefaultTableLabelSorter) entriesTableViewer.getSorter();
	     
	     // Each click sets the sorter to compare values as non-numbers.
	     sorter.setIsNumber(false);
	     if ((sorter != null) && (sel == sorter.getColumnNumber())) {
	       sorter.setAscend(!sorter.isAscend());
	     }
	     else {	    	
	        entriesTable.getColumn(sorter.getColumnNumber()).setImage(null);
	        sorter.setColumnNumber(sel);
	     }
	     
	     if (sorter.isAscend()) {
	        ((TableColumn)e.widget).setImage(getImage("icon_up_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
	     }
	     else {
	        ((TableColumn)e.widget).setImage(getImage("icon_down_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
	     }	     
	          	     
	     // Refreshing re-runs the sorter, so the rows reorder under the new column or direction.
	     entriesTableViewer.refresh();
	  }
	};
	    
	public void update() {
		// Nothing changes without a selected object. A semantic object of any other type leaves
		// the table's previous input in place.
		EObject input = getEObject();
		if (input == null) {
			return;
		}
		
		EObject sem = getSemanticObject(input);
		if (sem != null && sem instanceof ServiceProgram) {			
			ServiceProgram serviceProgram = (ServiceProgram)sem;					
			// The viewer stays null until createControls has run.
			if (entriesTableViewer != null) {						
				entriesTableViewer.setInput(serviceProgram);
			}			
		}
	}	
	
	/**
	 * This is null until createControls has built the composite.
	 */
	public Control getControl() {
		return composite;
	}	
}
