/*
 * Builds the context menu, New submenu and global action handlers for the pattern tree in the
 * namespace navigator. The constructor creates every action once, and each call to fillContextMenu
 * refreshes their selection and adds them to a fresh menu. The order of items depends on the
 * selected element, such as a file, a project, or a library or project reference. The refactor and
 * impact-analysis groups receive the same context, action bars and disposal as this group.
 * initFrameSource must run before the first context menu, because the Go Into, Back, Forward and
 * Up actions are only created there.
 */
package com.ibm.etools.mft.navigator.patterninstance.actions;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.internal.libandapp.ActivateWorkingSetForApplicationAction;
import com.ibm.etools.mft.navigator.internal.libandapp.ActivateWorkingSetForLibraryAction;
import com.ibm.etools.mft.navigator.internal.libandapp.ActivateWorkingSetForLibraryRefAction;
import com.ibm.etools.mft.navigator.internal.libandapp.references.ManageLibraryReferencesAction;
import com.ibm.etools.mft.navigator.internal.libandapp.references.ManageProjectReferencesAction;
import com.ibm.etools.mft.navigator.menus.NewWizardMenu;
import com.ibm.etools.mft.navigator.patterninstance.viewer.PatternTreeViewer;
import com.ibm.etools.mft.navigator.resource.actions.ImpactAnalysisActionGroup;
import com.ibm.etools.mft.navigator.resource.actions.ResourceBasicRefactorActionGroup;
import com.ibm.etools.mft.navigator.resource.element.ProjectReference;
import com.ibm.etools.mft.navigator.resource.element.lib.LibraryReference;
import com.ibm.etools.mft.navigator.resource.element.lib.OtherProjectReference;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderLibraryReferences;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;

import java.util.Iterator;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.AbstractTreeViewer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IPluginContribution;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.AddBookmarkAction;
import org.eclipse.ui.actions.BuildAction;
import org.eclipse.ui.actions.CloseResourceAction;
import org.eclipse.ui.actions.ExportResourcesAction;
import org.eclipse.ui.actions.ImportResourcesAction;
import org.eclipse.ui.actions.NewProjectAction;
import org.eclipse.ui.actions.NewWizardAction;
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
 * Action group that adds the menu items group to a part's context menu, the
 * File New menu, and sets the appropriate action handlers to the global
 * actions.
 *
 *
 */
public class PatternsActionGroup extends ActionGroup {

	public final static String copyright = "Licensed Material - Property of Examplesoft " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Examplesoft 2002, 2012 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Examplesoft."; //$NON-NLS-1$

	/**
	 * Tree viewer of the part's patterns navigator; its expandability check and its view part's
	 * site are used when building menus.
	 */
	private PatternTreeViewer patternsTreeViewer;
	protected NewFolderAction fNewFolderAction;
	protected Action fNewOtherAction;

	/**
	 * Frame-list navigation actions; they stay null until initFrameSource creates them, so calling
	 * add_GoInto_Back_Forward_Up_MenuItems before that throws a NullPointerException.
	 */
	private GoIntoAction fZoomInAction;
	private BackAction fBackAction;
	private ForwardAction fForwardAction;
	private UpAction fUpAction;

	/**
	 * Placeholders registered as the global handlers for go into, back, forward and up, in place
	 * of the frame-list actions above.
	 */
	private IAction disabled_ZoomInAction = NavigatorUtils.DISABLED_ACTION;
	private IAction disabled_BackAction = NavigatorUtils.DISABLED_ACTION;
	private IAction disabled_ForwardAction = NavigatorUtils.DISABLED_ACTION;
	private IAction disabled_UpAction = NavigatorUtils.DISABLED_ACTION;

	protected PropertyDialogAction propertyDialogAction;

	protected CreateWorkingSetAction createWorkingSetAction;
	protected ActivateWorkingSetAction activateWorkingSetActionForPattern;
	protected ActivateWorkingSetForLibraryAction activateWorkingSetForLibAction;
	protected ActivateWorkingSetForLibraryRefAction activateWorkingSetForLibRefAction;
	protected ActivateWorkingSetForApplicationAction activateWorkingSetForAppAction;
	protected GoToProjectAction goToProjectAction;
	protected AddRemoveProjectReferencesAction addRemoveProjectReferencesActionForPatterns;
	
	protected ManageProjectReferencesAction fManageAppLibProjRef;
	protected ManageLibraryReferencesAction fManageAppLibLibRef;
	
	protected OpenFileAction openFileAction;
	protected AddBookmarkAction addBookmarkAction;
	protected BuildAction buildAction;
	protected BuildAction rebuildAction;
	protected OpenResourceAction openProjectAction;
	protected CloseResourceAction closeProjectAction;
	protected RefreshAction refreshAction;
	protected ImportResourcesAction fImportAction;
	protected ExportResourcesAction fExportAction;
	protected ResourceBasicRefactorActionGroup refactorGroup;
	protected ImpactAnalysisActionGroup fImpactAnalysisGroup;

	/**
	 * Prefix for message keys looked up in NavigatorPluginMessages, for example
	 * "ResourceActionGroup_" + "new" gives "ResourceActionGroup_new".
	 */
	protected static final String PROPERTY_QUALIFIER = "ResourceActionGroup_"; //$NON-NLS-1$
	protected static final String RESOURCE_SEPARATOR = "com.ibm.etools.mft.navigator.resource.separator"; //$NON-NLS-1$
	/**
	 * A separator with this id and a matching "-end" separator mark the slot in the context menu
	 * where selection-specific actions are inserted with insertBefore.
	 */
	protected static final String PATTERN_INSTANCE_SEPARATOR = "com.ibm.etools.mft.navigator.patterninstance.separator"; //$NON-NLS-1$
	protected static final String REFACTOR_SEPARATOR = "com.ibm.etools.mft.navigator.refactor.separator"; //$NON-NLS-1$

	protected IViewSite site;

	/**
	 * Creates a new <code>PatternsActionGroup</code>.
	 *
	 * @param part the navigator view part
	 */
	public PatternsActionGroup(NamespaceNavigator part) {
		// Each action is built once here and reused for every menu; fillContextMenu and
		// updateActionBars push the current selection into them before they are shown.
		this.site = part.getViewSite();
		this.patternsTreeViewer = part.getPatternsNavigator().getViewer();

		Shell shell = site.getShell();

		refactorGroup = new ResourceBasicRefactorActionGroup(shell);
		fImpactAnalysisGroup = new ImpactAnalysisActionGroup(shell);
		fNewFolderAction = new NewFolderAction(part);
		fNewOtherAction = new NewWizardAction(site.getWorkbenchWindow());
		propertyDialogAction = new PropertyDialogAction(site, patternsTreeViewer);

		goToProjectAction = new GoToProjectAction(part);
		createWorkingSetAction = new CreateWorkingSetAction();
		activateWorkingSetActionForPattern = new ActivateWorkingSetAction();
		activateWorkingSetForLibAction = new ActivateWorkingSetForLibraryAction();
		activateWorkingSetForLibRefAction = new ActivateWorkingSetForLibraryRefAction();
		activateWorkingSetForAppAction = new ActivateWorkingSetForApplicationAction();
		fManageAppLibProjRef = new ManageProjectReferencesAction(shell);
		fManageAppLibLibRef = new ManageLibraryReferencesAction(shell);
		addRemoveProjectReferencesActionForPatterns = new AddRemoveProjectReferencesAction(shell);
		openFileAction = new OpenFileAction(site.getPage());
		addBookmarkAction = new AddBookmarkAction(shell);
		openProjectAction = new OpenResourceAction(shell);
		closeProjectAction = new CloseResourceAction(shell);
		refreshAction = new RefreshAction(shell);
		fImportAction = new ImportResourcesAction(site.getWorkbenchWindow());
		fExportAction = new ExportResourcesAction(site.getWorkbenchWindow());

		// Both entries use the same BuildAction class: the first runs an incremental build and the
		// second a full build, shown as the rebuild item.
		buildAction = new BuildAction(shell, IncrementalProjectBuilder.INCREMENTAL_BUILD);
		rebuildAction = new BuildAction(shell,	IncrementalProjectBuilder.FULL_BUILD);

	}

	/**
	 * Handles a key pressed event by invoking the appropriate action.
	 */
	public void handleKeyPressed(KeyEvent event) {
		// F5 refreshes the whole workspace through refreshAction.refreshAll, whatever is selected;
		// any other key goes to the refactor group, which decides whether it maps to one of its
		// actions.
		if (event.keyCode == SWT.F5){
			refreshAction.refreshAll();
		}
		else{
			refactorGroup.handleKeyPressed(event);
		}
	}

	/**
	 * Registers this view's handlers for the workbench-wide actions; go into, back, forward and up
	 * receive the shared NavigatorUtils.DISABLED_ACTION, not the frame-list actions created in
	 * initFrameSource.
	 */
	private void updateGlobalActionHandlers(IActionBars actionBars) {
		actionBars.setGlobalActionHandler("goInto", disabled_ZoomInAction); //$NON-NLS-1$
		actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(), disabled_BackAction);
		actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(), disabled_ForwardAction);
		actionBars.setGlobalActionHandler("up", disabled_UpAction); //$NON-NLS-1$
		actionBars.setGlobalActionHandler(ActionFactory.PROPERTIES.getId(), propertyDialogAction);
		actionBars.setGlobalActionHandler(ActionFactory.REFRESH.getId(), refreshAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.BUILD_PROJECT.getId(), buildAction);

		actionBars.setGlobalActionHandler(IDEActionFactory.OPEN_PROJECT.getId(), openProjectAction);
		actionBars.setGlobalActionHandler(IDEActionFactory.CLOSE_PROJECT.getId(), closeProjectAction);
	}

	/*
	 * (non-Javadoc) Method declared in ActionGroup
	 */
	@Override
	public void fillActionBars(IActionBars actionBars) {
		// Registers this group's handlers first, then lets the two subgroups add theirs, and then
		// calls updateActionBars so the workbench sees the new handlers.
		updateGlobalActionHandlers(actionBars);
		refactorGroup.fillActionBars(actionBars);
		fImpactAnalysisGroup.fillActionBars(actionBars);
		actionBars.updateActionBars();
	}

	/**
	 * This method adds the Go Into, Back, Forward and Up menu items to the pattern menu.
	 * @param menu
	 * @param selection
	 */
	private void add_GoInto_Back_Forward_Up_MenuItems(IMenuManager menu,IStructuredSelection selection){
		// Go Into is enabled only for a single selected element that the viewer can expand and
		// that is an IContainer (a project or folder).
		Object selectedObject = selection.getFirstElement();		
		boolean isSelectionValid = (selection.size() ==1)
							&& patternsTreeViewer.isExpandable(selectedObject)
								&& (selectedObject instanceof IContainer );

		fZoomInAction.setEnabled(isSelectionValid);		
		// Back, Forward and Up keep the enabled state their frame list gives them. A separator and
		// the items are added only when at least one of the four is enabled, and only the enabled
		// ones appear.
		if (fZoomInAction.isEnabled() || fBackAction.isEnabled() || fForwardAction.isEnabled() || fUpAction.isEnabled()){
			menu.add(new Separator());
			if (fZoomInAction.isEnabled())
				menu.add(fZoomInAction);
			if (fBackAction.isEnabled())
				menu.add(fBackAction);
			if (fForwardAction.isEnabled())
				menu.add(fForwardAction);
			if (fUpAction.isEnabled())
				menu.add(fUpAction);
		}
	}

	
	/**
	 * Fills the New submenu. It lets NewWizardMenu populate the menu, remembers the generic New
	 * wizard item and the New Project item, and then appends New Project, New Folder and a 'File'
	 * launcher whose selection is taken from the tree. A final pass removes every item that none
	 * of its keep rules covers.
	 */
	private void fillNewMenu(IMenuManager menu,IStructuredSelection selection) {

		IContributionItem generalWizardMenuItem = null;// retains the file drop
														// down wizard menu.
		int generalWizardMenuItemIndex = -1;// retains the index of the file drop
											// down wizard menu if it exists, in
											// the resource menu.
		IContributionItem newProjectMenuItem = null;// retains the New Project
													// menu item if it exists,
													// in the resource menu.
		IWorkbenchWindow window = patternsTreeViewer.getViewPart().getSite().getWorkbenchWindow();
		// The NewWizardMenu populates the passed-in menu as a side effect; the created object
		// itself is not kept.
		new NewWizardMenu(menu, window,false,false);// This populates the new menu directly
													// with the contribution
													// (pattern node+project
													// wizard items).
		IContributionItem[] generalWizardsMenuPatternNode = menu.getItems();
	
		for (int i = 0; i < generalWizardsMenuPatternNode.length; i++) {
			if (generalWizardsMenuPatternNode[i]instanceof ActionContributionItem) {

				IAction menuItemAction = ((ActionContributionItem) generalWizardsMenuPatternNode[i])
						.getAction();
				if(menuItemAction != null){
					// An item whose action carries the command id "org.eclipse.ui.newWizard" is
					// the generic New wizard entry. If there are several, the last one found wins,
					// together with its index.
					if (menuItemAction.getActionDefinitionId() != null && ("org.eclipse.ui.newWizard").equals(menuItemAction.getActionDefinitionId())) { //$NON-NLS-1$
						// The above condition checks for the File - >New
						// context
						// menu wizards items
						generalWizardMenuItem = generalWizardsMenuPatternNode[i];
						generalWizardMenuItemIndex = i;
					}else if (menuItemAction instanceof NewProjectAction) {
						newProjectMenuItem = generalWizardsMenuPatternNode[i];
					}
				}
			}
		}

		// The New Project item is appended again at the end of the menu, followed by a separator.
		if (newProjectMenuItem != null) {
			menu.add(newProjectMenuItem);// add the new project menu.
			menu.add(new Separator());
		}

		// add new folder menu
		fNewFolderAction.selectionChanged(selection);
		menu.add(fNewFolderAction);

		// the GeneralWizardLauncherWithSelectionForPatternNavigator class
		// launches the New menu
		// wizard dialog with the selection already made in the Namespace view.
		GeneralWizardLauncherWithSelectionForPatternNavigator subMenu_GeneralWizardLauncher;// retains
																							// the
																							// menu
																							// item
																							// titled
																							// 'File'.

		// get the general New File wizard.
		IConfigurationElement configElement_NewFileWizard = getNewFile_ConfigurationElement();

		// Now manipulate the selection to correspond with the wizard selection
		if (null != configElement_NewFileWizard) {
			// When the selection holds no project, folder or file, the launcher receives an empty
			// selection instead of a container.
			StructuredSelection structuredSelectionForNavigatorForGeneralWizards = StructuredSelection.EMPTY;
			IContainer selectionINcontainer = getIContainerSelectionFromPatternInstanceElementSelection(selection);
			if (null != selectionINcontainer)
				structuredSelectionForNavigatorForGeneralWizards = new StructuredSelection(selectionINcontainer);

			subMenu_GeneralWizardLauncher = new GeneralWizardLauncherWithSelectionForPatternNavigator(configElement_NewFileWizard);// This
																																	// creates
																																	// the
																																	// menu
																																	// item
																																	// titled
																																	// 'File'
			subMenu_GeneralWizardLauncher.setSelection(structuredSelectionForNavigatorForGeneralWizards);
			menu.add(subMenu_GeneralWizardLauncher);// This finally adds the
													// 'File' file submenu after
													// setting the correct
													// selection.
		}
		// re-add the 'File' file submenu under the pattern folder node.
		// this is done so as to filter deselectively from the pattern menu,
		// from the general wizards launched menu 'new'.
		if (generalWizardMenuItem != null) {
			menu.add(new Separator());
			menu.add(generalWizardMenuItem);
			if (generalWizardMenuItemIndex != -1) {
				menu.remove(menu.getItems()[generalWizardMenuItemIndex]);
			}
		}

		// remove unwanted menu items: (i) NewWizardShortcutAction and
		// (ii) 'General' File wizard menu appearing twice

		IContributionItem[] patternNodeMenuItems = menu.getItems();

		// Cleanup pass over a fresh snapshot. It skips the item with id
		// "mbCreateMessageDefinitionFromSubMenu" and actions with the generic New wizard command
		// id. It removes New wizard shortcuts for the three listed wizard ids and keeps only some
		// separators. Every other item reaches the remove call at the end of the loop.
		for (int i = 0; i < patternNodeMenuItems.length; i++) {
			if(patternNodeMenuItems[i] != null && patternNodeMenuItems[i].getId() != null
					&&  patternNodeMenuItems[i].getId().equalsIgnoreCase("mbCreateMessageDefinitionFromSubMenu")){ //$NON-NLS-1$
				continue;
			}

			if (patternNodeMenuItems[i]instanceof ActionContributionItem) {

				IAction menuItemAction = ((ActionContributionItem) patternNodeMenuItems[i]).getAction();

				// The action is used without a null check here, unlike the first loop, so every
				// ActionContributionItem reaching this point is expected to hold an action.
				if(menuItemAction.getActionDefinitionId() != null  && ("org.eclipse.ui.newWizard").equals(menuItemAction.getActionDefinitionId())){ //$NON-NLS-1$
					//Then it is one of the non-common general wizards menu and should not be cleared
					continue;
				}else if (	(menuItemAction instanceof IPluginContribution) && 
							menuItemAction.getClass().getName().endsWith("NewWizardShortcutAction")) { //$NON-NLS-1$
					
					String localID = ((IPluginContribution) menuItemAction).getLocalId() ;
					if( "com.ibm.etools.mft.util.ui.wizards.newApplication".equals( localID ) || //$NON-NLS-1$
                        "com.ibm.etools.mft.util.ui.wizards.newLibrary".equals( localID ) || //$NON-NLS-1$
                        "com.ibm.etools.mft.util.ui.wizards.newMessageBrokerProject".equals( localID )) { //$NON-NLS-1$
						
						menu.remove(patternNodeMenuItems[i]);
						continue;
					}
				}
			}

			// A separator is kept only when the item before it wraps the 'File' launcher action
			// and the item after it wraps a generic New wizard action, which makes tucount reach
			// 2. A separator at index 0 or at the last index fails the bounds check and is
			// removed.
			if (patternNodeMenuItems[i]instanceof Separator) {

				int nextItem_index = i + 1;
				int prevItem_index = i - 1;
				int start = 0;
				if (nextItem_index < patternNodeMenuItems.length && prevItem_index >= start) {
					// Then it makes sense to continue
					int tucount = start;
					if(patternNodeMenuItems[nextItem_index]instanceof ActionContributionItem){
						IAction menuItemAction = ((ActionContributionItem) patternNodeMenuItems[nextItem_index]).getAction();
						if(menuItemAction.getActionDefinitionId() != null  && ("org.eclipse.ui.newWizard").equals(menuItemAction.getActionDefinitionId())){ //$NON-NLS-1$
								tucount++;
						}
					}

					if(patternNodeMenuItems[prevItem_index]instanceof ActionContributionItem){
						IAction menuItemAction = ((ActionContributionItem) patternNodeMenuItems[prevItem_index]).getAction();
						if(menuItemAction instanceof GeneralWizardLauncherWithSelectionForPatternNavigator){
							tucount++;
						}
					}

					if(tucount == 2){// keep the separator if the one after is a
									// general wizard menu and the one before
									// is the 'File' wizard launcher.
						continue;
					}

				}

			}
			menu.remove(patternNodeMenuItems[i]);
		}
	}

	// Returns the IConfigurationElement corresponding to the last occurrence of
	// a general, non-project New wizard
	private IConfigurationElement getNewFile_ConfigurationElement(){
		IConfigurationElement returnValue = null;
		String id;
		String category;
		String project;
		IConfigurationElement[] newItemsFor = Platform.getExtensionRegistry().getConfigurationElementsFor("org.eclipse.ui.newWizards"); //$NON-NLS-1$

		for (int i1 = 0; i1 < newItemsFor.length; i1++) {
			IConfigurationElement element = newItemsFor[i1];

			category = element.getAttribute("category"); //$NON-NLS-1$
			id = element.getAttribute("id"); //$NON-NLS-1$
			if(category != null && category.equals("org.eclipse.ui.Basic")){ //$NON-NLS-1$
				project = element.getAttribute("project"); //$NON-NLS-1$
				// A missing project attribute counts as a non-project wizard; the attribute is
				// compared without regard to case.
				if(project == null || !project.equalsIgnoreCase("true")){ //$NON-NLS-1$
					if(!"org.eclipse.ui.editors.wizards.UntitledTextFileWizard".equals(id)){ //$NON-NLS-1$
						returnValue = element;
					}
				}
			}
		}
		return returnValue;
	}
	
	/**
	 * Returns the container for the first element, in iteration order, that is a project or folder
	 * (the element itself) or a file (its parent). Other element types are skipped, and null is
	 * returned when none qualifies.
	 */
	private IContainer getIContainerSelectionFromPatternInstanceElementSelection(IStructuredSelection structuredSelectionForPatternNavigator){
		@SuppressWarnings("rawtypes")
		Iterator iterator = structuredSelectionForPatternNavigator.iterator(); 
		while(iterator.hasNext()){
			Object obj = iterator.next();
			if(obj instanceof IProject || obj instanceof IFolder){
				return (IContainer) obj;
			}
			else if(obj instanceof IFile){
				return ((IFile)obj).getParent() ;
			}
		}
		return null;
	}

	/*
	 * Method declared in ActionGroup
	 */
	public void fillContextMenu(IMenuManager menu) {
		// The context must be set with a structured selection before the menu is filled; the cast
		// fails for any other selection type.
		IStructuredSelection selection = (IStructuredSelection) getContext().getSelection();
		// allResources gives null when some selected element is not a file, folder or project
		// resource, so a mixed selection leaves all three flags below false.
		IStructuredSelection safeSelection = ResourceSelectionUtil.allResources(selection, IResource.FILE | IResource.FOLDER | IResource.PROJECT);

		boolean anyResourcesSelected = !(safeSelection == null || selection.isEmpty());
		// Despite the names, these flags need every selected resource to be a file (or every one
		// to be a project), not just one of them.
		boolean anyFilesSelected = anyResourcesSelected && ResourceSelectionUtil.allResourcesAreOfType(safeSelection,IResource.FILE);
		boolean anyProjectsSelected = anyResourcesSelected && ResourceSelectionUtil.allResourcesAreOfType(safeSelection,IResource.PROJECT);

		boolean anyAppProjectsOrAppProjRefsSelected = false;
		boolean anyPatternProjectsSelected = false;

		// The application/library and pattern project flags are computed only for a single
		// selection whose element is an IProject; otherwise they stay false.
		if (selection != null && selection.size() == 1) { // valid: 1 selection,
															// "project"(only)
			anyAppProjectsOrAppProjRefsSelected = (selection.getFirstElement() instanceof IProject)
					&& ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) selection.getFirstElement());			
			anyPatternProjectsSelected = (selection.getFirstElement() instanceof IProject) 
												&& WorkspaceHelper.isPatternProject((IProject) selection.getFirstElement());
			
			boolean anyProjRefsSelected = selection.getFirstElement() instanceof ProjectReference;
		}

		
		boolean fdnAppLibDepn = true;
		// populate the menu
		MenuManager newMenu = new MenuManager(NavigatorPluginMessages.getString(PROPERTY_QUALIFIER+"new", (Object[]) null), "mbNewMenu"); //$NON-NLS-1$ //$NON-NLS-2$
		menu.add(newMenu);
		fillNewMenu(newMenu,selection);
		MenuManager generateMenu = new MenuManager(NavigatorPluginMessages.getString(PROPERTY_QUALIFIER+"generate", (Object[]) null), "generateMenu"); //$NON-NLS-1$ //$NON-NLS-2$
		menu.add(generateMenu);
		generateMenu.add(new GroupMarker("group1")); //$NON-NLS-1$
		menu.add(new Separator()); // Add the separator to group Pattern node
									// items and standard menu items

		// Merged groups for patterns.
		menu.add(new Separator(PATTERN_INSTANCE_SEPARATOR));
		menu.add(new Separator(PATTERN_INSTANCE_SEPARATOR+"-end")); //$NON-NLS-1$

		// Only one working-set action is chosen: one for an application or library project,
		// otherwise one for a pattern project, otherwise one for a single LibraryReference. The
		// cast to IProject is valid because the flag is true only for a project.
		if (anyAppProjectsOrAppProjRefsSelected) {// for both application and
													// library
			if (CreateWorkingSetAction.isValidSelection(selection)) {
				createWorkingSetAction.selectionChanged(selection);
				menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, createWorkingSetAction);
			}
			if (ApplicationLibraryHelper.isLibraryProject((IProject) selection.getFirstElement())) {
				activateWorkingSetForLibAction.selectionChanged(selection);
				menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, activateWorkingSetForLibAction);
				
			} else if (ApplicationLibraryHelper.isApplicationProject((IProject) selection.getFirstElement())) {
				activateWorkingSetForAppAction.selectionChanged(selection);
				menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, activateWorkingSetForAppAction);
			}
		} else if (anyPatternProjectsSelected) {
			
			activateWorkingSetActionForPattern.selectionChanged(selection);
			menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, activateWorkingSetActionForPattern);
		
		}else if ((selection != null && selection.size() == 1) && selection.getFirstElement() instanceof LibraryReference) {
			LibraryReference libraryReferenceObject = (LibraryReference) selection.getFirstElement();
			// The library reference is wrapped in a new single-element selection before it is
			// passed to its action.
			StructuredSelection ss = new StructuredSelection(libraryReferenceObject);
			activateWorkingSetForLibRefAction.selectionChanged(ss);
			menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, activateWorkingSetForLibRefAction);

			}
		// For a reference to another project, Go To Project receives the referenced project, not
		// the reference node, as its selection.
		if ((selection != null && selection.size() == 1) && selection.getFirstElement() instanceof OtherProjectReference) {
			OtherProjectReference ap = (OtherProjectReference) selection.getFirstElement();
			IStructuredSelection newSelection = new StructuredSelection(ap.getProjectReference());
			goToProjectAction.selectionChanged(newSelection);
			menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, goToProjectAction);
		}
			
		// The add/remove references action is offered for a single selection that is not a virtual
		// reference folder, an other-project reference, a folder or a file; fdnAppLibDepn is
		// always true here.
		if ((selection != null && selection.size() == 1) 
				&& fdnAppLibDepn
				&& !(selection.getFirstElement() instanceof VirtualFolderProjectReference)
				&& !(selection.getFirstElement() instanceof OtherProjectReference)
				&& !(selection.getFirstElement() instanceof IFolder)
				&& !(selection.getFirstElement() instanceof IFile)){
			addRemoveProjectReferencesActionForPatterns.selectionChanged(selection);
			menu.insertBefore(PATTERN_INSTANCE_SEPARATOR,addRemoveProjectReferencesActionForPatterns);} 
		else if ((selection != null && selection.size() == 1) && 
				(selection.getFirstElement() instanceof VirtualFolderProjectReference 
				|| 	(selection.getFirstElement() instanceof IProject && ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) selection.getFirstElement())))) {
			IProject ap = null;
			// A library-references folder gets only the library manager and other reference
			// folders get the project manager; an application or library project gets both.
			if (selection.getFirstElement() instanceof VirtualFolderProjectReference) { 
				ap = ((VirtualFolderProjectReference) selection.getFirstElement()).getProjectReference();
				if(selection.getFirstElement() instanceof VirtualFolderLibraryReferences){
					menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, fManageAppLibLibRef);					
				}else{
					menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, fManageAppLibProjRef);
				}
			} else if (selection.getFirstElement() instanceof IProject) {
				ap = (IProject)selection.getFirstElement();
				menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, fManageAppLibProjRef);
				menu.insertBefore(PATTERN_INSTANCE_SEPARATOR, fManageAppLibLibRef);
			}
			// Both manager actions are given the resolved project, even when only one of them was
			// inserted into the menu.
			IStructuredSelection newSelection = new StructuredSelection(ap);
			fManageAppLibLibRef.selectionChanged(newSelection);
			fManageAppLibProjRef.selectionChanged(newSelection);

		}
		
		// Add the Go Into, Back, Forward and Up menu items
		add_GoInto_Back_Forward_Up_MenuItems(menu, selection);

		// Open and Open With appear only when every selected resource is a file.
		if (anyFilesSelected) {
			menu.add(new Separator());
			openFileAction.selectionChanged(selection);
			menu.add(openFileAction);
			fillOpenWithMenu(menu, selection);
		}

		menu.add(new Separator());

		// The refactor and impact-analysis items go after a separator, and REFACTOR_SEPARATOR sits
		// between the two groups so contributors can target that position.
		refactorGroup.fillContextMenu(menu);
		menu.add(new Separator(REFACTOR_SEPARATOR));
		fImpactAnalysisGroup.fillContextMenu(menu);

		menu.add(new Separator(RESOURCE_SEPARATOR));
		menu.add(new Separator(RESOURCE_SEPARATOR + "-end")); //$NON-NLS-1$

		// The bookmark item follows the same all-files condition as the Open items above.
		if (anyFilesSelected) {
			addBookmarkAction.selectionChanged(selection);
			menu.add(addBookmarkAction);
		}
		menu.add(new Separator());

		menu.add(fImportAction);
		menu.add(fExportAction);
		fImportAction.selectionChanged(selection);
		fExportAction.selectionChanged(selection);
		menu.add(new Separator());

		// selection must not be null at this point. Build appears only when workspace auto-build
		// is off; the full rebuild appears for any non-empty selection.
		if (!selection.isEmpty()) {
			if (!ResourcesPlugin.getWorkspace().isAutoBuilding()) {
				buildAction.selectionChanged(selection);
				menu.add(buildAction);
			}
			rebuildAction.selectionChanged(selection);
			menu.add(rebuildAction);
		}
		// Open Project and Close Project are offered only when every selected resource is a
		// project.
		if (anyProjectsSelected) {
			openProjectAction.selectionChanged(selection);
			menu.add(openProjectAction);
			closeProjectAction.selectionChanged(selection);
			menu.add(closeProjectAction);
		}
		menu.add(new Separator());

		refreshAction.selectionChanged(selection);
		menu.add(refreshAction);

		// for the time being group these two together.
		menu.add(new Separator("additions")); //$NON-NLS-1$
		menu.add(new Separator("additions-end")); //$NON-NLS-1$
		menu.add(new Separator());

		// Properties is added only when the dialog action reports it applies to the current
		// selection.
		if(propertyDialogAction.isApplicableForSelection(selection)){
			propertyDialogAction.selectionChanged(selection);
			menu.add(propertyDialogAction);
		}
	}

	/**
	 * Initializes the tree viewer and actions used by the navigation
	 * buttons.
	 * <p>
	 * <b>Be sure to call this method</b> 
	 * </p>
	 * @param tree tree viewer
	 */
	public void initFrameSource(AbstractTreeViewer tree) {
		// Connecting the frame source to the frame list makes the navigation actions follow the
		// tree's input as frames are pushed and popped. The four actions created here share that
		// one frame list.
		TreeViewerFrameSource frameSource = new TreeViewerFrameSource(tree);
		FrameList frameList = new FrameList(frameSource);
		frameSource.connectTo(frameList);

		fZoomInAction = new GoIntoAction(frameList);
		fBackAction = new BackAction(frameList);
		fForwardAction = new ForwardAction(frameList);
		fUpAction = new UpAction(frameList);
	}

	/**
	 * Resolves a file by adapting the object to IFile; if that gives nothing, it walks up the
	 * parents of AbstractTreeElement nodes. For example, a child node of a file yields that file
	 * through its parent. The walk ends with null at a parent that neither adapts nor is a tree
	 * element.
	 */
	private IFile getFile(Object obj) {
		IFile file = null;
		if (obj instanceof IAdaptable) {
			file = (IFile) ((IAdaptable) obj).getAdapter(IFile.class);
			if (file != null)
				return file;
		}
		if (obj instanceof AbstractTreeElement) {
			AbstractTreeElement ite = (AbstractTreeElement) obj;
			return getFile(ite.getParent());
		}
		return null;
	}

	private void fillOpenWithMenu(IMenuManager menu, IStructuredSelection selection) {
		// Open With is offered only for exactly one selected element that resolves to a file.
		if (selection.size() != 1)
			return;

		IFile file = getFile(selection.getFirstElement());
		if (file == null) {
			return;
		}

		MenuManager submenu = new MenuManager(NavigatorPluginMessages.getString(PROPERTY_QUALIFIER+"openWith", (Object[]) null)); //$NON-NLS-1$
		
		// The OpenWithMenu lists editors for that file on the viewer's page and is placed in its
		// own submenu.
		IWorkbenchPage page = patternsTreeViewer.getViewPart().getSite().getPage();
		IContributionItem item = new OpenWithMenu(page, file);
		submenu.add(item);
		menu.add(submenu);
	}

	/*
	 * (non-Javadoc) Method declared in ActionGroup
	 */
	@Override
	public void dispose() {
		// The subgroups are disposed first, with null checks, before the base class releases this
		// group.
		if (refactorGroup != null)
			refactorGroup.dispose();
		if (fImpactAnalysisGroup != null)
			fImpactAnalysisGroup.dispose();
		super.dispose();
	}

	/*
	 * (non-Javadoc) Method declared in ActionGroup
	 */
	@Override
	public void setContext(ActionContext context) {
		// The same context is passed to both subgroups so their menus and enablement use this
		// group's selection.
		super.setContext(context);
		if (refactorGroup != null)
			refactorGroup.setContext(context);
		if (fImpactAnalysisGroup != null)
			fImpactAnalysisGroup.setContext(context);
	}

	/**
	 * Updates the actions.
	 */
	public void updateActionBars() {
		// Uses the current context's selection, so the context must already be set with a
		// structured selection.
		updateActionBars((IStructuredSelection) getContext().getSelection());
	}

	/**
	 * Updates the actions with the given selection
	 * @param selection
	 */
	public void updateActionBars(IStructuredSelection selection) {
		// The view site's action bars may be null, in which case only the action states below are
		// refreshed.
		IActionBars actionBars = site.getActionBars();
		if (actionBars != null) {
			updateGlobalActionHandlers(actionBars);
		}

		// Update the state of the actions
		propertyDialogAction.setEnabled(propertyDialogAction.isApplicableForSelection(selection));
		refactorGroup.updateActionBars();
		fImpactAnalysisGroup.updateActionBars();
		fImportAction.selectionChanged(selection);
		fExportAction.selectionChanged(selection);
		refreshAction.selectionChanged(selection);
		buildAction.selectionChanged(selection);
		rebuildAction.selectionChanged(selection);
		openProjectAction.selectionChanged(selection);
		closeProjectAction.selectionChanged(selection);
	}
}
