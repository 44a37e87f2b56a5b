/*
 * Builds a properties section with a two-column table of library and name for the selected ILE
 * program or service program, sortable by clicking a header. createControls lays out the table.
 * When an editor is present, it also attaches one content and label provider and a sorter.
 * headerListener updates that sorter and the header arrows on each click. update sets the viewer's
 * input to the selected semantic object and picks a help context by its type, so one section
 * serves both kinds of program.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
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

/**
 * Properties page support for iSeries ILE programs and service programs
 */
public class ISeriesUseSRVPGMSection extends AbstractApplicationModelPropertySection {

	public static final String copyright = "(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$

	private Table entriesTable = null;
	private TableViewer entriesTableViewer = null;

	private Composite composite = null;
	
	public ISeriesUseSRVPGMSection() {
		super();		
		// The helper supplies the name column's title, so it must be set before createControls
		// runs.
		setPropertiesSectionHelper(new ISeriesBinInfoNameSectionHelper());		
	}
	
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);	
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);

		entriesTable = new Table(composite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		entriesTable.setLinesVisible(true);
		entriesTable.setHeaderVisible(true);

		// The library title is a fixed message and the name title comes from the helper.
		// columnWidth is indexed alongside, so each title needs a width.
		String columnTitles[] = {
				ISeriesNavMessages.LibraryName_table_title,
				getPropertiesSectionHelper().getPropertyDisplayName("name", true) //$NON-NLS-1$
			};

	    TableLayout tableLayout = new TableLayout();
	    tableLayout.addColumnData(new ColumnWeightData(40));
	    tableLayout.addColumnData(new ColumnWeightData(60));
	    
	    // FILL with grab in both directions lets the table fill the one-column grid, starting at a
	    // preferred height of 300.
	    GridData gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.verticalAlignment = GridData.FILL;
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.grabExcessVerticalSpace = true;
	    gridData.heightHint = 300;
	    entriesTable.setLayoutData(gridData);

		int[] columnWidth = new int[] {100, 140};
		
		for(int i=0; i<columnTitles.length; ++i) {
			TableColumn col = new TableColumn(entriesTable, SWT.NONE);
			col.setResizable(true);
			col.setText(columnTitles[i]);
			col.setWidth(columnWidth[i]);			
			// All headers share one listener, which finds the clicked column by its index.
			col.addSelectionListener(headerListener);
		}

		entriesTableViewer = new TableViewer(entriesTable);
		// The provider and sorter are attached only when an editor exists, and the header listener
		// depends on the sorter installed here.
		if (getEditor() != null) {
		    ISeriesUseSRVPGMTableContentProvider SRVPGMLabelProvider = new ISeriesUseSRVPGMTableContentProvider();
	        entriesTableViewer.setContentProvider(SRVPGMLabelProvider);
	        entriesTableViewer.setLabelProvider(SRVPGMLabelProvider);
	        int defaultColumn = 0;
		    // One object serves as content and label provider, and the sorter over it starts on
		    // column 0.
		    DefaultTableLabelSorter sorter = new DefaultTableLabelSorter(SRVPGMLabelProvider,
		            defaultColumn);
		
		    // The initial arrow on column 0 matches the sorter's starting direction.
		    if (sorter.isAscend()) {
		      entriesTable.getColumn(defaultColumn).setImage(getImage("icon_up_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
		    }
		    else {
		        entriesTable.getColumn(defaultColumn).setImage(getImage("icon_down_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
		    }
		    entriesTableViewer.setSorter(sorter);
		    entriesTableViewer.refresh();		      
		}		
	}

	/**
	 * This is created at construction, before createControls adds it to the columns. A click on
	 * the current sort column reverses the direction. A click elsewhere removes the old arrow and
	 * moves sorting to the clicked column in the same direction. For example, with column 1 sorted
	 * descending, clicking column 1 gives ascending with an up arrow, while clicking column 0
	 * clears column 1 and sorts column 0 descending.
	 */
	private SelectionListener headerListener = new SelectionAdapter() {
	  public void widgetSelected(SelectionEvent e) {
	     int sel = entriesTable.indexOf((TableColumn)e.widget);
	     DefaultTableLabelSorter sorter = (DefaultTableLabelSorter) entriesTableViewer.getSorter();
	     
	     // Every click resets the sorter to compare as non-numbers.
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
	          	     
	     // Refreshing applies the changed sorter to the rows.
	     entriesTableViewer.refresh();
	  }
	};
    
	public void update() {
		// Without a selected object the section keeps its current input and help.
		EObject eInput = getEObject();
		if (eInput == null) {
			return;
		}
		EObject input = getSemanticObject(eInput);
		// ServiceProgram is tested first, so an object matching both types takes only that branch.
		// Any other type leaves the table and help unchanged.
		if (input != null) {
			if (input instanceof ServiceProgram) {
				ServiceProgram serviceProgram = (ServiceProgram)input;
				if (entriesTableViewer != null) {						
					entriesTableViewer.setInput(serviceProgram);
				}			
				// Help is set here instead of in createControls because the topic depends on which
				// kind of program is shown, and it is reapplied on each update.
				setHelp(composite, "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMUsesTab"); //$NON-NLS-1$
			}
			else if (input instanceof ILEProgram) {
				ILEProgram ileProgram = (ILEProgram)input;				
				if (entriesTableViewer != null) {						
					entriesTableViewer.setInput(ileProgram);
				}			
				setHelp(composite, "com.ibm.etools.iseries.application.visual.editor.ext.ILEPGMUsesTab"); //$NON-NLS-1$
			}					
		}
	}
	
	/**
	 * This is null until createControls has built it.
	 */
	public Control getControl() {
		return composite;
	}	
}
