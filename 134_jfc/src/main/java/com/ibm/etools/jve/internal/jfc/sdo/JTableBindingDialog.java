/*
 * Runs a modal dialog that binds a Swing JTable in the visual editor's model to a data provider
 * and lets the user choose which provider properties become table columns and what their headers
 * say. The framework builds the five-panel dialog area first, then the button bar, whose creation
 * triggers populateContents. That call reads the JTable's current "model", fills the provider
 * tree, then the property tree, then the column table. Tree selections set currentRowBinder and
 * currentPropertyName and rebuild the panels below them. The chosen columns live in three
 * index-aligned lists mirrored by the SWT table. Pressing OK queues every model change in one
 * RuledCommandBuilder and executes it as a single command, while column removals are executed as
 * soon as they are clicked.
 */
package com.ibm.etools.jve.internal.jfc.sdo;

import com.ibm.etools.jve.internal.jfc.core.JFCPlugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.jem.internal.beaninfo.core.Utilities;
import org.eclipse.jem.internal.instantiation.base.IJavaInstance;
import org.eclipse.jem.internal.instantiation.base.IJavaObjectInstance;
import org.eclipse.jem.internal.proxy.core.IBeanTypeProxy;
import org.eclipse.jem.internal.proxy.core.IStringBeanProxy;
import org.eclipse.jem.java.ArrayType;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaHelpers;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ve.internal.cde.core.CDEUtilities;
import org.eclipse.ve.internal.cde.core.CDEUtilities.EditPartNamePath;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.cde.emf.ClassDescriptorDecoratorPolicy;
import org.eclipse.ve.internal.java.core.BeanProxyUtilities;
import org.eclipse.ve.internal.java.core.BeanUtilities;
import org.eclipse.ve.internal.java.rules.RuledCommandBuilder;
import org.eclipse.ve.internal.jcm.BeanComposition;
import org.eclipse.ve.internal.jcm.JCMFactory;
import org.eclipse.ve.internal.jcm.impl.BeanCompositionImpl;
import org.eclipse.ve.internal.jfc.core.JTableContainerPolicy;

/**
 * The dialog for participating in the wizarding of data binding to the JTable.
 * 
 */
public class JTableBindingDialog extends TitleAreaDialog
		implements
			IDialogRefresher {
	/**
	 * A second shell, separate from the one the dialog framework creates for this window; it is
	 * packed in the constructor and is the parent of the nested data-object dialog.
	 */
	protected Shell shell;

	/*
	 * <p>Useful state information that can be retrieved <p><b>NOTE:</b> Do not hold on to this
	 * object, it could be refreshed.
	 */
	protected IJavaInstance jTable;

	/*
	 * <p>Useful state information that can be retrieved <p><b>NOTE:</b> Do not hold on to this
	 * object, it could be refreshed.
	 */
	protected EditPartNamePath editPartPath;

	/*
	 * <p>Useful state information that can be retrieved <p><b>NOTE:</b> Do not hold on to this
	 * object, it could be refreshed.
	 */
	protected EditPartViewer editPartViewer;

	/**
	 * Binder whose type drives the property tree: the data of the selected provider tree item, or
	 * the "rowBinder" of an existing table model. When it is null the column table and property
	 * tree are disabled.
	 */
	protected IJavaInstance currentRowBinder;

	/**
	 * populateContents sets this to true when the JTable has no model or a model that is not one
	 * of the two binder types; ensureJTableHasTableBinder then builds and assigns a binder. Shown
	 * code only ever sets it to true.
	 */
	protected boolean tableModelNeedsSetting = false;

	/**
	 * Filled lazily by getColumnsSF.
	 */
	protected EReference columnsSF;

	/**
	 * Data of the selected property tree item: a plain name for a top-level property or a dotted
	 * path such as "address.city" for a nested one.
	 */
	protected String currentPropertyName;

	/**
	 * Every property offered by the property tree, in depth-first sorted order, as written by
	 * createTreeItems. Add-all copies it, and populateTable matches existing JTable columns
	 * against it.
	 */
	protected LinkedList availableProperties;
	/**
	 * Field names of the rows in the column table. Entry i pairs with entry i of columnTitles, and
	 * populateTable reads both at the same index.
	 */
	protected LinkedList selectedProperties;

	protected LinkedList columnTitles;

	protected Tree propertyTree;

	protected Table table;

	protected Tree dataObjectTree;

	protected TableColumn nameColumn;
	protected TableColumn headerColumn;

	/**
	 * Places a Text editor over column 1 (the header) of the selected row so the title can be
	 * typed in place.
	 */
	protected TableEditor tableEditor;

	protected EditDomain editDomain;

	/**
	 * Row data object instances found in the composition by populateDataObjectTree.
	 */
	protected ArrayList dataRowsObjects;
	/**
	 * Created on the first array property met by createDataObjectArrayItems; binders found or
	 * created for array nodes are appended to it.
	 */
	protected ArrayList swingObjectTableBinders;
	protected BeanComposition beanComposition;
	/**
	 * Progress monitor handed to ensurePackagesExist while binder packages are added to the
	 * project.
	 */
	protected ProgressMonitorPart mon;

	protected ResourceSet resourceSet;

	/**
	 * Model class of javax.swing.table.TableColumn; its "identifier" and "headerValue" features
	 * are read and written for each column.
	 */
	protected JavaHelpers tableColumnClass;
	protected EStructuralFeature identifierSF, headerSF;
	protected Button okButton;

	protected Button cancelButton;

	/**
	 * Collects the deferred model changes; okPressed executes its command once on the edit
	 * domain's command stack.
	 */
	protected RuledCommandBuilder commandBuilder;

	protected static int STD_PANEL_WIDTH = 180;

	protected Button newDataProviderButton, addColumnButton;
	protected Button addAllPropertiesButton, moveColumnUp;
	protected Button moveColumnDown, removeColumn;
	protected Button removeAllColumns;
	/**
	 * Set by onMoveColumn. When true, updateJTableColumns deletes and recreates every column so
	 * the JTable order matches the table order, instead of updating columns in place.
	 */
	protected boolean columnsReordered = false;
	
	/**
	 * Set by updateBindMode from the type of currentRowBinder.
	 */
	protected int bindMode = MODE_UNKNOWN;
	protected static final int MODE_UNKNOWN = -1;
	protected static final int MODE_ROW_DATA_OBJECT = 0;
	protected static final int MODE_DATA_OBJECT = 1;
	/**
	 * Flat list of pairs: an array node's text such as "orders[]" at one index and its ArrayType
	 * at the next. populateDataObjectProperties finds the first entry equal to the selected node's
	 * text and reads the class after it.
	 */
	protected Vector arrayProperties;

	/**
	 * Construct a new instance.
	 * 
	 * @param parentShell
	 * @param aJTable
	 */

	public JTableBindingDialog(Shell parentShell, EditPart editPart,
			IJavaInstance aJTable, EditDomain anEditDomain) {
		// The JTable is not held as a fixed reference; editPartPath and editPartViewer let it be
		// found again after the model is reloaded.
		super(parentShell);

		shell = new Shell(parentShell, SWT.DIALOG_TRIM | SWT.RESIZE
				| SWT.APPLICATION_MODAL);

		jTable = aJTable;
		editPartPath = CDEUtilities.getEditPartNamePath(editPart, anEditDomain);
		editPartViewer = editPart.getViewer();
		editDomain = anEditDomain;
		beanComposition = (BeanComposition) editDomain.getDiagramData();
		// Java type names are resolved against this resource set, so it must be the JTable's own.
		resourceSet = jTable.eResource().getResourceSet();
		tableColumnClass = Utilities.getJavaClass("javax.swing.table.TableColumn",
				resourceSet);
		// Features of TableColumn used later when creating columns and matching existing ones by
		// identifier.
		identifierSF = tableColumnClass.getEStructuralFeature("identifier");
		headerSF = tableColumnClass.getEStructuralFeature("headerValue");
		commandBuilder = new RuledCommandBuilder(editDomain);
		shell.pack();
	}

	/**
	 * Opens the nested dialog for creating a data provider. OK and Cancel are disabled meanwhile
	 * so this dialog cannot close under it.
	 */
	protected void launchServiceProviderDialog() {

		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		// Both binder packages must be in the project before the user can create a binder of
		// either kind.
		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getRowDataObjectBinderInfo(), editDomain, mon);
		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities.getDataObjectBinderInfo(), editDomain, mon);

		DataObjectDialog dialog = new DataObjectDialog(shell, editDomain,
				0, jTable,this);

		if (dialog.open() == Window.OK) {
			IJavaInstance latestBinder = dialog.getBinder();
			
			/*
			 * Ensure that we get the latest from the CDM. These changes
			 * will show up.
			 */
			beanComposition = (BeanComposition) editDomain.getDiagramData();
			resourceSet = beanComposition.eResource().getResourceSet();
							
			jTable = (IJavaInstance)
			CDEUtilities.findEditpartFromNamePath(editPartPath, editPartViewer, editDomain).getModel();

			// Rebuilds every panel and selects the binder just created, if its label is found.
			updateDataObjectsList(latestBinder);
		}

		// OK comes back only if the column table has rows; Cancel is always re-enabled.
		updateOkButtonState();

		cancelButton.setEnabled(true);
	}

	/**
	 * The window caption is the caption text followed by " - " and the label the editor shows for
	 * this JTable.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		ILabelProvider labelProvider = ClassDescriptorDecoratorPolicy
				.getPolicy(editDomain).getLabelProvider(jTable.getJavaType());
		String name = labelProvider.getText(jTable);
		newShell.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.Shell.Caption")
				+ " - " + name);
	}

	protected Control createDialogArea(Composite aComposite) {

		super.createDialogArea(aComposite);

		setTitle(InternalJfcSdoMessages.getString("JTableBindingDialog.Shell.Title"));
		setTitleImage(JFCPlugin.getPlugin().getTableBinderDialogImage());
		setMessage(InternalJfcSdoMessages.getString("JTableBindingDialog.Banner.Label1"));

		createMainArea(aComposite);
		return aComposite;
	}

	/**
	 * populateContents runs here, not in createDialogArea, because it ends in updateOkButtonState
	 * and the other button updates, which need okButton and the widgets built earlier by
	 * createDialogArea.
	 */
	protected Control createButtonBar(Composite parent) {

		Control control = super.createButtonBar(parent);

		okButton = getButton(IDialogConstants.OK_ID);
		cancelButton = getButton(IDialogConstants.CANCEL_ID);

		populateContents();

		return control;
	}

	/**
	 * Builds a five-column grid, left to right: provider tree, property tree, add buttons, column
	 * table, and column reorder and remove buttons.
	 */
	protected Control createMainArea(Composite aComposite) {

		Composite c = new Composite(aComposite, SWT.NONE);

		GridData data = new GridData(GridData.FILL_BOTH);

		c.setLayoutData(data);

		c.setLayout(new GridLayout(5, false));

		/*
		 * CompositeDill for the data objects Tree
		 */
		Composite dataObjectsComposite = new Composite(c, SWT.NONE);

		GridData gd1 = new GridData(GridData.FILL_BOTH);

		dataObjectsComposite.setLayoutData(gd1);

		dataObjectsComposite.setLayout(new GridLayout(1, false));

		Label dataObjectsCompositeHeader = new Label(dataObjectsComposite,
				SWT.NONE);

		dataObjectsCompositeHeader
				.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.DataProvider.Label"));

		dataObjectTree = new Tree(dataObjectsComposite, SWT.SINGLE
				| SWT.BORDER);

		GridData dotLayout = new GridData(GridData.FILL_BOTH);

		dotLayout.grabExcessVerticalSpace = true;

		dotLayout.grabExcessVerticalSpace = true;

		dotLayout.verticalAlignment = GridData.FILL;

		dotLayout.heightHint = 150;

		dotLayout.widthHint = STD_PANEL_WIDTH;

		dataObjectTree.setLayoutData(dotLayout);

		// The provider tree holds binder instances on binder and array nodes and dotted-path
		// strings on intermediate bean nodes, so picking a bean node clears currentRowBinder. Both
		// panels to the right are then rebuilt.
		Listener dotListener = new Listener() {
			public void handleEvent(Event event) {
				
				if (dataObjectTree.getSelectionCount()>0) {
					TreeItem item = dataObjectTree.getSelection()[0];
					Object currentItem = item.getData();
					if (currentItem instanceof IJavaObjectInstance) {
						currentRowBinder = (IJavaObjectInstance)currentItem;				
					} else {
						currentRowBinder = null;
					}					
				} else {
					currentRowBinder = null;
				}
			

				populateDataObjectProperties();
				populateTable();
			}
		};

		dataObjectTree.addListener(SWT.Selection, dotListener);

		Composite dataObjectsActionsComposite = new Composite(
				dataObjectsComposite, SWT.NONE);

		GridData doacGridData = new GridData(GridData.FILL_HORIZONTAL);

		dataObjectsActionsComposite.setLayoutData(doacGridData);

		dataObjectsActionsComposite.setLayout(new GridLayout(2, false));

		newDataProviderButton = new Button(dataObjectsActionsComposite,
				SWT.PUSH);

		newDataProviderButton.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.New.Button"));

		newDataProviderButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				newDataProviderButton.setEnabled(false); // ensure button is disabled to avoid
														 // re-entrant use.
				launchServiceProviderDialog(); // Launch New Data Object dialog.
				newDataProviderButton.setEnabled(true);
			}

		});

		/*
		 * CompositeDill for the properties Tree
		 */
		Composite propertiesComposite = new Composite(c, SWT.NONE);

		GridData gd2 = new GridData(GridData.FILL_BOTH);

		propertiesComposite.setLayoutData(gd2);

		propertiesComposite.setLayout(new GridLayout(1, false));

		Label dopHeader = new Label(propertiesComposite, SWT.NONE);

		dopHeader
				.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.Property.Label"));

		propertyTree = new Tree(propertiesComposite, SWT.SINGLE
				| SWT.BORDER);

		GridData treeLayout = new GridData(GridData.FILL_BOTH);

		treeLayout.grabExcessVerticalSpace = true;

		treeLayout.grabExcessVerticalSpace = true;

		treeLayout.verticalAlignment = GridData.FILL;

		treeLayout.widthHint = STD_PANEL_WIDTH;

		propertyTree.setLayoutData(treeLayout);

		// Records the selected property for the Add column button and refreshes that button's
		// enabled state.
		Listener propListener = new Listener() {
			public void handleEvent(Event event) {
				if (propertyTree.getSelectionCount() > 0) {
					TreeItem item = propertyTree.getSelection()[0];
					currentPropertyName = (String) item.getData();
				} else {
					currentPropertyName = null;
				}

				updateAddColumnState();
			}
		};

		propertyTree.addListener(SWT.Selection, propListener);

		/*
		 * Button Composite
		 */
		Composite propertiesActionComposite = new Composite(c, SWT.NONE);

		GridData pacGridData = new GridData();

		propertiesActionComposite.setLayoutData(pacGridData);

		propertiesActionComposite.setLayout(new GridLayout(1, false));

		addColumnButton = new Button(propertiesActionComposite, SWT.PUSH);

		addColumnButton.setImage(JFCPlugin.getPlugin().getArrowRightImage());

		addColumnButton
				.setToolTipText(InternalJfcSdoMessages.getString("R4JTableBindingDialog.AddColumnButton.AddCurrent.Label"));

		// The property goes in both as field name and as initial title; for "address.city" the new
		// row reads "address.city | address.city". addProperty ignores a null name and duplicates.
		addColumnButton.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				addProperty(selectedProperties, currentPropertyName);
				addProperty(columnTitles, currentPropertyName);
				populateTable();
			}

		});

		addAllPropertiesButton = new Button(propertiesActionComposite, SWT.PUSH);

		addAllPropertiesButton.setImage(JFCPlugin.getPlugin()
				.getArrowRightMultipleImage());

		addAllPropertiesButton
				.setToolTipText(InternalJfcSdoMessages.getString("R4JTableBindingDialog.AddAllPropertiesButton.AddAll.Label"));

		// Replaces both lists with copies of every available property, so earlier order and titles
		// are dropped and each title starts equal to its field name.
		addAllPropertiesButton.addSelectionListener(new SelectionAdapter() {

			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				selectedProperties = (LinkedList) availableProperties.clone();
				columnTitles = (LinkedList) availableProperties.clone();
				populateTable();
			}

		});

		/*
		 * CompositeDill for the TableColumns Table
		 */
		Composite tableColumnsComposite = new Composite(c, SWT.NONE);

		GridData tccGridData = new GridData(GridData.FILL_BOTH);

		tableColumnsComposite.setLayoutData(tccGridData);

		tableColumnsComposite.setLayout(new GridLayout(1, false));

		Label tcHeader = new Label(tableColumnsComposite, SWT.NONE);

		tcHeader.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.TableColumns"));

		table = new Table(tableColumnsComposite, SWT.FULL_SELECTION
				| SWT.BORDER | SWT.V_SCROLL);

		table.setHeaderVisible(true);

		table.setLinesVisible(true);

		GridData tableData = new GridData(GridData.FILL_BOTH);

		tableData.horizontalAlignment = GridData.FILL;

		tableData.widthHint = STD_PANEL_WIDTH;

		table.setLayoutData(tableData);

		nameColumn = new TableColumn(table, SWT.NONE);

		nameColumn
				.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.Tablecolumn.FieldName"));

		nameColumn.setWidth(100);

		headerColumn = new TableColumn(table, SWT.NONE);

		headerColumn
				.setText(InternalJfcSdoMessages.getString("JTableBindingDialog.Tablecolumn.ColumnTitle"));

		headerColumn.setWidth(100);

		tableEditor = new TableEditor(table);

		tableEditor.horizontalAlignment = SWT.LEFT;

		tableEditor.grabHorizontal = true;

		tableEditor.minimumWidth = 50;

		// editing the header column

		table.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {

				Control oldEditor = tableEditor.getEditor();
				if (oldEditor != null)
					oldEditor.dispose();

				// Identify the selected row

				TableItem item = (TableItem) e.item;
				if (item == null)
					return;

				// The control that will be the editor must be a child of the
				// Table

				Text newEditor = new Text(table, SWT.NONE);
				newEditor.setText(item.getText(1));
				// Typed text is copied straight into the row's column 1; that text is what
				// updateColumn and createColumn read as the header when OK is pressed.
				newEditor.addModifyListener(new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						Text text = (Text) tableEditor.getEditor();
						tableEditor.getItem().setText(1, text.getText());
					}
				});
				newEditor.selectAll();
				newEditor.setFocus();
				tableEditor.setEditor(newEditor, item, 1);

				updateColumnButtonsState();
			}
		});

		Composite tableColumnsActionsComposite = new Composite(c, SWT.NONE);

		GridData tcacGridData = new GridData();

		tableColumnsActionsComposite.setLayoutData(tcacGridData);

		tableColumnsActionsComposite.setLayout(new GridLayout(1, false));

		moveColumnUp = new Button(tableColumnsActionsComposite, SWT.PUSH);

		moveColumnUp.setImage(JFCPlugin.getPlugin().getArrowUpImage());

		moveColumnUp
				.setToolTipText(InternalJfcSdoMessages.getString("JTableBindingDialog.ReorderColumns.MoveUp.Label"));

		moveColumnUp.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				onMoveColumnUp();
			}

		});

		moveColumnDown = new Button(tableColumnsActionsComposite, SWT.PUSH);

		moveColumnDown.setImage(JFCPlugin.getPlugin().getArrowDownImage());

		moveColumnDown
				.setToolTipText(InternalJfcSdoMessages.getString("JTableBindingDialog.ReorderColumns.MoveDown.Label"));

		moveColumnDown.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				onMoveColumnDown();
			}

		});

		removeColumn = new Button(tableColumnsActionsComposite, SWT.PUSH);

		removeColumn.setImage(JFCPlugin.getPlugin().getRemoveImage());

		removeColumn
				.setToolTipText(InternalJfcSdoMessages.getString("JTableBindingDialog.DeleteColumn.Label"));

		removeColumn.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				onRemoveColumn();
			}

		});

		removeAllColumns = new Button(tableColumnsActionsComposite, SWT.PUSH);

		removeAllColumns.setImage(JFCPlugin.getPlugin().getRemoveAllImage());

		removeAllColumns
				.setToolTipText(InternalJfcSdoMessages.getString("JTableBindingDialog.DeleteAllColumns.Label"));

		removeAllColumns.addSelectionListener(new SelectionAdapter() {
			/*
			 * @see SelectionListener#widgetSelected(SelectionEvent)
			 */
			public void widgetSelected(SelectionEvent event) {
				onRemoveAllColumns();
			}

		});

		// The progress monitor and separator sit in the outer composite below the five-panel grid.
		GridData monData = new GridData(GridData.FILL_HORIZONTAL);

		monData.horizontalSpan = 3;

		mon = new ProgressMonitorPart(aComposite, null);

		mon.setLayoutData(monData);

		Label buttonBarSeparator = new Label(aComposite, SWT.HORIZONTAL | SWT.SEPARATOR);

		buttonBarSeparator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		return c;
	}

	/**
	 * Rebuilds all panels, then selects the top-level provider item whose label equals the given
	 * binder's label. Nested items are not searched, and a null binder only rebuilds.
	 */
	public void updateDataObjectsList(IJavaInstance inLatestBinder) {

		populateContents();

		/*
		 * Ensure that the latest added binder is selected if it was created here.
		 */

		TreeItem[] items = dataObjectTree.getItems();

		if (items.length > 0) {
			String latestBinderName = null;

			if (inLatestBinder != null)
				latestBinderName = BeanUtilities.getLabel(inLatestBinder, editDomain);
			if (latestBinderName != null) {
				for (int i = 0; i < items.length; i++) {
					TreeItem item = items[i];
					if (item.getText().equals(latestBinderName)) {
						dataObjectTree.setSelection(new TreeItem[]{item});
						currentRowBinder = (IJavaObjectInstance) item.getData();
						break;
					}
				}
			}

			dataObjectTree.setFocus();
			// currentRowBinder may have changed, so the property tree must match the new
			// selection.
			populateDataObjectProperties();
		}

	}

	/**
	 * Resets the three column lists and works out the current binder from the JTable's existing
	 * model. The order matters: the provider tree restores the selection, the property tree fills
	 * availableProperties, and populateTable only shows existing columns whose identifier is in
	 * availableProperties.
	 */
	protected void populateContents() {

		availableProperties = new LinkedList();
		selectedProperties = new LinkedList();
		columnTitles = new LinkedList();

		/*
		 * See if a table model and rowbinder already exists.
		 */
		IJavaObjectInstance tableModel = (IJavaObjectInstance) JFCPlugin.getFeatureValue(jTable,
				"model");

		if (tableModel != null) {

			// Only a model of one of the two binder types carries a "rowBinder" worth reusing; any
			// other model, or none, means a binder must be created on OK.
			if (tableModel.getJavaType().getQualifiedName().equals(
					JFCPlugin.getSwingRowTableBinderName())
					|| tableModel.getJavaType().getQualifiedName().equals(
							JFCPlugin.getSwingObjectTableBinderName())) {

				currentRowBinder = JFCPlugin.getFeatureValue(tableModel, "rowBinder");
			} else {
				tableModelNeedsSetting = true;
			}

		} else {
			tableModelNeedsSetting = true;
		}

		populateDataObjectTree();

		/*
		 * Populate the dataObjectProperties
		 */
		populateDataObjectProperties();
		populateTable();
	}

	/*
	 * populates the data objectTree
	 */
	protected void populateDataObjectTree() {
		int x = 0;
		int y = 0;
		dataObjectTree.setEnabled(true);
		dataObjectTree.removeAll();
		List dataRowsLabels = new ArrayList();
		dataRowsObjects = new ArrayList();
		BeanCompositionImpl.collectFreeFormParts(JFCPlugin
				.getRowsDataObjectInterfaceName(), dataRowsObjects,
				dataRowsLabels, beanComposition, editDomain);
		x = dataRowsObjects.size();		
		
		String binderName = null;
		if (currentRowBinder != null) {
			binderName = BeanUtilities.getLabel(currentRowBinder, editDomain);
		}

		// Labels and instances come back as index-aligned lists and are paired here.
		Map mapRows = getSortedMap(dataRowsLabels, dataRowsObjects);
		Iterator rowsIterator = mapRows.keySet().iterator();

		while (rowsIterator.hasNext()) {
			String key = rowsIterator.next().toString();
			Object value = mapRows.get(key);
			TreeItem item = new TreeItem(dataObjectTree, 0);
			item.setText(key);
			item.setData(value);
			item.setImage(JFCPlugin.getPlugin().getRowDataObjectImage());
			if (binderName != null) {
				if (binderName.equals(key)) {
					dataObjectTree.setSelection(new TreeItem[]{item});
				}
			}
		}

		ArrayList dataObjects = new ArrayList();
		List dataObjectLabels = new ArrayList();
		BeanCompositionImpl.collectFreeFormParts(JFCPlugin.getDataObjectInterfaceName(),
				dataObjects, dataObjectLabels, beanComposition, editDomain);

		Map map = getSortedMap(dataObjectLabels, dataObjects);
		Iterator it = map.keySet().iterator();

		while (it.hasNext()) {
			String key = it.next().toString();
			IJavaInstance currentDataObject = (IJavaObjectInstance) map.get(key);
			// The data object's "type" feature holds a class object whose "name" string is
			// resolved into a Java type, which decides whether the object is shown.
			EStructuralFeature objectClassSF = (EStructuralFeature) currentDataObject
					.eClass().getEStructuralFeature("type");

			if (objectClassSF != null) {
			  IJavaInstance objectClass = JFCPlugin.getFeatureValue(currentDataObject,
						objectClassSF);
			  if (objectClass != null) {
			  	 IJavaInstance objectClassName = JFCPlugin.getFeatureValue(objectClass,
						"name");
                         
			  	 String objectClassStringName = ((IStringBeanProxy)BeanProxyUtilities.getBeanProxy(objectClassName)).stringValue();
			  	 JavaHelpers objectEMFClass = Utilities.getJavaType(objectClassStringName,
								resourceSet);
			  	 // Only data objects whose class reaches an array property get a node, because
			  	 // only arrays can feed the table.
			  	 if (DataBindingUtilities.hasArrayProperty(objectEMFClass,
							new HashMap())){
				  	 y++;
				  	 TreeItem item = new TreeItem(dataObjectTree, 0);
				  	 item.setText(key);
				  	 item.setData(currentDataObject);
				  	 item.setImage(JFCPlugin.getPlugin().getDataObjectImage());
				  	 createDataObjectArrayItems(objectEMFClass, item, new HashMap());
			  	 }
			  }
			}
		}

		/*
		 * Set the banner text depending on results.
		 */
		if (x + y > 0) {
			setMessage(InternalJfcSdoMessages.getString("JTableBindingDialog.Banner.Label1"),
					IMessageProvider.INFORMATION);
		} else {
			setMessage(InternalJfcSdoMessages.getString("JTableBindingDialog.Banner.Label2"),
					IMessageProvider.INFORMATION);
			dataObjectTree.setEnabled(false);
			dataObjectTree.removeAll();
		}

	}

	/**
	 * Pairs labels.get(i) with objects.get(i), so objects must be at least as long as labels. Keys
	 * are ordered ignoring case, and keys equal apart from case collapse: putting "Rows" then
	 * "rows" leaves one entry keyed "Rows" holding the second object.
	 */
	protected Map getSortedMap(List labels, List objects) {

		Map sortedMap = new TreeMap(new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = o1.toString().toLowerCase();
				String s2 = o2.toString().toLowerCase();
				return s1.compareTo(s2);
			}
		});

		int len = labels.size();

		for (int i = 0; i < len; i++) {
			sortedMap.put(labels.get(i), objects.get(i));
		}

		return sortedMap;
	}

	/**
	 * Adds child nodes for properties of the class that are, or lead to, arrays. The map holds
	 * features already met on the current path, so a class that refers back to itself stops
	 * instead of recursing without end.
	 */
	protected void createDataObjectArrayItems(JavaHelpers javaClass, Widget parent, HashMap map) {
		if (javaClass instanceof JavaClass) {
			// Sorted by lower-cased name so child order does not depend on the class's declared
			// order.
			List list = new ArrayList(((JavaClass) javaClass).getAllProperties());
			Collections.sort(list, new Comparator() {
				public int compare(Object o1, Object o2) {
					String s1 = ((EStructuralFeature) o1).getName().toLowerCase();
					String s2 = ((EStructuralFeature) o2).getName().toLowerCase();
					return s1.compareTo(s2);
				}
			});
			Iterator properties = list.iterator();

			while (properties.hasNext()) {
				EStructuralFeature property = (EStructuralFeature) properties.next();
				Object dataClass = property.getEType();
				if (map.get(property) != null)
					continue;
				map.put(property, property);

				if (dataClass instanceof JavaClass
						&& DataBindingUtilities.includeArrayFeature(property)) {
						
					// An array property "orders" gets a node "orders[]" whose data is a binder
					// labelled "ordersBinder".
					IJavaInstance binder = null;
					ArrayList swingObjectTableBinderLabels = new ArrayList();									
					String binderName = property.getName()+"Binder";
					String concatPropertyName = parent.getData() + "." + property.getName();
					
					// The label list starts empty and is only filled in the call that creates
					// swingObjectTableBinders; a binder with a matching label is reused, otherwise
					// a new one is created.
					if (dataClass instanceof ArrayType) {
						

						if (swingObjectTableBinders == null) {
							swingObjectTableBinders = new ArrayList();
							BeanCompositionImpl.collectFreeFormParts(
									JFCPlugin.getSwingObjectTableBinderName(),
									swingObjectTableBinders,
									swingObjectTableBinderLabels, beanComposition, editDomain);
						}																			
						for (int i=0; i<swingObjectTableBinderLabels.size(); i++) {
							if (binderName.equals(swingObjectTableBinderLabels.get(i))) {
								binder = (IJavaInstance)swingObjectTableBinders.get(i);
							}							
						}
						if (binder == null) {
						   // The new binder is not put in the composition here;
						   // ensureJTableHasTableBinder names it and adds it when OK is pressed.
						   binder = createSwingObjectTableBinder(binderName, property
								.getName(),(TreeItem)parent);
						}

						if (binder != null) {
							String itemName = property.getName()+"[]";
							/*
							 * create tree item and format it.
							 */
							swingObjectTableBinders.add(binder);
							if (arrayProperties == null)
								arrayProperties = new Vector();
							// Stored as a name/class pair, the layout populateDataObjectProperties
							// reads back.
							arrayProperties.add(itemName);
							arrayProperties.add((JavaClass) dataClass);							
							TreeItem propertyItem = new TreeItem((TreeItem) parent, 0);
							propertyItem.setText(itemName);
							propertyItem.setData(binder);

						}

						continue;

					}
					
					else {
						// A non-array bean property becomes an intermediate node only if an array
						// can be reached through it. The recursion gets a copy of the map, so
						// sibling branches can still visit the same features.
						if (DataBindingUtilities.hasArrayProperty((JavaClass) dataClass, new HashMap())) {
							TreeItem propertyItem = new TreeItem((TreeItem) parent,SWT.NONE);
							propertyItem.setText(property.getName());
							propertyItem.setData(concatPropertyName);
							propertyItem.setImage(JFCPlugin.getPlugin().getJavaBeanTreeImage());
							createDataObjectArrayItems((JavaHelpers) dataClass, propertyItem, new HashMap(map));
						}
					}
					
				}
			}
		}
		return;
	}

	/**
	 * Populates the data object's property tree, based on the data type of the seleted binder.
	 */
	protected void populateDataObjectProperties() {
	
		updateBindMode();
		
		if (bindMode == MODE_ROW_DATA_OBJECT) {
			propertyTree.setEnabled(true);
			propertyTree.removeAll();
			availableProperties.clear();	
	
			// The "type" value is a class object; its bean proxy's formal type name is resolved to
			// the model's JavaClass.
			EStructuralFeature objectClassSF = (EStructuralFeature) currentRowBinder
					.eClass().getEStructuralFeature("type");
			if (objectClassSF != null) {
	
				IJavaInstance objectClass = JFCPlugin.getFeatureValue(currentRowBinder,
						objectClassSF);
				if (objectClass != null) {
					IBeanTypeProxy beantype = (IBeanTypeProxy) BeanProxyUtilities
							.getBeanProxy(objectClass);
					JavaClass objectEMFClass = null;
					EClassifier typeVal = Utilities.getJavaClass(beantype.getFormalTypeName(),
							resourceSet);
					if (typeVal instanceof JavaClass) {
						
						objectEMFClass = (JavaClass)typeVal;
						// For an array type the properties of its component are listed: a type of
						// Customer[] shows Customer's properties.
						if (objectEMFClass.isArray()) {													
							typeVal = ((ArrayType)objectEMFClass).getComponentType();
							if (typeVal instanceof JavaClass) 
								objectEMFClass = (JavaClass)typeVal;
							else 
								objectEMFClass = null;									
						}		
						
						if (objectEMFClass != null)
							createTreeItems(objectEMFClass, propertyTree, new HashMap());
					}				
				}
			}
		//must be a DataObject	
		} else if (bindMode == MODE_DATA_OBJECT && isArrayItem()) {
			
			if (arrayProperties != null && arrayProperties.size() > 0) {
				propertyTree.setEnabled(true);
				propertyTree.removeAll();
				availableProperties.clear();
							
				TreeItem item = dataObjectTree.getSelection()[0];
				String itemText = item.getText();
				ArrayType at = null;		
				
				for (int i = 0; i < arrayProperties.size(); i++) {										
					Object entry = arrayProperties.get(i);						
					if (entry instanceof String) {
						String entryText = (String)entry;
						if (entryText.equals(itemText)) {
							// The entry after a matching name is always an ArrayType, since only
							// ArrayType classes are stored in createDataObjectArrayItems.
							at = (ArrayType) arrayProperties.get(i+1);				
							break;								
						}																										
					}
				}
				
				if (at != null) {					
					EClassifier atClass = at.getComponentType();
					if (atClass instanceof JavaClass) {
						JavaClass jc = (JavaClass)atClass;
						createTreeItems((JavaClass)jc, propertyTree, new HashMap());
					}				
					
				}
			}
		} else {
			
			// With no usable binder every column choice is discarded, so a later selection starts
			// empty.
			availableProperties.clear();
			selectedProperties.clear();
			columnTitles.clear();
			propertyTree.setEnabled(false);
			propertyTree.removeAll();
			currentPropertyName = null;			
		}
		updateAddColumnState();
	}

	/**
	 * Adds one tree item per included property and records its name in availableProperties,
	 * depth-first in sorted order. Top-level items use the plain name, and child items use the
	 * parent's path plus a dot, e.g. "address" then "address.city". A previously selected property
	 * is selected again when its item is rebuilt.
	 */
	protected void createTreeItems(JavaClass javaClass, Widget parent, HashMap map) {
		List sortedList = new ArrayList(javaClass.getAllProperties());
		Collections.sort(sortedList, new Comparator() {
			public int compare(Object o1, Object o2) {
				String s1 = ((EStructuralFeature) o1).getName().toLowerCase();
				String s2 = ((EStructuralFeature) o2).getName().toLowerCase();
				return s1.compareTo(s2);
			}
		});
		Iterator properties = sortedList.iterator();

		while (properties.hasNext()) {
			EStructuralFeature property = (EStructuralFeature) properties.next();
			if (map.get(property) != null)
				continue;
			// The copied map given to each child path blocks a feature from reappearing below
			// itself, which stops cycles such as a Person whose "parent" is a Person.
			map.put(property, property);
			if (DataBindingUtilities.includeFeature(property)) {
				Widget childItem = null;
				if (parent instanceof Tree) {
					TreeItem propertyItem = new TreeItem((Tree) parent, 0);
					propertyItem.setText(property.getName());
					propertyItem.setData(property.getName());

					availableProperties.add(property.getName());
					if (currentPropertyName != null && currentPropertyName.equals(property.getName()))
						propertyTree.setSelection(new TreeItem[]{propertyItem});
					childItem = propertyItem;
				} else if (parent instanceof TreeItem) {
					TreeItem propertyItem = new TreeItem((TreeItem) parent, 0);
					propertyItem.setText(property.getName());

					String concatPropertyName = parent.getData() + "." + property.getName();

					propertyItem.setData(concatPropertyName);
					availableProperties.add(concatPropertyName);

					if (currentPropertyName != null && currentPropertyName.equals(concatPropertyName))
						propertyTree.setSelection(new TreeItem[]{propertyItem});

					childItem = propertyItem;
				}

				/*
				 * recursive call to populate the children properties of the tree at various levels
				 */
				Object dataClass = property.getEType();
				if (dataClass instanceof JavaClass) {
					createTreeItems((JavaClass) dataClass, childItem, new HashMap(map));
				}
			}
		}
	}

	/*
	 * this method refills the table with the selected properties and the existing columns
	 */

	protected void populateTable() {
		table.removeAll();
		if (currentRowBinder != null) {
			table.setEnabled(true);
			/* ensuring that the selected properties are first in the table */
			if (selectedProperties.size() > 0) {
				for (int i = 0; i < selectedProperties.size(); i++) {
					TableItem item = new TableItem(table, SWT.NONE);
					item.setText(0, (String) selectedProperties.get(i));
					item.setText(1, (String) columnTitles.get(i));
				}
			}

			/* checking if the column that is selected already exists */

			Iterator columnsIterator = getTableColumns().iterator();
			while (columnsIterator.hasNext()) {
				IJavaObjectInstance tableColumn = (IJavaObjectInstance) columnsIterator
						.next();
				IJavaInstance identifierValue = (IJavaInstance) tableColumn
						.eGet(identifierSF);
				// A column without an identifier cannot be matched to a property and is skipped.
				if (identifierValue != null) {
					boolean foundColumnInTable = false;
					String identifierString = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(identifierValue))
							.stringValue();
					// Loop through the table items to see if the column property name
					// exists in table and add the column object reference to the table item.
					for (int i =0; i<table.getItemCount();i++) {
						TableItem tableItem = table.getItem(i);
						// getText() reads column 0, the field name, which the identifier is
						// compared against.
						if (identifierString.equals(tableItem.getText())) {
							foundColumnInTable = true;
							tableItem.setData(tableColumn);
							// need to refresh the column title value
							IJavaInstance existingHeader = JFCPlugin.getFeatureValue(tableColumn, "headerValue");
							if (existingHeader != null) {
								// The title comes from columnTitles, not from the model, so a
								// title changed in this dialog is kept while the column still has
								// a header.
								tableItem.setText(1,(String)columnTitles.get(i));
							} 
							break;
							
						}					
					}										
					/*
					 * Loop through the available properties tree to see if its name exists, if it
					 * does not exist, then this propert property is not selected in the table, add
					 * it
					 */
					if (!foundColumnInTable) {
						for (int i = 0; i < availableProperties.size(); i++) {
							if (identifierString.equals((String) availableProperties.get(i))) {
								String colTitle = null;
								String colName = null;
								colName = (String) availableProperties.get(i);
								selectedProperties.add(colName);
	
								IJavaInstance existingHeader = JFCPlugin.getFeatureValue(tableColumn,
										"headerValue");
								if (existingHeader != null) {
									colTitle = ((IStringBeanProxy) BeanProxyUtilities.getBeanProxy(existingHeader)).stringValue();
								}
								if (colTitle != null) {
									columnTitles.add(colTitle);
								} else
									columnTitles.add(colName);
	
								TableItem item = new TableItem(table, SWT.NONE);
								item.setText(0, colName);
								item.setText(1, colTitle != null ? colTitle : colName);
								item.setData(tableColumn);									
								break;
							}
						}
					}	
				}
			}
		} else {
			table.setEnabled(false);
		}
		updateButtonState();
	}

	/**
	 * Both add buttons are off when nothing is offered or when the counts are equal: with 3
	 * available and 3 selected there is nothing left to add.
	 */
	protected void updateAddColumnState() {
		if (availableProperties.isEmpty()
				|| availableProperties.size() == selectedProperties.size()) {
			addColumnButton.setEnabled(false);
			addAllPropertiesButton.setEnabled(false);
		} else {
			addColumnButton.setEnabled(true);
			addAllPropertiesButton.setEnabled(true);
		}
	}

	protected void updateOkButtonState() {

		// Guards calls made before the button bar has supplied the OK button.
		if (okButton != null)
			okButton.setEnabled(table.getItemCount() > 0);
	}

	/**
	 * True only when the table has at least one row and every row is checked; an empty table gives
	 * false.
	 */
	protected boolean allColumnsSelected() {
		boolean allSet = table.getItemCount() > 0;
		for (int i = 0; i < table.getItemCount(); i++) {
			TableItem tableItem = table.getItem(i);
			if (!tableItem.getChecked()) {
				allSet = false;
				break;
			}
		}
		return allSet;
	}

	protected void updateMoveColumnUpState() {
		int i = table.getItemCount();
		int j = table.getSelectionIndex();
		// Enabled when a row other than the first is selected; j > 0 already implies rows exist.
		moveColumnUp.setEnabled(i > 0 && j > 0);

	}

	protected void onMoveColumnUp() {
		onMoveColumn(true);
	}

	protected void updateMoveColumnDownState() {
		int i = table.getItemCount();
		int j = table.getSelectionIndex();
		// Enabled when a row is selected and it is not the last: with 3 rows and row 2 selected it
		// is off.
		moveColumnDown.setEnabled(i > 0 && j != (i - 1) && j != -1);
	}

	protected void onMoveColumnDown() {
		onMoveColumn(false);
	}

	/**
	 * Moves the selected entry one place in both lists, then rebuilds the table. With rows a, b, c
	 * and c selected, moving up removes index 2 and inserts at 1, giving a, c, b with row 1
	 * selected. The button states keep j within range.
	 */
	protected void onMoveColumn(boolean up) {
		int i = table.getSelectionIndex();

		if (i != -1) {
			int j;
			if (up)
				j = i - 1;
			else
				j = i + 1;

			TableItem item = table.getItem(i);
			// Field name and title are taken from the row, so a title typed in the editor is
			// carried into columnTitles.
			String colName = item.getText(0);
			String colTitle = item.getText(1);
			selectedProperties.remove(i);
			selectedProperties.add(j, colName);

			columnTitles.remove(i);
			columnTitles.add(j, colTitle);

			columnsReordered = true;

			// The editor belongs to a row that populateTable is about to dispose.
			Control oldEditor = tableEditor.getEditor();
			if (oldEditor != null)
				oldEditor.dispose();

			populateTable();

			table.select(j);

			updateColumnButtonsState();
		}
	}

	protected void updateRemoveColumnState() {
		removeColumn.setEnabled(table.getItemCount() > 0
				&& table.getSelectionIndex() != -1);
	}

	protected void updateRemoveAllColumnsState() {
		removeAllColumns.setEnabled(table.getItemCount() > 0);
	}

	/**
	 * Removes the selected row and picks the row to select next. For 3 rows, removing index 2
	 * selects 1 and removing index 0 selects 0, which is then the former second row. Removing the
	 * only row leaves nothing selected.
	 */
	protected void onRemoveColumn() {

		int i = table.getSelectionIndex();
		if (i != -1) {

			int j;

			if (i == table.getItemCount() - 1)
				j = i - 1;
			else
				j = i;

			TableItem item = table.getItem(i);
			String propertyName = item.getText(0);
			String columnTitle = item.getText(1);
			// Removal is by value, so the first entry equal to the name or title is the one
			// dropped from each list.
			selectedProperties.remove(propertyName);
			if (columnTitle != null)
				columnTitles.remove(columnTitle);

			// The JTable column is deleted at once rather than queued for OK.
			removeColumn(item, true);

			item.dispose();

			Control oldEditor = tableEditor.getEditor();
			if (oldEditor != null)
				oldEditor.dispose();

			if (j > -1)
				table.select(j);

			updateColumnButtonsState();
		}
	}

	/**
	 * Deletes every row's JTable column in one command executed now, then removes each row's name
	 * and title from the lists and disposes the rows.
	 */
	protected void onRemoveAllColumns() {

		TableItem[] items = table.getItems();

		removeAllColumns(items);

		for (int i = 0; i < items.length; i++) {
			TableItem item = items[i];
			String propertyName = item.getText(0);
			String columnTitle = item.getText(1);
			selectedProperties.remove(propertyName);
			if (columnTitle != null)
				columnTitles.remove(columnTitle);

			item.dispose();
		}

		Control oldEditor = tableEditor.getEditor();
		if (oldEditor != null)
			oldEditor.dispose();

		updateColumnButtonsState();
	}

	protected void updateColumnButtonsState() {

		updateMoveColumnUpState();
		updateMoveColumnDownState();
		updateRemoveColumnState();
		updateRemoveAllColumnsState();
	}

	/**
	 * Refreshes every button that depends on the column table and property lists.
	 */
	protected void updateButtonState() {
		updateColumnButtonsState();
		updateAddColumnState();
		updateOkButtonState();
	}

	/**
	 * Queues autoCreateColumnsFromModel=false on the JTable; when it is true, Swing's JTable
	 * rebuilds its columns from the table model and would discard the TableColumn objects created
	 * here.
	 */
	protected void ensureAutoCreateColumnsFromModelIsFalse() {
		IJavaInstance falseBoolean = BeanUtilities.createJavaObject("boolean", resourceSet, "false");
		EStructuralFeature sf = jTable.eClass().getEStructuralFeature("autoCreateColumnsFromModel");
		commandBuilder.applyAttributeSetting(jTable, sf, falseBoolean);
	}

	/**
	 * When tableModelNeedsSetting is set, queues the commands that build or link a binder and make
	 * it the JTable's model, and returns that binder. It returns null if the mode is unknown or no
	 * provider item is selected. Otherwise it returns the existing model unchanged.
	 */
	protected IJavaInstance ensureJTableHasTableBinder() {
		
		if (tableModelNeedsSetting) {
			
			IJavaInstance tableBinder = null;
			
			// A row data object gets a new row table binder placed in the composition with empty
			// visual constraints, whose rowBinder is the selected row data object.
			if (bindMode == MODE_ROW_DATA_OBJECT) {

				tableBinder = BeanUtilities.createJavaObject(
						JFCPlugin.getSwingRowTableBinderName(), resourceSet, (String) null);

				commandBuilder
						.applyAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage()
								.getBeanComposition_Components(), tableBinder);

				commandBuilder.cancelAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage()
								.getBeanComposition_Components(), tableBinder);

				commandBuilder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(
								tableBinder, true, editDomain));

				EStructuralFeature rowBinderSF = tableBinder.getJavaType()
							.getEStructuralFeature("rowBinder");
				commandBuilder.applyAttributeSetting(tableBinder, rowBinderSF,
						currentRowBinder);

				EStructuralFeature tableModelSF = jTable.eClass().getEStructuralFeature("model");
				commandBuilder.applyAttributeSetting(jTable, tableModelSF,
							tableBinder);
			
			} else if (bindMode == MODE_DATA_OBJECT){
			
				if (dataObjectTree.getSelectionCount() > 0) {
					
					// The text of an array node is its property name plus "[]": "orders[]" becomes
					// property "orders" and binder name "ordersBinder".
					TreeItem item = dataObjectTree.getSelection()[0];					
					String propertyName = item.getText();
					propertyName = propertyName.substring(0,propertyName.indexOf('['));
					String binderName = propertyName + "Binder";
					
					BeanUtilities.setBeanName(currentRowBinder, binderName);                            						
					
					commandBuilder.applyAttributeSetting(beanComposition,
							JCMFactory.eINSTANCE.getJCMPackage().getBeanComposition_Components(),
							currentRowBinder);
					
					// The root provider item holds the data object that owns the array; the binder
					// reads the array from it.
					TreeItem rootItem = item;
					while (rootItem.getParentItem() != null)
						rootItem = rootItem.getParentItem();
					
					IJavaInstance parentBinder = (IJavaInstance)rootItem.getData();
								
					/*
					 * Set the source object property so that the binder is data linked to its parent
					 */
					EStructuralFeature sourceobjectSF = currentRowBinder.eClass()
							.getEStructuralFeature("sourceObject");	
					
					commandBuilder.applyAttributeSetting(currentRowBinder, sourceobjectSF,
							parentBinder);
								
					/*
					 * Set the property property to point to the array
					 */
					EStructuralFeature propertySF = currentRowBinder.eClass()
					.getEStructuralFeature("property");
	
					IJavaInstance javaValue = BeanUtilities.createString(resourceSet, propertyName);				
					commandBuilder.applyAttributeSetting(currentRowBinder, propertySF, javaValue);
					
					tableBinder = currentRowBinder;
						
					commandBuilder.applyAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage()
									.getBeanComposition_Components(), tableBinder);
					
					commandBuilder.cancelAttributeSetting(beanComposition, JCMFactory.eINSTANCE.getJCMPackage()
									.getBeanComposition_Components(), tableBinder);
					
					commandBuilder.append(BeanUtilities.getSetEmptyVisualContraintsCommand(tableBinder,
									true, editDomain));
					
					EStructuralFeature tableModelSF = jTable.eClass().getEStructuralFeature("model");						
					commandBuilder.applyAttributeSetting(jTable, tableModelSF, tableBinder);
					
					return tableBinder;
				
					
				}
			}
			
			return tableBinder;
		} else {
			return (IJavaInstance) JFCPlugin.getFeatureValue(jTable, "model");
		}
	}

	/**
	 * Expects currentRowBinder to be set, since its type picks which binder package is ensured.
	 * The queued steps run in order and the single command goes on the edit domain's stack, so one
	 * undo reverts them together before the dialog closes.
	 */
	protected void okPressed() {
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);

		DataBindingUtilities.ensurePackagesExist(DataBindingUtilities
				.getBinderInfo(currentRowBinder.getJavaType().getQualifiedName()),
				editDomain, mon);

		ensureAutoCreateColumnsFromModelIsFalse();
		ensureJTableHasTableBinder();
		updateJTableColumns();
		editDomain.getCommandStack().execute(commandBuilder.getCommand());

		super.okPressed();
	}

	/**
	 * Adds only a non-null name not already present: adding "name" twice leaves one entry.
	 */
	protected void addProperty(LinkedList propertyList, String property) {
		if ((propertyList != null) && (property != null)
				&& !(propertyList.contains(property)))
			propertyList.add(property);
	}

	/**
	 * Turns the rows into queued column commands. After a reorder every row's column is deleted
	 * and recreated in row order. Otherwise a row linked to an existing column only has its header
	 * updated, and an unlinked row gets a new column.
	 */
	protected void updateJTableColumns() {
		if (columnsReordered) {
			/*
			 * First delete all columns
			 */
			for (int i = 0; i < table.getItemCount(); i++) {
				TableItem tableItem = table.getItem(i);
				removeColumn(tableItem, false);
			}

			/*
			 * Then create new columns
			 */
			for (int i = 0; i < table.getItemCount(); i++) {
				TableItem tableItem = table.getItem(i);
				createColumn(tableItem, i);
			}
		} else {
			/*
			 * Update the table columns in no particular order.
			 */
			for (int i = 0; i < table.getItemCount(); i++) {
				TableItem tableItem = table.getItem(i);

				if (tableItem.getData() != null) {
					updateColumn(tableItem);
				} else if (tableItem.getData() == null)
					createColumn(tableItem, i);
			}
		}
	}

	/**
	 * Queues a new header taken from the row's title cell.
	 */
	protected void updateColumn(TableItem item) {
		IJavaInstance tableColumn = (IJavaInstance) item.getData();
		IJavaInstance headerValue = BeanUtilities.createString(resourceSet, item.getText(1));
		commandBuilder.applyAttributeSetting(tableColumn, headerSF, headerValue);
	}

	/**
	 * Queues a new TableColumn and appends it to the JTable's columns. For field "city" titled
	 * "City" this gives a bean named "cityColumn" with identifier "city" and header "City".
	 */
	protected void createColumn(TableItem item, int index) {
		IJavaInstance newTableColumn = BeanUtilities.createJavaObject(tableColumnClass, resourceSet, null);
		
		String propertyName = item.getText(0);
		commandBuilder.append(BeanUtilities.getSetBeanNameCommand(newTableColumn, propertyName+"Column", editDomain));
		
		String tableItemName = item.getText(0);
		IJavaInstance tableItemJavaInstance = BeanUtilities.createString(resourceSet, tableItemName);
		commandBuilder.applyAttributeSetting(newTableColumn, identifierSF, tableItemJavaInstance);

		IJavaInstance headerValue = BeanUtilities.createString(resourceSet, item.getText(1));
		commandBuilder.applyAttributeSetting(newTableColumn, headerSF, headerValue);

		commandBuilder.applyAttributeSetting(jTable, getColumnsSF(), newTableColumn);
	}

	/**
	 * The JTable container policy builds the command that deletes the column and what depends on
	 * it. When commitImmediately is true it runs at once; otherwise it joins the OK command.
	 */
	protected void removeColumn(TableItem item, boolean commitImmediately) {
		IJavaInstance existingTableColumn = (IJavaInstance) item.getData();

		JTableContainerPolicy containerPolicy = new JTableContainerPolicy(editDomain);
		containerPolicy.setContainer(jTable);
		Command createCommand = containerPolicy
				.getDeleteDependentCommand(existingTableColumn).getCommand();
		if (commitImmediately)
			createCommand.execute();
		else
			commandBuilder.append(createCommand);
	}

	/**
	 * Uses a separate builder so this deletion runs on the command stack now, apart from the
	 * changes waiting for OK.
	 */
	protected void removeAllColumns(TableItem[] items) {
		RuledCommandBuilder cmdBuilder = new RuledCommandBuilder(editDomain);

		JTableContainerPolicy containerPolicy = new JTableContainerPolicy(editDomain);
		containerPolicy.setContainer(jTable);
		for (int i = 0; i < items.length; i++) {
			IJavaInstance existingTableColumn = (IJavaInstance) items[i].getData();
			Command delCommand = containerPolicy
					.getDeleteDependentCommand(existingTableColumn).getCommand();
			cmdBuilder.append(delCommand);
		}
		editDomain.getCommandStack().execute(cmdBuilder.getCommand());
	}

	/**
	 * Looked up once from the JTable's class and reused.
	 */
	protected EReference getColumnsSF() {
		if (columnsSF == null)
			columnsSF = (EReference) jTable.eClass().getEStructuralFeature("columns");
		return columnsSF;
	}

	/**
	 * The JTable's current list of TableColumn instances, read live from the model.
	 */
	protected EList getTableColumns() {
		return (EList) jTable.eGet(getColumnsSF());
	}
	/**
	 * Makes sure the object table binder package exists, then creates an unnamed binder instance.
	 * The binder is not in the composition until ensureJTableHasTableBinder adds it.
	 */
	protected IJavaInstance createSwingObjectTableBinder(String binderName,String propertyName, TreeItem parent) {
		
		/*
		 * Make sure the binder package exists.
		 */
		DataBindingUtilities.ensurePackagesExist(
				DataBindingUtilities.getSwingObjectTableBinderInfo(), editDomain, mon);
		IJavaInstance binder = BeanUtilities.createJavaObject(JFCPlugin
						.getSwingObjectTableBinderName(), resourceSet, (String) null);

		return binder;
	}

	/**
	 * Derives the mode from the type of currentRowBinder. The row-data-object interface is tested
	 * first, so a type implementing both interfaces gets MODE_ROW_DATA_OBJECT; no binder, or any
	 * other type, gives MODE_UNKNOWN.
	 */
	protected void updateBindMode() {
		
		JavaHelpers binderType = null;		
		
		JavaClass doInterface = (JavaClass)Utilities.getJavaClass(JFCPlugin.getDataObjectInterfaceName(), resourceSet);
		JavaClass rdoInterface = (JavaClass)Utilities.getJavaClass(JFCPlugin.getRowsDataObjectInterfaceName(), resourceSet);
		
		if (currentRowBinder != null) {
			
		    binderType =  currentRowBinder.getJavaType();				
			
			if (rdoInterface.isAssignableFrom(binderType)) {
				
				bindMode = MODE_ROW_DATA_OBJECT;
			} else if (doInterface.isAssignableFrom(binderType)) {
				
				bindMode = MODE_DATA_OBJECT;
			} else {
				bindMode = MODE_UNKNOWN;
			}
			
		} else {
			bindMode = MODE_UNKNOWN;
		}		
			
	}

	/**
	 * True when the selected provider item's text ends with "[]", the suffix
	 * createDataObjectArrayItems gives array nodes.
	 */
	protected boolean isArrayItem() {
		
		boolean arrayItem = false;
		if (dataObjectTree.getSelectionCount()>0) {			
			TreeItem item = dataObjectTree.getSelection()[0];
					String itemText = item.getText();
					if (itemText.endsWith("[]")) {
						arrayItem = true;
				} 
				                        
		} 
		return arrayItem;
	}

	/**
	 * Callback for the nested dialog: reads the composition, resource set and JTable again from
	 * the edit domain and the stored name path, because the model objects held so far may have
	 * been replaced.
	 */
	public void refreshRequired() {
			beanComposition = (BeanComposition) editDomain.getDiagramData();
			resourceSet = beanComposition.eResource().getResourceSet();							
			beanComposition = (BeanComposition) editDomain.getDiagramData();
			resourceSet = beanComposition.eResource().getResourceSet();									
			jTable = (IJavaInstance) CDEUtilities.findEditpartFromNamePath(editPartPath,
						editPartViewer, editDomain).getModel();					
	}
}
