/*
 * Builds a dialog page for editing the conditions of a relational SDO data node: a list of tables
 * at the top and, below it, a filter editor, an order-by editor, or both in tabs. Selecting a
 * table in the top viewer passes that table to the two column viewers and refreshes the simple and
 * custom filter controls. Those two controls sit in a stack layout and are switched by two actions
 * that both controls share. The order-by buttons edit the metadata's single order-by list in
 * place, notify the tag data that the node changed, and refresh the viewers. Every button event
 * and selection change ends by recomputing which buttons are enabled, and the metadata is first
 * loaded when the page becomes visible.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.FilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.SingleTableColumnMaximizer;
import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;
import com.ibm.etools.sdo.ui.internal.data.ISDOData;
import com.ibm.etools.sdo.ui.internal.util.TableResizeListener;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Column;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.OrderBy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.action.IContributionManager;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StackLayout;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Main attribute page, editor struct with Tables, Filter and Filter selection
 * components. contains the logic for handling creation and
 * manipulation of conditions.
 */
@SuppressWarnings("unchecked")
public class ConditionsPage extends DialogPage implements IAttributePage, Listener, ISelectionChangedListener{
	
	//contributions
	private IContributionManager fContributionManager;
	
	
	//filter data controls
	private CustomFilterControl fCustomFilter;
	/**
	 * Created lazily by createSimpleFilter; its control becomes one of the two stacked children of
	 * fFilterParentComposite.
	 */
	private SimpleFilterControl fSimpleFilter;
	private Composite fFilterCustomComposite;
	private SelectionListenerAction fEnterSimpleFilterAction;
	private SelectionListenerAction fEnterCustomFilterAction;
	private Composite fFilterSimpleComposite;
	/**
	 * Chooses which filter control is shown; topControl stays null until the first
	 * updateCustomAttributeView or a filter action sets it.
	 */
	private StackLayout fStackLayout;
	private Composite fFilterParentComposite;
	
	
	//order-by widgets
	private Button fDownOrderButton;
	private Button fUpOrderButton;
	private IStructuredContentProvider fOrdColsContentProvider;
	private ILabelProvider fAllColsLabelProvider;
	private IStructuredContentProvider fAllColsContentProvider;
	private ILabelProvider fTablesLabelProvider;
	private IContentProvider fTablesContentProvider;
	private Button fDescendingButton;
	private Button fAscendingButton;
	private Button fRemoveOrderByButton;
	private Button fAddOrderByButton;
	private TableViewer fOrdColsViewer;
	private TableViewer fAllColsViewer;
	
	//tab folder controls
	private TabItem[] fTabs = new TabItem[2];
	
	//tables viewer
	protected TableViewer fTableViewer;
	
	// The data from the SDO data node.
	private ISDOData fSDOData;
	
	public ConditionsPage(ISDOData sdoData) {
		super();
		setTitle(ResourceHandler.ConditionsPage_Conditions_1);
		setSDOData(sdoData);
	}
	public ConditionsPage(ISDOData sdoData, String title) {
		super(title);
		setTitle(ResourceHandler.ConditionsPage_Conditions_1);
		setSDOData(sdoData);
	}
	/**
	 * Unlike the other two constructors, this one does not call setTitle, so the title given to
	 * the DialogPage superclass is kept.
	 */
	public ConditionsPage(ISDOData sdoData, String title, ImageDescriptor image) {
		super(title, image);
		setSDOData(sdoData);
	}
	
	/**
	 * createControl reads these flags to decide which widgets exist, so they must be set through
	 * setCreateFilters or setCreateOrders before it runs. Widgets of a disabled part stay null,
	 * which is why the update methods check the matching flag before touching them.
	 */
	boolean isCreateFilters = true;
	boolean isCreateOrders = true;
	
	/**
	 * With both flags true, the two editors go into a tab folder. With only one true, that editor
	 * sits directly under the table list. With neither, only the table list is built.
	 */
	public void createControl(Composite composite) {
		Composite base = DialogUtil.createComposite(composite, 1);
		createTableComposite(base);
		if (isCreateFilters && isCreateOrders) {
			TabFolder tabFolder = new TabFolder(base, SWT.NONE);
			tabFolder.setLayout(new GridLayout());
			tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));
			fTabs[0] = createFiltersTabItem(tabFolder);
			fTabs[1] = createOrderByTabItem(tabFolder);
		} else {
			if (isCreateFilters) {
				createFiltersComposite(base);
			} else if (isCreateOrders) {
				createOrdersComposite(base);
			}
		}
		setControl(base);
	}

	protected void createTableComposite(Composite base) {
		// MULTI lets several rows be selected, but the column viewers and filter controls only
		// ever use the first selected table.
		fTableViewer = new TableViewer(base, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		
		//viewer
		fTableViewer.setContentProvider(getTablesContentProvider());
		fTableViewer.setLabelProvider(getTablesLabelProvider());
		fTableViewer.addSelectionChangedListener(this);
		
		// A single column, whose width is handled by the resize listener added at the end of this
		// method.
		new TableColumn(fTableViewer.getTable(), SWT.NONE);
		fTableViewer.setColumnProperties(new String[] {"Tables"}); //$NON-NLS-1$
		
		GridData data = new GridData(GridData.FILL_BOTH);
		// Sets the preferred height to 30 pixels instead of the table's natural height.
		data.heightHint = 30;
		
		Table table = fTableViewer.getTable();
		table.setLayoutData(data);
		
		table.addControlListener(new TableResizeListener(table, new int[] {100}));
	}
	
	private IBaseLabelProvider getTablesLabelProvider() {
		if (fTablesLabelProvider == null) {
			fTablesLabelProvider = new ILabelProvider() {

				public Image getImage(Object element) {
					// Every row shows the same table image; getText assumes each element is a
					// metadata Table.
					return UIConstants.TABLE_LIVE_IMG;
				}
				public String getText(Object element) {
					return ((com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)element).getName();
				}
				public void addListener(ILabelProviderListener listener) {}
				public void dispose() {}
				public boolean isLabelProperty(Object element, String property) {return false;}
				public void removeListener(ILabelProviderListener listener) {}
			};
		}
		return fTablesLabelProvider;
	}

	private IContentProvider getTablesContentProvider() {
		if (fTablesContentProvider == null) {
			fTablesContentProvider = new IStructuredContentProvider() {

				public Object[] getElements(Object inputElement) {
					// The viewer's input is ignored and the rows always come from the current tag
					// data's metadata, so a refresh or a new setInput re-reads the table list.
					List tableList = getRelationalTagData().getMetadata().getTables();
					return (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table[])tableList.toArray(new com.ibm.websphere.sdo.mediator.jdbc.metadata.Table[tableList.size()]);
				}

				public void dispose() {}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}
			};
		}
		return fTablesContentProvider;
	}

	private TabItem createFiltersTabItem(TabFolder tabFolder) {
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(ResourceHandler.ConditionsPage_Conditions_1);
		// createFiltersComposite also assigns fFilterParentComposite, so this stores the same
		// composite again.
		fFilterParentComposite = createFiltersComposite(tabFolder);
		tabItem.setControl(fFilterParentComposite);
		return tabItem;
	}
	
	private Composite createFiltersComposite(Composite composite) {
		//create the content and layout for the stacked control
		fFilterParentComposite = DialogUtil.createComposite(composite, 1);
		fStackLayout = new StackLayout();
		fFilterParentComposite.setLayout(fStackLayout);
		
		//create the two control types
		createSimpleFilter();
		createCustomFilter();
		
		return fFilterParentComposite;
	}
	
	private void createCustomFilter() {
		if (fCustomFilter == null) {
			fCustomFilter = new CustomFilterControl();
		}
		// Both filter controls get this same contribution manager, so they share the same two
		// switching action instances.
		fCustomFilter.setContributionManager(getContributions());
		fCustomFilter.createControl(fFilterParentComposite);
		fFilterCustomComposite = (Composite)fCustomFilter.getControl();
	}
	
	private void createSimpleFilter() {
		if (fSimpleFilter == null) {
			fSimpleFilter = new SimpleFilterControl();
		}
		fSimpleFilter.setContributionManager(getContributions());
		fSimpleFilter.createControl(fFilterParentComposite);
		fFilterSimpleComposite = (Composite)fSimpleFilter.getControl();
	}
	
	protected IContributionManager getContributions() {
		if (fContributionManager == null) {
			// update is a no-op, because the manager only holds the two actions for the filter
			// controls to use.
			fContributionManager = new ContributionManager() {
				public void update(boolean force) {}
			};
			fContributionManager.add(getEditSimpleFilterAction());
			fContributionManager.add(getEditCustomFilterAction());
		}
		return fContributionManager;
	}
	
	private SelectionListenerAction getEditCustomFilterAction() {
		if (fEnterCustomFilterAction == null) {
			fEnterCustomFilterAction = new SelectionListenerAction(ResourceHandler.ConditionsPage_Custom_3) {
				public void run() {
					// Setting topControl does not redraw by itself; the parent's layout() call
					// shows the new composite. The control is updated first, so it already holds
					// the current filter data when it appears.
					fStackLayout.topControl = fFilterCustomComposite;
					updateCustomFilterControl();
					fFilterParentComposite.layout();
				}
			};
		}
		return fEnterCustomFilterAction;
	}

	private SelectionListenerAction getEditSimpleFilterAction() {
		if (fEnterSimpleFilterAction == null) {
			fEnterSimpleFilterAction = new SelectionListenerAction(ResourceHandler.ConditionsPage_Basic_4) {
				public void run() {
					// Same sequence as the custom action: choose the top control, load its data,
					// then lay out the parent so the switch becomes visible.
					fStackLayout.topControl = fFilterSimpleComposite;
					updateSimpleFilterControl();
					fFilterParentComposite.layout();
				}
			};
		}
		return fEnterSimpleFilterAction;
	}

	private TabItem createOrderByTabItem(TabFolder tabFolder) {
		TabItem tabItem = new TabItem(tabFolder, SWT.NONE);
		tabItem.setText(ResourceHandler.ConditionsPage_Order_by_5);
		Composite orderComposite = createOrdersComposite(tabFolder);
		tabItem.setControl(orderComposite);
		return tabItem;
	}

	private Composite createOrdersComposite(Composite composite) {
		//content area
		Composite orderComposite = DialogUtil.createComposite(composite, 3);
		((GridLayout)orderComposite.getLayout()).horizontalSpacing = 0;
		((GridLayout)orderComposite.getLayout()).marginWidth = 1;
		
		//list of available columns
		Composite allColsComposite = DialogUtil.createComposite(orderComposite, 1);
		((GridLayout)allColsComposite.getLayout()).marginWidth = 0;
		((GridLayout)allColsComposite.getLayout()).marginHeight = 0;
		DialogUtil.createLabel(allColsComposite, ResourceHandler.ConditionsPage_Available_columns_6);
		// Left cell of the three-column grid. It lists the selected table's columns that are not
		// already in any order-by.
		fAllColsViewer = new TableViewer(allColsComposite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		fAllColsViewer.addSelectionChangedListener(this);
		new TableColumn(fAllColsViewer.getTable(), SWT.NONE);
		fAllColsViewer.setColumnProperties(new String[] {"Available"}); //$NON-NLS-1$
		fAllColsViewer.setContentProvider(getAllColsContentProvider());
		fAllColsViewer.setLabelProvider(getAllColsLabelProvider());
		new SingleTableColumnMaximizer(fAllColsViewer.getTable()); //auto-maximize the table for this column
		GridData data = new GridData(GridData.FILL_BOTH);
		fAllColsViewer.getTable().setLayoutData(data);
		
		
		//add/remove button composite
		Composite buttonComposite = DialogUtil.createComposite(orderComposite, 1);
		data =  new GridData();
		buttonComposite.setLayoutData(data);
		((GridLayout)buttonComposite.getLayout()).horizontalSpacing = 1;
		((GridLayout)buttonComposite.getLayout()).marginWidth = 1;
		// Middle cell: ">" adds the selected available columns and "<" removes the selected
		// ordered columns, both through handleEvent.
		fAddOrderByButton = DialogUtil.createPushButton(buttonComposite, ">"); //$NON-NLS-1$
		fRemoveOrderByButton = DialogUtil.createPushButton(buttonComposite, "<"); //$NON-NLS-1$
		fAddOrderByButton.addListener(SWT.Selection, this);
		fRemoveOrderByButton.addListener(SWT.Selection, this);
		
		//list of selected columns and ASC & DESC characteristics
		Composite selectedColumnsComposite = DialogUtil.createComposite(orderComposite, 1);
		((GridLayout)selectedColumnsComposite.getLayout()).marginWidth = 0;
		((GridLayout)selectedColumnsComposite.getLayout()).marginHeight = 0;
		DialogUtil.createLabel(selectedColumnsComposite, ResourceHandler.ConditionsPage_Selected_columns_7);
		
		Composite ordTableComposite = DialogUtil.createComposite(selectedColumnsComposite, 2);
		((GridLayout)ordTableComposite.getLayout()).marginWidth = 0;
		((GridLayout)ordTableComposite.getLayout()).marginHeight = 0;
		// Right cell: this table's order-by columns in list order, with up/down buttons beside
		// them and the direction radios beneath.
		fOrdColsViewer = new TableViewer(ordTableComposite, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		fOrdColsViewer.addSelectionChangedListener(this);
		TableColumn tc1 = new TableColumn(fOrdColsViewer.getTable(), SWT.NONE);
		tc1.setText(ResourceHandler.ConditionsPage_Column_8);
		fOrdColsViewer.setColumnProperties(new String[] {"Column"});
		fOrdColsViewer.setContentProvider(getOrdColsContentProvider());
		// Uses the same label provider as the available list, because both viewers show Column
		// objects.
		fOrdColsViewer.setLabelProvider(getAllColsLabelProvider());
		new SingleTableColumnMaximizer(fOrdColsViewer.getTable()); //auto-maximize the table for this column
		data = new GridData(GridData.FILL_BOTH);
		fOrdColsViewer.getTable().setLayoutData(data);
		
		Composite updownComposite = DialogUtil.createComposite(ordTableComposite, 1);
		((GridLayout)updownComposite.getLayout()).marginWidth = 0;
		((GridLayout)updownComposite.getLayout()).marginHeight = 0;
		data = new GridData();
		updownComposite.setLayoutData(data);
		// The up and down buttons have no text and are identified by their image and tooltip.
		fUpOrderButton = DialogUtil.createPushButton(updownComposite, ""); //$NON-NLS-1$
		fUpOrderButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/up")); //$NON-NLS-1$
		fUpOrderButton.setToolTipText(ResourceHandler.ConditionsPage_Up_9);
		fDownOrderButton = DialogUtil.createPushButton(updownComposite, ""); //$NON-NLS-1$
		fDownOrderButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/down")); //$NON-NLS-1$
		fDownOrderButton.setToolTipText(ResourceHandler.ConditionsPage_Down_10);
		fUpOrderButton.addListener(SWT.Selection, this);
		fDownOrderButton.addListener(SWT.Selection, this);
		
		//ASC DESC selection
		fAscendingButton = DialogUtil.createRadioButton(selectedColumnsComposite, ResourceHandler.ConditionsPage_Ascending_11);
		data = new GridData();
		fAscendingButton.setLayoutData(data);
		fDescendingButton = DialogUtil.createRadioButton(selectedColumnsComposite, ResourceHandler.ConditionsPage_Descending_12);
		data = new GridData();
		fDescendingButton.setLayoutData(data);
		// Selecting either radio applies that direction to every selected order-by column in
		// handleAscDescBtnsPressed.
		fAscendingButton.addListener(SWT.Selection, this);
		fDescendingButton.addListener(SWT.Selection, this);
		
		return orderComposite;
	}
	
	private IBaseLabelProvider getAllColsLabelProvider() {
		if (fAllColsLabelProvider == null) {
			fAllColsLabelProvider = new ILabelProvider() {
				public Image getImage(Object element) {
					return UIConstants.COLUMN_IMG;
				}
				public String getText(Object element) {
					return ((Column)element).getName();
				}
				public void addListener(ILabelProviderListener listener) {}
				public void dispose() {}
				public boolean isLabelProperty(Object element, String property) {return false;}
				public void removeListener(ILabelProviderListener listener) {}
			};
		}
		return fAllColsLabelProvider;
	}
	
	private IContentProvider getAllColsContentProvider() {
		if (fAllColsContentProvider == null) {
			fAllColsContentProvider = new IStructuredContentProvider() {

				public Object[] getElements(Object inputElement) {
					// Any input that is not a metadata Table, including null when no table is
					// selected, produces an empty array.
					Object[] ret = new Object[0];
					if (inputElement instanceof com.ibm.websphere.sdo.mediator.jdbc.metadata.Table) {
						com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)inputElement;
						List colsList = table.getColumns();
						List availableColumnsList = new ArrayList();
						// Works on a copy, so removing entries never changes the table's own
						// column list.
						availableColumnsList.addAll(colsList);
						
						//Eliminate available columns that are already in the order-by
						for (Iterator iter = table.getMetadata().getOrderBys().iterator(); iter.hasNext(); ) {
							// The loop checks the order-bys of all tables; a column from another
							// table is not in this list, so contains is false for it. Example:
							// columns [id, name, age] with an order-by on name gives [id, age].
							OrderBy ord = (OrderBy)iter.next();
							if (availableColumnsList.contains(ord.getColumn())) {
								availableColumnsList.remove(ord.getColumn());
							}
						}
						
						ret = (Column[])availableColumnsList.toArray(new Column[availableColumnsList.size()]);
						return ret;
					}
					return ret;
				}

				public void dispose() {}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

			};
		}
		return fAllColsContentProvider;
	}
	
	/*
	 * Used by the selected columns viewer only.  For the above
	 * all colums viewer, see getAllColsContentProvider
	 */
	private IContentProvider getOrdColsContentProvider() {
		if (fOrdColsContentProvider == null) {
			fOrdColsContentProvider = new IStructuredContentProvider() {

				public Object[] getElements(Object inputElement) {
					Object[] ret = new Object[0];
					if (inputElement instanceof com.ibm.websphere.sdo.mediator.jdbc.metadata.Table) {
						com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)inputElement;
						List ordList = table.getMetadata().getOrderBys(); 
						List ordColumnsList = new ArrayList();
						for (Iterator iter = ordList.iterator(); iter.hasNext(); ) {
							OrderBy ord = (OrderBy)iter.next();
							// Keeps only this table's order-bys, in the order of the metadata
							// list, and skips order-bys whose column is null. Example: order-bys
							// [A.x, B.y, A.z] with input A gives [x, z].
							if (ord.getColumn() != null && ord.getColumn().getTable() == table) {
								ordColumnsList.add(ord.getColumn());
							}
						}
						ret = (Column[])ordColumnsList.toArray(new Column[ordColumnsList.size()]);
						return ret;
					}
					return ret;
				}

				public void dispose() {}

				public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {}

			};
		}
		return fOrdColsContentProvider;
	}

	public IRelationalTagData getRelationalTagData() {
		// Needs the SDO data to be set and its tag data to be an IRelationalTagData; otherwise the
		// call or the cast fails here.
		return (IRelationalTagData)getSDOData().getTagData();
	}

	public ISDOData getSDOData() {
		return fSDOData;
	}

	public void setSDOData(ISDOData data) {
		fSDOData = data;
	}
	
	public void handleEvent(Event event) {
		Widget w = event.widget;
		if (w == fAddOrderByButton) {
			handleAddOrderBtnPressed();
		} else if (w == fRemoveOrderByButton) {
			handleRemoveOrderBtnPressed();
		} else if ((w == fAscendingButton) || (w == fDescendingButton)) {
			handleAscDescBtnsPressed();
		} else if ((w == fUpOrderButton) || (w == fDownOrderButton)) {
			boolean moveUp = (w == fUpOrderButton);
			handleUpDownOrderBtnsPressed(moveUp);
		}
		// Runs after every event, including one from an unmatched widget, because the handlers
		// change the lists and selections that decide which buttons are enabled.
		updateWidgetStates();
	}

	private void handleUpDownOrderBtnsPressed(boolean moveUp) {
		// First get the selected column from the selected ordcolviewer
		Column ordCol = (Column)((StructuredSelection)fOrdColsViewer.getSelection()).getFirstElement();
		int selIndex = -1;
		int index = 0;
		OrderBy orderBy = null;
		// Finds the column's order-by and its position in the metadata-wide list, which holds
		// order-bys for all tables. If nothing matches, selIndex stays -1 and the loop below does
		// not run.
		for (Iterator iter = getRelationalTagData().getMetadata().getOrderBys().iterator(); iter.hasNext(); ) {
			OrderBy ord = (OrderBy)iter.next();
			if (ord.getColumn() == ordCol) {
				selIndex = index;
				orderBy = ord;
				break;
			}
			index++;
		}
		int size = getRelationalTagData().getMetadata().getOrderBys().size();
		// At i == selIndex the entry is the order-by just found, so its table matches and the move
		// happens on the first pass, one place in the shared list. Example: [A.x, B.y, A.z] with
		// A.z moved up gives [A.x, A.z, B.y].
		for (int i=selIndex; i >= 0 && i < size ; i = (moveUp ? i-1 : i+1)) {
			OrderBy selOrder = (OrderBy)getRelationalTagData().getMetadata().getOrderBys().get(i);
			if (selOrder.getColumn().getTable() == ordCol.getTable()) {
				// move the selected order-by one position in the chosen direction
				OrderBy thisOrderBy = orderBy;
				int positionToMove = moveUp ? i-1 : i+1;
				// The target position stays within the list because up is disabled on the table's
				// first visible row and down on its last. Index 0 or size-1 of the shared list is
				// always such a row.
				getRelationalTagData().getMetadata().getOrderBys().move(positionToMove, thisOrderBy);
				break;
			}
		}
		try {
			// A MediatorException from the notification is only printed; the viewer is refreshed
			// anyway.
			getRelationalTagData().notifyWDOPageDataNodeChanged();
		} catch (MediatorException e) {
			e.printStackTrace();
		}
		// Refreshing re-runs getOrdColsContentProvider, so the viewer shows the new list order.
		fOrdColsViewer.refresh();
		
	}
	
	private void handleAscDescBtnsPressed() {
		// Applies the radio state to every selected column's order-by. If neither radio is
		// selected, nothing changes.
		for (Iterator iter = ((StructuredSelection)fOrdColsViewer.getSelection()).iterator(); iter.hasNext();) {
			Column ordCol = (Column)iter.next();
			OrderBy ord = ColumnNode.getOrderByForColumn(ordCol);
			if (fAscendingButton.getSelection()) {
				ord.setAscending(true);
			} else if (fDescendingButton.getSelection()) {
				ord.setAscending(false);
			}
		}
		
		try {
			getRelationalTagData().notifyWDOPageDataNodeChanged();
		} catch (MediatorException e) {
			e.printStackTrace();
		}
		fOrdColsViewer.refresh();
	}

	private void handleRemoveOrderBtnPressed() {
		for (Iterator iter = ((StructuredSelection)fOrdColsViewer.getSelection()).iterator(); iter.hasNext(); ) {
			Column remCol = (Column)iter.next();
			OrderBy ord = ColumnNode.getOrderByForColumn(remCol);
			// The order-by leaves the metadata list and its column reference is cleared.
			getRelationalTagData().getMetadata().getOrderBys().remove(ord);
			ord.setColumn(null);
		}
		
		try {
			getRelationalTagData().notifyWDOPageDataNodeChanged();
		} catch (MediatorException e) {
			e.printStackTrace();
		}
		// Both viewers must refresh, because the available list excludes columns that have
		// order-bys, so removed columns reappear there.
		fAllColsViewer.refresh();
		fOrdColsViewer.refresh();
	}

	private void handleAddOrderBtnPressed() {
		MetadataFactory factory = MetadataFactory.eINSTANCE; 
		for (Iterator iter = ((StructuredSelection)fAllColsViewer.getSelection()).iterator(); iter.hasNext(); ) {
			Column addCol = (Column)iter.next();
			// Creates one new ascending order-by for each selected column and appends it to the
			// end of the metadata list.
			OrderBy ord = factory.createOrderBy();
			ord.setColumn(addCol);
			
			//default to ASC
			ord.setAscending(true);
			getRelationalTagData().getMetadata().getOrderBys().add(ord);
		}
		try {
			getRelationalTagData().notifyWDOPageDataNodeChanged();
		} catch (MediatorException e) {
			e.printStackTrace();
		}
		fAllColsViewer.refresh();
		fOrdColsViewer.refresh();
		// New order-bys are appended, so the last row of this table's ordered view is the last one
		// added, and it gets selected. Table.select sends no selection event, but handleEvent
		// calls updateWidgetStates next, which reads this selection.
		if (fOrdColsViewer.getTable().getItemCount() > 0) {
			// Clears the current selection first, because Table.select adds to the selection
			// instead of replacing it.
			fOrdColsViewer.setSelection(null);
			fOrdColsViewer.getTable().select(fOrdColsViewer.getTable().getItemCount() - 1);
		}
	}
	
	public void updateCustomAttributeView() {
		if (isCreateFilters) {
			// When the filters are shown for the first time, the simple filter is the default.
			if (fStackLayout.topControl == null) {
				fStackLayout.topControl = fFilterSimpleComposite;
			}
			fFilterParentComposite.layout();
		}
		if (fTableViewer != null) {
			// The table content provider ignores this input, but setting it makes the viewer
			// re-read the current table list.
			fTableViewer.setInput(getRelationalTagData().getMetadata());
			
			if (getRelationalTagData().getMetadata().getTables() != null && getRelationalTagData().getMetadata().getTables().size() > 0) {
				//Select the first item in the tables viewer if no table is selected already
				if (fTableViewer.getSelection().isEmpty()) {
					// Selecting on the SWT table fires no selectionChanged, so the column viewer
					// inputs and filter controls are updated explicitly below.
					fTableViewer.getTable().select(0);
				}
			
				if (isCreateOrders) {
					// getSelection reads the widget, so it includes a row selected just above.
					fAllColsViewer.setInput(((StructuredSelection)fTableViewer.getSelection()).getFirstElement());
					fOrdColsViewer.setInput(((StructuredSelection)fTableViewer.getSelection()).getFirstElement());
				}
				
				if (isCreateFilters) {
					updateFilterControls();
				}
			}
		}
		
		updateWidgetStates();
	}
	
	private void updateFilterControls() {
		updateSimpleFilterControl();
		updateCustomFilterControl();
	}
	
	private void updateSimpleFilterControl() {
    	//Get the selected table
		com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)((StructuredSelection)fTableViewer.getSelection()).getFirstElement();
		FilterData filterData = null;
		
		if (table != null) {
			//Update the simple filter data with the custom filter data
			filterData = getRelationalTagData().getFilterData(table);
			// When no table is selected, filterData stays null and null is passed to the control.
			filterData.updateSimpleFilterData();
		}
		
		fSimpleFilter.updateControl(filterData);
	}
	
	private void updateCustomFilterControl() {
    	//Get the selected table
		com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)((StructuredSelection)fTableViewer.getSelection()).getFirstElement();
		FilterData filterData = null;
		
		//Update the custom filter data from the simple where tag panel data
		if (table != null) {
			filterData = getRelationalTagData().getFilterData(table);
			filterData.updateCustomFilterData();
		}
		
		fCustomFilter.updateControl(filterData);
	}
	
	protected void updateWidgetStates() {
		if (isCreateOrders) {
			updateOrderWidgetStates();
		}
		
		if (isCreateFilters) {
			updateFilterWidgetStates();
		}
	}
	
	private void updateFilterWidgetStates() {
		fSimpleFilter.updateFilterWidgetStates();
		fCustomFilter.updateFilterWidgetStates();
    }
	
	private void updateOrderWidgetStates() {
		// Add needs at least one available column selected.
		fAddOrderByButton.setEnabled(!fAllColsViewer.getSelection().isEmpty());
		
		boolean isOrderEmpty = fOrdColsViewer.getSelection().isEmpty();
		
		//if there is a selection, ensure that the ASC_DESC buttons are enabled
		//and that they accurately reflect the state of the selected order by list
		boolean isOrderMultiple = ((IStructuredSelection)fOrdColsViewer.getSelection()).size() > 1;
		fRemoveOrderByButton.setEnabled(!isOrderEmpty);
		fAscendingButton.setEnabled(!isOrderEmpty);
		fDescendingButton.setEnabled(!isOrderEmpty);
		// Moving needs exactly one selected order-by column; the check at the end may narrow this
		// further.
		fUpOrderButton.setEnabled(!isOrderEmpty && !isOrderMultiple);
		fDownOrderButton.setEnabled(!isOrderEmpty && !isOrderMultiple);
		
		if (!isOrderEmpty) {
			// Both radios are cleared, then each selected column checks the radio for its
			// direction. Setting a radio's selection in code does not uncheck the other, so a
			// mixed selection leaves both checked.
			fAscendingButton.setSelection(false);
			fDescendingButton.setSelection(false);
			for (Iterator iter = ((IStructuredSelection)fOrdColsViewer.getSelection()).iterator(); iter.hasNext(); ) {
				Column ordColumn = (Column)iter.next();
				OrderBy ord = ColumnNode.getOrderByForColumn(ordColumn);
				if (ord != null) {
					if (ord.isAscending()) {
						fAscendingButton.setSelection(true);
					} else {
						fDescendingButton.setSelection(true);
					}
				}
			}
		}
		if (!isOrderEmpty && !isOrderMultiple) {
			Column ordColumn = (Column)((StructuredSelection)fOrdColsViewer.getSelection()).getFirstElement();
			// Disables up on the first row and down on the last row of this table's ordered view,
			// which keeps the move position in handleUpDownOrderBtnsPressed within the list.
			fUpOrderButton.setEnabled(fOrdColsViewer.getElementAt(0) != ordColumn);
			fDownOrderButton.setEnabled(fOrdColsViewer.getElementAt(fOrdColsViewer.getTable().getItemCount() - 1) != ordColumn);
		}
	}
	
	public void selectionChanged(SelectionChangedEvent event) {
		// Only a selection in the table list changes the viewer inputs and filters; selections in
		// the column viewers only change button states.
		if (event.getSource() == fTableViewer) {
			com.ibm.websphere.sdo.mediator.jdbc.metadata.Table table = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Table)((StructuredSelection)event.getSelection()).getFirstElement();
			if (isCreateOrders) {
				fAllColsViewer.setInput(table);
				fOrdColsViewer.setInput(table);
			}
			
			if (isCreateFilters) {
				updateFilterControls();
			}
		}
		updateWidgetStates();
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// The data is reloaded every time the page is shown, so changes made elsewhere appear.
		if (visible) {
			updateCustomAttributeView();
		}
	}
	
	/**
	 * Takes effect only if called before createControl; the update methods then rely on this flag
	 * matching the widgets that were built.
	 */
	public void setCreateFilters(boolean create) {
		this.isCreateFilters = create;
	}
	
	public void setCreateOrders(boolean create) {
		this.isCreateOrders = create;
	}
}
