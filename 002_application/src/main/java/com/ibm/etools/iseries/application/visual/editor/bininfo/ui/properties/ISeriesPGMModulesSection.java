/*
 * Property tab that lists the modules bound into an ILE program or service program in a sortable
 * table and opens their source. createControls builds a five-column table. Only when an editor is
 * present does it attach the shared content and label provider, a default sort on name, a
 * double-click handler and a popup menu. update hands the selected semantic object to the viewer
 * as input, which the provider turns into rows, and sets the help context for the program type.
 * Open and browse both go through internalOpenSource and differ only in its read-only flag.
 */
package com.ibm.etools.iseries.application.visual.editor.bininfo.ui.properties;

import com.ibm.etools.iseries.app.model.bin.ILEBoundModule;
import com.ibm.etools.iseries.app.model.bin.ILEProgram;
import com.ibm.etools.iseries.app.model.bin.ServiceProgram;
import com.ibm.etools.iseries.application.visual.editor.ext.ISeriesNavMessages;
import com.ibm.etools.iseries.application.visual.editor.srcinfo.actions.internal.SourceActionUtils;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.OpenEvent;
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
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class ISeriesPGMModulesSection extends  AbstractApplicationModelPropertySection {

	public static final String copyright =
		"(c) Copyright Sample Vendor 2006."; //$NON-NLS-1$
    
	
    private Composite composite = null;
	private Table entriesTable = null;
	private TableViewer entriesTableViewer = null;
	/**
	 * Shared by every column header. Clicking the column already sorted flips the direction.
	 * Clicking another column moves the sort there and clears the old column's arrow. The clicked
	 * header then shows an up or down arrow and the rows are re-sorted.
	 */
	private SelectionListener headerListener =
	new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			int column = entriesTable.indexOf((TableColumn) e.widget);
			DefaultTableLabelSorter sorter = (DefaultTableLabelSorter) entriesTableViewer.getSorter();
			// no sorter is installed when the section has no editor
			if (sorter == null)
				return;
			// Every column is sorted with the numeric flag off, whichever header was clicked.
			sorter.setIsNumber(false);
			if (sorter != null && column == sorter.getColumnNumber()) {
				sorter.setAscend(!sorter.isAscend());
			} else {
				// The old sort column's arrow must be cleared here, because below only the clicked
				// header gets a new image.
				entriesTable.getColumn(sorter.getColumnNumber()).setImage(null);
				sorter.setColumnNumber(column);
			}

			if (sorter.isAscend()) {
				((TableColumn) e.widget).setImage(getImage("icon_up_arrow", "__SIZE_S"));
			} else {
				((TableColumn) e.widget).setImage(getImage("icon_down_arrow", "__SIZE_S"));
			}
			// Refresh applies the sorter's new column and direction to the rows.
			entriesTableViewer.refresh();
		}
	};
	
	
	/**
	 * Dictates if the browse source action is supported
	 */
	protected boolean supportsBrowseSourceAction() { return true; }
	/**
	 * Dictates if the open source action is supported
	 */
	protected boolean supportsOpenSourceAction() { return true; }
	
	
	/**
	 * Constructor
	 */
	public ISeriesPGMModulesSection() {
		super();
		// This helper supplies the display names used for the column titles in createControls.
		setPropertiesSectionHelper(new ISeriesBoundModuleNameSectionHelper() );
	}

	/*
	 * @see ISystemPropertySection#createControls(Composite, TabbedPropertySheetPage)
	 */
	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		composite 	= getWidgetFactory().createComposite(parent, SWT.NULL);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);
		entriesTable = new Table(composite, SWT.BORDER|SWT.MULTI|SWT.FULL_SELECTION| SWT.H_SCROLL | SWT.V_SCROLL);
		
		 // configure the table       
		entriesTable.setLinesVisible(true);
		entriesTable.setHeaderVisible(true);
		
        // This order must match the indices read by
        // ISeriesModuleListTblContentProvider.getColumnText: name, library, type, source,
        // debuggable.
        String[] titles = { getPropertiesSectionHelper().getPropertyDisplayName("name",true), 
        		ISeriesNavMessages.LibraryName_table_title,
        		getPropertiesSectionHelper().getPropertyDisplayName("subtype", true), 
        		ISeriesNavMessages.Source_table_title,
        		getPropertiesSectionHelper().getPropertyDisplayName("debuggable", true) };

        // initialize weight
        TableLayout tableLayout = new TableLayout();
        tableLayout.addColumnData(new ColumnWeightData(15));
        tableLayout.addColumnData(new ColumnWeightData(15));
        tableLayout.addColumnData(new ColumnWeightData(15));
        tableLayout.addColumnData(new ColumnWeightData(25));
        tableLayout.addColumnData(new ColumnWeightData(15));
      
        GridData gridData = new GridData();
        gridData.horizontalAlignment = SWT.FILL;
        gridData.verticalAlignment = SWT.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        // Asks for 300 pixels of height, while the fill and grab settings let the table grow with
        // the section.
        gridData.heightHint = 300;               
        
        entriesTable.setLayoutData(gridData);
        // column size must correspond to table column titles
        int[] columnSize = { 100, 100, 100, 300, 140 };
        // titles and columnSize are read with the same index, so each added title needs a width at
        // the same position; for example, the source column at index 3 gets 300.
        for (int i = 0; i < titles.length; i++) {
            TableColumn nameColumn = new TableColumn(entriesTable, SWT.NONE);
            nameColumn.setResizable(true);
            nameColumn.setText(titles[i]);
            nameColumn.setWidth(columnSize[i]);
            nameColumn.addSelectionListener(headerListener);
        }
        
		// The viewer exists after createControls even without an editor, but then it has no
		// providers, sorter or actions, so header clicks return early.
		entriesTableViewer = new TableViewer(entriesTable);
		if (getEditor() != null) {
			// One object serves as content and label provider and is also handed to the sorter.
			ISeriesModuleListTblContentProvider contentProvider = new ISeriesModuleListTblContentProvider();
			entriesTableViewer.setContentProvider(contentProvider);
			entriesTableViewer.setLabelProvider(contentProvider);
			
			// set Sorter
			int defaultSortColumn = 0;
			DefaultTableLabelSorter defaultSorter =
				new DefaultTableLabelSorter(contentProvider, defaultSortColumn);
			
			// The first arrow follows the sorter's starting direction, so the header matches the
			// order shown.
			if (defaultSorter.isAscend()) {
				entriesTable.getColumn(defaultSortColumn).setImage(getImage("icon_up_arrow", "__SIZE_S"));
			} else {
				entriesTable.getColumn(defaultSortColumn).setImage(getImage("icon_down_arrow", "__SIZE_S"));
			}
			
			entriesTableViewer.setSorter(defaultSorter);
			// refresh the view
			entriesTableViewer.refresh();
			
			// support open source and browse source?
			if (supportsOpenSourceAction())
			{
				// add a double-click action
				entriesTableViewer.addOpenListener(new IOpenListener() {
					   public void open(OpenEvent event) {	
						 	// An open event, such as a double-click, opens the selected modules
						 	// for editing, with the editor's shell as parent.
						 	handleOpenSource(getEditor().getEditorSite().getShell(), event.getSelection());
					   }
				  });	
				
				// popup menu: OpenSource, BrowseSource
				Menu menu = new Menu(entriesTable);
				MenuItem item = new MenuItem(menu, SWT.PUSH);
				item.setText(SystemGraphicalEditorMessages.OpenSource);
				// The menu belongs to the table and its items act on the viewer's current
				// selection when chosen.
				entriesTable.setMenu(menu);
				item.addSelectionListener(new SelectionAdapter() {
					  public void widgetSelected(SelectionEvent e) {
						handleOpenSource(getEditor().getEditorSite().getShell(), entriesTableViewer.getSelection());
					  }
				 });
				
					if (supportsBrowseSourceAction())
					{
						// Browse is only added after Open, so it is always the second menu item.
						item = new MenuItem(menu, SWT.PUSH);
						item.setText(SystemGraphicalEditorMessages.BrowseSource);
						item.addSelectionListener(new SelectionAdapter() {
							  public void widgetSelected(SelectionEvent e) {						
							handleBrowseSource(getEditor().getEditorSite().getShell(), entriesTableViewer.getSelection());
							  }
						 });
					}
			}						
		}
		
	}
	
	/**
	 * Called when selection changes, parent is refreshed or we switch to this tab
	 */
	protected void update() {
		
       EObject me = getEObject();
       if (me == null)
         return;
       me = getSemanticObject(me);
		// The help context depends on the program type; for other types setHelp is not called.
		if (me instanceof ILEProgram){
		   setHelp(composite,"com.ibm.etools.iseries.application.visual.editor.ext.ILEPGMModulesTab"); //$NON-NLS-1$
		}
		else if (me instanceof ServiceProgram){
			setHelp(composite,"com.ibm.etools.iseries.application.visual.editor.ext.SRVPGMModulesTab"); //$NON-NLS-1$
		}
		
        // "Bound" modules  
		if (entriesTableViewer != null)
			entriesTableViewer.setInput(me);
		
	}
	
	
	/**
	 * Return the SWT control to use as the form for the properties. We use a Composite here instead of the Form
	 */
	public Control getControl() {
		return composite;
	}
	
	/**
	 * Open the source of the selected modules
	 */
	protected void handleOpenSource(Shell shell, ISelection selection)
	{
		internalOpenSource(shell, selection, false);
	}

	/**
	 * Open the source of the selected modules, does not allow modifications
	 */
	protected void handleBrowseSource(Shell shell, ISelection selection)
	{
		internalOpenSource(shell, selection, true);
	}
	
	/**
	 * Open the source of the selected modules in an editor.
	 */
	private void internalOpenSource(Shell shell, ISelection selection, boolean readonly)
	{
	  // A null or non-structured selection does nothing.
	  if ((selection == null) || !(selection instanceof IStructuredSelection))
		  return;

      Iterator i = ((IStructuredSelection)selection).iterator();
      Object selected;
      
      while (i.hasNext())
      {
    	  selected = i.next();
    	  // Each selected item is opened in turn and anything that is not an ILE bound module is
    	  // skipped, so a multi-selection can open several editors.
    	  if (selected instanceof ILEBoundModule)
    	  {
    	  // open the module source
    	  SourceActionUtils.openInEditor(shell, (ILEBoundModule)selected, readonly);
    	  }
      }		
	}

}
