/*
 * Shows a check-box tree of what the user chose to export and builds the job that sends the ticked
 * items to a database. The first selected element sets the mode: an IResource means script mode,
 * where the tree lists SQL commands parsed by the wizard's parser; anything else means data mode,
 * where the tree lists the selected database model objects. Ticking a node ticks its subtree, and
 * a parent is ticked only once all its children are, so the topmost ticked nodes stand for whole
 * subtrees. Each change rechecks page completion, which needs at least one ticked item.
 * getRunnable reads commit and generation options from the next page, connects, and passes the
 * ticked items to the RDBExporter.
 */
package com.ibm.etools.rdbexport.ui.wizards;

import com.ibm.etools.rdbexport.RDBExportPreferences;
import com.ibm.etools.rdbexport.RDBExporter;
import com.ibm.etools.rdbexport.ui.RDBExportUIPlugin;
import com.ibm.etools.rdbexport.ui.util.RDBExportAdapterFactoryLabelProvider;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.connection.ConnectionUtil;
import com.ibm.etools.rsc.core.ui.extensions.util.DOBStatementLabelProvider;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIWidgetFactory;
import com.ibm.etools.rsc.core.ui.util.VendorTypeHelperBase;
import com.ibm.etools.rsc.core.ui.view.DataTreeFilter;
import com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizardPage;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.rdbschema.RSCStatementsFolder;
import com.ibm.etools.sqlmodel.providers.rdbschema.SPFolder;
import com.ibm.etools.sqlmodel.providers.rdbschema.UDFFolder;
import com.ibm.etools.sqlmodel.providers.rlogic.RLogicItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlparse.DOBSQLParser;
import com.ibm.etools.sqlparse.DobSQLCommand;
import com.ibm.etools.sqlparse.SqlParserException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page is its own listener: SWT Listener for the two push buttons through handleEvent, and
 * SelectionListener for clicks in the tree through widgetSelected.
 */
public class ExportDataWizardPage1 extends WizardPage implements Listener,
		SelectionListener {

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2001, 2002."; //$NON-NLS-1$

	/**
	 * In data mode these elements become the tree's top-level nodes; in script mode only the first
	 * one is used, cast to IFile.
	 */
	private Collection selections;

	/**
	 * Fixed once in the constructor from the first selected element, and read by every
	 * mode-dependent branch later on.
	 */
	private boolean isDataSelections;

	private TreeViewer treeViewer;

	private RDBSchemaItemProviderAdapterFactory rdbschemaItemProviderAdapterFactory = null;

	private ComposedAdapterFactory adapterFactory = null;

	private RDBExportAdapterFactoryLabelProvider labelProvider = null;

	private AdapterFactoryContentProvider contentProvider = null;

	/**
	 * Input object of the viewer; its element list holds the top-level nodes that the content
	 * provider expands.
	 */
	private ItemProvider root = null;

	private Button selectAllButton;

	private Button deselectAllButton;

	private DOBSQLParser parser;

	private RDBExporter exporter;

	/**
	 * Set only when the runnable from getRunnable runs, so it stays null until then.
	 */
	private java.sql.Connection sqlConnection;
	
	private RSCCoreUIWidgetFactory iFactory;


	/**
	 * The selections must not be empty, because iterator().next() throws NoSuchElementException on
	 * an empty collection. For example, a selected script IFile gives the script title and
	 * description and sets isDataSelections to false.
	 */
	protected ExportDataWizardPage1(Collection selections) {
		super("com.ibm.etools.rsc.ui.wizards.ExportDataWizardPage1"); //$NON-NLS-1$
		setTitle(!(selections.iterator().next() instanceof IResource) ? RDBExportUIPlugin
				.getString("ExportDataWizard.datatitle") : RDBExportUIPlugin
				.getString("ExportDataWizard.scripttitle"));

		setDescription(!(selections.iterator().next() instanceof IResource) ? 
				RDBExportUIPlugin.getString("ExportDataWizard.datadesc") : //$NON-NLS-1$
				RDBExportUIPlugin.getString("ExportDataWizard.scriptdesc")); //$NON-NLS-1$

		this.selections = selections;
		isDataSelections = !(this.selections.iterator().next() instanceof IResource);
		exporter = new RDBExporter();

	}

	/**
	 * Sets only the page name, title and image; selections, exporter and the mode flag keep their
	 * default values.
	 */
	protected ExportDataWizardPage1(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}


	public void createControl(Composite parent) {

		// The wizard must be an ExportDataWizard or the cast fails; the factory is kept in a field
		// because createButtonsGroup uses it after the tree is built.
		iFactory = ((ExportDataWizard)getWizard()).getWidgetFactory();
		Composite result = iFactory.createComposite(parent,SWT.NULL);
			
		GridLayout lo = new GridLayout();
		result.setLayout(lo);
		
		Label blankLabel = new Label(result, SWT.NULL);
		blankLabel.setText(""); //$NON-NLS-1$


		Label label = iFactory.createLabel(result, SWT.WRAP);
		if (isDataSelections) {
			label.setText(RDBExportUIPlugin
					.getString("ExportDataWizard.selecttoexport_data_UI_")); //$NON-NLS-1$
		} else {
			label.setText(RDBExportUIPlugin
					.getString("ExportDataWizard.selecttoexport_script_UI_")); //$NON-NLS-1$
		}
		parent.setLayoutData(new GridData(GridData.FILL_BOTH));



		// Created before the mode-specific setup because both createDataControl and
		// createScriptControl add their nodes to root's element list.
		root = new ItemProvider();
		treeViewer = new TreeViewer(result, SWT.CHECK|SWT.BORDER);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.widthHint = 300;
		// A height hint of 1, together with FILL_BOTH, lets the tree take the vertical space the
		// grid gives it instead of asking for its full height.
		gd.heightHint = 1;
		treeViewer.getTree().setLayoutData(gd);
		WorkbenchHelp.setHelp(treeViewer.getTree(), isDataSelections ? "com.ibm.etools.rsc.srvx0002" : "com.ibm.etools.rsc.srvr0002"); //$NON-NLS-1$ //$NON-NLS-2$
		
		if (isDataSelections) {
			createDataControl(result);
		} else {
			createScriptControl(result);
		}


		// Added in both modes, on top of any DataTreeFilter added for data mode.
		treeViewer.addFilter(new RDBExportFilter(this));

		treeViewer.setInput(root);

		// TreeViewer creates TreeItems only for expanded nodes, so expanding everything first lets
		// initCheckedItems and getCheckedItems reach every item.
		treeViewer.expandAll();
		treeViewer.getTree().addSelectionListener(this);

		// Everything starts ticked, so by default the page is complete unless the tree is empty.
		initCheckedItems();
		// Initialize page completion.
		setPageComplete(determinePageCompletion());

		
		createButtonsGroup(result);
		
			setControl(result);

	}

	/**
	 * Builds a composed adapter factory so schema, query and routine model objects all get labels
	 * and children. For each selected element it reads the vendor type from its database domain
	 * and adds one DataTreeFilter, so several selections add several filters. An element matching
	 * no branch keeps the value from the element before it, or -1 if it is first, and -1 takes the
	 * default branch.
	 */
	private void createDataControl(Composite parent) {
		rdbschemaItemProviderAdapterFactory = new RDBSchemaItemProviderAdapterFactory();
		adapterFactory = new ComposedAdapterFactory(
				rdbschemaItemProviderAdapterFactory);
		adapterFactory
				.addAdapterFactory(new SQLQueryItemProviderAdapterFactory());
		adapterFactory
				.addAdapterFactory(new RLogicItemProviderAdapterFactory());

		labelProvider = new RDBExportAdapterFactoryLabelProvider(
				adapterFactory);
		treeViewer.setLabelProvider(labelProvider);

		contentProvider = new AdapterFactoryContentProvider(
				adapterFactory);
		treeViewer.setContentProvider(contentProvider);

		int sqlvendortype = -1;
		for (Iterator resources = selections.iterator(); resources
				.hasNext();) {
			Object resource = resources.next();
			if (resource instanceof RDBDatabase) {
				sqlvendortype = ((RDBDatabase) resource).getDomain()
						.getDomainType().getValue();
			} else if (resource instanceof RDBSchema) {
				sqlvendortype = ((RDBSchema) resource).getDatabase()
						.getDomain().getDomainType().getValue();
			} else if (resource instanceof SPFolder) {
				sqlvendortype = ((SPFolder) resource).getSchema()
						.getDatabase().getDomain().getDomainType()
						.getValue();
			} else if (resource instanceof UDFFolder) {
				sqlvendortype = ((UDFFolder) resource).getSchema()
						.getDatabase().getDomain().getDomainType()
						.getValue();
			}

			// the filter mode depends on the database vendor type
			switch (sqlvendortype) {
			case 3:
			case 5:
			case 16:
			case 17:
			case 23:
			case 26:
			case 28:
			case 29:
			case 30:
			case 32:
			case 34:
				treeViewer.addFilter(new DataTreeFilter(580));
				break;
			default:
				treeViewer.addFilter(new DataTreeFilter(324));
				break;
			}
		}
		// The selected elements themselves become the top-level tree nodes.
		root.getElements().addAll(selections);
	}

	/**
	 * Script mode labels nodes with DOBStatementLabelProvider and fills the tree with the commands
	 * the wizard's parser has already listed, one node per command.
	 */
	private void createScriptControl(Composite parent) {
		rdbschemaItemProviderAdapterFactory = new RDBSchemaItemProviderAdapterFactory();
		adapterFactory = new ComposedAdapterFactory(
				rdbschemaItemProviderAdapterFactory);
		adapterFactory
				.addAdapterFactory(new SQLQueryItemProviderAdapterFactory());
		adapterFactory
				.addAdapterFactory(new RLogicItemProviderAdapterFactory());

		DOBStatementLabelProvider labelProvider = new DOBStatementLabelProvider();
		treeViewer.setLabelProvider(labelProvider);
		contentProvider = new AdapterFactoryContentProvider(
				adapterFactory);
		treeViewer.setContentProvider(contentProvider);
		// The first selected element must be an IFile, or the cast on the next line throws
		// ClassCastException.
		Vector scripts = new Vector(selections);

		VendorTypeHelperBase.getInstance().getVendorType((IFile)scripts.firstElement());
		
		Vector statements = new Vector();
		// If listSQLCommands throws SqlParserException, no statements are added, the tree stays
		// empty and determinePageCompletion then reports no selection.
		try {
			parser = ((ExportDataWizard) getWizard()).getParser();

			Vector commands = parser.listSQLCommands();
			for (int i = 0; i < commands.size(); i++) {
				statements.addElement((DobSQLCommand) commands.elementAt(i));
			}

		} catch (SqlParserException e) {
		}
		root.getElements().addAll(statements);

	}

	/**
	 * Ticks every top-level item and its whole subtree.
	 */
	private void initCheckedItems() {
	       TreeItem[] items = treeViewer.getTree().getItems();
	        for (int i = 0; i < items.length; i++) {
	            setCheckTreeItem(
	                items[i],
	                true,
	                true);
	         }
	}

	private void setCheckTreeItem() {
		setCheckTreeItem(true);
	}

	private void setCheckTreeItem(boolean check) {
		TreeItem[] items = treeViewer.getTree().getItems();
		for (int i = 0; i < items.length; i++) {
			setCheckTreeItem(items[i], check, true);
		}		
	}	

	/**
	 * Flips the item's current state and applies it to all of its descendants.
	 */
	private void setCheckTreeItem(TreeItem item) {
		setCheckTreeItem(item, !item.getChecked(), true);
	}

    /**
     * With deep set, recurses through every descendant so the whole subtree ends up in the same
     * state.
     */
    private void setCheckTreeItem(TreeItem item, boolean check,boolean deep) {
        item.setChecked(check);
        if (deep) {
            TreeItem[] children = item.getItems();
            for (int i = 0; i < children.length; i++) {
                setCheckTreeItem(children[i], check, deep);
             }
            return;
        }
    }
    
	/**
	 * Returns the topmost ticked model objects in tree order. Because a parent is ticked only when
	 * its whole subtree is, the children of a ticked item are not visited. For example, schema S
	 * ticked with tables T1 and T2 gives [S]; S unticked with only T1 ticked gives [T1].
	 */
	private Collection getCheckedItems() {
		ArrayList checkedItems = new ArrayList();
	       TreeItem[] items = treeViewer.getTree().getItems();
	        for (int i = 0; i < items.length; i++) {
	            getCheckedItems(items[i], checkedItems);
	            }
		return checkedItems;
	}
	
    private void getCheckedItems(TreeItem item,Collection checkedItems) {
        // Grouping nodes (ItemProvider data) and items with no data are never collected, but their
        // children are still searched.
        if ((item.getChecked()) && (item.getData()!=null) && ( !(item.getData() instanceof ItemProvider) )) {
            checkedItems.add(item.getData());
        } else {
            TreeItem[] childItems = item.getItems();
            for (int i = 0; i < childItems.length; i++) {
                getCheckedItems(childItems[i], checkedItems);
                }
        }
    }

	protected void createButtonsGroup(Composite parent) {
		Composite buttonGroup = iFactory.createComposite(parent,SWT.NULL);
		GridLayout layout = new GridLayout();
		// Four columns, though only two buttons are placed in the group.
		layout.numColumns = 4;
		buttonGroup.setLayout(layout);
		buttonGroup.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		selectAllButton = iFactory.createButton(buttonGroup, SWT.PUSH);
		selectAllButton.setText(RDBExportUIPlugin
				.getString("ExportDataWizard.selectall")); //$NON-NLS-1$

		selectAllButton.addListener(SWT.Selection, this);
		selectAllButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));

		deselectAllButton = iFactory.createButton(buttonGroup, SWT.PUSH);
		deselectAllButton.setText(RDBExportUIPlugin
				.getString("ExportDataWizard.deselectall")); //$NON-NLS-1$

		deselectAllButton.addListener(SWT.Selection, this);
		deselectAllButton.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		
		WorkbenchHelp.setHelp(selectAllButton,isDataSelections ? "com.ibm.etools.rsc.srvx0002" : "com.ibm.etools.rsc.srvr0002"); //$NON-NLS-1$ //$NON-NLS-2$
		WorkbenchHelp.setHelp(deselectAllButton,isDataSelections ? "com.ibm.etools.rsc.srvx0002" : "com.ibm.etools.rsc.srvr0002"); //$NON-NLS-1$ //$NON-NLS-2$

	}

	public void widgetDefaultSelected(SelectionEvent e) {

	}

	/**
	 * The item's check state has already been toggled when this runs. The handler does not look at
	 * the event detail, so a plain row selection also reapplies the item's current state to it,
	 * its subtree and its parents.
	 */
	public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
        TreeItem item = (TreeItem) e.item;
        if (item.getChecked()) {
            treeItemChecked(item);
        } else {
            treeItemUnchecked(item);
        }
        setPageComplete(determinePageCompletion());
	}

	/**
	 * Handles events generated by controls on this page. An event is generated
	 * when the user clicks one of the select/deselect buttons.
	 */
	public void handleEvent(Event e) {
		// The two ifs are independent, but a widget can match at most one button; any other widget
		// only causes a recheck of completion.
		Widget w = e.widget;
		if (w == selectAllButton) {
			setCheckTreeItem(true);
		}
		if (w == deselectAllButton) {
			setCheckTreeItem(false);
		}
		setPageComplete(determinePageCompletion());		

	}

	/**
	 * Clears the old error first so that a message left from an empty selection goes away once
	 * something is ticked again; it walks the whole tree on each call.
	 */
	private boolean determinePageCompletion() {
		setErrorMessage(null);
		if (getCheckedItems().isEmpty()) {
			setErrorMessage(RDBExportUIPlugin
					.getString("ExportDataWizard.NoSelections_UI")); //$NON-NLS-1$
			return false;
		}
		return true;

	}

	/**
	 * The connection is built now, when the runnable is created, so the connection page's fields
	 * are read here rather than inside the job.
	 */
	public IRunnableWithProgress getRunnable(
			final NewConnectionWizardPage conPage) {

		final RDBConnection connection = buildConnection(conPage);

		return new IRunnableWithProgress() {

			public void run(IProgressMonitor mon) throws InvocationTargetException,
					InterruptedException {
				IProgressMonitor monitor = mon;
				// The cast matches the ArrayList that getCheckedItems returns.
				ArrayList exportList = (ArrayList) getCheckedItems();
				boolean autoCommit = true;
				// The next page must be an ExportDataWizardOptionsPage. Option 0 keeps autocommit
				// on; 1 and 2 turn it off. Any other value leaves the exporter's commit setting
				// unchanged and autocommit on.
				int commitOption = ((ExportDataWizardOptionsPage) getNextPage())
						.getCommitOption();
				switch (commitOption) {
				case 0:
					exporter.setCommit(0);
					break;
				case 1:
					exporter.setCommit(1);
					autoCommit = false;
					break;
				case 2:
					exporter.setCommit(2);
					autoCommit = false;
					break;
				}

				// The exporter is told not to close the connection, which stays reachable
				// afterwards through getSQLConnection.
				exporter.setClose(false);

				// apply the options page settings to the export preferences
				ExportDataWizardOptionsPage opts = (ExportDataWizardOptionsPage) getNextPage();
				RDBExportPreferences prefs = exporter.getPreferences();
				prefs.setGenDropStatements(opts.getGenDropStmtsOption());
				prefs.setUseQualifiedNames(opts.getGenFullyQualified());
				prefs.setUseQuotes(opts.getGenDelimitedIds());
				// Column defaults are always generated; the options page has no setting for them.
				prefs.setGenColumnDefaults(true);

				// A null monitor is replaced so that the SubProgressMonitor and the exporter
				// always get a real monitor.
				if (monitor == null) {
					monitor = new NullProgressMonitor();
				}
				try {
					// The connect step uses 3 ticks of the caller's monitor.
					ConnectionUtil.doConnect(new SubProgressMonitor(monitor, 3),connection,RSCCoreUIPlugin.getRSCCoreUIPlugin().getResourceBundle().getString("CUI_CREATECONNECTION_UI_"),false,false); //$NON-NLS-1$
					sqlConnection = connection.getSQLConnection();
					// If setting autocommit fails, pending work is committed and the call is tried
					// once more; a second failure goes to the outer catch.
					try {
						sqlConnection.setAutoCommit(autoCommit);
					} catch (Exception ex) {
						// commit any pending work, then retry
						sqlConnection.commit();
						sqlConnection.setAutoCommit(autoCommit);
					}

					// Data mode items are EObjects and script mode items are DobSQLCommands; both
					// arrays keep the tree's order.
					if (isDataSelections) {
						EObject[] dataObjs = new EObject[exportList.size()];
						for (int i = 0; i < exportList.size(); i++) {
							dataObjs[i] = (EObject) exportList.get(i);
						}
						exporter.doExport(dataObjs, connection
								.getSQLConnection(), monitor);
					} else { // script export.
						DobSQLCommand[] commands = new DobSQLCommand[exportList
								.size()];
						for (int i = 0; i < exportList.size(); i++) {
							commands[i] = (DobSQLCommand) exportList.get(i);
						}
						exporter.doExport(commands, connection
								.getSQLConnection(), monitor);
					}

				} catch (Exception ex) {
					// Every failure, connection errors included, is wrapped in
					// InvocationTargetException as the IRunnableWithProgress contract expects,
					// keeping the original message.
					throw new InvocationTargetException(ex, ex.getMessage());
				}
			}
		};

	}

	/**
	 * Replaces the collection only; the mode flag and the tree already built are not recomputed.
	 */
	public void setSelections(Collection selections) {
		this.selections = selections;

	}

	public boolean isDataSelections() {
		return isDataSelections;
	}

	/**
	 * Reuses the connection page's existing connection when there is one. Otherwise it builds a
	 * new one from the page's fields, with the page's driver value set as both driver and other
	 * driver.
	 */
	private RDBConnection buildConnection(final NewConnectionWizardPage conPage) {
		RDBConnection con = conPage.getExistingConnection();
		if (con == null) {
			con = RDBExportUIPlugin.instance().getRDBSchemaFactory()
					.createRDBConnection();
			con.setName(conPage.getConnectionName());
			con.setDbName(conPage.getDatabaseName());
			con.setUserid(conPage.getUserId());
			con.setPassword(conPage.getPassword());
			con.setUrl(conPage.getUrl());
			con.setHost(conPage.getHost());
			con.setDriver(conPage.getDriver());
			con.setOtherDriver(conPage.getDriver());
			con.setClassLocation(conPage.getClassLocation());
			con.setFilter(conPage.getFilter());
			con.setJdbcDriver(conPage.getJdbcDriver());
		}
		return con;
	}

	/**
	 * @return Returns the exporter.
	 */
	protected RDBExporter getRDBExporter() {
		return exporter;
	}

	/**
	 * @return Returns the sqlConnection.
	 */
	protected java.sql.Connection getSQLConnection() {
		return sqlConnection;
	}

	/*
	 * ===========================================================================
	 * ==== Class: RDBExportFilter
	 * ===========================================================================
	 * ===
	 */
	private static class RDBExportFilter extends ViewerFilter {
		final ExportDataWizardPage1 page;

		public RDBExportFilter(ExportDataWizardPage1 page) {
			this.page = page;
		}

		/**
		 * Hides statement folders in both modes; all other elements pass.
		 */
		public boolean select(Viewer viewer, Object parentElement,
				Object element) {
			if (element instanceof RSCStatementsFolder)
				return false;
			return true;
		}

	}

    /**
     * Unticks the item and every ancestor up to the top level, so a ticked parent still means its
     * whole subtree is ticked.
     */
    public void uncheckAllDirectParents(TreeItem item) {
        if(item!=null) {
            item.setChecked(false);
            uncheckAllDirectParents(item.getParentItem());
        }
    }

    /**
     * Checks the item's parent's children, the item itself included; a top-level item has no
     * parent and counts as true.
     */
    public boolean allSiblingsSelected(TreeItem item) {
        TreeItem parent = item.getParentItem();
        
        if (parent!=null) {
            TreeItem [] siblings = parent.getItems();
            for (int index=0;index<siblings.length;index++) {
                if (!siblings[index].getChecked()) return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Ticks the parent, then goes one level up only if all of the parent's siblings are ticked as
     * well, ticking each level's whole subtree on the way.
     */
    public void setCheckParentTreeItem(TreeItem item, boolean deep) {
        TreeItem parent = item.getParentItem();
        if(parent!=null) {
            parent.setChecked(true);
            if (allSiblingsSelected(parent)) {
                setCheckParentTreeItem(parent,true);
                setCheckTreeItem(parent, true, true);
            }
        }
    }


    /**
     * For example, parent P with children A and B, where A is ticked: when B is ticked, all
     * siblings are ticked, so P is ticked too, and so on upward.
     */
    public void treeItemChecked(TreeItem item) {
        if (allSiblingsSelected(item)) {
            setCheckParentTreeItem(item,true);
            setCheckTreeItem(item, true, true);
        } else {
            setCheckTreeItem(item, true, true);
        }
    }

    /**
     * Unticking clears the whole subtree and every ancestor.
     */
    public void treeItemUnchecked(TreeItem item) {
        setCheckTreeItem(item, false, true);
        uncheckAllDirectParents(item);
    }
}
