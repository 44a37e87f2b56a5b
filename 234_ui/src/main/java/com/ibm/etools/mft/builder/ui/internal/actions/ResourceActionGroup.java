/*
 * Builds the resource actions for a tree view and places them in the view's action bars, toolbar,
 * menu and popup menu. The constructor creates every action once from the view site's shell and
 * page and from the viewer. fillActionBars then registers global handlers and the view menu, while
 * fillContextMenu rebuilds the popup from the current context selection on each call. A nested
 * refactor group receives the same context, action bars, menu entries, key events and disposal.
 * setContext must be called before fillContextMenu or updateActionBars, since both read the
 * selection from getContext().
 */
package com.ibm.etools.mft.builder.ui.internal.actions;

import com.ibm.etools.mft.builder.ui.navigator.elements.AbstractTreeElement;
import com.ibm.etools.mft.builder.ui.navigator.internal.NavigatorMessages;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceSorter;
import com.ibm.etools.mft.builder.ui.navigator.internal.ResourceTreeViewer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.AddBookmarkAction;
import org.eclipse.ui.actions.BuildAction;
import org.eclipse.ui.actions.CloseResourceAction;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenResourceAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.actions.RefreshAction;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

/**
 * Action group that adds resource related actions to a part's context menu and
 * to its global (Edit) menu and toolbar.
 *  
 */
public class ResourceActionGroup extends ActionGroup {
	public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Supplies the sorter read by updateSortActions and the navigator whose site gives the window
	 * and page for the New and Open With menus.
	 */
	private ResourceTreeViewer viewer;

	protected PropertyDialogAction propertyDialogAction;

	protected LinkWithEditorAction linkWithEditorAction;

	protected ResourceSortAction sortByTypeAction;

	protected ResourceSortAction sortByNameAction;

	protected ResourceSortAction sortByResourceOrderAction;

	protected ResourceFilterAction filterAction;

	protected OpenFileAction openFileAction;

	protected AddBookmarkAction addBookmarkAction;

	protected BuildAction buildAction;

	protected BuildAction rebuildAction;

	protected OpenResourceAction openProjectAction;

	protected CloseResourceAction closeProjectAction;

	protected RefreshAction refreshAction;
	
	protected ResourceRefactorActionGroup refactorGroup;
	
	protected static final String PROPERTY_QUALIFIER = "ResourceActionGroup."; //$NON-NLS-1$

	protected static final String RESOURCE_SEPARATOR = "com.ibm.etools.sfm.mft.builder.ui.internal.separator"; //$NON-NLS-1$

	/**
	 * All actions are built here and reused for every menu fill, so later calls only push the
	 * current selection into them instead of creating new ones.
	 */
	public ResourceActionGroup(IViewSite site, ResourceTreeViewer viewer) {
		this.viewer = viewer;
		Shell shell = site.getShell();
		refactorGroup = new ResourceRefactorActionGroup(shell, viewer);
		propertyDialogAction = new PropertyDialogAction(shell, viewer);
		linkWithEditorAction = new LinkWithEditorAction(site.getPage(), viewer);

		// sort orders: 0 = name, 1 = type, 2 = resource order
		sortByNameAction = new ResourceSortAction(viewer, 0);
		// The numbers passed to each sort action are the values updateSortActions compares with
		// the sorter's type to decide which entry is checked.
		sortByTypeAction = new ResourceSortAction(viewer, 1);
		sortByResourceOrderAction = new ResourceSortAction(viewer, 2);
		filterAction = new ResourceFilterAction(shell, viewer);

		openFileAction = new OpenFileAction(site.getPage());
		addBookmarkAction = new AddBookmarkAction(shell);
		openProjectAction = new OpenResourceAction(shell);
		closeProjectAction = new CloseResourceAction(shell);
		refreshAction = new RefreshAction(shell);
		// Both builds take the same selection; the incremental one is shown in the popup only when
		// the workspace is not auto-building.
		buildAction = new BuildAction(shell, IncrementalProjectBuilder.INCREMENTAL_BUILD);
		rebuildAction = new BuildAction(shell, IncrementalProjectBuilder.FULL_BUILD);		
	}

	/**
	 * The nested group and the link action are released here before the base class, as both were
	 * created by this group.
	 */
	public void dispose() {
		refactorGroup.dispose();
		linkWithEditorAction.dispose();
		super.dispose();
	}

	public void fillActionBars(IActionBars actionBars) {
		// Register the global action handlers
		actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertyDialogAction);
		actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.BUILD_PROJECT.getId(), buildAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.REBUILD_PROJECT.getId(), rebuildAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.OPEN_PROJECT.getId(), openProjectAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.CLOSE_PROJECT.getId(), closeProjectAction);
		// The nested group registers its own global handlers on the same action bars.
		refactorGroup.fillActionBars(actionBars);

		IToolBarManager toolBar = actionBars.getToolBarManager();
		toolBar.add(linkWithEditorAction);

		IMenuManager menu = actionBars.getMenuManager();
		IMenuManager submenu = new MenuManager(NavigatorMessages.getString("ResourceActionGroup.sort")); //$NON-NLS-1$
		submenu.add(sortByNameAction);
		submenu.add(sortByTypeAction);
		submenu.add(sortByResourceOrderAction);
		// Called before the submenu is added, so the check marks match the viewer's sorter when
		// the menu first appears.
		updateSortActions();
		menu.add(submenu);
		menu.add(new Separator());
		menu.add(filterAction);
		menu.add(new Separator());
		menu.add(linkWithEditorAction);

		// Needed so the handlers and menu items registered above take effect in the view.
		actionBars.updateActionBars();
	}

	public void fillContextMenu(IMenuManager menu) {
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		// When this yields null, the file-only and project-only flags below are false, so the
		// open, bookmark and project entries are left out.
		IStructuredSelection resourceSel = ResourceSelectionUtil.allResources(selection, IResource.PROJECT | IResource.FOLDER | IResource.FILE);

		boolean mixedProjects = resourceSel != null && 
						!selection.isEmpty() && 
						!ResourceSelectionUtil.allResourcesAreOfType(resourceSel, IResource.PROJECT | IResource.FOLDER | IResource.FILE);
						
		// For example, two selected files give true, while a file together with a folder gives
		// false.
		boolean onlyFilesSelected = resourceSel != null && 
						!selection.isEmpty() && 
						ResourceSelectionUtil.allResourcesAreOfType(resourceSel, IResource.FILE);
		boolean onlyProjectsSelected = resourceSel != null && 
						!selection.isEmpty() && 
						ResourceSelectionUtil.allResourcesAreOfType(resourceSel, IResource.PROJECT);

		{
			// new actions go first
			MenuManager newMenu = new MenuManager(NavigatorMessages.getString("ResourceActionGroup.new")); //$NON-NLS-1$
			// The New submenu is always the first entry, whatever the selection.
			menu.add(newMenu);
			// Add new wizards
			new NewWizardMenu(newMenu, viewer.getNavigator().getSite().getWorkbenchWindow(), false);
		}
		if (onlyFilesSelected) {
			// Each action gets the selection before it is added so that its enablement matches
			// what the user right-clicked.
			openFileAction.selectionChanged(selection);
			menu.add(openFileAction);
			// Adds the Open With submenu only when exactly one selected element leads to a file.
			fillOpenWithMenu(menu, selection);
		}
		menu.add(new Separator());
		
		// move/rename/delete actions go next
		refactorGroup.fillContextMenu(menu);

		// These named separators act as anchors where other contributions can insert entries by
		// id.
		menu.add(new Separator(RESOURCE_SEPARATOR));
		menu.add(new Separator(RESOURCE_SEPARATOR + "-end")); //$NON-NLS-1$
		// end navigation actions		


		// add bookmark for files
		if (onlyFilesSelected) {
			addBookmarkAction.selectionChanged(selection);
			menu.add(addBookmarkAction);
		}
		menu.add(new Separator());
		// build actions
		if (!selection.isEmpty()) {
			// With auto-building on, incremental builds already happen, so only Rebuild is offered
			// for a non-empty selection.
			if (!ResourcesPlugin.getWorkspace().isAutoBuilding())
			{
				buildAction.selectionChanged(selection);
				menu.add(buildAction);
			}
			rebuildAction.selectionChanged(selection);
			menu.add(rebuildAction);
		}

		// Open and Close Project appear only when every selected resource is a project.
		if (onlyProjectsSelected) {
			openProjectAction.selectionChanged(selection);
			menu.add(openProjectAction);
			closeProjectAction.selectionChanged(selection);
			menu.add(closeProjectAction);
		}
		menu.add(new Separator());

		refreshAction.selectionChanged(selection);
		menu.add(refreshAction);

		// Placeholder for contributed actions
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
		// The standard additions group, bracketed by its end marker, lets plug-ins contribute
		// entries to this popup.
		menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS + "-end")); //$NON-NLS-1$

		menu.add(new Separator());
		// Properties is added only when the selection has property pages.
		if (propertyDialogAction.isApplicableForSelection(selection)) {
			propertyDialogAction.selectionChanged(selection);
			menu.add(propertyDialogAction);
		}
	}
	
	/**
	 * Returns without changing the menu when the selection holds anything other than one element
	 * or when that element leads to no file.
	 */
	private void fillOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {
		if (selection.size() != 1) {
			return;
		}
		Object element = selection.getFirstElement();
		IFile file = getFile(element);
		if (file == null) {
			return;
		}
		MenuManager submenu = new MenuManager(NavigatorMessages.getString("ResourceActionGroup.openWith")); //$NON-NLS-1$
		submenu.add(new OpenWithMenu(viewer.getNavigator().getSite().getPage(), file));
		menu.add(submenu);
	}
	
	/**
	 * Walks up the tree until an element adapts to a file; for example, a child element under a
	 * file's element has no file adapter itself, so its parent is tried next. The walk returns
	 * null once it reaches an element that neither adapts to a file nor is an AbstractTreeElement.
	 */
	private IFile getFile(Object element) {
		if (element instanceof IAdaptable) {
			Object res = ((IAdaptable)element).getAdapter(IFile.class);			
			if (res != null) {
				return (IFile)res;
			}
		}
		if (element instanceof AbstractTreeElement) {
			Object parent = ((AbstractTreeElement)element).getParent();
			return getFile(parent);
		}
		return null;
	}
	
	/**
	 * F5 is handled here first; every other key goes to the nested group.
	 */
	public void handleKeyPressed(KeyEvent e) {
		if (e.keyCode == SWT.F5) {
			// F5 refreshes the whole workspace
			refreshAction.refreshAll();
		}
		else {
			refactorGroup.handleKeyPressed(e);
		}
	}
	
	/**
	 * Re-applies the current selection to the global-handler actions, so their enablement follows
	 * the selection while the menu is closed.
	 */
	public void updateActionBars() {
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		(propertyDialogAction).setEnabled(propertyDialogAction.isApplicableForSelection(selection));
		refactorGroup.updateActionBars();
		refreshAction.selectionChanged(selection);
		buildAction.selectionChanged(selection);
		rebuildAction.selectionChanged(selection);
		openProjectAction.selectionChanged(selection);
		closeProjectAction.selectionChanged(selection);
		updateSortActions();
	}

	/**
	 * Falls back to type 2, the resource-order entry, when the sorter is not a ResourceSorter,
	 * including when none is set.
	 */
	public void updateSortActions() {
		ViewerSorter sorter = viewer.getSorter();
		int type = 2;
		if (sorter instanceof ResourceSorter) {
			type = ((ResourceSorter) sorter).getType();
		}
		// The sort actions may not exist yet if this runs before construction finishes, so nothing
		// is checked in that case.
		if (sortByNameAction == null || sortByTypeAction == null || sortByResourceOrderAction == null) {
			return;
		}
		sortByNameAction.setChecked(type == 0);
		sortByTypeAction.setChecked(type == 1);
		sortByResourceOrderAction.setChecked(type == 2);
	}

	/**
	 * Forwards the context so the nested group reads the same selection as this one.
	 */
	public void setContext(ActionContext context) {
		super.setContext(context);
		refactorGroup.setContext(context);
	}
}
