/*
 * Shows an RDB table as an outline tree of four folders (overview, columns, primary key and
 * foreign keys) and keeps that tree in step with the owning table editor's tabs. The constructor
 * sets the editor first, because buildTree, the actions and the listeners all read it. buildTree
 * creates the folders, the context menu and the Delete-key hook, then makes the root the viewer's
 * input; refreshPage later rebuilds the same folders from the table's current state. Picking a
 * tree item switches the editor page and selects the matching column or foreign key, while
 * setSelected maps an editor tab back to its folder. The add and delete actions only forward to
 * the editor's column and foreign key tab actions.
 */
package com.ibm.etools.rdbedit.editors;

import com.ibm.etools.rdbedit.RDBEditPlugin;
import com.ibm.etools.rdbedit.editors.utilities.RDBEditorContentOutlinePage;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * This class represents the content outline page for an RDBTableEditor.
 */
public class RDBTableEditorContentOutlinePage extends RDBEditorContentOutlinePage
{
	/**
	 * The owning editor; every model change goes through its columnsTab and fkTab actions, and
	 * dispose skips all cleanup while it is null.
	 */
	private RDBTableEditor fEditor = null;
	// folder items
	ItemProvider fOverviewFolder;
	/**
	 * The folders are compared by identity in the actions and in selectionChanged, and refreshPage
	 * replaces them, so only the current instances match.
	 */
	ItemProvider fColumnsFolder;
	ItemProvider fPKFolder;
	ItemProvider fFKsFolder;
	/**
	 * Invisible parent of the four folders, null until buildTree runs; refreshPage uses it both as
	 * a sign the tree exists and as the source of the adapter factory.
	 */
	private ItemProvider root;
	// actions
	private AddAction addAction;
	private DeleteAction deleteAction;
	
	/**
	 * Runs the add action of the tab that matches the first selected element, where a folder
	 * counts the same as an item inside it.
	 */
	static class AddAction extends SelectionListenerAction
	{
		final RDBTableEditorContentOutlinePage page;//containing page
		
		public AddAction(RDBTableEditorContentOutlinePage page)
		{
			super(RDBEditPlugin.getString("RDBEDIT_ADDBTN_STR_UI_")); //$NON-NLS-1$
			this.page = page;
		}
		
		public void run()
		{
			TreeViewer viewer = page.getOutlinePageViewer();
			if (viewer == null)return;// if the parent hasn't assigned viewer 
				
			// get selected item
			Object model = ((IStructuredSelection)viewer.getSelection()).getFirstElement();
	        // A column or the columns folder adds a column, and a foreign key or the foreign key
	        // folder adds a foreign key; the overview and primary key items add nothing.
	        if ( (model instanceof RDBColumn)
	        	||	(model == page.fColumnsFolder) )
	        	page.fEditor.columnsTab.addColumnAction.run();
	        if ( (model instanceof RDBReferenceByKey)
	          	||	(model == page.fFKsFolder)	)
	        	page.fEditor.fkTab.addFKAction.run();
		}
	}

	/**
	 * Removes every selected column and foreign key, batched per kind, and ignores folders and
	 * other items.
	 */
	static class DeleteAction extends SelectionListenerAction 
	{
		final RDBTableEditorContentOutlinePage page;//containing page			

		public DeleteAction(RDBTableEditorContentOutlinePage page) 
		{
			super(RDBEditPlugin.getString("RDBEDIT_DELBTN_STR_UI_")); //$NON-NLS-1$
			this.page = page;
		}
		
		public void run() 
		{
			TreeViewer viewer = page.getOutlinePageViewer();
			if (viewer == null)return;// if the parent hasn't assigned viewer 			

			IStructuredSelection currentSelection = 
				(IStructuredSelection)viewer.getSelection();
			if (currentSelection.isEmpty())return;				 

			// Sorting into two batches gives each tab a single call; for example two columns and
			// one foreign key selected lead to removeColumns with two elements and removeFKs with
			// one.
			Vector removableColumns = new Vector();		
			Vector removableFKs = new Vector();		
		
			Iterator it = currentSelection.iterator();
			Object obj;
			while (it.hasNext()) {
				obj = it.next();
				if ( obj instanceof RDBColumn )
					removableColumns.addElement((RDBColumn)obj);
				else if (obj instanceof RDBReferenceByKey )
					removableFKs.addElement((RDBReferenceByKey)obj);
			}	
			// An empty batch skips its call, so a selection holding only folders removes nothing.
			if (removableColumns != null && !removableColumns.isEmpty())
				page.fEditor.columnsTab.deleteColumnAction.removeColumns(removableColumns);
			if (removableFKs != null && !removableFKs.isEmpty() )
				page.fEditor.fkTab.deleteFKAction.removeFKs(removableFKs);	

			// Focus returns to the editor even when nothing was removed.
			page.fEditor.setFocus();
		}
	}	
	
	/**
	 * Constructor that gets the RDBTableEditor this outline belongs to.
	 */
	public RDBTableEditorContentOutlinePage(RDBTableEditor editor)
	{
		super();
		setEditor(editor);
	}
	
	/**
	 * Executed on page disposing
	 * @see RDBEditorContentOutlinePage#dispose()
	 */
	public void dispose() {
		// With no editor the method returns at once, so neither the editor notification nor the
		// superclass dispose runs.
		if( fEditor == null )return;
		fEditor.outlinePageClosed();			
		addAction = null;
		deleteAction = null;
		super.dispose();
	}	
	/**
	 * @see RDBEditorContentOutlinePage#buildTree(RDBEditorOutlineViewer)
	 */
	public void buildTree(RDBEditorOutlineViewer viewer)
	{
		RDBTable table = fEditor.getTable();
		if (table == null)return;
		

		// Registers this page for the viewer's selection changes.
		viewer.addSelectionChangedListener(this);
		AdapterFactoryContentProvider contentprovider;
		// One composed factory, resource providers first and then schema providers, feeds both the
		// label and content providers so they resolve the same adapters.
		ComposedAdapterFactory factory = new ComposedAdapterFactory(new ResourceItemProviderAdapterFactory());
		factory.addAdapterFactory(new RDBSchemaItemProviderAdapterFactory());			
		contentprovider = new AdapterFactoryContentProvider(factory);
		viewer.setLabelProvider(new RSCAdapterFactoryLabelProvider(factory));
		viewer.setContentProvider(contentprovider);			
						
		Vector pkList = null; //primary key list
		Vector fkList = null; //foreign key list
	
		RDBEditPlugin plugin = RDBEditPlugin.getRDBEditPlugin();
		Image specFolderImage = plugin.getImage("page_obj"); //$NON-NLS-1$
		
		root = new ItemProvider(factory);
		// The overview folder gets an empty child list, so it is a leaf whose only role is to
		// switch the editor page.
		fOverviewFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_OVERVIEWTITLE_STR_UI_"), specFolderImage, root, new Vector(0)); //$NON-NLS-1$
			root.getElements().add(fOverviewFolder);
		fColumnsFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_COLUMNSTITLE_STR_UI_"), specFolderImage, root, table.getColumns()); //$NON-NLS-1$
			root.getElements().add(fColumnsFolder);
			
		// The primary key folder holds zero or one element, depending on whether the table has a
		// primary key.
		pkList = new Vector();
		if(table.getPrimaryKey() != null)
			pkList.add(table.getPrimaryKey());
		fPKFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_PKTITLE_STR_UI_"), specFolderImage, root, pkList); //$NON-NLS-1$
			root.getElements().add(fPKFolder);
			
		fkList = new Vector();
		// Only constraints whose type equals "FOREIGNKEY", ignoring case, add their
		// reference-by-key; a table with one primary key constraint and two foreign keys gives
		// this folder two children.
		for (int k2 = 0 ;k2<table.getConstraints().size();k2++)
		{
			SQLConstraint con =(SQLConstraint) table.getConstraints().get(k2);
			if (con.getType().equalsIgnoreCase("FOREIGNKEY")) //$NON-NLS-1$
				fkList.add(con.getReferenceByKey());
		}
		fFKsFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_FKTITLE_STR_UI_"), specFolderImage, root, fkList); //$NON-NLS-1$
			root.getElements().add(fFKsFolder);

		// actions
		addAction = new AddAction(this);
		deleteAction = new DeleteAction(this);
				
		// Because the menu is emptied before each showing, fillContextMenu rebuilds it for the
		// current selection, and in read-only mode it stays empty.
		MenuManager contextMenu = new MenuManager("#PopupMenu");
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(
			new IMenuListener() {
				public void menuAboutToShow(IMenuManager mgr) {
					if (!fEditor.isReadOnlyMode())
						fillContextMenu(mgr);
				}
			}
		);

		Menu menu = contextMenu.createContextMenu(viewer.getTree());
		viewer.getTree().setMenu(menu);

		// hook key pressed
		viewer.getControl().addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent event) {
				handleKeyPressed(event);
			}
		});
			
		// The input is set last, once all four folders are attached to the root.
		viewer.setInput(root);
	}

	/** 
	 * Fills out context menu for the outline pane
	 */
	public void fillContextMenu(IMenuManager manager)
	{
		// Column and foreign key items get both actions, while the columns and foreign key folders
		// get add only; any other selection leaves the menu empty.
		TreeViewer viewer = getOutlinePageViewer();
		if (viewer == null)return;

		// get selected item
		Object model = ((IStructuredSelection)viewer.getSelection()).getFirstElement();
		// process actions
		if ( (model instanceof RDBColumn)
			||	(model instanceof RDBReferenceByKey)
			) {
			manager.add(addAction);
			manager.add(deleteAction);
		} else
			if (model instanceof ItemProvider) {
				ItemProvider folder = (ItemProvider) model;
				if (folder == fColumnsFolder || folder == fFKsFolder)
					manager.add(addAction);
			}
	}

	/**
	 *  Update actions states
	 */
	protected void updateActions(IStructuredSelection selection)
	{
		// Only the delete action follows the selection, and its enabled state is what
		// handleKeyPressed checks.
		deleteAction.selectionChanged(selection);	
	}

	/**
	 * Sets the editor this outline belongs to
	 */
	public void setEditor(RDBTableEditor editor)
	{
		this.fEditor = editor;
	}

	/**  
	 * It builds the Viewer for this outline
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public void createControl(Composite parent)
	{
		super.createControl(parent);
	}

	/**
	 * @see RDBEditorContentOutlinePage#selectionChanged(Object)
	 */
	public void selectionChanged(Object selectedItem)
	{
		// The first matching type wins, so an RDBReferenceByKey never reaches the SQLReference
		// branch; for example, picking a foreign key shows page 3 and selects that key in fkTab.
		if (selectedItem == null)
			return;
		// page indexes: 0 overview, 1 columns, 2 primary key, 3 foreign keys
		if (selectedItem instanceof RDBColumn ) 
		{
			fEditor.setActivePage(1);
			fEditor.columnsTab.setSelected((RDBColumn)selectedItem);
		} else if (selectedItem instanceof RDBReferenceByKey ) 
		{
			fEditor.setActivePage(3);
			fEditor.fkTab.setSelected((RDBReferenceByKey)selectedItem);
		} else if (selectedItem instanceof SQLReference )
		{
			fEditor.setActivePage(2);
		} else if (selectedItem instanceof ItemProvider) 
		{
			// Remains -1 for an ItemProvider that is none of the four folders, and then the editor
			// page stays as it is.
			int index = -1;
			if ((ItemProvider) selectedItem == fOverviewFolder) {
				index = 0;
			} else if ((ItemProvider) selectedItem == fColumnsFolder) {
				index = 1;
			} else if ((ItemProvider) selectedItem == fPKFolder) {
				index = 2;
			} else if ((ItemProvider) selectedItem == fFKsFolder) {
				index = 3;
			}
			if (index != -1)
				fEditor.setActivePage(index);
		}
	}

	/**
	 *  Sets the current selected tree  item
	 */		
	public void setSelected(Object obj)
	{
		Object item = null;
		
		// get corresponding folder
		if (obj instanceof RDBTableGeneralTab ) {
			item = fOverviewFolder;
		}
		else if (obj instanceof RDBTableColumnsTab ) {
			item = fColumnsFolder;
		}
		else if (obj instanceof RDBTablePKTab ) {
			item = fPKFolder;
		}
		else if (obj instanceof RDBTableFKTab ) {
			item = fFKsFolder;
		} else
			item = obj;
			
		super.setSelected(item);
	}

	/**
	 * refreshPage refreshes outline tree items 
	 */
	public void refreshPage()
	{
		// Does nothing before buildTree has run or when the editor has no table.
		if(root == null) return;
		
		RDBTable table = fEditor.getTable();
		if (table == null)return;
		
		Vector pkList = null; //primary key list
		Vector fkList = null; //foreign key list
	
		RDBEditPlugin plugin = RDBEditPlugin.getRDBEditPlugin();
		Image specFolderImage = plugin.getImage("page_obj"); //$NON-NLS-1$
		
		// Reusing the old root's factory keeps the new items matching the label and content
		// providers that buildTree set, while the new root and folders replace the old ones.
		AdapterFactory factory = root.getAdapterFactory();
		// get new navigator root
		root = new ItemProvider(factory);
		// add folder to their parent
		fOverviewFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_OVERVIEWTITLE_STR_UI_"), specFolderImage, root, new Vector(0)); //$NON-NLS-1$
			root.getElements().add(fOverviewFolder);
		fColumnsFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_COLUMNSTITLE_STR_UI_"), specFolderImage, root, table.getColumns()); //$NON-NLS-1$
			root.getElements().add(fColumnsFolder);
			
		pkList = new Vector();
		if(table.getPrimaryKey() != null)
			pkList.add(table.getPrimaryKey());
		fPKFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_PKTITLE_STR_UI_"), specFolderImage, root, pkList); //$NON-NLS-1$
			root.getElements().add(fPKFolder);
			
		fkList = new Vector();
		for (int k2 = 0 ;k2<table.getConstraints().size();k2++)
		{
			SQLConstraint con =(SQLConstraint) table.getConstraints().get(k2);
			if (con.getType().equalsIgnoreCase("FOREIGNKEY")) //$NON-NLS-1$
				fkList.add(con.getReferenceByKey());
		}
		fFKsFolder = new ItemProvider(factory, RDBEditPlugin.getString("RDBEDIT_FKTITLE_STR_UI_"), specFolderImage, root, fkList); //$NON-NLS-1$
			root.getElements().add(fFKsFolder);

		// Setting the new root as input replaces the whole tree, so expansion and selection from
		// the old tree are not carried over.
		getOutlinePageViewer().setInput(root);
	}
	
	/**
	 * Handles key events; the Delete key runs the delete action
	 */
	void handleKeyPressed(KeyEvent event) {
		// Only a plain Delete with no modifier keys acts, and only while the delete action is
		// enabled for the current selection.
		if (
			event.character == SWT.DEL &&
			event.stateMask == 0 &&
			deleteAction.isEnabled()) {
		
			deleteAction.run();
		}
	}
}
