/*
 * Builds a properties section with a three-column table of library, name and type, filled by its
 * content provider from the selected service program and sortable by clicking a header. It keeps
 * its properties helper in its own field and returns it from an overridden getter. createControls
 * lays out the table. When an editor is present, it attaches a provider and a sorter, which
 * headerListener later adjusts. update gives the viewer a ServiceProgram as input.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesHelper;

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

public class ISeriesUsedBySection extends AbstractApplicationModelPropertySection
{
	public static final String copyright = "(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$

	private Table entriesTable = null;
	private TableViewer entriesTableViewer = null;
	
	/**
	 * This holds the helper returned by getPropertiesSectionHelper. The constructor fills it
	 * before createControls reads column titles through it.
	 */
	private IApplicationModelPropertiesHelper propertiesHelper = null;
	
	private Composite composite = null;
		
	public ISeriesUsedBySection() {
		super();
		// This calls the local setter, which stores the helper in this class's own field.
		setPropertySectionHelper(new ISeriesBinInfoNameSectionHelper());
	}

	protected void setPropertySectionHelper(IApplicationModelPropertiesHelper helper)
	{
		propertiesHelper = helper;
	}
	
	/**
	 * Because this getter is overridden, every call through it, from this class or its superclass,
	 * returns the helper stored in propertiesHelper.
	 */
	@Override
	public IApplicationModelPropertiesHelper getPropertiesSectionHelper() {
		return propertiesHelper;
	}
			
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		composite = getWidgetFactory().createComposite(parent);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);

		entriesTable = new Table(composite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		entriesTable.setLinesVisible(true);
		entriesTable.setHeaderVisible(true);

		// There are three titles, two from the helper by property key. columnWidth is indexed
		// alongside them, so it needs one width per title.
		String columnTitles[] = {
				ISeriesNavMessages.LibraryName_table_title,
				getPropertiesSectionHelper().getPropertyDisplayName("name", true), //$NON-NLS-1$
				getPropertiesSectionHelper().getPropertyDisplayName("type", true) //$NON-NLS-1$
		    };

	    TableLayout tableLayout = new TableLayout();
	    tableLayout.addColumnData(new ColumnWeightData(30));
	    tableLayout.addColumnData(new ColumnWeightData(30));
	    tableLayout.addColumnData(new ColumnWeightData(40));
	    
	    // The table fills and grabs space both ways in the one-column grid, with a preferred
	    // height of 300.
	    GridData gridData = new GridData();
	    gridData.horizontalAlignment = GridData.FILL;
	    gridData.verticalAlignment = GridData.FILL;
	    gridData.grabExcessHorizontalSpace = true;
	    gridData.grabExcessVerticalSpace = true;
	    gridData.heightHint = 300; 
	    entriesTable.setLayoutData(gridData);
	    
		int[] columnWidth = new int[] {100, 120, 120};
		
		for (int i=0; i<columnTitles.length; ++i) {
			TableColumn col = new TableColumn(entriesTable, SWT.NONE);
			col.setResizable(true);
			col.setText(columnTitles[i]);
			col.setWidth(columnWidth[i]);			
			// All three headers share one listener, which locates the clicked column by its index.
			col.addSelectionListener(headerListener);
		}

		entriesTableViewer = new TableViewer(entriesTable);
		// The provider and sorter are attached only when an editor exists. The header listener
		// takes the sorter from the viewer, so it depends on this branch.
		if (getEditor() != null) {		      
		     ISeriesUsedByTableContentProvider labelProvider = new ISeriesUsedByTableContentProvider();
	         entriesTableViewer.setContentProvider(labelProvider);
	         entriesTableViewer.setLabelProvider(labelProvider);
	         int defaultColumn = 0;

		     // The sorter wraps the same provider object and starts on column 0.
		     DefaultTableLabelSorter sorter = new DefaultTableLabelSorter(labelProvider, defaultColumn);
		
		     // The first arrow goes on column 0 and reflects the sorter's starting direction.
		     if (sorter.isAscend()) {	    	 
		          entriesTable.getColumn(defaultColumn).setImage(getImage("icon_up_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
		     }
		     else {
		          entriesTable.getColumn(defaultColumn).setImage(getImage("icon_down_arrow", "__SIZE_S")); //$NON-NLS-1$ //$NON-NLS-2$
		     }
		     entriesTableViewer.setSorter(sorter);
		     entriesTableViewer.refresh();
		}
		
		setHelp(composite, "com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMUsedByTab"); //$NON-NLS-1$
	}
	
	/**
	 * This is created at construction, so it exists before createControls registers it. Clicking
	 * the sorted column toggles direction. Clicking another clears the old arrow and moves sorting
	 * there, keeping the direction. For example, if column 2 is descending, clicking column 2
	 * makes it ascending with an up arrow. Clicking column 0 instead clears column 2 and sorts
	 * column 0 descending.
	 */
	private SelectionListener headerListener = new SelectionAdapter() {
		  public void widgetSelected(SelectionEvent e) {
		     int sel = entriesTable.indexOf((TableColumn)e.widget);
		     DefaultTableLabelSorter sorter = (DefaultTableLabelSorter) entriesTableViewer.getSorter();
		     
		     // Each click sets the sorter to non-numeric comparison.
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
		          	     
		     // Refreshing re-sorts the rows with the updated sorter.
		     entriesTableViewer.refresh();
		  }
		};
	    
	public void update() {
		// With no selected object, or a semantic object that is not a ServiceProgram, the previous
		// input stays.
		EObject input = getEObject();
		if (input == null) {
			return;
		}
		
		EObject sem = getSemanticObject(input);
		if (sem != null && sem instanceof ServiceProgram) {			
			ServiceProgram serviceProgram = (ServiceProgram)sem;						
			// The viewer is null until createControls has run.
			if (entriesTableViewer != null) {						
				entriesTableViewer.setInput(serviceProgram);
			}			
		}
	}	
	
	/**
	 * This is null until createControls has created it.
	 */
	public Control getControl() {
		return composite;
	}	
}
