/*
 * Builds and drives the outline tree for a routine editor and keeps the outline and the editor
 * pages in step. buildTree installs EMF adapter-factory content and label providers and creates
 * the root item. refreshPage later replaces that root and sets it as the viewer input, so it does
 * nothing until buildTree has run with a routine. Selecting one of the four folder items switches
 * the editor page, and setSelected maps the general tab back to the overview folder.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rsc.ui.view.RSCAdapterFactoryLabelProvider;
import com.ibm.etools.sqlmodel.providers.rdbschema.RDBSchemaItemProviderAdapterFactory;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.provider.ItemProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.SelectionListenerAction;

/**
 * Outline page of the routine editor.
 */
public class RLRoutineEditorContentOutlinePage extends RLEditorContentOutlinePage {
	/**
	 * Editor that owns this page; selection changes and dispose call back into it, and buildTree
	 * and refreshPage read its routine.
	 */
	private RLEditor fEditor = null;
	protected String ICONS_PATH = "icons/";
	//root folders
	ItemProvider fOverviewFolder;
	ItemProvider fColumnsFolder;
	ItemProvider fPKFolder;
	ItemProvider fFKsFolder;	
	/**
	 * Root item created by buildTree; it stays null when the editor has no routine, and
	 * refreshPage checks for that before rebuilding.
	 */
	private org.eclipse.emf.edit.provider.ItemProvider root;

	static class AddAction extends SelectionListenerAction {
        private final RLRoutineEditorContentOutlinePage outlinePage;

		public AddAction(RLRoutineEditorContentOutlinePage outlinePage) {
			super(SUBuilderPlugin.getString("ADDBTN_STR_UI_"));
			this.outlinePage = outlinePage;
		}

		public void run() {
			StructuredViewer viewer = this.outlinePage.getOutlinePageViewer();
			if (viewer == null) { return; }
			IStructuredSelection ss = (IStructuredSelection)viewer.getSelection();
			ss.getFirstElement();
		}
	}

	/**
	 * When run, reads the viewer's current selection and sorts the selected elements into columns
	 * and foreign-key references, then returns focus to the editor; a missing viewer or an empty
	 * selection ends it early.
	 */
	static class DeleteAction extends SelectionListenerAction {
        private final RLRoutineEditorContentOutlinePage outlinePage;

		public DeleteAction(RLRoutineEditorContentOutlinePage outlinePage) {
			super(SUBuilderPlugin.getString("DELBTN_STR_UI_"));
			this.outlinePage = outlinePage;
		}

		public void run() {
			StructuredViewer viewer = this.outlinePage.getOutlinePageViewer();
			if (viewer == null) { return; }
			IStructuredSelection ss = (IStructuredSelection)viewer.getSelection();
			if (ss.isEmpty()) { return; }
			Vector columnsToRemove = new Vector();
			Vector fksToRemove = new Vector();
			for (Iterator it = ss.iterator(); it.hasNext();) {
				Object selection = it.next();
				if ( selection instanceof RDBColumn){
					columnsToRemove.addElement(((RDBColumn)selection));
				} else
				if ( selection instanceof RDBReferenceByKey){
					fksToRemove.addElement(((RDBReferenceByKey)selection));
				}
			}
			this.outlinePage.fEditor.setFocus();
		}
	}

	/**
	 * Sets the viewer's content and label providers, registers the listener
	 * and creates the root item.
	 */
	public void buildTree(RLEditorOutlineViewer viewer) {
		//nothing to show without a routine
		if (this.fEditor.getRoutine()==null) return;
		((TreeViewer)viewer).addSelectionChangedListener(this);
		// One factory serves both the content and the label providers, so tree structure and
		// labels come from the same item providers.
		RDBSchemaItemProviderAdapterFactory adapterFactory = new RDBSchemaItemProviderAdapterFactory();
		AdapterFactoryContentProvider contentProvider = new AdapterFactoryContentProvider(adapterFactory);
		((TreeViewer)viewer).setLabelProvider( new RSCAdapterFactoryLabelProvider (adapterFactory));
		((AbstractTreeViewer)viewer).setContentProvider(contentProvider);
		// The root is created here but not set as the viewer input; refreshPage does that, reusing
		// this root's adapter factory.
		this.root = new ItemProvider(adapterFactory);
	}

	/**
	 * Fill the context menu associated
	 * to the tree viewer.
	 * 
	 * @param mgr
	 */
	public void fillContextMenu(IMenuManager mgr) {
		StructuredViewer viewer = this.getOutlinePageViewer();
		if (viewer == null) { return; }
		IStructuredSelection selection = (IStructuredSelection)viewer.getSelection();
		// Only the first selected element decides the menu: a column or foreign-key reference gets
		// add and delete, the columns and foreign-keys folders get add only, and anything else,
		// including the overview and primary-key folders, gets no entries.
		Object object = selection.getFirstElement();
		if ( object instanceof RDBColumn ||
			object instanceof RDBReferenceByKey ) {
			mgr.add(this.addAction);
			mgr.add(this.deleteAction);
		} else if (object instanceof org.eclipse.emf.edit.provider.ItemProvider) {
			// Folders are matched by identity against the fields, not by label.
			ItemProvider folder = (org.eclipse.emf.edit.provider.ItemProvider)object;
			if (folder ==this.fColumnsFolder ||
					folder ==this.fFKsFolder) {
				mgr.add(this.addAction);
			}
		}
	}

	/**
	 * Updates the delete action for the new selection.
	 */
	protected void updateActions(IStructuredSelection selection) {
		// Only the delete action is given the new selection; the add action is not updated here.
		this.deleteAction.selectionChanged(selection);
	}

	/**
	 * Creates the outline page for the given editor.
	 * @param fEditor the routine editor
	 */
	public RLRoutineEditorContentOutlinePage(RLRoutineEditor fEditor) {
		super();
		setEditor(fEditor);
	}
	private AddAction addAction;    private DeleteAction deleteAction;
	/**
	 * @see org.eclipse.ui.part.IPage#dispose()
	 */
	public void dispose() {
		if (this.fEditor == null)
			return;
		//notify the editor that the outline page is closed
		this.fEditor.outlinePageClosed();
		super.dispose();
	}
	/**
	 * Sets the editor this page belongs to.
	 * @param editor the editor
	 */
	public void setEditor(RLEditor editor) {
		this.fEditor = editor;
		
	}
	/**
	 * @see org.eclipse.ui.part.IPageBookViewPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		
	}
	/**
	 * When selecting a model element, the corresponding folder page is shown in the editor
	 */
	public void selectionChanged(Object object ){
		// -1 means no page change. For example, selecting the columns folder gives 1 and the
		// editor shows page 1, while the primary-key folder gives 2 and the foreign-keys folder
		// gives 3.
		int tabNumber =-1;
		if (object==null)  return;
		if (object instanceof ItemProvider ) {
			object=(ItemProvider)object;
			if (object ==this.fOverviewFolder) {
				// The overview folder sets page 0, also calls pageChange directly, and returns so
				// that the tab-number step is skipped.
				this.fEditor.setActivePage(0);
				this.fEditor.pageChange(0); //changing the page explicitly
				return;
			} else if (object ==this.fColumnsFolder)
				tabNumber =1;
			else 	if (object ==this.fPKFolder)
				tabNumber =2;
			else
			 if (object ==this.fFKsFolder)
				tabNumber =3;

			// Any other item provider leaves tabNumber at -1, so the active page stays as it is;
			// selections that are not ItemProviders, such as columns, never change the page.
			if (tabNumber != -1)
				this.fEditor.setActivePage(tabNumber);
		}
	}
	public void setSelected(Object element) {
		Object provider = null;
		// Translates an editor page into its outline item: the general tab maps to the overview
		// folder, and any other element is passed through unchanged.
		if (element instanceof RLRoutineGeneralTab) {
			provider = fOverviewFolder;
		} else {
			provider = element;
		}
		super.setSelected(provider);
	}
	public void refreshPage() {
		if(this.root==null) return;
		if (this.fEditor.getRoutine()==null) return;
		// Reuses the adapter factory from the old root, so the new root shares the providers that
		// buildTree installed.
		AdapterFactory adapterFactory =  this.root.getAdapterFactory();
		this.root = new ItemProvider(adapterFactory);
		StructuredViewer viewer = this.getOutlinePageViewer();
		((StructuredViewer)viewer).setInput(this.root);
	}
}
