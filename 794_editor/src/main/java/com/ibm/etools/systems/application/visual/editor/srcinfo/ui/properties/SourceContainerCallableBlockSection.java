/*
 * Builds a property-sheet section with a table of the entries of the selected artifact: one row
 * each, with columns for name, start line, end line, type and subtype. createControls makes the
 * table, titles its columns through the source-info name helper set in the constructor, and uses
 * one content provider as both content and label source. update then feeds the selected semantic
 * Artifact in as input. Clicking a header re-sorts through the shared sorter, and subclasses can
 * enable open and browse actions by overriding the support and handler hooks. createControls must
 * run before update; without it update finds no viewer and does nothing.
 */
package com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties;

import com.ibm.etools.systems.app.model.Artifact;
import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.ui.properties.AbstractApplicationModelPropertySection;
import com.ibm.etools.systems.application.visual.editor.ui.properties.DefaultTableLabelSorter;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelection;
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
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class SourceContainerCallableBlockSection extends AbstractApplicationModelPropertySection
{

public static String copyright = "\u00a9 Copyright Sample Vendor 2007.";


	private Table entriesTable = null;
	
	private TableViewer entriesTableViewer = null;
	
	public SourceContainerCallableBlockSection() {
		 super();
		 // The helper is set here, before createControls runs, so the column titles come from the
		 // source-info labels.
		 setPropertiesSectionHelper(new DefaultSourceInfoPropertyNameSectionHelper());
	}

	private Composite composite = null;

	public void createControls(Composite parent, TabbedPropertySheetPage aTabbedPropertySheetPage)
	{

		super.createControls(parent, aTabbedPropertySheetPage);
		composite = getWidgetFactory().createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		composite.setLayout(layout);

		entriesTable = new Table(composite, SWT.MULTI|SWT.FULL_SELECTION|SWT.H_SCROLL|SWT.V_SCROLL|SWT.BORDER);
		entriesTable.setLinesVisible(true);
		entriesTable.setHeaderVisible(true);

		// Column titles in display order. The index of each title is the column index that the
		// header listener and the sorter use, with 1 and 2 being the line columns.
		String values[] = new String[5];

		values[0] = getPropertiesSectionHelper().getPropertyDisplayName("name", true);
		values[1] = getPropertiesSectionHelper().getPropertyDisplayName(ISourceInfoPropertiesConstants.STARTLINE_PROP, true);
		values[2] = getPropertiesSectionHelper().getPropertyDisplayName(ISourceInfoPropertiesConstants.ENDLINE_PROP, true);
		values[3] = getPropertiesSectionHelper().getPropertyDisplayName("type", true);
		values[4] = getPropertiesSectionHelper().getPropertyDisplayName("subtype", true);

		TableLayout tl = new TableLayout();
		tl.addColumnData(new ColumnWeightData(30));
		tl.addColumnData(new ColumnWeightData(10));
		tl.addColumnData(new ColumnWeightData(10));
		tl.addColumnData(new ColumnWeightData(15));
		tl.addColumnData(new ColumnWeightData(5));

		GridData gd = new GridData();
		gd.horizontalAlignment = GridData.FILL;
		gd.verticalAlignment = GridData.FILL;
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		gd.heightHint = 300;
		entriesTable.setLayoutData(gd);

		int p1 = 200;
		int p2 = 100;
		int p3 = 100;
		int p4 = 120;
		int p5 = 100;

		// Starting pixel widths per column, in the same order as the titles: 200 + 100 + 100 + 120
		// + 100 = 620 pixels in all. Each column stays resizable.
		int width[] = { p1, p2, p3, p4, p5 };

		for (int i = 0; i < values.length; i++) {
			TableColumn labColumn1 = new TableColumn(entriesTable, SWT.NONE);
			labColumn1.setResizable(true);
			labColumn1.setText(values[i]);
			labColumn1.setWidth(width[i]);
			// Every header shares one listener, which finds the clicked column from its index in
			// the table.
			labColumn1.addSelectionListener(headerListener);
		}

		entriesTableViewer = new TableViewer(entriesTable);

		SourceContainerCallBlockTableContentProvider contentProvider = new SourceContainerCallBlockTableContentProvider();
		entriesTableViewer.setContentProvider(contentProvider);
		entriesTableViewer.setLabelProvider(contentProvider);
		int COLUMN_NUMBER = 0;
		// Sorting starts on the name column (index 0), and that header's arrow icon is chosen from
		// the sorter's current direction.
		DefaultTableLabelSorter sorter = new DefaultTableLabelSorter(contentProvider, COLUMN_NUMBER, true);
		if (sorter.isAscend()) entriesTable.getColumn(COLUMN_NUMBER).setImage(getImage("icon_up_arrow",
			"__SIZE_S"));
		else entriesTable.getColumn(COLUMN_NUMBER).setImage(getImage("icon_down_arrow", "__SIZE_S"));
		entriesTableViewer.setSorter(sorter);
		entriesTableViewer.refresh();
		// The default hooks return false, so by default no open listener or popup menu is added.
		if (supportsOpenSourceAction())
	   {
	 		final Shell shell = parent.getShell();
	 		entriesTableViewer.addOpenListener(new IOpenListener()
			{
				public void open(OpenEvent event)
				{
					// An open event on a row hands the viewer's selection to the subclass handler.
					handleOpenSource(shell, event.getSelection());
				}
			});
	 		
	 		// create a popup menu
	 		Menu popupMenu = new Menu(entriesTable);
	 		MenuItem menuItem = new MenuItem(popupMenu, SWT.PUSH);
	 		menuItem.setText(SystemGraphicalEditorMessages.OpenSource);
	 		entriesTable.setMenu(popupMenu);
	 		
	 		PlatformUI.getWorkbench().getHelpSystem().setHelp(menuItem, AppDiagramActivator.getDefault().getSymbolicName() + ".openSourceAction");//$NON-NLS-1$
	 		
			menuItem.addSelectionListener(new SelectionAdapter() 
			{
				public void widgetSelected(SelectionEvent e) 
				{
					handleOpenSource(shell, entriesTableViewer.getSelection());
				}
			});
					
			// The browse item can only be added when open is also supported, because it sits
			// inside the same branch.
			if (supportsBrowseSourceAction())
			{
	   		menuItem = new MenuItem(popupMenu, SWT.PUSH);
	   		menuItem.setText(SystemGraphicalEditorMessages.BrowseSource);
			
	   		PlatformUI.getWorkbench().getHelpSystem().setHelp(menuItem, AppDiagramActivator.getDefault().getSymbolicName() + ".browseSourceAction");//$NON-NLS-1$
			
				menuItem.addSelectionListener(new SelectionAdapter() 
				{
					public void widgetSelected(SelectionEvent e) 
					{
						handleBrowseSource(shell,entriesTableViewer.getSelection());
					}
				});
			}
		}	
	}

	public Control getControl() {
		return composite;
	}

	/**
	 * Leaves the table as it is when there is no selected object, no semantic object, or one that
	 * is not an Artifact.
	 */
	protected void update() {
		
		EObject eObject  = getEObject();
		if (eObject == null) return;
			
		EObject semObject = getSemanticObject(eObject);

		if (semObject == null)
			return;

		if (! (semObject instanceof Artifact)) return;
		Artifact parentSection = (Artifact)semObject;

			if (null != entriesTableViewer) 
			{
				// Setting the input makes the viewer ask the content provider for the rows of this
				// Artifact.
				entriesTableViewer.setInput(parentSection);

			} 
	}
	
	/**
	 * Both hooks return false here, so this class shows only the table. A subclass enables an
	 * action by overriding the hook together with its matching handler below.
	 */
	protected boolean supportsOpenSourceAction() { return false;}
	protected boolean supportsBrowseSourceAction() { return false;} 

	protected void handleOpenSource(Shell shell, ISelection selection) {}
	protected void handleBrowseSource(Shell shell, ISelection selection) {}
	
	private SelectionListener headerListener = new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// Example: if the sorter is on column 0 ascending, clicking the name header again
			// turns it descending and shows the down arrow. Clicking the end line header (index 2)
			// instead clears the name header's icon, switches to numeric comparison on column 2,
			// and keeps the current direction.
			int COLUMN_NUMBER = entriesTable.indexOf((TableColumn) e.widget);

			DefaultTableLabelSorter sorter = (DefaultTableLabelSorter) entriesTableViewer.getSorter();

			// the start and end line columns sort numerically
			if (COLUMN_NUMBER == 1 || COLUMN_NUMBER == 2) sorter.setIsNumber(true);
			else sorter.setIsNumber(false);

			// Determine if the selected column is the same as the last one
			// selected.
			if (sorter != null && COLUMN_NUMBER == sorter.getColumnNumber()) {
				sorter.setAscend(!sorter.isAscend());
			} else { // select a new column

				// The old column's arrow is cleared first, because the sorter still holds the
				// previous column number until the next line changes it.
				entriesTable.getColumn(sorter.getColumnNumber()).setImage(null);
				sorter.setColumnNumber(COLUMN_NUMBER);
			}

			if (sorter.isAscend()) ((TableColumn) e.widget).setImage(getImage("icon_up_arrow", "__SIZE_S"));
			else ((TableColumn) e.widget).setImage(getImage("icon_down_arrow", "__SIZE_S"));
			// refresh the table with the new sort order
			entriesTableViewer.refresh();
		}
	};
}
