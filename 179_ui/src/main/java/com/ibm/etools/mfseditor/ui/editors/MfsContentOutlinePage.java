/*
 * Shows the MfsEditor's model as a tree in the Outline view, using an MfsOutlineProvider for both
 * content and labels and the editor itself as input. The outline's context menu and global edit
 * handlers reuse the actions from the design page's ActionRegistry. When the menu opens,
 * menuAboutToShow rebuilds its contents. Model, preference, filter and mapset listener callbacks
 * keep the tree current by refreshing it, revealing items or resetting its input. A flag stops
 * selection events from re-entering while the page forwards them.
 */
package com.ibm.etools.mfseditor.ui.editors;

import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.mfseditor.ui.editors.model.IMfsEditorModelListener;
import com.ibm.etools.tui.filters.ITuiFilterSetChangeListener;
import com.ibm.etools.tui.filters.TuiFilterSetChangeEvent;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.events.ITuiModelListener;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;

public class MfsContentOutlinePage
	extends ContentOutlinePage
	implements ITuiModelListener, SelectionListener, IPropertyChangeListener, ITuiFilterSetChangeListener, IMfsEditorModelListener, IMenuListener {

	/**
	 * Provides the outline's tree input, and its design page supplies every action the outline
	 * menu uses.
	 */
	private MfsEditor editor;
	private ToolBar toolbar;
	/**
	 * Set only while selectionChanged forwards a selection, so that a nested call arriving during
	 * forwarding is dropped.
	 */
	private boolean surpressSelection = false;
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();

	public MfsContentOutlinePage(MfsEditor editor) {
		super();
		this.editor = editor;
	}


	/**
	 * @see IPageBookViewPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// Must run first, because the tree viewer that getTreeViewer returns is created here.
		super.createControl(parent);

		TreeViewer contentOutlineViewer = getTreeViewer();		

		//create content provider/label provider; they know how to get elements for the outline
		MfsOutlineProvider provider = new MfsOutlineProvider(editor);
		// Providers are set before the input because the viewer asks the content provider for
		// elements as soon as it has input.
		contentOutlineViewer.setContentProvider(provider);
		contentOutlineViewer.setLabelProvider(provider);
	
		//set the input for the viewer
		try {
			//use the editor as input
			contentOutlineViewer.setInput(editor);

			// Create the context menu for the outline
			MenuManager manager = new MenuManager("#Popup");
			IMenuManager globalMenuManager = editor.getActionBarContributor().getActionBars().getMenuManager();
			String contribID = globalMenuManager.getId();			
			IActionBars myActionBars = super.getSite().getActionBars();
			// The outline's undo, copy, delete and similar commands therefore use the same action
			// objects as the design page, and act on whatever that page's actions work with.
			ActionRegistry  registry =
									(ActionRegistry) editor.getDesignPage().getAdapter(ActionRegistry.class);
			
			//undo, redo, copy, paste, delete, cut, and save
			IAction action;
			action = registry.getAction(ActionFactory.UNDO.getId());
			// Making these actions global handlers lets the workbench Edit menu and key bindings
			// run them while the outline is active.
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), action);
			manager.add(action);				
			
			action = registry.getAction(ActionFactory.REDO.getId());
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), action);
			manager.add(action);
			
			action = registry.getAction(ActionFactory.COPY.getId());
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.COPY.getId(), action);
			manager.add(action);
			
			action = registry.getAction(ActionFactory.PASTE.getId());
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.PASTE.getId(), action);
			manager.add(action);
			
			action = registry.getAction(ActionFactory.DELETE.getId());
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), action);
			manager.add(action);
			
			action = registry.getAction(ActionFactory.CUT.getId());
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.CUT.getId(), action);
			manager.add(action);
			
			action = registry.getAction(ActionFactory.SAVE.getId());
			super.getSite().getActionBars().setGlobalActionHandler(ActionFactory.SAVE.getId(), action);
			manager.add(action);

			// Show-map and hide-map go only into the menu; no global handler is registered for
			// them.
			action = registry.getAction("tui.showMap");
			manager.add(action);				
			
			action = registry.getAction("tui.hideMap");
			manager.add(action);				
			
			manager.addMenuListener(this);
			// With remove-all-when-shown set, every item added above is dropped before each
			// display and menuAboutToShow refills the menu, so any change to the menu's contents
			// belongs there.
			manager.setRemoveAllWhenShown(true);
			

			Menu menu = manager.createContextMenu(contentOutlineViewer.getControl());			
			// The registration just below lets other plug-ins contribute to this menu under the
			// given ID, landing in the "additions" group that menuAboutToShow creates.
			contentOutlineViewer.getControl().setMenu(menu);
			
			// register the context menu such that other plugins may contribute to it
			getSite().registerContextMenu("com.ibm.etools.mfseditor.ui.editors.contextmenu.outline", manager, contentOutlineViewer);

		} catch (Exception e) {
		}
	}
	
	protected ToolBar createToolbar(Composite parent) {
		//toolbar to contain view options buttons
		toolbar = new ToolBar(parent, SWT.FLAT | SWT.HORIZONTAL);
		// GridData only works if the parent composite uses a GridLayout.
		toolbar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));


		return toolbar;

	}


	/**
	 * @see ITuiModelListener#modelAdded(TuiModelEvent)
	 */
	public void modelAdded(TuiModelEvent event) {
		// The element must be an MfsAdapter or null; anything else raises a ClassCastException.
		MfsAdapter object = (MfsAdapter) event.element;
		getTreeViewer().reveal(event.element);

		if (!(object == null || object.getParent() == null)) {
			// A null result means the parent has no tree item yet, so the whole tree is refreshed
			// and the parent expanded; otherwise only the parent's subtree is refreshed.
			Widget w = getTreeViewer().testFindItem(object.getParent());
			if (w == null) {
				getTreeViewer().refresh(true);
				getTreeViewer().setExpandedState(object.getParent(), true);
			} else
				getTreeViewer().refresh(object.getParent(), true);
		}

		// A new container is expanded so its children show, and the element is revealed again
		// because the refreshes above may have rebuilt its item.
		if (event.element instanceof ITuiContainer)
			getTreeViewer().setExpandedState(event.element, true);
		getTreeViewer().reveal(event.element);

	}
	
	/**
	 * @see ITuiModelListener#modelChanged(TuiModelEvent)
	 */
	public void modelChanged(TuiModelEvent event) {		
		getTreeViewer().refresh((MfsAdapter) event.element, true);
		getTreeViewer().reveal(event.element);
	}
	
	/**
	 * @see ITuiModelListener#modelRemoved(TuiModelEvent)
	 */
	public void modelRemoved(TuiModelEvent event) {
		// The element must be a non-null MfsAdapter, since getParent is called on it; the parent
		// is refreshed and then the whole tree, so labels that depend on siblings update too.
		MfsAdapter object = (MfsAdapter) event.element;
  		getTreeViewer().remove(object);
		getTreeViewer().refresh(object.getParent(), true);
		getTreeViewer().refresh(true);
	}
	
	/*
	 * @see Page#setActionBars(IActionBars)
	 */
	public void setActionBars(IActionBars actionBars) {
		super.setActionBars(actionBars);
		
	}
	
	/**
	 * Walks depth-first, adding each child before that child's own descendants. For example, if A
	 * holds B and D, and B holds C, the list becomes B, C, D; the array returned also contains
	 * anything already in the list.
	 */
	private Object[] getExpandedElements(ITuiContainer obj, List expand) {
		if (obj.getChildren() != null) {
			Iterator it = obj.getChildren().iterator();
			while (it.hasNext()) {
				Object next = it.next();
				expand.add(next);
				if (next instanceof ITuiContainer) {
					getExpandedElements((ITuiContainer) next, expand);
				}
			}
			
		}
		
		return expand.toArray();
	}
	
	/**
	 * Sets input for outline page
	 */
	public void setInput(Object input) {
		TreeViewer viewer  = getTreeViewer();
		// Before createControl has set the providers, the call does nothing.
		if (viewer != null && viewer.getContentProvider() != null) {
			viewer.setInput(input);
			
		}
	}
	
	/**
	 * Refreshes content outline
	 */
	public void refresh() {
		if (getTreeViewer() != null) {
			getTreeViewer().refresh(); 
		}
	}
	
	/**
	 * Refreshes content outline
	 */
	public void refresh(boolean updateLabels) {
		if (getTreeViewer() != null) {
			getTreeViewer().refresh(updateLabels);
		}
	}
	
	/**
	 * Refreshes content outline for the given object
	 */
	public void refresh(Object item, boolean updateLabels) {
		if (getTreeViewer() != null) {
			getTreeViewer().refresh(item, updateLabels);
		}
	}
	
	/* (non-Javadoc)
	 * @see SelectionListener#widgetDefaultSelected(SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/* 
	 * @see SelectionListener#widgetSelected(SelectionEvent)
	 */
	public void widgetSelected(SelectionEvent e) {
		if (e.getSource() instanceof ToolItem) {
			//toggle preferences
			ToolItem item = (ToolItem) e.getSource();
			// Each toolbar item stores a preference key as its data; the stored boolean is flipped
			// (false becomes true) and every label is refreshed.
			String preferenceKey = (String) item.getData();
			boolean newValue = !MfsUiPlugin.getInstance().getPreferenceStore().getBoolean(preferenceKey);
			MfsUiPlugin.getInstance().getPreferenceStore().setValue(preferenceKey, newValue);
			//update the tree label
			if (getTreeViewer() != null)
				getTreeViewer().refresh(true);
		}
	}
	
	/*
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		if (surpressSelection)
			return;
		// Listeners notified by fireSelectionChanged can cause this method to be called again; the
		// flag makes such a nested call return at once.
		surpressSelection = true;
		fireSelectionChanged(event.getSelection());
		surpressSelection = false;
	}

	/* (non-Javadoc)
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		// Only these five bidi preference keys trigger a label refresh; every other property
		// change is ignored.
		if ((event.getProperty().equals("com.ibm.etools.biditools.rtlBidi") || event.getProperty().equals("com.ibm.etools.biditools.visualBidi") || event.getProperty().equals("com.ibm.etools.biditools.rtlalignBidi") || event.getProperty().equals("com.ibm.etools.biditools.numswapBidi") ||
			 event.getProperty().equals("com.ibm.etools.biditools.symswapBidi")) && (getTreeViewer() != null)) {
			getTreeViewer().refresh(true);
		}
	}

	/*
	 * @see ITuiFilterSetChangeListener#filterSetChanged(TuiFilterSetChangeEvent)
	 */
	public void filterSetChanged(TuiFilterSetChangeEvent event) {
		// Every filter-set change except those of type 8 refreshes the tree.
		if (event.getType() != 8)
			this.refresh();
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see IMfsEditorModelListener#mapsetAdapterAdded()
	 */
	public void mapsetAdapterAdded() {
		// Resetting the input to the editor rebuilds the tree from the new mapset; a null input,
		// as in the method below, empties it.
		getTreeViewer().setInput(editor);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see IMfsEditorModelListener#mapsetAdapterRemoved()
	 */
	public void mapsetAdapterRemoved() {
		getTreeViewer().setInput(null);
	}
	
	
	/**
	 *  populate the context menu
	 */
	public void menuAboutToShow(IMenuManager manager) {

			// Actions to put at the beginning of the menu
			manager.add(new Separator("undo.ext"));      //$NON-NLS-1$
			// With undo.ext above, these separators create named groups in a fixed order, and
			// appendToGroup fills them below. The menu therefore reads undo/redo,
			// cut/copy/paste/delete, print, then "additions" for contributed items, then save,
			// with show/hide map last.
			manager.add(new Separator("cut.ext"));       //$NON-NLS-1$
			manager.add(new Separator("print.ext"));     //$NON-NLS-1$

			manager.add(new Separator("editStart"));     //$NON-NLS-1$
			manager.add(new Separator("group.add"));     //$NON-NLS-1$
			manager.add(new Separator("additions"));     //$NON-NLS-1$

			manager.add(new Separator("save.ext"));      //$NON-NLS-1$

			manager.getOverrides(); 
			manager.getId(); 
			manager.getItems();

			
		
				
		// The registry is looked up again each time the menu opens.
		ActionRegistry  registry =
								(ActionRegistry) editor.getDesignPage().getAdapter(ActionRegistry.class);
		
		//undo, redo, copy, paste, delete, cut, and save
		IAction action;
		action = registry.getAction(ActionFactory.UNDO.getId());
		if (action != null) {
			// Linking the action to the workbench command lets the menu show that command's key
			// binding.
			action.setActionDefinitionId("org.eclipse.ui.edit.undo");
			manager.appendToGroup("undo.ext", action);
		}				
		
		action = registry.getAction(ActionFactory.REDO.getId());
		if (action != null) {
			action.setActionDefinitionId("org.eclipse.ui.edit.redo");
			manager.appendToGroup("undo.ext", action);
		}
	
		action = registry.getAction(ActionFactory.CUT.getId());
		if (action != null) {
			action.setActionDefinitionId("org.eclipse.ui.edit.cut");
			manager.appendToGroup("cut.ext", action);
		}
	
		action = registry.getAction(ActionFactory.COPY.getId());
		if (action != null) {
			action.setActionDefinitionId("org.eclipse.ui.edit.copy");
			manager.appendToGroup("cut.ext", action);
		}
	
		action = registry.getAction(ActionFactory.PASTE.getId());
		if (action != null) {
			action.setActionDefinitionId("org.eclipse.ui.edit.paste");
			manager.appendToGroup("cut.ext", action);
		}
	
		action = registry.getAction(ActionFactory.DELETE.getId());
		if (action != null) {
			action.setActionDefinitionId("org.eclipse.ui.edit.delete");
			manager.appendToGroup("cut.ext", action);
		}
	
		// Save and print are used without a null check, so the design page's registry must contain
		// both actions.
		action = registry.getAction(ActionFactory.SAVE.getId());
		action.setActionDefinitionId("org.eclipse.ui.file.save");
		manager.appendToGroup("save.ext", action);
	
		action = registry.getAction(ActionFactory.PRINT.getId());
		action.setActionDefinitionId("org.eclipse.ui.file.print");
		manager.appendToGroup("print.ext", action);
			 
		// show map and hide map actions
		action = registry.getAction("tui.showMap");
		// Updating first lets each map action recompute its enabled state for the current
		// selection before it is shown.
		if (action != null && action instanceof UpdateAction) 
			((UpdateAction)action).update();
		manager.add(action);
		
		action = registry.getAction("tui.hideMap");
		if (action != null && action instanceof UpdateAction)
			((UpdateAction)action).update();
		manager.add(action);
    
	}
}
