/*
 * Lists main entry points in a two-column table of name and location and lets the user pick one.
 * createInner builds the layout and calls createTable. createTable feeds the list to a TableViewer
 * whose content provider also serves as its label provider. A selection listener enables OK only
 * while exactly one row is selected. processOK records that row and its source container, which
 * the caller then reads through the two getters.
 */
package com.ibm.etools.systems.application.visual.editor.actions.ui;

import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.MainEntryPoint;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditorMessages;
import com.ibm.etools.systems.application.visual.editor.srcinfo.ui.properties.DefaultSourceInfoPropertyNameSectionHelper;
import com.ibm.etools.systems.application.visual.editor.ui.properties.IApplicationModelPropertiesHelper;
import com.ibm.etools.systems.application.visual.editor.utils.SystemGraphicalEditorUtils;

import java.util.List;

import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Modal dialog to prompt the user for selecting one of multiple main entry
 * points, listed in a table with their name and location.
 */
public class MainEntryPointPromptDialog extends SystemPromptDialog 
{
	public static final String copyright = "(c) Copyright IBM Corporation 2006, 2008.";
	
	/**
	 * Set only by processOK; stays null if the dialog is cancelled.
	 */
	private SourceContainer sourceContainer = null;
	private MainEntryPoint mainEP = null;
	private IApplicationModelPropertiesHelper propertiesHelper = null;	
	private Table mainEntriesTable = null;	

	private TableViewer entriesTableViewer = null;	
	/**
	 * Kept for the viewer's content provider and input. The constructor also passes the same list
	 * to the base dialog.
	 */
	private List mainEntryPoints = null;
	private SelectionListener tableListener = null;
	
	/**
	 * Initializes the dialog with the main entry points to choose from.
	 * 
	 * @param mainEntryPointSemanticElements
	 */
	public MainEntryPointPromptDialog(Shell shell, 
									  String title, 
									  List /* MainEntryPoint */ mainEntryPointSemanticElements) 
	{
		// Every element of the list must also be a CallableBlock, because processOK casts the
		// selection to that type to reach its source container.
		super(shell, title, mainEntryPointSemanticElements);
		propertiesHelper = new DefaultSourceInfoPropertyNameSectionHelper();
		mainEntryPoints = mainEntryPointSemanticElements;
	}
	
	protected Control createInner(Composite parent) 
	{
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, 1);
		// Adds spacing above the description label; the second separator does the same between the
		// label and the table.
		SystemGraphicalEditorUtils.installSeparator(layoutComposite,5);
		
		((GridData) layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) layoutComposite.getLayoutData()).verticalAlignment = GridData.BEGINNING;		

		Composite labelComposite = SystemWidgetHelpers.createComposite(layoutComposite, 1);
		// A readonly label describing what to select
		Label descriptionLabel = new Label(labelComposite, SWT.NONE);
		descriptionLabel.setText(SystemGraphicalEditorMessages.SearchMainEntryPointDialog_description_label);
		
		SystemGraphicalEditorUtils.installSeparator(layoutComposite, 5);
		
		createTable(layoutComposite);
		
		setHelp("com.ibm.etools.systems.application.visual.editor.searchMainDialog");
		return layoutComposite;
	}
	
	protected void createTable(Composite layoutComposite) {
		// SWT.MULTI allows several rows to be selected, but the listener keeps OK enabled only for
		// a selection of exactly one.
		mainEntriesTable = new Table(layoutComposite, SWT.BORDER | SWT.FULL_SELECTION | SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		mainEntriesTable.setLinesVisible(true);
		mainEntriesTable.setHeaderVisible(true);		
		// The headers are the helper's display names for the name and location properties, in that
		// order, matching the two columns created below.
		String [] titles = { propertiesHelper.getPropertyDisplayName("name", true), //$NON-NLS-1$
							 propertiesHelper.getPropertyDisplayName("location", true)}; //$NON-NLS-1$
		TableLayout tableLayout = new TableLayout();
		
		// Equal weights of 50 give each column half the table width. The minimum widths are 10 and
		// 5 pixels, and both columns can be resized.
		tableLayout.addColumnData(new ColumnWeightData(50, 10, true));

		tableLayout.addColumnData(new ColumnWeightData(50, 5, true));
		
		mainEntriesTable.setLayout(tableLayout);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		// Gives the table a preferred height of 200 pixels while still letting it fill any extra
		// space.
		gd.heightHint = 200;
		mainEntriesTable.setLayoutData(gd);
		for (int i = 0; i < titles.length; i++) {
			TableColumn nameColumn = new TableColumn(mainEntriesTable, SWT.NONE);
			nameColumn.setResizable(true);
			nameColumn.setText(titles[i]);
		}
		tableListener = new SelectionListener() {
			public void widgetDefaultSelected(SelectionEvent e) {
				// A default selection, from a double-click or Enter, goes through the same
				// single-selection check.
				widgetSelected(e);
			}
			/* (non-Javadoc)
			 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				Object obj = event.getSource();
				if ( obj == mainEntriesTable ) {
					int selectionCount = ((Table)obj).getSelectionCount();					
					enableOkButton( selectionCount == 1 ); // only enable if one item is selected
				}
			}
		};
		mainEntriesTable.addSelectionListener(tableListener);
		// Created after the columns exist, so the label provider can fill them by column index.
		entriesTableViewer = new TableViewer(mainEntriesTable);
		MainEntryPointContentProvider contentProvider = new MainEntryPointContentProvider(mainEntryPoints);
		entriesTableViewer.setContentProvider(contentProvider);
		entriesTableViewer.setLabelProvider(contentProvider);
		entriesTableViewer.setInput(mainEntryPoints);
	}

	protected Control getInitialFocusControl()
	{
	   return mainEntriesTable;
	}
		
	protected boolean processOK()
	{
		IStructuredSelection selectedMainEntryPoints = (IStructuredSelection)entriesTableViewer.getSelection();
		// While OK is enabled exactly one row is selected, so the first element is that row.
		mainEP = (MainEntryPoint)selectedMainEntryPoints.getFirstElement();
		sourceContainer = ((CallableBlock)mainEP).getSourceContainer();
		// Detaches the table listener once the choice is taken; the null check covers the case
		// where createTable never ran.
		if ( tableListener != null ) {
			mainEntriesTable.removeSelectionListener(tableListener);
		}
		return true;
	}
   
	public SourceContainer getSelectedSourceContainer()
	{
		return sourceContainer;
	}

	public MainEntryPoint getSelectedMainEntryPoint()
	{
		return mainEP;
	}
}
