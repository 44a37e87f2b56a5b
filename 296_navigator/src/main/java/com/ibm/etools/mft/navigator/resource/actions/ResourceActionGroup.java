/*
 * Supplies the actions of a resource navigator view: global handlers, toolbar, view menu, and a
 * context menu that changes with the current selection. The constructor builds the actions against
 * the viewer and the view's shell, creates the refactor and working-set subgroups, and adds the
 * working-set filter to the viewer. InitFrameSource must run before fillActionBars or
 * fillContextMenu, because the go-into, back, forward and up actions are created only there.
 * fillContextMenu and updateActionBars read the selection from the context given to setContext,
 * which is also passed on to the refactor group. The New submenu is narrowed to a set of wizard
 * ids chosen from the selected virtual folder type or project type.
 */
package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import org.eclipse.ui.actions.NewWizardMenu;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.resource.viewer.ResourceTreeViewer;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetActionGroup;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPluginContribution;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.AddBookmarkAction;
import org.eclipse.ui.actions.BuildAction;
import org.eclipse.ui.actions.CloseResourceAction;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenResourceAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.actions.RefreshAction;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.ide.IDEActionFactory;
import org.eclipse.ui.views.framelist.BackAction;
import org.eclipse.ui.views.framelist.ForwardAction;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.GoIntoAction;
import org.eclipse.ui.views.framelist.TreeViewerFrameSource;
import org.eclipse.ui.views.framelist.UpAction;
import org.eclipse.ui.views.navigator.ResourceSelectionUtil;

/**
 * Casts the context selection to IStructuredSelection, so any other selection type fails with a
 * ClassCastException in fillContextMenu and updateActionBars.
 */
public class ResourceActionGroup extends ActionGroup {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
											"(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
											"US Government Users Restricted Rights - Use," + //$NON-NLS-1$
											"duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * The viewer supplies the current sorter, expandability for go-into, the owning navigator's
	 * site, and the control that is redrawn on working-set changes.
	 */
	private ResourceTreeViewer 		viewer;

	/**
	 * The four frame actions stay null until InitFrameSource runs. They all share one FrameList.
	 */
	private GoIntoAction			fZoomInAction;
	private BackAction				fBackAction;
	private ForwardAction			fForwardAction;
	private UpAction				fUpAction;

	protected PropertyDialogAction 			propertyDialogAction;
	protected LinkWithEditorAction			linkWithEditorAction;
	protected CollapseAllAction				collapseAllAction;
	protected ShowHideVirtualFolderAction	showHideVirtualFolderAction;
	protected ShowHideNamespaceAction		showHideNamespaceAction;
	protected ShowHideFileExtensionAction	showHideFileExtensionAction;
	/**
	 * The three sort actions are built with types 0, 1 and 2, and updateSortActions checks exactly
	 * one of them.
	 */
	protected ResourceSortAction			sortByTypeAction;
	protected ResourceSortAction			sortByNameAction;
	protected ResourceSortAction			sortByResourceOrderAction;
	protected ResourceFilterAction			filterAction;
	protected OpenFileAction 				openFileAction;
	protected AddBookmarkAction 			addBookmarkAction;
	/**
	 * Both build actions use the same class. buildAction runs an incremental build and
	 * rebuildAction runs a full build.
	 */
	protected BuildAction					buildAction;
	protected BuildAction					rebuildAction;
	protected OpenResourceAction			openProjectAction;
	protected CloseResourceAction			closeProjectAction;
	protected RefreshAction					refreshAction;
	protected ImportResourcesAction			fImportAction;
	protected ExportResourcesAction			fExportAction;

	protected ResourceRefactorActionGroup		refactorGroup;
	protected WorkingSetActionGroup 			workingSetGroup;

	protected final static String	PROPERTY_QUALIFIER 		= "ResourceActionGroup."; //$NON-NLS-1$
	/**
	 * Id of an empty separator pair in the context menu. Contributed resource actions can be
	 * placed between it and its "-end" partner.
	 */
	protected final static String	RESOURCE_SEPARATOR		= "com.ibm.etools.mft.navigator.resource.separator"; //$NON-NLS-1$

	/**
	 * These wizard ids are compared with the local id of each New-menu shortcut in fillNewMenu. A
	 * shortcut stays only if its id is in the chosen filter set.
	 */
	protected final static String	WIZ_ID_PROJECT_FLOW		= "com.ibm.etools.mft.wizards.newflowproject"; //$NON-NLS-1$
	protected final static String	WIZ_ID_FLOW				= "com.ibm.etools.mft.wizards.newflow"; //$NON-NLS-1$
	protected final static String	WIZ_ID_ESQL_MAP			= "com.ibm.etools.mapping.wizards.mappable.newesqlmap"; //$NON-NLS-1$
	protected final static String	WIZ_ID_FLOW_SQL			= "com.ibm.etools.mft.wizards.newmfsql"; //$NON-NLS-1$
	protected final static String	WIZ_ID_IMPORT_RDB		= "com.ibm.etools.mft.rdb.wizards.rdbimport.ImportRDBDefinitionsWizard"; //$NON-NLS-1$
	protected final static String	WIZ_ID_BROKER_SCHEMA  = "com.ibm.etools.mft.wizards.newbrokerschema"; //$NON-NLS-1$


	protected final static String	WIZ_ID_MSET				= "com.ibm.etools.msg.editor.wizards.NewMessageSetWizard"; //$NON-NLS-1$
	protected final static String	WIZ_ID_GEN_MSG_DEF		= "com.ibm.etools.msg.importer.framework.wizards.GenMsgDefinitionWizard"; //$NON-NLS-1$
	protected final static String	WIZ_ID_MSG_CAT			= "com.ibm.etools.msg.editor.wizards.NewMsgCategoryWizard"; //$NON-NLS-1$

	protected final static String	WIZ_ID_DOMAIN			= "com.ibm.etools.mft.admin.wizards.newdomain"; //$NON-NLS-1$
	protected final static String	WIZ_ID_BARFILE			= "com.ibm.etools.mft.bar.wizards.newbar"; //$NON-NLS-1$
	
	protected final static String	WIZ_ID_ENQUEUE			= "com.ibm.etools.mft.rad.enqueue.wizards.newenqueue"; //$NON-NLS-1$


	/**
	 * Allow-lists of wizard ids for the New menu, filled in the constructor. The project sets are
	 * handed out as they are and only read. The virtual-folder cases copy FILTER_EMPTY before
	 * adding to it, so the shared sets never change after construction.
	 */
	protected Set FILTER_EMPTY;
	protected Set FILTER_MSET_PROJECT;
	protected Set FILTER_MFLOW_PROJECT;
	protected Set FILTER_SERVER_PROJECT;

/**
 * Creates a new <code>ResourceActionGroup</code>. The group requires
 * that the selection provided by the page is of type <code>
 * org.eclipse.jface.viewers.IStructuredSelection</code>.
 *
 */
public ResourceActionGroup(NamespaceNavigator navigator, ResourceTreeViewer viewer) {
	IViewSite site = navigator.getViewSite();

	this.viewer = viewer;
	Shell shell= site.getShell();
	refactorGroup= new ResourceRefactorActionGroup(shell);
	// Working-set property changes are routed to doWorkingSetChanged. Only content changes there
	// cause a refresh.
	workingSetGroup= WorkingSetActionGroup.createWorkingSetActionGroup(shell, navigator, new IPropertyChangeListener() {
		public void propertyChange(PropertyChangeEvent event) {
			doWorkingSetChanged(event);
		}
	});
	// Added once here, so the tree shows only what the working-set filter lets through.
	viewer.addFilter(workingSetGroup.getWorkingSetFilter());

	propertyDialogAction 		= new PropertyDialogAction(shell, viewer);
	linkWithEditorAction		= new LinkWithEditorAction( site.getPage(), viewer );
	collapseAllAction 			= new CollapseAllAction(viewer);
	showHideNamespaceAction		= new ShowHideNamespaceAction( viewer );
	showHideVirtualFolderAction = new ShowHideVirtualFolderAction(shell, viewer, showHideNamespaceAction);
	showHideFileExtensionAction	= new ShowHideFileExtensionAction( viewer );
	// sort types: 0 = by name, 1 = by type, 2 = by resource order
	sortByNameAction			= new ResourceSortAction( viewer, 0 );
	sortByTypeAction			= new ResourceSortAction( viewer, 1 );
	sortByResourceOrderAction	= new ResourceSortAction( viewer, 2 );
	filterAction 				= new ResourceFilterAction(shell, viewer);
	openFileAction 				= new OpenFileAction( site.getPage() );
	addBookmarkAction 			= new AddBookmarkAction( shell );

	openProjectAction 			= new OpenResourceAction(shell);
	closeProjectAction 			= new CloseResourceAction(shell);
	refreshAction 				= new RefreshAction(shell);
	fImportAction 				= new ImportResourcesAction(site.getWorkbenchWindow());
	fExportAction 				= new ExportResourcesAction(site.getWorkbenchWindow());

	// The INCREMENTAL_BUILD and FULL_BUILD kinds from IncrementalProjectBuilder set each action's
	// build mode.
	buildAction 				= new BuildAction(shell, IncrementalProjectBuilder.INCREMENTAL_BUILD);
	rebuildAction 				= new BuildAction(shell, IncrementalProjectBuilder.FULL_BUILD);

	//New menu filters
	FILTER_EMPTY				= new HashSet(2);
	FILTER_EMPTY.add			(WIZ_ID_PROJECT_FLOW);
	FILTER_EMPTY.add			(WIZ_ID_MSET);

	FILTER_MSET_PROJECT			= new HashSet(4);
	FILTER_MSET_PROJECT.add		(WIZ_ID_PROJECT_FLOW);
	FILTER_MSET_PROJECT.add		(WIZ_ID_MSET);
	FILTER_MSET_PROJECT.add		(WIZ_ID_GEN_MSG_DEF);
	FILTER_MSET_PROJECT.add		(WIZ_ID_MSG_CAT);

	// Used when the selected element belongs to a project of type 3. It allows eight wizard ids,
	// including broker schema and enqueue.
	FILTER_MFLOW_PROJECT		= new HashSet(8);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_PROJECT_FLOW);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_MSET);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_FLOW);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_ESQL_MAP);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_FLOW_SQL);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_IMPORT_RDB);
	FILTER_MFLOW_PROJECT.add	(WIZ_ID_ENQUEUE);
	FILTER_MFLOW_PROJECT.add(WIZ_ID_BROKER_SCHEMA);


	// Used for project type 4. It adds the domain, BAR file and enqueue wizards to the two
	// always-present ones.
	FILTER_SERVER_PROJECT 		= new HashSet(5);
	FILTER_SERVER_PROJECT.add	(WIZ_ID_PROJECT_FLOW);
	FILTER_SERVER_PROJECT.add	(WIZ_ID_MSET);
	FILTER_SERVER_PROJECT.add	(WIZ_ID_DOMAIN);
	FILTER_SERVER_PROJECT.add	(WIZ_ID_BARFILE);
	FILTER_SERVER_PROJECT.add(WIZ_ID_ENQUEUE);
}
/**
 * Disposes the refactor group and the link-with-editor action before the base group's own cleanup.
 */
public void dispose() {
	refactorGroup.dispose();
	linkWithEditorAction.dispose();
	super.dispose();
}
/**
 * Fill the tool bar and the view menu.
 */
public void fillActionBars(IActionBars actionBars) {
	// Add the global go-into action to the Actions menu
	actionBars.setGlobalActionHandler("goInto", fZoomInAction); //$NON-NLS-1$
	actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(), fBackAction);
	actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(), fForwardAction);
	actionBars.setGlobalActionHandler("up", fUpAction); //$NON-NLS-1$

	actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertyDialogAction);
	actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);
	actionBars.setGlobalActionHandler(IDEActionFactory.BUILD_PROJECT.getId(), buildAction);
	actionBars.setGlobalActionHandler(IDEActionFactory.REBUILD_PROJECT.getId(), rebuildAction);
	actionBars.setGlobalActionHandler(IDEActionFactory.OPEN_PROJECT.getId(), openProjectAction);
	actionBars.setGlobalActionHandler(IDEActionFactory.CLOSE_PROJECT.getId(), closeProjectAction);

	// Each subgroup adds its own global handlers and menu items to the same action bars.
	refactorGroup.fillActionBars(actionBars);
	workingSetGroup.fillActionBars(actionBars);

	// toolbar
	IToolBarManager manager= actionBars.getToolBarManager();
	manager.add(fBackAction);
	manager.add(fForwardAction);
	manager.add(fUpAction);
	manager.add(new Separator());
	manager.add(showHideVirtualFolderAction);
	manager.add(collapseAllAction);
	manager.add(linkWithEditorAction);

	// Add the sort actions to the Actions menu
	IMenuManager menuManager = actionBars.getMenuManager();
	MenuManager sortMenu= new MenuManager(NavigatorMessages.getString("ResourceActionGroup.sort")); //$NON-NLS-1$
	sortMenu.add(sortByNameAction);
	sortMenu.add(sortByTypeAction);
	sortMenu.add(sortByResourceOrderAction);

	// Runs before the sort menu is shown, so the check marks match the sorter the viewer already
	// has.
	updateSortActions();
	menuManager.add(sortMenu);
	menuManager.add(new Separator());
	menuManager.add(filterAction);
	menuManager.add(showHideVirtualFolderAction);
	menuManager.add(showHideNamespaceAction);
	menuManager.add(showHideFileExtensionAction);
	menuManager.add(new Separator());
	menuManager.add(linkWithEditorAction);
	// The namespace toggle is enabled or disabled only when the action bars are filled. It does
	// not react to later changes in category hiding.
	if (VirtualFolderUtils.isHideCategories()){
		showHideNamespaceAction.setEnabled(false);
	}else {
		showHideNamespaceAction.setEnabled(true);
	}

	// Tells the workbench to refresh the bars after the handler and contribution changes above.
	actionBars.updateActionBars();
}
public void fillContextMenu(IMenuManager menu) {
	IStructuredSelection selection = (IStructuredSelection)getContext().getSelection();
	// res is the selection narrowed to projects, folders and files. If it is null, every flag
	// below is false and the resource-only items are left out.
	IStructuredSelection res = ResourceSelectionUtil.allResources(selection, IResource.PROJECT | IResource.FOLDER | IResource.FILE);

	boolean onlyResources = res != null
			&& !selection.isEmpty()
			&& ResourceSelectionUtil.allResourcesAreOfType(res, IResource.PROJECT | IResource.FOLDER | IResource.FILE);

	// Example: selecting two files and a folder gives false, so the Open, Open With and bookmark
	// items are omitted.
	boolean onlyFiles = res != null
			&& !selection.isEmpty()
			&& ResourceSelectionUtil.allResourcesAreOfType(res, IResource.FILE);

	// Open Project and Close Project appear only when every selected resource is a project.
	boolean onlyProjects = res != null
			&& ! selection.isEmpty()
			&& ResourceSelectionUtil.allResourcesAreOfType(res, IResource.PROJECT);

	// The id "mbNewMenu" lets other contributions find this submenu.
	MenuManager newMenu = new MenuManager(NavigatorMessages.getString("ResourceActionGroup.new"), "mbNewMenu"); //$NON-NLS-1$ //$NON-NLS-2$
	menu.add(newMenu);
	fillNewMenu(newMenu, selection);

	// adding the generate menu
	MenuManager generateMenu = new MenuManager(NavigatorMessages.getString("ResourceActionGroup.generate"), "generateMenu"); //$NON-NLS-1$
	menu.add(generateMenu);
	
	//add a placeholder group for contributions to the generate menu
	generateMenu.add(new GroupMarker("group1")); //$NON-NLS-1$
	// end generate menu

	addGoIntoMenu(menu,selection);

	if (onlyFiles){
		// Each action gets the current selection before it is added, so its enablement reflects
		// that selection.
		openFileAction.selectionChanged(selection);
		menu.add(openFileAction);
		fillOpenWithMenu(menu, selection);
	}

	menu.add(new Separator());

	refactorGroup.fillContextMenu(menu);

	// Placeholder group for contributed resource actions
	menu.add(new Separator(RESOURCE_SEPARATOR));
	menu.add(new Separator(RESOURCE_SEPARATOR + "-end")); //$NON-NLS-1$

	if (onlyFiles)
	{
		addBookmarkAction.selectionChanged(selection);
		menu.add(addBookmarkAction);
	}

	menu.add(new Separator());
	menu.add(fImportAction);
	menu.add(fExportAction);
	fImportAction.selectionChanged(selection);
	fExportAction.selectionChanged(selection);

	menu.add(new Separator());
	if (!selection.isEmpty()){
		// Incremental build is offered only when workspace auto-build is off, but rebuild is
		// offered for any non-empty selection.
		if (!ResourcesPlugin.getWorkspace().isAutoBuilding()) {
			buildAction.selectionChanged(selection);
			menu.add(buildAction);
		}
		rebuildAction.selectionChanged(selection);
		menu.add(rebuildAction);
	}
	if ( onlyProjects ){
		openProjectAction.selectionChanged(selection);
		menu.add(openProjectAction);
		closeProjectAction.selectionChanged(selection);
		menu.add( closeProjectAction );
	}

	menu.add(new Separator());
	refreshAction.selectionChanged(selection);
	menu.add(refreshAction);
	menu.add(new Separator());

	menu.add(showHideVirtualFolderAction);
	// The standard additions group with its "-end" marker lets object contributions be placed near
	// the end of the menu.
	menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS));
	menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS + "-end")); //$NON-NLS-1$
	menu.add(new Separator());
	// Properties is added only when the dialog action says it applies to the current selection.
	if (propertyDialogAction.isApplicableForSelection(selection)) {
		propertyDialogAction.selectionChanged(selection);
		menu.add(propertyDialogAction);
	}
}
private void addGoIntoMenu(IMenuManager menu,IStructuredSelection selection) {
	Object o = selection.getFirstElement();
	// Example: one folder that has children enables and adds Go Into. A file, an empty leaf, or
	// two folders disable it and leave it out.
	boolean canZoom = selection.size() == 1 && viewer.isExpandable(o) && (o instanceof IContainer);
	fZoomInAction.setEnabled(canZoom);
	if (canZoom)
		menu.add(fZoomInAction);
}
private void fillNewMenu(IMenuManager newMenu, IStructuredSelection selection){
	//Adds the "New" menu
	new NewWizardMenu(newMenu, viewer.getNavigator().getSite().getWorkbenchWindow(), false);
	Set filteredItems = null;

	// filteredItems stays null when several elements are selected, or when a single element
	// matches no virtual folder case and no known project type. In that case the New menu is left
	// unfiltered.
	if(selection.isEmpty()) {
		filteredItems = FILTER_EMPTY;
	}else if (selection.size() == 1){
		Object selectedObject = selection.getFirstElement();
		//filter is available on virtual folders
		boolean finished = false;
		// Virtual folder types 0 to 7 each add one or two wizards to a copy of FILTER_EMPTY. For
		// example, type 1 gives four ids: flow project, message set, ESQL map and broker schema.
		// Any other value leaves finished false, so the lookup falls through to the project type.
		int vfType = VirtualFolderUtils.getVFType(selectedObject);
		switch (vfType){
		case 0:
			// Copied so the additions do not change the shared FILTER_EMPTY set.
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_FLOW);
			filteredItems.add(WIZ_ID_BROKER_SCHEMA);
			finished=true;
			break;
			//Allow the ESQL map wizard on its virtual folder
		case 1:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_ESQL_MAP);
			filteredItems.add(WIZ_ID_BROKER_SCHEMA);
			finished=true;
			break;
		case 2:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_FLOW_SQL);
			filteredItems.add(WIZ_ID_BROKER_SCHEMA);
			finished=true;
			break;
		case 3:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_IMPORT_RDB);
			filteredItems.add(WIZ_ID_BROKER_SCHEMA);
			finished=true;
			break;
		//queue definitions
		case 4:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_ENQUEUE);
			filteredItems.add(WIZ_ID_BROKER_SCHEMA);
			finished=true;
			break;
		case 5:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_BROKER_SCHEMA);
			finished=true;
			break;
		case 6:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_GEN_MSG_DEF);
			finished=true;
			break;
		case 7:
			filteredItems = new HashSet(FILTER_EMPTY);
			filteredItems.add(WIZ_ID_MSG_CAT);
			finished=true;
			break;
		}
		if (!finished){
			IProject selectedProject = NavigatorUtils.getCorrespondingProjectFor(selectedObject);
			if (selectedProject != null){
				// Only project types 2, 3 and 4 pick a filter. Other types, or a null project,
				// leave the menu unfiltered.
				switch (NavigatorUtils.getProjectType(selectedProject)){
				case 2:
					filteredItems = FILTER_MSET_PROJECT;
					break;
				case 3:
					filteredItems = FILTER_MFLOW_PROJECT;
					break;
				case 4:
					filteredItems = FILTER_SERVER_PROJECT;
					break;
				}
			}
		}
	}
	if (filteredItems != null){
		//loop through and remove any not matching
		IContributionItem[] menuItems = newMenu.getItems();
		for (int i = 0; i < menuItems.length; i++) {
			//NewWizardShortcutAction
			if (menuItems[i] instanceof ActionContributionItem){
				ActionContributionItem item = (ActionContributionItem)menuItems[i];
				// Only new-wizard shortcut actions are checked, by class-name suffix. Other items,
				// such as separators or non-shortcut actions, are always kept.
				if (item.getAction() instanceof IPluginContribution &&
						item.getAction().getClass().getName().endsWith("NewWizardShortcutAction")){ //$NON-NLS-1$

					IPluginContribution contribItem = (IPluginContribution)item.getAction();
					if (!filteredItems.contains(contribItem.getLocalId())){
						newMenu.remove(menuItems[i]);
					}
				}
			}
		}
	}
}

/**
 * Initializes the go-into, back, forward and up actions with a frame list
 * over the given viewer.
 */
public void InitFrameSource(AbstractTreeViewer commonViewer) {
	// Connecting the source to the frame list records go-into steps as frames, so back, forward
	// and up can move between them.
	TreeViewerFrameSource frameSource = new TreeViewerFrameSource(commonViewer);
	FrameList frameList = new FrameList(frameSource);
	frameSource.connectTo(frameList);

	fZoomInAction = new GoIntoAction(frameList);
	fBackAction = new BackAction(frameList);
	fForwardAction = new ForwardAction(frameList);
	fUpAction = new UpAction(frameList);
}
/**
 * Adds an "Open With" submenu when the selection is a single file.
 */
private void fillOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {
	// Open With is shown only for a single selection. Multi-file selections get just the Open
	// action.
	if (selection.size() != 1)
		return;

	// A null file means the element does not resolve to a file, so no submenu is added.
	IFile file = getFile(selection.getFirstElement());
	if (file == null)
		return;

    // Create menu.
    IMenuManager submenu = new MenuManager(NavigatorMessages.getString("ResourceActionGroup.openWith"));//$NON-NLS-1$

    IWorkbenchPage page = viewer.getNavigator().getSite().getPage();
    submenu.add(new OpenWithMenu(page, file));

    // Add the submenu.
    menu.add(submenu);
}
/**
 * Returns the file for this object.
 */
private IFile getFile(Object o) {
	// First asks the element to adapt to IFile. If it does not and it is an AbstractTreeElement,
	// the lookup repeats on its parent. It stops with null at the first element that is neither
	// adaptable to a file nor a tree element.
	if (o instanceof IAdaptable) {
		IAdaptable a = (IAdaptable) o;
		Object adapter = a.getAdapter(IFile.class);
		if (adapter != null)
			return (IFile) adapter;
	}
	if (o instanceof AbstractTreeElement) {
		return getFile( ((AbstractTreeElement)o).getParent() );
	}
	return null;
}
public void handleKeyPressed(KeyEvent event) {
	// F5 refreshes the whole workspace through refreshAll, not just the selection. All other keys
	// go to the refactor group.
	if (event.keyCode == SWT.F5) {
		refreshAction.refreshAll();
	} else {
		refactorGroup.handleKeyPressed(event);
	}
}
/**
 * @see ActionGroup#updateActionBars()
 */
public void updateActionBars() {
	// Brings every selection-dependent action in line with the current context selection. Go Into
	// is an exception: it is updated only when the context menu is built.
	IStructuredSelection selection= (IStructuredSelection)getContext().getSelection();
	propertyDialogAction.setEnabled(propertyDialogAction.isApplicableForSelection(selection));
	refactorGroup.updateActionBars();
	fImportAction.selectionChanged(selection);
	fExportAction.selectionChanged(selection);
	refreshAction.selectionChanged(selection);
	buildAction.selectionChanged(selection);
	rebuildAction.selectionChanged(selection);
	openProjectAction.selectionChanged(selection);
	closeProjectAction.selectionChanged(selection);
	updateSortActions();
}
/**
 * Update the sort actions based on the current sorter.
 *
 */
public void updateSortActions() {
	ViewerSorter viewerSorter = viewer.getSorter();
	// Defaults to resource order (2) when the viewer's sorter is not a ResourceSorter, including
	// when there is no sorter.
	int sortType = 2;

	if (viewerSorter instanceof ResourceSorter) {
		ResourceSorter sorter = (ResourceSorter)viewerSorter;
		sortType = sorter.getType();
	}
	// The null checks guard against this being called before the sort actions exist.
	if (sortByNameAction != null && sortByTypeAction != null && sortByResourceOrderAction != null) {
		sortByNameAction.setChecked(sortType == 0);
		sortByTypeAction.setChecked(sortType == 1);
		sortByResourceOrderAction.setChecked(sortType == 2);
	}
}
public void setContext(ActionContext context) {
	super.setContext(context);
	// Forwarded so the refactor group works on the same selection as this group.
	refactorGroup.setContext(context);
}
private void doWorkingSetChanged(PropertyChangeEvent event) {
	String property= event.getProperty();
	// Only content changes trigger a refresh. Turning redraw off during refresh avoids repainting
	// the tree part-way through.
	if (IWorkingSetManager.CHANGE_WORKING_SET_CONTENT_CHANGE.equals(property)) {
		viewer.getControl().setRedraw(false);
		viewer.refresh();
		viewer.getControl().setRedraw(true);
	}
}
}
