/*
 * Wizard page that shows an Archdef's statements in a two-column table and lets the user add,
 * edit, delete, reorder and include statements through a context menu. The IArchdefDetailsListener
 * setters write header fields into the one Archdef the page owns, and a category change rebuilds
 * the per-keyword add actions and the menu. createControl builds the table and wires a content
 * provider that listens to the Archdef and mirrors each model change into the viewer, then creates
 * the actions. After each model change or selection, updateAllSelections hands the current
 * selection to every action, and validate shows the Archdef's last validation message as an error.
 */
package com.ibm.etools.team.sclm.bwb.archwiz.ui;

import com.ibm.etools.team.sclm.bwb.archwiz.actions.AddStatementAction;
import com.ibm.etools.team.sclm.bwb.archwiz.actions.DeleteStatementAction;
import com.ibm.etools.team.sclm.bwb.archwiz.actions.EditStatementAction;
import com.ibm.etools.team.sclm.bwb.archwiz.actions.IncludeMembersAction;
import com.ibm.etools.team.sclm.bwb.archwiz.actions.MoveDownAction;
import com.ibm.etools.team.sclm.bwb.archwiz.actions.MoveUpAction;
import com.ibm.etools.team.sclm.bwb.archwiz.model.Archdef;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefCategory;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefKeyword;
import com.ibm.etools.team.sclm.bwb.archwiz.model.ArchdefStatement;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.pages.SCLMPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import java.util.ArrayList;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.layout.TableColumnLayout;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.PlatformUI;

public class ArchdefKeywordsPage extends SCLMPage implements IArchdefDetailsListener {

	public static final String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Column indexes matching the creation order in createTable: keyword first, parameters second.
	 */
	public static final int COL_KEYWORD = 0;
	public static final int COL_PARAMETERS = 1;
	private final SclmProject project;
	private final ISCLMLocation location;
	private final String devGroup;

	private Table keywordTable;
	private TableViewer keywordTableViewer;
	/**
	 * The single model edited by this page; it is the viewer input and is handed to every action,
	 * and it is not reassigned anywhere in this class.
	 */
	private Archdef archdef = new Archdef();

	/**
	 * One add action per valid keyword of the current category, in the category's order; null
	 * until loadValidKeywords first runs, which updateAllSelections treats as the sign that no
	 * actions exist yet.
	 */
	private AddStatementAction[] actionAddNewStatement;
	
	private DeleteStatementAction actionDeleteStatement;

	private MoveUpAction actionMoveUp;

	private MoveDownAction actionMoveDown;

	private EditStatementAction actionEditStatement;
	private IncludeMembersAction actionIncludeMembers;

	private MenuManager mgrContextMenu;

	/**
	 * The New submenu that holds the add actions; createTable creates it, and setupMenus does
	 * nothing while it is still null.
	 */
	private MenuManager mgrAddSub;
	
	/**
	 * Supplies the Archdef's statements to the viewer and, as a change listener on that Archdef,
	 * applies each insert, remove, add or move directly to the viewer instead of refreshing it,
	 * then pushes the selection to the actions again.
	 */
	private class ArchdefKeywordContentProvider implements IStructuredContentProvider,
			IArchdefStatementListener {

		/**
		 * Moves the listener registration from the old input to the new one, so only the Archdef
		 * currently shown pushes changes into the viewer.
		 */
		public void inputChanged(Viewer v, Object oldie, Object newie) {
			Archdef oldList = (Archdef) oldie;
			Archdef newList = (Archdef) newie;
			
			// Remove and add ourselves as a change listener to the input data
			if (oldList != null)
				oldList.removeChangeListener(this);
			if (newList != null)
				newList.addChangeListener(this);
		}

		public Object[] getElements(Object parent) {
			Archdef list = (Archdef) parent;
			return list.getStatements();
		}

		/**
		 * Unregisters from the archdef field, which is the same object passed to setInput in
		 * createTable.
		 */
		public void dispose() {
			// Remove ourselves as a change listener to the input data
			archdef.removeChangeListener(this);
		}

		/**
		 * Removes the element at index and reinserts it at index - 1, so index must be at least 1;
		 * for index 3, the row 3 element ends at row 2 and the old row 2 element shifts down to
		 * row 3.
		 */
		public void moveUp(int index) {
			ArchdefStatement statement = (ArchdefStatement) keywordTableViewer.getElementAt(index);
			keywordTableViewer.remove(statement);
			keywordTableViewer.insert(statement, index -1);
			updateAllSelections();
		}
		
		/**
		 * Takes the element below the given row (index + 1) and reinserts it at index, which swaps
		 * the two rows; index must be below the last row. For index 2, rows 2 and 3 trade places.
		 */
		public void moveDown(int index){
			ArchdefStatement statement = (ArchdefStatement) keywordTableViewer.getElementAt(index+1);
			keywordTableViewer.remove(statement);
			keywordTableViewer.insert(statement,  index );
			updateAllSelections();
		}

		public void insertStatement(int index, ArchdefStatement s) {
			keywordTableViewer.insert(s, index);
			updateAllSelections();
		}

		public void removeStatement(ArchdefStatement s) {
			keywordTableViewer.remove(s);
			updateAllSelections();
		}

		public void addStatement(ArchdefStatement s) {
			keywordTableViewer.add(s);
			updateAllSelections();
		}
	}

	public void updateArchdefName(String name){
		archdef.setName(name);
	}
	
	public void updateArchdefType(String type){
		archdef.setType(type);
	}

	public void updateArchdefAuthCode(String ac){
		archdef.setAuthCode(ac);
	}

	public void updateArchdefChangeCode(String cc){
		archdef.setChangeCode(cc);
	}
	
	/**
	 * Reloads the add actions for the new category's valid keywords and, once the menus exist,
	 * rebuilds them so the New submenu lists only those keywords.
	 */
	public void updateArchdefCategory(ArchdefCategory c){
		archdef.setCategory(c);
		loadValidKeywords();
		setupMenus();
	}

	public Archdef getArchdef(){
		return archdef;
	}
	
	/**
	 * Creates the wizard page
	 */
	public ArchdefKeywordsPage(SclmProject project, ISCLMLocation location, String devGroup) {
		super(ArchdefKeywordsPage.class.getName(), null, null);
		setTitle(NLS.getString("SCLMArchdefKeywordsPage.Title"));
		setDescription(NLS.getString("SCLMArchdefKeywordsPage.Description"));
		this.project = project;
		this.devGroup = devGroup;
		this.location = location;
	}

	/**
	 * @see IDialogPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.team.sclm.bwb.cshelp.archdefWizard");
		Composite mainComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		mainComposite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.grabExcessVerticalSpace = true;
		mainComposite.setLayoutData(data);

		createTable(mainComposite);
		
		setControl(mainComposite);

		// Gives the newly created actions the table's initial, empty selection.
		updateAllSelections();
		
	}

	private void createTable(Composite composite) {
		// MULTI lets several statements be selected at once; FULL_SELECTION highlights whole rows.
		keywordTable = new Table(composite, SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER);
		keywordTable.setFont(new Font(null, "Courier New", 10, SWT.NORMAL)); //$NON-NLS-1$
		keywordTable.setHeaderVisible(true);
		keywordTable.setLinesVisible(true);
		
		keywordTableViewer = new TableViewer(keywordTable);
		// Columns are sized by weight within the composite's width: keyword gets 20 parts and
		// parameters 80 of 100, so at 500 pixels they get about 100 and 400.
		TableColumnLayout tableColumnLayout = new TableColumnLayout();

		TableColumn col = new TableColumn(keywordTable, SWT.LEFT);
		col.setResizable(true);
		col.setMoveable(true);
		col.setText(NLS.getString("SCLMArchdefKeywordsPage.Keyword"));	//$NON-NLS-1$
		tableColumnLayout.setColumnData(col, new ColumnWeightData(20));
		col = new TableColumn(keywordTable, SWT.LEFT);
		col.setResizable(true);
		col.setMoveable(true);
		col.setText(NLS.getString("SCLMArchdefKeywordsPage.Parameters"));	//$NON-NLS-1$
		tableColumnLayout.setColumnData(col, new ColumnWeightData(80));
		
		// Replaces the GridLayout set in createControl; TableColumnLayout lays out the table as
		// the composite's child using the weights above.
		composite.setLayout(tableColumnLayout);
		keywordTableViewer.setLabelProvider(new ArchdefKeywordLabelProvider());
		keywordTableViewer.setContentProvider(new ArchdefKeywordContentProvider());
		// Setting the input calls inputChanged, which registers the provider as a listener on
		// archdef, and then fills the table from getStatements.
		keywordTableViewer.setInput(archdef);
		
		// Must run after the viewer exists, because createActions adds selection listeners to its
		// table.
		createActions();
		
		mgrContextMenu = new MenuManager();
		Menu menu = mgrContextMenu.createContextMenu(keywordTableViewer.getTable());

		mgrAddSub = new MenuManager(NLS.getString("SCLM.New"));
		// mgrAddSub is assigned first because setupMenus returns early while it is null.
		setupMenus();
		
		// set the menu
		keywordTableViewer.getTable().setMenu(menu);

	}
	
	private void loadValidKeywords(){
		// Precondition: the Archdef already has a category, since getCategory() is dereferenced
		// directly. Each call replaces the whole array, so actions built for an earlier category
		// are dropped.
		ArrayList<ArchdefKeyword> validKeywords = archdef.getCategory().getValidKeywords();
		actionAddNewStatement = new AddStatementAction[validKeywords.size()];
		for (int i = 0; i < actionAddNewStatement.length; i++){
			ArchdefKeyword k = validKeywords.get(i);
			actionAddNewStatement[i] = new AddStatementAction(k.getName(), archdef, validKeywords.get(i), this, project);	
		}	
	}
	
	private void setupMenus(){
		if (mgrAddSub == null){
			// No menu yet
			return;
		}
		// Both managers are emptied before refilling, so calling this again after a category
		// change does not duplicate items.
		mgrAddSub.removeAll();
		mgrContextMenu.removeAll();
		for (int i=0; i < actionAddNewStatement.length; i++){
			mgrAddSub.add(actionAddNewStatement[i]);
		}
		mgrContextMenu.add(mgrAddSub);
		mgrContextMenu.add(new Separator("group.file"));
		mgrContextMenu.add(actionIncludeMembers);
		mgrContextMenu.add(new Separator("group.file"));
		mgrContextMenu.add(actionEditStatement);
		mgrContextMenu.add(actionDeleteStatement);
		mgrContextMenu.add(new Separator("group.file"));
		mgrContextMenu.add(actionMoveUp);
		mgrContextMenu.add(actionMoveDown);
	}
	
	private void createActions(){
		// Reuses add actions already built by updateArchdefCategory; otherwise builds them from
		// the current category.
		if (actionAddNewStatement == null){
			loadValidKeywords();
		}
		actionDeleteStatement = new DeleteStatementAction(NLS.getString("SCLMArchdefKeywordsPage.Delete"), archdef, this);
		actionMoveUp = new MoveUpAction(NLS.getString("SCLMArchdefKeywordsPage.MoveUp"), archdef, this);
		actionMoveDown = new MoveDownAction(NLS.getString("SCLMArchdefKeywordsPage.MoveDown"), archdef, this);
		actionEditStatement = new EditStatementAction(NLS.getString("SCLMArchdefKeywordsPage.Edit"), archdef, this, project);	
		actionIncludeMembers = new IncludeMembersAction(NLS.getString("SCLMArchdefKeywordsPage.Include"), archdef, project, devGroup, location, this); //$NON-NLS-1$
		
		final ArchdefKeywordsPage page = this;
		// Two selection listeners: one revalidates the Archdef and shows or clears the error
		// message, the other passes the new selection to the actions.
		keywordTableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				page.validate();
			}
		});
		
		keywordTableViewer.getTable().addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				updateAllSelections();
			}
		});
	}
	
	public void updateAllSelections(){
		// The null check skips the work before any action exists; the content provider also calls
		// this after every model change.
		if (actionAddNewStatement != null) {
			for (AddStatementAction action : actionAddNewStatement){
				action.selectionChanged((IStructuredSelection)keywordTableViewer.getSelection());
			}	
			actionDeleteStatement.selectionChanged((IStructuredSelection)keywordTableViewer.getSelection());
			actionMoveUp.selectionChanged((IStructuredSelection)keywordTableViewer.getSelection());
			actionMoveDown.selectionChanged((IStructuredSelection)keywordTableViewer.getSelection());
			actionEditStatement.selectionChanged((IStructuredSelection)keywordTableViewer.getSelection());
			actionIncludeMembers.selectionChanged((IStructuredSelection)keywordTableViewer.getSelection());
		}
	}

	/**
	 * Selects the last row, e.g. index 4 when there are 5 items; on an empty table SWT ignores the
	 * out-of-range index -1.
	 */
	public void selectLastItem(){
		keywordTable.setSelection(keywordTable.getItemCount() - 1);
	}

	public void selectItem(ArchdefStatement stmt){
		keywordTableViewer.setSelection(new StructuredSelection(stmt));	
	}

	/**
	 * On failure shows the Archdef's last validation message as an error; on success restores the
	 * page description as a plain message.
	 */
	public boolean validate(){
		boolean valid = archdef.validate();
		if (!valid)
			setMessage(archdef.getLastValidationMessage(), DialogPage.ERROR);
		else
			setMessage(getDescription());
		return valid;
	}
	
	/**
	 * Finishing is allowed only when the whole Archdef validates.
	 */
	public boolean finish() {
		return validate();
	}	
	
}
