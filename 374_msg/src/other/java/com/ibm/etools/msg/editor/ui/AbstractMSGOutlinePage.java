/*
 * Shows a domain model as a single-selection outline tree whose root node is built lazily and
 * filled by subclasses. The page forwards the tree viewer's selection to its own listeners, and
 * init makes the page the site's selection provider. Renaming starts in three ways: F2, a second
 * left click on the already selected item after a 400 ms delay, or a flag passed to
 * setSelectionAsyncExec. Each path checks canRenameTreeItem and uses the subclass's validator. The
 * click-tracking fields are shared between mouseDown and the background thread in postActivation.
 * createControl must run before setFocus, refresh or keyPressed, which use the viewer and renamer
 * without null checks.
 */
package com.ibm.etools.msg.editor.ui;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.viewers.elements.ITableColumnNameProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGContentProvider;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementHelper;
import com.ibm.etools.msg.editor.viewers.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.MSGRootNode;
import com.ibm.etools.msg.utilities.WorkbenchUtil;

import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.viewers.ContentViewer;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.IPageSite;
import org.eclipse.ui.part.Page;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Base class for the outline pages of the MSG editors.
 */
public abstract class AbstractMSGOutlinePage extends Page implements IContentOutlinePage, MouseListener, ISelectionChangedListener, IViewerProvider, IMenuListener, KeyListener {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$
	
	/**
	 * List of selection change listeners (element type: <code>ISelectionChangedListener</code>). 
	 */
	private ListenerList fSelectionChangedListeners = new ListenerList();

	/**
	 * Null until createControl runs. getControl, getSelection, setSelection, refreshRoot and
	 * internalSetSelection check for that; the other methods do not.
	 */
	private TreeViewer fTreeViewer;
	
	protected MSGContentProvider fContentProvider;
	protected ILabelProvider fLabelProvider;
	
	protected DomainModel fDomainModel;
	/**
	 * Created on first use by getTreeViewerRoot. refreshRoot refills this same object in place, so
	 * the viewer's input reference stays valid.
	 */
	protected MSGRootNode fRootContainer;

	protected TreeItemRenamer fTreeItemRenamer;
	/**
	 * Set by a second click on the same renamable item and cleared only after the delayed rename
	 * has run. It is written on the UI thread and read on the thread started by postActivation.
	 */
	boolean fISActivating = false;
	/**
	 * The last clicked item and its data. Both are compared so that an SWT item now showing a
	 * different element does not count as a repeat click.
	 */
	private TreeItem fCurMouseTreeItem;
	private Object fCurMouseTreeData;
	
	private String fHelpContextID;

	/**
	 * Constructor for AbstractMSGOutlinePage
	 * @param domainModel
	 */
	public AbstractMSGOutlinePage(DomainModel domainModel) {
		super();
		fDomainModel = domainModel;

	}

	protected void createActions() {
	}
	
	public void createControl(Composite parent) {
		// The override skips SWT updates when the label is unchanged. Images are compared by
		// identity, so a distinct but equal Image still triggers an update. A null new image keeps
		// the old image while the text still changes.
		fTreeViewer = new TreeViewer(parent, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE) {
			// Only updates the item when its text or image has changed:
			protected void doUpdateItem(Item item, Object element) {
				ILabelProvider labelProvider = (ILabelProvider)getLabelProvider();
				String newText = labelProvider.getText(element);
				Image newImage = labelProvider.getImage(element);
				if (!newText.equals(item.getText()) || newImage != item.getImage()) {
					item.setText(newText);
					if (newImage != null) item.setImage(newImage);
				}
			}
		};
		// The page listens to its own viewer; selectionChanged re-fires each change to the page's
		// listeners with the page as source.
		getTreeViewer().addSelectionChangedListener(this);
		getTreeViewer().setAutoExpandLevel(2);
		getTreeViewer().setContentProvider(getContentProvider());
		getTreeViewer().setLabelProvider(getLabelProvider());
		// getTreeViewerRoot calls createTreeViewerRoot here on first use, so the subclass's
		// content and label providers must be ready by now.
		getTreeViewer().setInput(getTreeViewerRoot());
		
		initDragAndDrop();
		
		// The renamer is built after the viewer exists because it is given that viewer.
		fTreeItemRenamer = new TreeItemRenamer(WorkbenchUtil.getActiveWorkbenchShell(), getTreeViewer());
		getTreeViewer().getTree().addMouseListener(this);

		// Create the context menus:
		createContextMenuFor(getTreeViewer());

		getTreeViewer().getTree().addKeyListener(this);
		
		// The help context is only applied if setHelpContextID was called before createControl; a
		// later call does not reach the control.
		if (fHelpContextID != null) {
			org.eclipse.ui.PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, fHelpContextID);
		}
	}
	
	// ------------------------------------------------------------
	
	protected void initDragAndDrop() {
	}

	// ------------------------------------------------------------
	
	/**
	 * @return Returns the fTreeItemRenamer.
	 */
	public TreeItemRenamer getTreeItemRenamer() {
		return fTreeItemRenamer;
	}
	
	// ------------------------------------------------------------

	/*
	 * @see MouseListener
	 */
	public void mouseDown(MouseEvent e) {
		// Only the left button (button 1) can start a rename.
		if (e.button != 1) return;
		if (getTreeViewer().getTree().getSelection().length <= 0) return;
		TreeItem item = getTreeViewer().getTree().getSelection()[0];
		Point point = new Point(e.x,e.y);
		// The click must land on the item that is already selected; a click on any other spot or
		// item is ignored here.
		if (getTreeViewer().getTree().getItem(point) != item) {
			return;
		}
		Object data = item.getData();
		// Non-renamable items are still recorded, so that the next click is compared against them
		// rather than an older item.
		if (!canRenameTreeItem(data)) {
			fCurMouseTreeItem = item;
			fCurMouseTreeData = data;
			return;
		}
		// When the renamer reports it was just deactivated, one click is consumed; if it is on the
		// same data, no new rename begins. The flag is reset so only that one click is affected.
		if (fTreeItemRenamer.fJustDeactivated) {
			fTreeItemRenamer.fJustDeactivated = false;
			if (fCurMouseTreeData == data) return;
		}
		// Example: a click on selected item A records A. A second click on A sets fISActivating
		// and schedules the rename. A click on B in between records B instead, so the next click
		// on A only records A again.
		if ( (fCurMouseTreeItem == item) && (fCurMouseTreeData == data) ) {
			// User clicked twice on same item
			if (fISActivating) {
				// We're already about to activate.
				return;
			}
			// User means to activate.
			fISActivating = true;
			postActivation();
			return;
		} else {
			fCurMouseTreeItem = item;
			fCurMouseTreeData = data;
			return;
		}
	}
	/*
	 * @see MouseListener
	 */
	public void mouseUp(MouseEvent e) {
	}
	/*
	 * @see MouseListener
	 */
	public void mouseDoubleClick(MouseEvent e) {
	}

	// ------------------------------------------------------------

	protected void postActivation() {
		if (!fISActivating) return;
		// The thread waits 400 ms off the UI thread, then queues the rename with asyncExec because
		// SWT widgets may only be touched on the UI thread. An interrupted sleep is ignored, so
		// the check below still runs.
		Thread thread = new Thread() {
			public void run() {
				try {sleep(400);} catch (Exception e) {}
				if (fISActivating) {
					Display.getDefault().asyncExec( new Runnable() {
						public void run() {
							fTreeItemRenamer.run(getValidator());
							// Cleared only after the rename has run, so clicks during the delay
							// return early in mouseDown instead of queuing a second rename.
							fISActivating = false;
						}
					});
				}
			}
		};
		thread.start();
	}
	
	// ------------------------------------------------------------
	
	protected boolean canRenameTreeItem(Object data) {
		// Null or any object that is not an ITableColumnNameProvider gives false; otherwise the
		// provider's canModifyTreeItemName decides.
		if ( (data != null) && (data instanceof ITableColumnNameProvider) ) {
			if (((ITableColumnNameProvider)data).canModifyTreeItemName()) {
				return true;	
			}
		}
		return false;
	}
	
	// ------------------------------------------------------------
	/*
	 * @see ISelectionProvider#addSelectionChangedListener(ISelectionChangedListener)
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		// Stored in the page's own ListenerList, which is separate from the tree viewer's
		// listeners.
		fSelectionChangedListeners.add(listener);
	}
	
	/**
	 * Notifies this dispatcher's selection changed listeners.
	 */
	protected void fireSelectionChanged(ISelection selection) {
		// Create an event
		SelectionChangedEvent event = new SelectionChangedEvent(this, selection);

		// Get a copy of the listener list
		Object[] listeners = fSelectionChangedListeners.getListeners();

		// Inform all listeners
		for (int i = 0; i < listeners.length; ++i) {
			ISelectionChangedListener l = (ISelectionChangedListener) listeners[i];
			l.selectionChanged(event);
		}
	}
	
	/**
	 * @see IPage#getControl()
	 */
	public Control getControl() {
		if (getTreeViewer() == null) return null;
		return getTreeViewer().getControl();
	}
	/*
	 * @see ISelectionProvider#getSelection()
	 */
	public ISelection getSelection() {
		// Before createControl, callers get an empty selection rather than null.
		if (getTreeViewer() == null) return StructuredSelection.EMPTY;
		return getTreeViewer().getSelection();
	}

	/*
	 * @see IViewerProvider#getTreeViewer()
	 */
	protected TreeViewer getTreeViewer() {
		return fTreeViewer;
	}

	/**
	 * @see Page#init(IPageSite)
	 */
	public void init(IPageSite site) {
		super.init(site);
		// The workbench then reads the outline selection through this page's listener list, not
		// the viewer's directly.
		site.setSelectionProvider(this);
	}
	/*
	 * @see ISelectionProvider#removeSelectionChangedListener(ISelectionChangedListener)
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		fSelectionChangedListeners.remove(listener);
	}
	/**
	 * Notifies any selection changed listeners that the viewer's selection has changed.
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		fireSelectionChanged(event.getSelection());
	}
	/**
	 * @see IPage#setFocus()
	 */
	public void setFocus() {
		getTreeViewer().getControl().setFocus();
	}
	/*
	 * @see ISelectionProvider#setSelection(ISelection)
	 */
	public void setSelection(ISelection selection) {
		// Reveal defaults to false.
		setSelection(selection, false); 
	}

	/*
	 * @see ISelectionProvider#setSelection(ISelection)
	 */
	public void setSelection(ISelection selection, boolean reveal) {
		if (getTreeViewer() != null)
			getTreeViewer().setSelection(selection, reveal);
	}
	/*
	 * @see KeyListener
	 */
	public void keyReleased(KeyEvent e) {
	}
	/*
	 * @see KeyListener
	 */
	public void keyPressed(KeyEvent e) {
		// F2 renames only when the object that WorkbenchUtil.getSelection takes from the current
		// selection passes canRenameTreeItem.
		if (e.keyCode == SWT.F2) {
			if (canRenameTreeItem(WorkbenchUtil.getSelection(getSelection()))) {
				getTreeItemRenamer().run(getValidator());
			}
		}
	}
	
	/**
	 * The subclass supplies the validator used for each rename on every path.
	 */
	protected abstract IInputValidator getValidator();
	
	// ------------------------------------------------------------

	public MSGElementImpl getTreeViewerRoot() {
		// Built and filled once; later calls return the same node.
		if (fRootContainer == null) {
			fRootContainer = new MSGRootNode( getDomainModel() );
			createTreeViewerRoot(fRootContainer);
		}
		return fRootContainer;
	}

	// ------------------------------------------------------------

	public void refreshRoot() {
		if (fRootContainer != null) {
			// Children are removed before createTreeViewerRoot runs again, so it repopulates the
			// root instead of appending duplicates.
			fRootContainer.removeAllChildren();
			createTreeViewerRoot(fRootContainer);
		}
		if (getTreeViewer() != null) {
			Object oldSelectionNew = null;
			Object selected = null;

			// refresh cancels any rename in progress before reloading the viewer.
			refresh();
			ISelection newSelection = null;
			if (oldSelectionNew != null) {
				newSelection = new StructuredSelection(oldSelectionNew);
			} else {
				// For now, just select the root node:
				newSelection = new StructuredSelection(fRootContainer);
			}
			// The selection is applied later on the UI thread, after the refresh, with reveal on
			// and no full-tree search.
			setSelectionAsyncExec(newSelection, true, false);
		}
	}

	// ------------------------------------------------------------

	protected abstract void createTreeViewerRoot(MSGElementImpl rootElement);

	// ------------------------------------------------------------
	/**
	 * Gets the contentProvider for this ViewerProvider
	 */
	public abstract MSGContentProvider getContentProvider();

	// ------------------------------------------------------------
	/**
	 * Gets the labelProvider for this ViewerProvider
	 */
	public abstract ILabelProvider getLabelProvider();

	// ------------------------------------------------------------
	/**
	 * @see IPage#setActionBars(IActionBars)
	 */
	public void setActionBars(IActionBars actionBars) {
		super.setActionBars(actionBars);
	}

	// ------------------------------------------------------------

	public void makeContributions(
		IMenuManager menuManager,
		IToolBarManager toolBarManager,
		IStatusLineManager statusLineManager) {
		createActions();
	}

	// ------------------------------------------------------------
	/**
	 * Creates the context menu for the provided ContentViewer
	 */
	public MenuManager createContextMenuFor(ContentViewer contentViewer) {
		// This id is also the one registered with the site below.
		MenuManager popupMenuManager = new MenuManager("#PopUp"); //$NON-NLS-1$
		// The menu is emptied before each showing, so menuAboutToShow (empty here) and registered
		// contributions rebuild it each time.
		popupMenuManager.setRemoveAllWhenShown(true);
		popupMenuManager.addMenuListener(this);
		Menu menu = popupMenuManager.createContextMenu(contentViewer.getControl());
		contentViewer.getControl().setMenu(menu);
		//	make available for plugin extension:
		IWorkbenchPartSite site = ((WorkbenchPart)getDomainModel().getEditor()).getSite();
		site.registerContextMenu(popupMenuManager.getId(),popupMenuManager,contentViewer);

		return popupMenuManager;
	}
	/*
	 * @see IMenuListener#menuAboutToShow(IMenuManager)
	 */
	public void menuAboutToShow(IMenuManager theMenu) {
	}
	
	// ---------------------------------------------------
	/**
	 * Refreshes the tree view contents.
	 */
	public void refresh() {
		getTreeItemRenamer().cancelRename();
		getTreeViewer().refresh();
	}
	
	public void dispose() {
		super.dispose();
	}

	public DomainModel getDomainModel() {
		return fDomainModel;
	}
	
	public void setSelectionAsyncExec(final ISelection newSelection, boolean reveal, final boolean searchFullTree) {
		// Delegates with renameItem false, so no rename follows.
		setSelectionAsyncExec(newSelection, reveal, false, searchFullTree);
	}

	/**
	 * @param newSelection
	 * @param reveal
	 * @param renameItem
	 * @param searchFullTree
	 */
	public void setSelectionAsyncExec(
			final ISelection newSelection,
			final boolean reveal,
			final boolean renameItem,
			final boolean searchFullTree) {
		// Display.getCurrent returns null off the UI thread, so both overloads must be called from
		// the UI thread.
		Display.getCurrent().asyncExec( 
			new Runnable() {
				public void run() {
					internalSetSelection(newSelection, reveal, searchFullTree);
					// The rename check runs after the selection attempt, so it applies to whatever
					// ended up selected, which may be a fallback.
					Object selectedObject = WorkbenchUtil.getSelection(getSelection());
					if (renameItem) {
						if ( canRenameTreeItem(selectedObject) ) {
							getTreeItemRenamer().run( getValidator() );
						}
					}
				}
			}
		);
	}
	
	// ------------------------------------------------------------

	private void internalSetSelection(ISelection newSelection,boolean reveal,boolean searchFullTree) {
		if (getTreeViewer() == null) return;
		// The old selection is both the starting point of the quick search and the fallback
		// restored if no search succeeds.
		ISelection oldSelection = getTreeViewer().getSelection();
		List selectionList = WorkbenchUtil.getSelectionList(newSelection);
		Object selectedOldContainer = null;
		MSGElementImpl root = null;
		// The search starts from the viewer input when nothing is selected; otherwise it starts
		// from the selected element.
		if ( (oldSelection == null) || (oldSelection.isEmpty()) ) {
			root = (MSGElementImpl) getTreeViewer().getInput();
		} else {
			root = (MSGElementImpl) WorkbenchUtil.getSelection(oldSelection);
		}

		// Quick search, only within given branch:
		if (root != null) {
			try {
				for (Iterator iter = selectionList.iterator(); iter.hasNext();) {
					Object element = iter.next();
					// Each requested element is looked up from that starting element, in list
					// order.
					MSGElementImpl msgElement = MSGElementHelper.getInstance().findMSGElementDownThenUp(
															root,
															element);
					if (msgElement != null) {
						getTreeViewer().setSelection(new StructuredSelection(msgElement), reveal);
						// The method returns only once the viewer actually reports a selected
						// object; otherwise the next requested element is tried.
						if (WorkbenchUtil.getSelection(getSelection()) != null) return;
					}
				}
			} catch (Exception e) {
			}
		}
		
		// Full tree search, only if quick search failed:
		if (searchFullTree) {
			try {
				for (Iterator iter = selectionList.iterator(); iter.hasNext();) {
					Object element = iter.next();
					MSGElementImpl msgElement = MSGElementHelper.getInstance().findChildMSGElement(
					getTreeViewerRoot(),element);
					if (msgElement != null) {
						// The same success check as in the quick search is applied to each match.
						getTreeViewer().setSelection(new StructuredSelection(msgElement), reveal);
						if (WorkbenchUtil.getSelection(getSelection()) != null) return;
					}
				}
			} catch (Exception e) {
			}
		}
		
		// The selection of the treeViewer:
		try {
			// When neither search succeeds, the previous selection is restored.
			getTreeViewer().setSelection( oldSelection, reveal);
			if (WorkbenchUtil.getSelection(getSelection()) != null) return;
		} catch (Exception e) {
		}
		
		// The first container of the treeViewer:
		try {
			// As a last resort, the first child of the input is selected. Exceptions in each stage
			// are swallowed so that the next stage still runs.
			Object the_root = getTreeViewer().getInput();
			if ( (the_root != null) && (the_root instanceof MSGElementImpl) ) {
				MSGContentProvider contentProvider = (MSGContentProvider) getContentProvider();
				Object[] children = contentProvider.getChildren( (MSGElementImpl) the_root);
				if ( (children != null) && (children.length > 0) ) {
					ISelection newStructuredSelection = new StructuredSelection(children[0]);
					getTreeViewer().setSelection(newStructuredSelection, reveal);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Must be called before createControl to take effect.
	 */
	public void setHelpContextID(String contextID) {
		this.fHelpContextID = contextID;
	}

}
