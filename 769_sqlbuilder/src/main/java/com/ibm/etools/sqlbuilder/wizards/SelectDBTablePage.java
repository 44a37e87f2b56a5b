/*
 * Shows database tables, views and SQL statements in a tree on a wizard page and records what the
 * user picks. createControl builds a PageBook and calls setCurrentDbTreeViewer, which creates a
 * single- or multi-select TreeViewer on first use, depending on multiSelect, and gives it a fresh
 * input. Each viewer gets a DBASelectionFilter built from the page's current settings. The filter
 * is rebuilt when showTables, showWhichStatements or the project change after a viewer exists. The
 * viewer's selection listener rewrites the selected tables, the selected statements and the
 * page-complete state, which the getters then return.
 */
package com.ibm.etools.sqlbuilder.wizards;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.view.DataTree;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.provider.rdbschema.SelectTableRDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.sqlmodel.providers.sqlquery.SQLQueryItemProviderAdapterFactory;
import com.ibm.etools.sqlquery.RDBView;
import com.ibm.etools.sqlquery.SQLStatement;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.PageBook;

/**
 * The page to select tables from a DB.
 */
public class SelectDBTablePage extends WizardPage {
	public static final String copyright = "(c) Copyright Examplesoft 2000, 2001, 2002."; //$NON-NLS-1$

	private static final String DBEXT = "DBXMI"; //$NON-NLS-1$

	/**
	 * The statement constants are distinct powers of two; showWhichStatements is handed unchanged
	 * to DBASelectionFilter and to its showSQLStatement check.
	 */
	public static final int SHOW_NO_STATEMENTS = 1;

	public static final int SHOW_ALL_STATEMENTS = 2;

	public static final int SHOW_SELECT_STATEMENTS = 4;

	public static final int SHOW_FULL_SELECT_STATEMENTS = 8;

	public static final int STATEMENTS_MUST_HAVE_ORDER_BY = 16;

	/**
	 * Points at whichever of the two viewers is on show; the setters treat null as "no control
	 * yet" and skip refiltering.
	 */
	private TreeViewer currentDbTreeViewer;

	private TreeViewer singleSelectDbTreeViewer;

	private TreeViewer multiSelectDbTreeViewer;

	/**
	 * Filled only by the selection listener, which clears it first, so it always mirrors the
	 * latest selection.
	 */
	private Vector selectedTables = new Vector();

	private Vector selectedStatements = new Vector();

	/**
	 * Null means no table list was supplied, so createFilter passes nothing to the filter; the
	 * same array is also given to showRDBTable in getMessageString.
	 */
	protected RDBTable[] filteredTables;

	protected SQLStatement[] filteredQueries;

	protected PageBook pageContent;

	protected Control treeWidget;
	
	protected boolean showTables;

	protected int showWhichStatements;

	protected boolean multiSelect;

	protected boolean databaseFound;

	protected boolean db2Only;

	protected boolean isSelectionMandatory;

	/**
	 * Both flags are reset on every selection change and whenever the shown viewer is switched.
	 */
	protected boolean tableOrViewSelected;

	protected boolean stmtSelected;

	protected IProject project;

	/**
	 * Item provider names passed to filter.showItemProvider; being a set, adding the same name
	 * twice has no extra effect.
	 */
	protected HashSet itemProvidersToShow;


	/**
	 * Wraps the current tree input and is replaced each time setCurrentDbTreeViewer runs;
	 * setVisible asks it whether any DB2 databases exist.
	 */
	protected DataTree dataTree;
	/**
	 * Constructor for SelectDBTablePage.
	 */
	public SelectDBTablePage() {
		super("SelectDBTablePage"); //$NON-NLS-1$
		this.showTables = true;
		this.showWhichStatements = SHOW_NO_STATEMENTS;
		this.filteredTables = null;
		this.multiSelect = true;
		this.pageContent = null;
		this.currentDbTreeViewer = null;
		this.singleSelectDbTreeViewer = null;
		this.multiSelectDbTreeViewer = null;
		this.db2Only = false;
		this.isSelectionMandatory = true;
		this.tableOrViewSelected = false;
		this.stmtSelected = false;
		this.project = null;
		this.itemProvidersToShow = new HashSet();
	}

	/**
	 * Constructor for SelectDBTablePage.
	 */
	public SelectDBTablePage(boolean showTables, int showWhichStatements) {
		super("SelectDBTablePage"); //$NON-NLS-1$
		this.showTables = showTables;
		this.showWhichStatements = showWhichStatements;
		this.filteredTables = null;
		this.multiSelect = true;
		this.pageContent = null;
		this.currentDbTreeViewer = null;
		this.singleSelectDbTreeViewer = null;
		this.multiSelectDbTreeViewer = null;
		this.db2Only = false;
		this.isSelectionMandatory = true;
		this.tableOrViewSelected = false;
		this.stmtSelected = false;
		this.project = null;
		this.itemProvidersToShow = new HashSet();
	}

	/**
	 * Method addFilteredTables.
	 * @param filteredTables
	 */
	public void addFilteredTables(RDBTable[] filteredTables) {
		// Only stores the array; it reaches the tree at the next createFilter call, unlike
		// setProject, which refilters at once.
		this.filteredTables = filteredTables;
	}

	/**
	 * Method addItemProvidersToShow.
	 * @param itemProvider - the item provider to show.
	 */
	public void addItemProvidersToShow(String itemProvider) {
		this.itemProvidersToShow.add(itemProvider);
	}

	/**
	 * Method removeItemProvidersToShow.
	 * @param itemProvider - the item provider no longer to show.
	 */
	public void removeItemProvidersToShow(String itemProvider) {
		this.itemProvidersToShow.remove(itemProvider);
	}

	/**
	 * Method setProject.
	 * @param project
	 */
	public void setProject(IProject project) {
		this.project = project;
		if (this.currentDbTreeViewer != null) {
			createFilter(this.currentDbTreeViewer);
		}
	}

	/**
	 * Method setMultiSelect.
	 * @param b
	 */
	public void setMultiSelect(boolean b) {
		// Once the PageBook exists, this swaps viewers right away; the swap clears the selected
		// flags but leaves the stored tables and statements in place.
		this.multiSelect = b;
		if (this.pageContent != null) {
			setCurrentDbTreeViewer();
		}
	}

	/**
	 * Method setIsSelectionMandatory.
	 * @param b
	 */
	public void setIsSelectionMandatory(boolean b) {
		this.isSelectionMandatory = b;
	}

	/**
	 * Method setDb2Only.
	 * @param b
	 */
	public void setDb2Only(boolean b) {
		// Not applied to the filter until the next createFilter call; setVisible and
		// getMessageString read it directly.
		this.db2Only = b;
	}

	/**
	 * Method setShowTables.
	 * @param b
	 */
	public void setShowTables(boolean b) {
		this.showTables = b;
		if (this.currentDbTreeViewer != null) {
			createFilter(this.currentDbTreeViewer);
		}
	}

	/**
	 * Method setShowWhichStatements.
	 * @param b
	 */
	public void setShowWhichStatements(int b) {
		this.showWhichStatements = b;
		if (this.currentDbTreeViewer != null) {
			createFilter(this.currentDbTreeViewer);
		}
	}

	/**
	 * Returns the chosen tables. Method getTables.
	 * @return RDBTable[]
	 */
	public RDBTable[] getTables() {
		// toArray fills the presized array, so an empty selection yields a zero-length array
		// rather than null.
		RDBTable[] tmp = new RDBTable[this.selectedTables.size()];
		tmp = (RDBTable[]) this.selectedTables.toArray(tmp);
		return tmp;
	}

	/**
	 * Returns the chosen tables or view. Method getTablesAndViews.
	 * @return RDBAbstractTable[]
	 */
	public RDBAbstractTable[] getTablesAndViews() {
		RDBAbstractTable[] tmp = new RDBAbstractTable[this.selectedTables.size()];
		tmp = (RDBAbstractTable[]) this.selectedTables.toArray(tmp);
		return tmp;
	}

	public SQLStatement[] getStatements() {
		SQLStatement[] tmp = new SQLStatement[this.selectedStatements.size()];
		tmp = (SQLStatement[]) this.selectedStatements.toArray(tmp);
		return tmp;
	}

	public TreeViewer createTreeViewer(Composite parent, int style) {
		TreeViewer treeViewer = new TreeViewer(parent, style);

		
		// Schema items come from the select-table factory and statement items from the SQL query
		// factory, so both kinds share one tree.
		ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new SelectTableRDBSchemaItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new SQLQueryItemProviderAdapterFactory());
		
		treeViewer.setLabelProvider(new RSCAdapterFactoryLabelProvider(adapterFactory));
		treeViewer.setContentProvider (new AdapterFactoryContentProvider(adapterFactory) {
			// Views are drawn as leaves, so their columns are never expanded.
			public boolean hasChildren(Object element) {
				if (element instanceof RDBView){
					return false;
				}
				else{
					return super.hasChildren(element);
				}
			}		  
		});
	
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {
				public void selectionChanged(SelectionChangedEvent event) {
				String message = null;
				ISelection selection = event.getSelection();
				if (selection instanceof IStructuredSelection) {
					List l = ((IStructuredSelection) selection).toList();
					// Resetting before the loop makes the fields reflect only the current
					// selection, not earlier ones.
					tableOrViewSelected = false;
					stmtSelected = false;
					selectedTables.clear();
					selectedStatements.clear();
					for (Iterator i = l.iterator(); i.hasNext();) {
						Object o = i.next();
						if (o instanceof RDBAbstractTable) {
							tableOrViewSelected = true;
							
							selectedTables.addElement(o);
							// Any table, view or statement in the selection marks the page
							// complete.
							setPageComplete(true);
						} 
						else if (o instanceof SQLStatement){
							stmtSelected = true;
							selectedStatements.addElement(o);
							setPageComplete(true);
						} else if (o instanceof RDBDatabase) {
							// If several databases are selected, the message from the last one in
							// the list wins.
							message = getMessageString((RDBDatabase) o);
						}
					}
					// Example: with selection mandatory, selecting only a database leaves both
					// flags false, so the page becomes incomplete; when not mandatory,
					// completeness is left unchanged.
					if (isSelectionMandatory
						&& !tableOrViewSelected
						&& !stmtSelected) {
						setPageComplete(false);
					}
					// A null message here clears any earlier hint when no database is in the
					// selection.
					setMessage(message);
				}
			}
		});

		createFilter(treeViewer);
		return treeViewer;
	}

	public void createFilter(TreeViewer treeViewer) {
		// Filters are cleared first so that repeated calls replace the filter instead of stacking
		// them.
		treeViewer.resetFilters();
		DBASelectionFilter filter = new DBASelectionFilter(this.showTables, this.showWhichStatements);
		filter.setDb2Only(this.db2Only);
		if (filteredTables != null) {
			filter.addFilteredTables(filteredTables);
		}

		if (this.project != null) {
			filter.setProject(this.project);
		}
		if (this.itemProvidersToShow.size() > 0) {
			for (Iterator iter = this.itemProvidersToShow.iterator();
				iter.hasNext();
				) {
				String itemProvider = (String) iter.next();
				filter.showItemProvider(itemProvider);
			}
		}
		treeViewer.addFilter(filter);
	}

	/**
	 * Method setCurrentDbTreeViewer.
	 */
	public void setCurrentDbTreeViewer() {
		// Switching viewers starts with no recorded selection for the completeness checks in
		// setVisible.
		this.tableOrViewSelected = false;
		this.stmtSelected = false;
		if (multiSelect) {
			// Each mode's viewer is built once and kept in the PageBook, so switching back reuses
			// it.
			if (this.multiSelectDbTreeViewer == null) {
				this.multiSelectDbTreeViewer = createTreeViewer(this.pageContent,SWT.MULTI);
			}
			this.currentDbTreeViewer = this.multiSelectDbTreeViewer;
		} else {
			if (this.singleSelectDbTreeViewer == null) {
				this.singleSelectDbTreeViewer = createTreeViewer(this.pageContent,SWT.SINGLE);
			}
			this.currentDbTreeViewer = this.singleSelectDbTreeViewer;
		}
		 // A new ItemProvider input and DataTree are made on every call, even when the same viewer
		 // is reused.
		 ItemProvider input =
					 new ItemProvider(SQLBuilderPlugin.getAdapterFactory());
		 this.dataTree = new DataTree(input);

		this.currentDbTreeViewer.setInput(input);
		this.pageContent.showPage(this.currentDbTreeViewer.getControl());
		this.pageContent.layout();
	}

	/** 
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		this.pageContent = new PageBook(parent, SWT.NONE);
		WorkbenchHelp.setHelp(this.pageContent, "com.ibm.etools.sqlbuilder.sdtp0010"); //$NON-NLS-1$

		// Must follow the PageBook's creation, because the viewers are created as its children.
		setCurrentDbTreeViewer();

		// Sets the starting completeness before any selection: incomplete when a choice is
		// required.
		if (this.isSelectionMandatory) {
			setPageComplete(false);
		} else {
			setPageComplete(true);
		}

		setControl(this.pageContent);
	}
	

	/* to intercept the setting of the page to visible so that we know if a database exists */
	public void setVisible(boolean visible) {
		if (visible) {
			// In DB2-only mode with no DB2 databases, the warning takes precedence; the page can
			// still finish if selection is optional.
			if (db2Only && this.dataTree  != null && !this.dataTree.hasDB2Databases()) {
				setMessage(SQLBuilderPlugin.getSQLString("_UI_WIZARD_NO_DB2_DATABASE")); //$NON-NLS-1$
				if (isSelectionMandatory) {
					setPageComplete(false); 
				}
				else {
					setPageComplete(true);
				}
			} 
			else if (this.isSelectionMandatory) {
				// Otherwise completeness depends on whether a table, view or statement is
				// currently recorded.
				if (!this.tableOrViewSelected && !stmtSelected) {
					setPageComplete(false);
				} else {
					setPageComplete(true);
				}
			} else {
				setPageComplete(true);
			}
		}
		else {
			// On hide, only the error message is cleared; the normal message set by setMessage is
			// left.
			setErrorMessage(null); // Clear out the message.
		}

		super.setVisible(visible);
	}

	public String getMessageString(RDBDatabase db) {
		
		String message = null;
		// Tables are checked when showTables is set, otherwise statements; the result is null when
		// something would be shown, or a localized "nothing found" text.
		if (showTables) {
			boolean foundTable = false;
			for (Iterator i = db.getSchemata().iterator(); i.hasNext();) {
			RDBSchema s = (RDBSchema) i.next();
					for (Iterator j = s.getTables().iterator(); j.hasNext();) {
					RDBAbstractTable t = (RDBAbstractTable) j.next();
					// A database counts as having a table when at least one table in any schema
					// passes the same check the tree filter uses against filteredTables.
					if (DBASelectionFilter.showRDBTable(t, filteredTables)) {
						foundTable = true;
					}
				}
			}

			if (!foundTable) {
				if (db2Only) {
					message = SQLBuilderPlugin.getSQLString("_UI_WIZARD_NO_DB2_TABLE"); //$NON-NLS-1$
				} else {
					message = SQLBuilderPlugin.getSQLString("_UI_WIZARD_NO_TABLE"); //$NON-NLS-1$
				}

			}
			return message;
		} else {
			boolean foundStatement = false;
			for (Iterator s = db.getStatement().iterator(); s.hasNext();) {
				SQLStatement stmt = (SQLStatement) s.next();
				// The statement check uses showWhichStatements, so a database whose statements are
				// all filtered out still gets the "no statement" message.
				if (DBASelectionFilter.showSQLStatement(stmt, showWhichStatements)) {
					foundStatement = true;
				}
			}

			if (!foundStatement) {
				if (db2Only) {
					message = SQLBuilderPlugin.getSQLString("_UI_WIZARD_NO_DB2_STATEMENT"); //$NON-NLS-1$
				} else {
					message = SQLBuilderPlugin.getSQLString("_UI_WIZARD_NO_STATEMENT"); //$NON-NLS-1$
				}

			}
			return message;
		}
	}
}
