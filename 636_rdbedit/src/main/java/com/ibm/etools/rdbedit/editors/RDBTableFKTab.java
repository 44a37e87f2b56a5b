/*
 * Edits a table's foreign keys in a page that shows them as children of one folder node in a tree,
 * with a detail panel for the selected key and Add and Delete buttons beside it. Adding and
 * deleting build one compound command on the editor's editing domain and execute it in a single
 * step. The folder's own element list and the outline page's folder are edited by hand alongside
 * each command. createPageContent must run first: it builds the tree, folder, detail panel,
 * buttons and actions that most other methods use. setTable and refreshPage later reload the keys
 * from the table's constraints.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorEditingDomain;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.impl.SQLConstraintImpl;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCompoundCommand;
import com.ibm.etools.rsc.core.ui.util.GridUtil;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.etools.sqlmodel.providers.ProvidersPlugin;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.wtp.emf.utilities.ExtendedEcoreUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The page is the SWT selection listener for the tree, both buttons and the header, so
 * widgetSelected tells them apart by the event's item and widget.
 */
public class RDBTableFKTab extends RDBEditorPage implements SelectionListener {
	private Composite tabContainer;
	protected FKContentUI fContentUI;
	private RDBTable table;
	private RDBTableEditor editor;
	private EList currentColumns;

	private TreeViewer treeViewer;
	/**
	 * root is the tree's hidden input and holds only fkFolder; fkFolder's elements are the keys
	 * shown. buildTree and refreshPage both replace these two objects, so a reference to the old
	 * folder goes stale.
	 */
	private ItemProvider fkFolder, root;

	AddFKAction addFKAction;
	DeleteFKAction deleteFKAction;

	Button addAnotherButton;
	Button deleteButton;
	TreeItem currentItem;
	
	boolean orderingEnabled;
	
	boolean addAnotherChild=false; 
	private RDBEditWidgetFactory factory;
	
	/**
	 * The table is read from the editor once here; setEditor and setTable replace it later.
	 */
	public RDBTableFKTab(RDBEditWidgetFactory factory, RDBTableEditor editor) {
		super(factory);
		this.factory = factory;
		this.editor = editor;
		this.table = this.editor.getTable();
	}

	/**
	 * Creates a key with a generated name and a FOREIGNKEY constraint with the same name, then
	 * adds both to the table through one compound command, so a single undo removes both.
	 */
	private void addFK() {
		RDBReferenceByKey fk =RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createRDBReferenceByKey();
		
		fk.setName(SQLConstraintImpl.generateSystemConstraintName());
		SQLConstraint con = RDBEditPlugin.getRDBEditPlugin().getRDBSchemaFactory().createSQLConstraint();
		con.setName(fk.getName());
		con.setType("FOREIGNKEY");

		RDBCompoundCommand cmd = new RDBCompoundCommand(editor.getEditingDomain(),"");

		// The constraint is appended before the key, so the compound command adds it to the table
		// first.
		EReference eRef = (EReference) RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_Constraints();		
		cmd.append((OverrideableCommand)AddCommand.create(editor.getEditingDomain(),table,eRef, con));
		
		// The link from key to constraint is set directly on the new objects rather than through a
		// command.
		fk.setConstraint(con);
		eRef = (EReference) RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_NamedGroup();
		cmd.append((OverrideableCommand)AddCommand.create(editor.getEditingDomain(),table,eRef, fk));

		// The folder holds its own list built by loadFKs, not the table's feature, so the new key
		// is added here by hand; it must be there before setSelected so the tree has a node to
		// select.
		fkFolder.getElements().add(fk);
		((RDBEditorEditingDomain)editor.getEditingDomain()).execute(cmd);
		this.editor.updateDirtyStatus();
		setSelected(fk);

		
		// Focusing the name field with its text selected lets the user type over the generated
		// name at once.
		Text nameText= fContentUI.getNameText();
		nameText.setFocus();
		nameText.selectAll();
		deleteButton.setEnabled(true);
		// tell outline page the KEY has changed
		if (editor.isOutlinePageValid()) {
			editor.getOutlinePage().fFKsFolder.getElements().add(fk);
			editor.getOutlinePage().getOutlinePageViewer().expandAll();
		}
		// foreign key update flag
		editor.setUpdateFlag(4);

	}
	
	/**
	 * Disposes any earlier tree before creating a new one in the same parent. A level of -1 is
	 * JFace's ALL_LEVELS, so every node is expanded when the input is set.
	 */
	private void buildTree(Composite parent) {
		if (treeViewer!=null && treeViewer.getTree()!=null)
			treeViewer.getTree().dispose();

		treeViewer=new TreeViewer(parent,SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		treeViewer.setAutoExpandLevel(-1);		
		treeViewer.getTree().addSelectionListener(this);
		ComposedAdapterFactory treeFactory = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		treeFactory.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());
		AdapterFactoryContentProvider provider= new AdapterFactoryContentProvider(treeFactory);
		RSCAdapterFactoryLabelProvider labelProvider = new RSCAdapterFactoryLabelProvider(treeFactory);	
		treeViewer.setLabelProvider(labelProvider);
		treeViewer.setContentProvider(provider);	
		root = new ItemProvider(treeFactory);
		
		// This label is also how fillContextMenu recognises the folder node, by comparing item
		// text.
		fkFolder = new ItemProvider(treeFactory, RDBEditPlugin.getString("RDBEDIT_FKPG_UI_"),
	    		ProvidersPlugin.instance().getImage("folder"), root, loadFKs(table));
		root.getElements().add(fkFolder);
		MenuManager mgr = new MenuManager("#PopupMenu");
	    // The menu is emptied before each showing and refilled by fillContextMenu, so its entries
	    // follow the current selection.
	    mgr.setRemoveAllWhenShown(true);
	    mgr.addMenuListener(new IMenuListener() {
	        public void menuAboutToShow(IMenuManager mgr) {
	            fillContextMenu(mgr);
	        }
	    });

	    Menu menu = mgr.createContextMenu(treeViewer.getTree());
	    treeViewer.getTree().setMenu(menu);
	    treeViewer.getControl().addKeyListener(new KeyAdapter() {
	    	public void keyPressed(KeyEvent e) {
	    		handleKeyPressed(e);
	    	}
	    });
		treeViewer.setInput(root);
	}
	
	/**
	 * The delete action's enablement is updated before the menu is filled. The menu gets only Add
	 * for the folder node, Add and Delete for a key, and no entries for anything else. Only the
	 * first selected element decides which entries appear; the delete action itself checks every
	 * element.
	 */
	public void fillContextMenu(IMenuManager manager) {
	    IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
	    updateActions(selection);
		Object temp = selection.getFirstElement();
        if (temp instanceof ItemProvider) {
            if (((ItemProvider)temp).getText().equals(RDBEditPlugin.getString("RDBEDIT_FKPG_UI_"))) {
                manager.add(addFKAction);
            }
        }
	    if (selection.getFirstElement() instanceof RDBReferenceByKey) {
	        manager.add(addFKAction);        
	        manager.add(deleteFKAction);
	    }	    
	}
	
	protected void updateActions(IStructuredSelection sel){
	    deleteFKAction.selectionChanged(sel);
	}

	/**
	 * Lays out the Add and Delete buttons side by side. Both report to this page, and
	 * widgetSelected tells them apart by the event's widget.
	 */
	private Composite createButtonBar(Composite parent) {
		Composite composite=factory.createComposite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns=2;
		layout.marginHeight=0;
		layout.marginWidth=0;
		composite.setLayout(layout);

		Composite buttons= factory.createComposite(composite, SWT.NONE);
		GridLayout layout2=new GridLayout();
		layout2.numColumns=2;
		layout2.marginHeight=0;
		layout2.marginWidth=0;
		buttons.setLayout(layout2);		
		int style=SWT.PUSH;
		addAnotherButton=factory.createButton(buttons, RSCCoreUIPlugin.getString("CUI_WIZUTILS_ADDANOTHERITEM_STR_UI_"), style);
		GridData grid= new GridData();
		grid.horizontalAlignment = GridData.BEGINNING;
		grid.grabExcessVerticalSpace=false;  grid.grabExcessHorizontalSpace=false;	
		addAnotherButton.setLayoutData(grid);
		WorkbenchHelp.setHelp(addAnotherButton, "com.ibm.etools.rsc.tabl0045");//$NON-NLS-1$

		deleteButton=factory.createButton(buttons, RSCCoreUIPlugin.getString("CUI_WIZUTILS_DELETEITEM_STR_UI_"), style);
		GridData grid2= new GridData();
		grid2.horizontalAlignment = GridData.BEGINNING;         grid2.verticalAlignment=GridData.BEGINNING;
		grid2.grabExcessVerticalSpace=false;
		grid2.grabExcessHorizontalSpace=false;              deleteButton.setLayoutData(grid2);
		WorkbenchHelp.setHelp(deleteButton, "com.ibm.etools.rsc.tabl0045");//$NON-NLS-1$
	 
		addAnotherButton.addSelectionListener(this);  
		deleteButton.addSelectionListener(this);
		buttons.layout(true);
		composite.layout(true);
		return composite;
	}
	
	/**
	 * Lays out a two-column grid: a hidden text spanning both columns on top, the tree on the
	 * left, the detail container on the right, and the button bar spanning both below.
	 */
	public void createPageContent(Composite parent) {
		super.createPageContent(parent);
		Composite bigger = factory.createComposite(parent, SWT.NONE);
		GridLayout layout= new GridLayout();
		layout.numColumns = 2;
		layout.verticalSpacing=2;
		GridData gData = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);
		gData.widthHint = 450;
		bigger.setLayout(layout);
		bigger.setLayoutData(gData);
		Text ghostText = this.factory.createText(bigger, "");
		GridData ghostGrid = new GridData(GridData.FILL_HORIZONTAL);
		ghostGrid.horizontalSpan = 2;
		ghostText.setLayoutData(ghostGrid);
		ghostText.setVisible(false);
		
		
		buildTree(bigger);
		
		// left side
		GridData gData2 = GridUtil.createVerticalFill();
		gData2.widthHint = 138;
		this.treeViewer.getTree().setLayoutData(gData2);

		this.tabContainer = createPageContainer(bigger);
		this.tabContainer.setLayoutData(GridUtil.createFill());
		// getContentUI creates the detail panel lazily; it must follow createPageContainer, since
		// the panel is placed in tabContainer through getComposite.
		fContentUI = getContentUI();

		Composite buttonComposite = createButtonBar(bigger);
		GridData gData3 = GridUtil.createHorizontalFill();
		gData3.horizontalSpan = 2;
		buttonComposite.setLayoutData(gData3);
		bigger.layout(true);
		factory.paintBordersFor(bigger);
		
		// Selecting the first key fills the detail panel when the table already has foreign keys.
		// setSelected needs neither the actions nor the buttons, so it may run before makeActions.
		if (!fkFolder.getElements().isEmpty())
			setSelected((RDBReferenceByKey)fkFolder.getElements().get(0));
		addSelectionListenerToHeader(this);
		makeActions();
		// Must follow makeActions and createButtonBar, because it enables or disables both actions
		// and both buttons.
		updateTabReadOnly();
	}
	

	public void updateDirtyStatus() {
		this.editor.updateDirtyStatus();
	}

	
	private void makeActions() {
	    addFKAction = new AddFKAction(this);
	     deleteFKAction = new DeleteFKAction(this);
	}
	
	public void updateColumns(){
		getContentUI().updateColumns(table.getColumns());
	}

	/**
	 * Linear search by name that returns the first matching column, or null. lookFor is cast to
	 * String, so any other type throws ClassCastException.
	 */
	public RDBColumn locateColumnFromCurrent(Object lookFor){
		for(Iterator i=currentColumns.iterator(); i.hasNext();) {
			RDBColumn nextColumn = (RDBColumn)i.next();
			if (nextColumn.getName().equals((String)lookFor)) {
				return nextColumn;
			}
		}
		return null;
	}

	public Shell getShell() {
		return editor.getContainer().getShell();
	}

	private Composite createPageContainer(Composite parent) {
		Composite result = this.factory.createComposite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		result.setLayout(layout);
		return result;
	}
	
	public Composite getComposite() {
		return this.tabContainer;
	}
	
	public FKContentUI getContentUI() {
		if (fContentUI == null) {
			fContentUI = new FKContentUI(this);
		}
		return fContentUI;
	}	

	public RDBDatabase getDatabase() {
		return table.getDatabase();
	}

	public RDBTable getTable() {
		return table;
	}
	
	public RDBTableEditor getEditor() {
		return editor;
	}
	/**
	 * Returns the folder's element list itself, the same list addFK and removeFKs edit.
	 */
	public EList getForeignKeys() {
		return fkFolder.getElements();
	}
	
	/**
	 * pageId is ignored; prepareToMoveOn always returns true, so this page always reports
	 * complete.
	 */
	public boolean isComplete(String pageId) {
			return prepareToMoveOn();
	}
	
	boolean prepareToMoveOn(){
		  return true;
	}

   
    /**
     * Wraps a single key in a Vector so it goes through the same batch path as a multi-key delete.
     */
    private boolean removeFK(RDBReferenceByKey fk){
    	Vector vec = new Vector();
    	vec.addElement(fk);
    	return removeFKs(vec);
    }
    
    /**
     * For each key, appends removal commands to one compound command: from its target reference's
     * key list, the constraint from the table, the key from the table's named group, and the key's
     * members. Everything runs in one execute after the loop. Returns true on every path.
     */
    private boolean removeFKs(Vector fks){
    	RDBCompoundCommand cmd = new RDBCompoundCommand(editor.getEditingDomain(),"");
    	
    	for (Iterator iter = fks.iterator(); iter.hasNext();) {
			RDBReferenceByKey element = (RDBReferenceByKey) iter.next();
	    	SQLReference fkref = element.getTarget();
	    	int pos;
	    	// A key with no target reference, or one missing from that reference's list, skips
	    	// this step. The reference's resource is marked modified because it changes too and
	    	// must be saved.
	    	if (fkref != null) {
	    		EList refbykeys = fkref.getReferenceByKey();
	    		pos = refbykeys.indexOf(element);
	    		if (pos >= 0) {
	    			RDBReferenceByKey refbykey = (RDBReferenceByKey) refbykeys.get(refbykeys.indexOf(element));
	    			EReference eRef = (EReference) RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getSQLReference_ReferenceByKey();		
	    			cmd.append((OverrideableCommand)RemoveCommand.create(editor.getEditingDomain(),fkref,eRef, refbykey));
	    			editor.addModifiedDocument(fkref.eResource());
	    		}
	    	}
	    	pos = table.getConstraints().indexOf(element.getConstraint());
	    	if (pos != -1) {
		    	EReference eRef = (EReference) RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_Constraints();		
	    		cmd.append((OverrideableCommand)RemoveCommand.create(editor.getEditingDomain(),table,eRef, element.getConstraint()));
	    	}
	    	pos = table.getNamedGroup().indexOf(element);
	    	if (pos != -1) {
		    	EReference eRef = (EReference) RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBTable_NamedGroup();		
	    		cmd.append((OverrideableCommand)RemoveCommand.create(editor.getEditingDomain(),table,eRef, element));
	    	}
	    	if (element.getMembers().size()>0) {
	    		EReference eRef = (EReference) RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaPackage().getRDBNamedGroup_Members();
	    		cmd.append((OverrideableCommand)RemoveCommand.create(editor.getEditingDomain(),element,eRef, element.getMembers()));
			}
	    	// The tree folder and the outline folder are edited right away, before the command
	    	// runs, because their lists are separate from the model.
	    	fkFolder.getElements().remove(element);
	    	if (editor.isOutlinePageValid()) {
	    	  	editor.getOutlinePage().fFKsFolder.getElements().remove(element);
	    	}
	    	// The resource is read now, while the key is still contained in the table; once the
	    	// command executes, the key may no longer belong to a resource.
	    	if (element.eResource() != null) {
	    		ExtendedEcoreUtil.becomeProxy(element,element.eResource());
	    	}
		}
		((RDBEditorEditingDomain)editor.getEditingDomain()).execute(cmd);
    	if (editor.isOutlinePageValid()) {
			editor.getOutlinePage().getOutlinePageViewer().refresh();
		}
	    editor.updateDirtyStatus();
	    // foreign key update flag
	    editor.setUpdateFlag(4);
	    // Delete stays usable only while keys remain and the editor is writable.
	    if (fkFolder.getElements().isEmpty() || editor.isReadOnlyMode()) {
	    	deleteButton.setEnabled(false);
	    } else {
	    	deleteButton.setEnabled(true);
	    }
	    return true;
    }

	/**
	 * expandAll creates the key's tree node so it can be selected and revealed. Setting the
	 * selection from code fires no SWT selection event, so showItem fills the detail panel
	 * directly.
	 */
	public void setSelected(RDBReferenceByKey fk){
		treeViewer.expandAll();
		treeViewer.setSelection(new StructuredSelection(new Object[]{fk}), true);		
		showItem(fk);
	}	
	
	public void showItem(RDBReferenceByKey datum){
		getContentUI().displayItem(datum);
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/**
	 * A null event only switches the editor to its first page. Tree clicks update the detail panel
	 * and the Delete button. Button clicks pass a validation check before adding or deleting.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e == null) {
			this.getEditor().setActivePage(0);
			this.getEditor().pageChange(0);
			return;
		}
		if (e.item instanceof TreeItem) {
		    boolean state = true;
		    if (state) { 
		        Object data = e.item.getData();				
		        if (data instanceof RDBReferenceByKey) {
		        	// A key was clicked: Delete is enabled unless the editor is read-only.
		        	deleteButton.setEnabled(!editor.isReadOnlyMode());
		            RDBReferenceByKey fk = (RDBReferenceByKey)data;
		            showItem(fk);
		        } else {
		        	// Anything other than a key, such as the folder node, disables Delete and
		        	// hides the detail panel.
		        	deleteButton.setEnabled(false);
					getContentUI().setVisible(false);
		        }
		    }
	        try {
	          // Exceptions from the activation check are ignored, so a failing check does not stop
	          // the tree selection.
	          editor.getValidateEditListener().getValidator().checkActivation(editor.getValidateEditListener());
	        } catch (Exception exc) {}
	        return;
		}
		
		// For undo
        editor.setReloadFlag(false);

        // The flag was cleared just before, so a true value here can only come from validateState.
        // Evaluation order matters: getReloadFlag is read only when validateState is not an error.
        if (editor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR || editor.getReloadFlag()) return;
            if (e.widget == addAnotherButton){
				addFK();                
			}
			if (e.widget == deleteButton){
				Vector fks = new Vector();
				// Only keys in the selection are collected; a selected folder node is dropped from
				// the list.
				for (Iterator iter = ((IStructuredSelection)treeViewer.getSelection()).iterator(); iter.hasNext();) {
					Object element = iter.next();
					if (element instanceof RDBReferenceByKey) {
						fks.addElement(element);
					}
				}
				if (!fks.isEmpty()) {
					removeFKs(fks);
				}
			}
        }
	
	
	
	/**
	 * Context-menu Add. It applies the same reload-flag and validation guard as the Add button
	 * before calling addFK. updateSelection accepts any selection, and its enablement is set by
	 * updateTabReadOnly.
	 */
	static class AddFKAction extends SelectionListenerAction {
        final RDBTableFKTab tab;

        public AddFKAction (RDBTableFKTab tab){
            super(RDBEditPlugin.getString("RDBEDIT_ADDBTN_STR_UI_"));
            this.tab= tab;
        }
        public void run(){
            tab.editor.setReloadFlag(false);
            
            if (tab.editor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR || tab.editor.getReloadFlag()) return;
            	tab.addFK();
        }

        public boolean updateSelection(IStructuredSelection sel){
            return true;
        }
    }
    
	/**
	 * Context-menu Delete. updateSelection collects the keys to remove into fkSelections, and run
	 * removes them after the same guard the buttons use.
	 */
	static class DeleteFKAction extends SelectionListenerAction {
        final RDBTableFKTab tab;
        Vector fkSelections;
        
        public DeleteFKAction (RDBTableFKTab tab){
            super(RDBEditPlugin.getString("RDBEDIT_DELBTN_STR_UI_"));
            this.tab= tab;
            fkSelections = new Vector();
        }

        public void run(){
        	removeFKs(fkSelections);
        }
        /**
         * Also called by handleKeyPressed with its own list, so the Delete key passes the same
         * guard.
         */
        public void removeFKs(Vector fks) {
        	tab.editor.setReloadFlag(false);
            
            if (tab.editor.getValidateEditListener().validateState().getSeverity() == IStatus.ERROR || tab.editor.getReloadFlag()) return;
            	tab.removeFKs(fks);
        }

		/**
		 * The list is cleared first, then filled until a non-key is met. For a selection [key,
		 * folder], the key is collected, false is returned, and the action is disabled. A
		 * selection [folder, key] returns false with the list still empty. The action stays
		 * enabled only for a non-empty, all-key selection in a writable editor.
		 */
		public boolean updateSelection(IStructuredSelection sel){
            fkSelections.removeAllElements();
        	if (!super.updateSelection(sel))
                return false;
            if (sel.isEmpty())
                return false;
            for (Iterator iter = sel.iterator(); iter.hasNext();) {
                Object element = iter.next();
                if (!(element instanceof RDBReferenceByKey)) 
                	return false;
                fkSelections.addElement(element);
            }
            return !tab.editor.isReadOnlyMode();
        }
    }

	/**
	 * Keeps the table's constraint order and takes the key of each constraint whose type equals
	 * FOREIGNKEY in any case. For constraints [primary key, foreign key c1], the result holds only
	 * c1's key.
	 */
	private Vector loadFKs(RDBTable	table){
		Iterator constraints = table.getConstraints().iterator();
		Vector fks = new Vector();
		while (constraints.hasNext()) {
			SQLConstraint constr = (SQLConstraint)constraints.next();
			if (constr.getType().equalsIgnoreCase("FOREIGNKEY")) //$NON-NLS-1$
				fks.add(constr.getReferenceByKey());
		}
		return fks;
	}
	
	public void setEditor(RDBTableEditor editor) {
		this.editor = editor;
		this.table = this.editor.getTable();
	}
	
	/**
	 * Replaces the table and reloads its keys. It returns early, leaving the tree as it was, when
	 * the page is not built yet or the new table has no foreign keys. Otherwise it overwrites
	 * folder entries by position and reselects by the old indices.
	 */
	public void setTable(RDBTable table) {
		this.table = table;
		Vector fks = loadFKs(this.table);
		if (treeViewer == null || root == null || fks.size() <= 0) {
			return;
		}
		IStructuredSelection selection = (IStructuredSelection)treeViewer.getSelection();
		List selectedItems = selection.toList();
		int[] indices = new int[selectedItems.size()];
		for (int i=0; i<selectedItems.size(); i++) {
			// Records each selected element's position in the folder; the folder node itself and
			// other non-keys get -1.
			indices[i] = ((List)fkFolder.getChildren()).indexOf(selectedItems.get(i));
		}
		if (currentItem != null) {
			((List)fkFolder.getChildren()).indexOf(currentItem.getData());
		}
		// Overwrites the first fks.size() folder entries by position; any extra old entries stay.
		for (int j=0; j<fks.size(); j++) {
		  ((List)fkFolder.getChildren()).set(j,fks.get(j));
		}
		treeViewer.refresh();
		RDBReferenceByKey datum = null;
		// The selection is restored by index. For example, if the key at index 1 was selected, the
		// new key at index 1 is selected. Entries for -1 indices stay null, and datum ends as the
		// last key matched.
		if (selection.size() > 0) {
  	      Object [] sel = new Object[selection.size()];
		  for (int i=0; i<indices.length; i++){	
			if (indices[i]>=0) {
				datum = (RDBReferenceByKey)((List)fkFolder.getChildren()).get(indices[i]);
			    sel[i] = datum; 
		    }
		  }
		  StructuredSelection ssel = new StructuredSelection(sel);
		  treeViewer.setSelection(ssel,true);
		}
		if (datum != null) {
    	  getContentUI().setFK(datum);
		}
	}
	
	/**
	 * Rebuilds root and folder from the table with the same adapter factory, sets them as input
	 * and reapplies the old selection. It then decides which key the detail panel shows. The panel
	 * is refreshed even when the tree was never built.
	 */
	public void refreshPage(){
		if (treeViewer != null && root != null) {
			ISelection selections = treeViewer.getSelection();
			AdapterFactory adapters = root.getAdapterFactory();
			// determine datum if any to reshow or reselect
			RDBReferenceByKey datum = null;
			// The key currently shown is kept only when the detail panel is visible.
			if (fContentUI != null && fContentUI.getContainer().getVisible()) {
				datum = fContentUI.getFK();
			}
			root = new ItemProvider(adapters);
			fkFolder = new ItemProvider(adapters, RDBEditPlugin.getString("RDBEDIT_FKPG_UI_"),
			    		ProvidersPlugin.instance().getImage("folder"), root, loadFKs(table));
			root.getElements().add(fkFolder);
			treeViewer.setInput(root);
			treeViewer.setSelection(selections, true);
			IStructuredSelection refreshed = (IStructuredSelection) treeViewer.getSelection();
			// If the old selection matches nothing in the new tree, Delete is disabled and the
			// detail panel hidden.
			if (refreshed.isEmpty()) {
				deleteButton.setEnabled(false);
				getContentUI().setVisible(false);
				datum = null;
			} else {
				// If the key shown before is no longer selected, the last key in the new selection
				// is shown instead; the check is delegated to the columns tab.
				if (!editor.columnsTab.checkItemInSelectionSet(datum, refreshed)) {
					datum = null;
					for (Iterator iter = refreshed.iterator(); iter.hasNext();) {
						Object element = iter.next();
						if (!(element instanceof RDBReferenceByKey)) continue;
						datum = (RDBReferenceByKey)element;
					}
				}
			}
			if (datum != null) {
				showItem(datum);
			}
		}
		if (fContentUI != null) {
		  fContentUI.setTabPage(this);
		  fContentUI.refresh();
		}
	}
	
	/**
	 * Sets both actions and both buttons to match the editor's read-only mode.
	 */
	private void updateTabReadOnly() {
		boolean activate = !editor.isReadOnlyMode();
        addFKAction.setEnabled(activate);
        deleteFKAction.setEnabled(activate);
    	addAnotherButton.setEnabled(activate);
    	deleteButton.setEnabled(activate);
	}
	
	/**
	 * Applies the read-only state to this page and then to the detail panel, when one exists.
	 */
	void updateReadOnly() {
		updateTabReadOnly();
    	if (fContentUI != null) {
    		fContentUI.updateReadOnly();
    	}
	}


	void refreshReadOnly() {
    	if (fContentUI != null) {
    		fContentUI.refreshReadOnly();
    	}
	}
	
	/**
	 * After the superclass disposes, drops the references to the table, editor, factory, actions
	 * and detail panel.
	 */
	public void dispose() {
		super.dispose();
		table = null;
		editor = null;
		factory = null;
		deleteFKAction = null;
		addFKAction = null;
		fContentUI = null;
	}
	/**
	 * Acts only on Delete pressed with no modifier keys, and only while both the button and the
	 * delete action are enabled. Selected keys are collected and passed through
	 * deleteFKAction.removeFKs, so the validation guard applies.
	 */
	void handleKeyPressed(KeyEvent e) {
		  if (e.character == SWT.DEL && e.stateMask == SWT.NONE) {
		  	if (deleteButton.isEnabled() && deleteFKAction.isEnabled()) {  		
				Vector fks = new Vector();
				for (Iterator iter = ((IStructuredSelection)treeViewer.getSelection()).iterator(); iter.hasNext();) {
					Object element = iter.next();
					if (element instanceof RDBReferenceByKey) {
						fks.addElement(element);
					}
				}
				if (!fks.isEmpty()) {
					deleteFKAction.removeFKs(fks);
				}
		  	} 
		  	return;
		  }
		}
	
}
