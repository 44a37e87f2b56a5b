/*
 * A wizard page that lets the user pick an existing SQL statement from a filtered tree of database
 * objects, keeping the pick in fStatement and showing its text in a read-only box. Selecting in
 * the tree ticks or unticks the "use existing" checkbox through selectionChanged. Unticking the
 * checkbox by hand clears the preview but keeps fStatement. The checkbox and the pageIncluded flag
 * decide both isPageComplete and, in getNextPage, whether the wizard skips ahead.
 * isNoExistingStatements is a separate workspace scan that loads dbxmi database documents to learn
 * whether any statement of a given type exists.
 */
package com.ibm.etools.sqlj.wizard;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.etools.sqlbuilder.wizards.DBASelectionFilter;
import com.ibm.etools.sqlbuilder.wizards.SelectDBTablePage;
import com.ibm.etools.sqlj.ResourceHandler;
import com.ibm.etools.sqlj.SQLJPlugin;
import com.ibm.etools.sqlj.editor.actions.SQLJExecutionWizard;
import com.ibm.etools.sqlmodel.providers.misc.RSCResource;
import com.ibm.etools.sqlquery.SQLSelectStatement;
import com.ibm.etools.sqlquery.SQLStatement;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.internal.emf.resource.ReferencedResource;

public class SQLJSelectStatementPage extends SelectDBTablePage implements ISelectionChangedListener {

	protected Button useExisting = null;
	protected TreeViewer fTreeViewer = null;
	protected SQLStatement fStatement = null;
	protected Text fStatementViewer = null;
	/**
	 * Makes setVisible expand the tree only the first time the page is shown.
	 */
	private boolean firstTime = true;
	/**
	 * When false, isPageComplete returns true and isUseExisting returns false whatever the
	 * checkbox holds.
	 */
	private boolean pageIncluded = true;
	/**
	 * Used only to wrap workspace resources in RSCResource during the statement scan.
	 */
	private AdapterFactory adapterFactory = SQLBuilderPlugin.getAdapterFactory();
	
	// 4 selects SELECT statements
	public SQLJSelectStatementPage() {
		this(false, 4);
	}

	public SQLJSelectStatementPage(boolean showTables, int showWhichStatements) {
		super(showTables, showWhichStatements);
		// The showTables argument reaches the parent constructor, but this call then sets it to
		// false.
		setShowTables(false);
		setTitle(ResourceHandler.getString("SelectStatementPage.title"));
		setDescription(ResourceHandler.getString("SelectStatementPage.description"));

	}

	public void createControl(Composite parent) {
		Composite container = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		container.setLayout(layout);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(container, "com.ibm.etools.sqlj.new_sqlj_statement");

		Composite sub = new Composite(container, SWT.NULL);
		layout = new GridLayout();
		sub.setLayout(layout);

		useExisting = new Button(sub, SWT.CHECK);
		useExisting.setText(ResourceHandler.getString("SelectStatementPage.checkbox")); //$NON-NLS-1$
		useExisting.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {
				// Clears the preview when the box is unticked or nothing has been picked.
				// updateButtons follows because isPageComplete depends on the checkbox.
				if (!useExisting.getSelection() || fStatement == null)
					fStatementViewer.setText(""); //$NON-NLS-1$
				else
					fStatementViewer.setText(fStatement.toString());
				getWizard().getContainer().updateButtons();
			}
		});
		useExisting.setSelection(false);

		// The parent builds its tree content into container and sets pageContent. Coming after the
		// checkbox places the checkbox above the tree.
		super.createControl(container);
		PlatformUI.getWorkbench().getHelpSystem().setHelp(pageContent, "com.ibm.etools.sqlj.new_sqlj_statement");
		GridData data = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
		pageContent.setLayoutData(data);
		pageContent.setEnabled(true);

		Label statementLabel = new Label(container, SWT.NULL);
		statementLabel.setText(ResourceHandler.getString("SelectStatementPage.sqlstatement")); //$NON-NLS-1$
		statementLabel.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		fStatementViewer = new Text(container, SWT.MULTI | SWT.BORDER | SWT.V_SCROLL);
		fStatementViewer.setEditable(false);
		data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = 100;
		fStatementViewer.setLayoutData(data);
	
		setControl(container);
	}

	public void createFilter(TreeViewer treeViewer) {
		// Removes earlier filters so that only one DBASelectionFilter, built from the current show
		// settings and any filteredTables, applies.
		treeViewer.resetFilters();
		DBASelectionFilter dbaFilter = new DBASelectionFilter(showTables, showWhichStatements);
		if (filteredTables != null) {
			dbaFilter.addFilteredTables((RDBAbstractTable[]) filteredTables);
		}
		treeViewer.addFilter(dbaFilter);
	}

	public TreeViewer createTreeViewer(Composite container, int style) {
		fTreeViewer = super.createTreeViewer(container, style);
		// Registers this page so that tree selections drive the checkbox and preview.
		fTreeViewer.addSelectionChangedListener(this);
		return fTreeViewer;
	}

	
	public boolean isNoExistingStatements(int statementType) {
		boolean none = true;
		IProject[] projects = RSCCoreUIPlugin.getWorkspace().getRoot().getProjects();
		int i = 0;
		// Stops at the first project that holds a match. An empty workspace yields true.
		while( none && i < projects.length){
			if (hasStatementOfType(statementType,projects[i]))
				none = false;
			i++;
		}
		return none;
	}
	
	/**
	 * obj may be an IResource, which is wrapped, or an RSCResource. A top-level file is not
	 * scanned. Folders are searched depth-first, and the loop ends as soon as has becomes true.
	 */
	private boolean hasStatementOfType(int statementType, Object obj) {
		boolean has = false;
		if (obj instanceof IResource)
			obj = new RSCResource(adapterFactory, (IResource)obj);
		if (obj instanceof RSCResource && ((RSCResource)obj).getResource().getType() != IResource.FILE ) {
			try {
				IResource[] resources = ((IContainer)((RSCResource)obj).getResource()).members();
				int i = 0;
				while (!has && i < resources.length) {
					IResource resource = resources[i];
					if (resource.getType() == IResource.FOLDER)
						has = hasStatementOfType(statementType, resource);
					else if (resource.getType() == IResource.FILE) {
						String extension = resource.getFileExtension();
						// Only files with a dbxmi extension, in any letter case, that
						// okToLoadRDBDoc accepts are loaded as database documents.
						if (extension != null && extension.equalsIgnoreCase("dbxmi") && RSCCoreUIUtil.okToLoadRDBDoc((IFile)resource)) { //$NON-NLS-1$
							RDBDatabase database = RSCCoreUIUtil.loadDatabaseDoc(resource);
							((ReferencedResource)database.eResource()).accessForRead();	
							EList statements = database.getStatement();
							int j = 0;
							while (!has && statements != null && j < statements.size()) { 
			   					has = checkType(statementType, (SQLStatement)statements.get(j));
			   					j++;
							}
						}
					}
					i++;
				}
			} catch (CoreException e) {
				SQLJPlugin.getDefault().writeLog(Status.ERROR, 0, "###Error..com.ibm.etools.sqlj.template.SourceFromTemplate.getTemplateForSource", e); //$NON-NLS-1$
			}
		}
		return has;
	}
	
	private boolean checkType(int statementType, SQLStatement statement) {
		boolean has = false;
		// Only type 4 with an SQLSelectStatement counts. Any other statementType always gives
		// false.
		if (statementType == 4 && statement instanceof SQLSelectStatement)
			has = true;
		return has;
		
	}

	public boolean isPageComplete() {
		boolean complete = true;
		// Excluded page gives true, and included but unticked gives true. Only when the page is
		// included and the box is ticked does the parent's check decide.
		if (isPageIncluded() && isUseExisting())
			complete = super.isPageComplete();
		return complete;
	}
	
	public boolean isUseExisting() {	
		boolean value = false;
		// Before createControl the checkbox is null, so this gives false.
		if (isPageIncluded() && useExisting != null)
			value = useExisting.getSelection();
		return value;
	}

	public void selectionChanged(SelectionChangedEvent event) {
		// When several statements are selected, only the first becomes fStatement.
		if (getStatements() != null && getStatements().length > 0) {
			useExisting.setSelection(true);
			fStatement = getStatements()[0];
			fStatementViewer.setText(fStatement.toString());
		}
		else {
			useExisting.setSelection(false);
			fStatement = null;
			fStatementViewer.setText(""); //$NON-NLS-1$
		}
		// Refreshes Next/Finish, because the checkbox state feeds isPageComplete and getNextPage.
		getWizard().getContainer().updateButtons();
	}
	
 public void setVisible(boolean visible) {
 		super.setVisible(visible); 
 		if (visible) {
 			if (firstTime) {
 				fTreeViewer.expandAll();
 				firstTime = false;
 			}
			// Restores the description only when no error message is showing.
			if (getErrorMessage() == null)
				setMessage(getDescription( ));
 		}
	}

	public boolean isPageIncluded() {
		return pageIncluded;
	}

	public void setPageIncluded(boolean pageIncluded) {
		this.pageIncluded = pageIncluded;
	}
	
	public IWizardPage getNextPage() {
		IWizardPage page = super.getNextPage();
		// Reads the checkbox directly, so pageIncluded plays no part here. When it is ticked, the
		// wizard type chooses the page to jump to. Otherwise the parent's next page is kept.
		if (useExisting.getSelection()) {
			if (getWizard() instanceof NewSQLJWizard)
				page = ((NewSQLJWizard)getWizard()).getRuntimeConnectionPage();
			if (getWizard() instanceof SQLJExecutionWizard)
				page = ((SQLJExecutionWizard)getWizard()).getVariablePage();	
		}
		return page;
	}

	public SQLStatement getSQLStatement() {
		// Null until a statement is selected in the tree, and after a selection holding no
		// statements.
		return fStatement;
	}
}
