package com.ibm.etools.vfd.wft.ui.views.variables;

import com.ibm.etools.vfd.core.FlowStackFrame;
import com.ibm.etools.vfd.ui.FlowDirectorView;
import com.ibm.etools.vfd.wft.IContextIDs;
import com.ibm.etools.vfd.wft.actions.ChangeValueAction;
import com.ibm.etools.vfd.wft.actions.ShowTypesAction;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.part.ViewPart;

/**
 * The Variables view. It shows the variables of a Flow.
 */
public class VariablesView extends ViewPart implements ISelectionListener {
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected TreeViewer viewer;
	protected ShowTypesAction showTypesAction;
	protected ChangeValueAction changeVariableAction;

/**
 * Constructor for VariablesView.
 */
public VariablesView() {
	super();
}

/**
 * Create the view's UI
 *
 * @see org.eclipse.ui.part.ViewPart#createPartControl(Composite)
 */
public void createPartControl(Composite parent) {
	// Create a tree based on the Variables Tree model
	viewer = new TreeViewer(parent, SWT.MULTI);

	// Initialize the toolbar actions
	initializeActions();
	// The actions must be created before the toolbar and context menu, which add them by
	// reference.
	initializeToolBar();

	// Prepare the tree viewer. Pass in the content & label providers
	viewer.setContentProvider(new VariablesContentProvider());
	viewer.setLabelProvider(new VariablesLabelProvider());

	// Hash lookup makes the viewer find items by equals/hashCode of the tree nodes, so these nodes
	// must keep stable hashes while shown.
	viewer.setUseHashlookup(true);

	// Create the context menu
	createContextMenu(viewer.getTree());

	// Register the help context for this view
	WorkbenchHelp.setHelp(parent, IContextIDs.VARIABLE_VIEW);

	// Set the input and set this view as a selection change listener
	((ISelectionService)getSite().getPage()).addSelectionListener("com.ibm.etools.mft.vfd.ui.FlowDirectorView", this);
	// The listener is registered before the initial content is read, so a selection made after
	// this point is also picked up.
	setInitialContent();
}

/**
 * Called when the disposal of the part is to occur
 *
 * @see org.eclipse.ui.IWorkbenchPart#dispose()
 */
public void dispose() {
	((ISelectionService)getSite().getPage()).removeSelectionListener("com.ibm.etools.mft.vfd.ui.FlowDirectorView", this);
	super.dispose();
}


/**
 * Fills the context menu with this view's actions.
 */
protected void fillContextMenu(IMenuManager manager) {
	manager.add(changeVariableAction);
	manager.add(new Separator());
	manager.add(showTypesAction);
	manager.add(new Separator("ADDITIONS"));
}

/**
 * Initialize the view.
 *
 * @see org.eclipse.ui.IViewPart#init(org.eclipse.ui.IViewSite)
 */
public void init(IViewSite site) throws PartInitException {
	super.init(site);
}

/**
 * Initialize all the actions for this view
 */
public void initializeActions() {
	showTypesAction = new ShowTypesAction(viewer);
	showTypesAction.setChecked(false);
	showTypesAction.setEnabled(true);

	changeVariableAction = new ChangeValueAction(viewer);
	// Changing a value starts disabled; only the action itself, reacting to the viewer, can enable
	// it.
	changeVariableAction.setEnabled(false);
}

/**
 * Add tool navigation actions
 */
public void initializeToolBar() {
	IToolBarManager toolbar = getViewSite().getActionBars().getToolBarManager();
	toolbar.add(showTypesAction);
}

/**
 * Called to direct the focus to this part.
 *
 * @see org.eclipse.ui.IWorkbenchPart#setFocus()
 */
public void setFocus() {
	if (viewer != null) {
		viewer.getControl().setFocus();
	}
}


/**
 * Returns the viewer managed by this viewpart 
 * 
 * @return TreeViewer the viewer
 */
public TreeViewer getViewer() {
	return viewer;
}

/**
 * Creates a context menu for this view.
 */
protected void createContextMenu(Control control) {
	final MenuManager contextMenuManager = new MenuManager();
	// The menu is emptied each time it opens and rebuilt by fillContextMenu, so its items always
	// reflect the current actions.
	contextMenuManager.setRemoveAllWhenShown(true);

	IMenuListener listener = new IMenuListener() {
	      public void menuAboutToShow(IMenuManager manager) {
	      fillContextMenu(manager);
	   }
	};

	contextMenuManager.addMenuListener(listener);

	Menu contextMenu = contextMenuManager.createContextMenu(control);
	control.setMenu(contextMenu);
}

/**
 * Sets the viewers input as the current Flow Instance if one is selected.
 */
protected void setInitialContent() {
	ISelectionService selectionService = (ISelectionService)getSite().getPage();
	ISelection selection = selectionService.getSelection("com.ibm.etools.mft.vfd.ui.FlowDirectorView");
	// An empty or non-structured selection leaves the viewer with no input at all, not a null
	// input.
	if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
		setViewerInput((IStructuredSelection)selection);
	}
}

/**
 * Sets the viewers input.
 */
protected void setViewerInput(IStructuredSelection selection) {
	Object element = selection.getFirstElement();
	// Only the first selected element counts; anything other than a stack frame clears the tree.
	if (element instanceof FlowStackFrame){
		viewer.setInput(element);
	}
	else
		viewer.setInput(null);
}


/**
 * Notifies this listener that the selection has changed.
 *
 * @see ISelectionListener#selectionChanged(IWorkbenchPart, ISelection)
 */
public void selectionChanged(IWorkbenchPart part, ISelection selection) {
	// Selections from other parts, or of another selection type, are ignored and the current
	// content stays.
	if (part instanceof FlowDirectorView && selection instanceof IStructuredSelection) {
		setViewerInput((IStructuredSelection)selection);
	}
}

}
