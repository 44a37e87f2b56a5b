/*
 * Shows the workspace as a JFace tree in a navigator view: the constructor fills the menu-filter
 * id sets, setUpActionGroup creates the action group, and init then installs providers, sorter,
 * filters, input, listeners, menus, action bars and drag and drop, in that order. init and the
 * listeners use actionGroup without a null check, so setUpActionGroup must run first, and
 * setInitialSorter and setInitialFilters only take effect before init. Resources are mapped to the
 * tree elements that show them by walking the content provider's children, or by scanning the
 * realized tree items for label updates. The add, remove and refresh overrides forward to JFace
 * and then tell the registered item listeners, and the resource change listeners post their
 * refreshes to the display thread.
 */
package com.ibm.etools.mft.navigator.resource.viewer;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.AbstractTreeElement;
import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.DecoratingTreeLabelProvider;
import com.ibm.etools.mft.navigator.NavigatorPlugin;
import com.ibm.etools.mft.navigator.NavigatorPluginMessages;
import com.ibm.etools.mft.navigator.dotnet.DotNETAppDomainBubble;
import com.ibm.etools.mft.navigator.interfaces.IMessageConstants;
import com.ibm.etools.mft.navigator.internal.events.ItemAddedEvent;
import com.ibm.etools.mft.navigator.internal.events.ItemRefreshedEvent;
import com.ibm.etools.mft.navigator.internal.events.ItemRemovedEvent;
import com.ibm.etools.mft.navigator.internal.listeners.IItemAddRemoveNotifier;
import com.ibm.etools.mft.navigator.internal.listeners.IOptionalSelectionChangeNotifier;
import com.ibm.etools.mft.navigator.internal.listeners.ItemAddListener;
import com.ibm.etools.mft.navigator.internal.listeners.ItemRefreshListener;
import com.ibm.etools.mft.navigator.internal.listeners.ItemRemoveListener;
import com.ibm.etools.mft.navigator.patterninstance.actions.GoToProjectAction;
import com.ibm.etools.mft.navigator.resource.IFilterConstants;
import com.ibm.etools.mft.navigator.resource.ResourceFilter;
import com.ibm.etools.mft.navigator.resource.ResourceSorter;
import com.ibm.etools.mft.navigator.resource.actions.GenerateXMLAction;
import com.ibm.etools.mft.navigator.resource.actions.ResourceActionGroup;
import com.ibm.etools.mft.navigator.resource.actions.TeamShareAction;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.MappableTransfer;
import com.ibm.etools.mft.navigator.resource.dnd.ResourceDragAdapter;
import com.ibm.etools.mft.navigator.resource.dnd.ResourceDropAdapter;
import com.ibm.etools.mft.navigator.resource.element.ConnectorServiceFile;
import com.ibm.etools.mft.navigator.resource.element.DecisionServiceFile;
import com.ibm.etools.mft.navigator.resource.element.IDLFile;
import com.ibm.etools.mft.navigator.resource.element.IProjectReference;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractCollection;
import com.ibm.etools.mft.navigator.resource.element.MSGAbstractFile;
import com.ibm.etools.mft.navigator.resource.element.MSGNamedElement;
import com.ibm.etools.mft.navigator.resource.element.MessageNamespace;
import com.ibm.etools.mft.navigator.resource.element.MessageSetFolder;
import com.ibm.etools.mft.navigator.resource.element.SCAExportFile;
import com.ibm.etools.mft.navigator.resource.element.SCAImportFile;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderMsgDef;
import com.ibm.etools.mft.navigator.resource.element.VirtualFolderUDN;
import com.ibm.etools.mft.navigator.resource.element.WSDLFile;
import com.ibm.etools.mft.navigator.resource.element.lib.INoExpandOnDoubleClick;
import com.ibm.etools.mft.navigator.resource.element.lib.NewShortcut;
import com.ibm.etools.mft.navigator.resource.element.lib.SchemaFile;
import com.ibm.etools.mft.navigator.resource.element.lib.ServiceDescriptorFile;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualCategory;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderDotNET;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderJava;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderMessageSets;
import com.ibm.etools.mft.navigator.resource.element.lib.VirtualFolderProjectReference;
import com.ibm.etools.mft.navigator.utils.ConnectorServiceUtils;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.ServiceUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;
import com.ibm.etools.mft.navigator.workingsets.BrokerWorkingSetUtils;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.udn.UDNManager;
import com.ibm.etools.mft.util.ui.editors.IGotoLocation;
import com.ibm.etools.mft.util.ui.editors.ILocationEditor;
import com.ibm.etools.mft.util.ui.wizards.NewWizardUtils;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.preferences.MessageSetPreferenceHelper;
import com.ibm.wbit.visual.utils.widgets.CustomPopupTreeItemAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.ContributionItem;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IOpenListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProviderChangedEvent;
import org.eclipse.jface.viewers.OpenEvent;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.SWTException;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.part.PluginTransfer;

/**
 * A tree viewer that is also its own key listener for Enter, a notifier for item add, remove and
 * refresh events, and a switch for muting selection events.
 */
public class ResourceTreeViewer extends TreeViewer implements KeyListener, IItemAddRemoveNotifier, IOptionalSelectionChangeNotifier {

    /**
     * Each of these sets holds the one contribution id that stays in the 'Create Message
     * Definition From' submenu for a file of the matching extension;
     * initializeMessageDefinitionFileFromFilters fills them from the constructor.
     */
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_C_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_SCA_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_IDL_FILTER;
    protected Set<String> CREATE_MESSAGE_DEFINITION_FROM_DBM_TABLE_FILTER;

    /**
     * Only setApplicationsMode compares against this field; isApplicationsMode returns a constant
     * true instead of reading it.
     */
    protected boolean fIsApplicationsMode = true;

    /**
     * Ids of actions removed from the popup menu whenever they are disabled. The set is static,
     * but an instance initializer fills it, so each new viewer adds the same two ids again and the
     * set keeps one copy of each.
     */
    private static final Set<String> RemovedActionsWhenDisabled = new HashSet<String>(1);
    {
        RemovedActionsWhenDisabled.add("com.ibm.etools.mft.map.msgmap.actions.convert"); //$NON-NLS-1$
        RemovedActionsWhenDisabled.add("com.ibm.etools.mft.applib.ui.action.RefactorProjectsAction"); //$NON-NLS-1$
    }

    public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2014 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

    /**
     * Supplies the site, page, shell, view site and form toolkit used by the listeners, menus and
     * popups; OpenListener reads it in its constructor, so it must be set before any listener is
     * built.
     */
    private NamespaceNavigator navigator;

    private static final String PROPERTY_QUALIFIER = "ResourceTreeViewer_"; //$NON-NLS-1$

    /**
     * Null until setUpActionGroup runs; refresh and setSorter check for null, but init, the menu,
     * selection and key handlers and handleDispose do not.
     */
    private ResourceActionGroup actionGroup;

    /**
     * Ids of menu contributions pruned from the popup menu; menuAboutToShow picks one set per
     * project type of the selection, and the unknown-project set starts empty, so at first only
     * the per-show ids get pruned.
     */
    private Set<String> fMenuItemsToFilterLibraryProject;
    private Set<String> fMenuItemsToFilterMSProj;
    private Set<String> fMenuItemsToFilterFlowProj;
    private Set<String> fMenuItemsToFilterUnknownProj;

    /**
     * Because initMenus sets removeAllWhenShown, the menu is emptied before every show and this
     * listener refills it from the action group.
     */
    public class MenuListener implements IMenuListener {

        public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2013 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

        /**
         * @see org.eclipse.jface.action.IMenuListener#menuAboutToShow(IMenuManager)
         */
        public void menuAboutToShow(IMenuManager manager) {
            // The context must be set before fillContextMenu so the actions are built against the
            // selection at the time the menu opens.
            actionGroup.setContext(new ActionContext(getSelection()));
            actionGroup.fillContextMenu(manager);
        }
    }

    /**
     * One instance serves both as double-click listener, which toggles expansion, and as open
     * listener, which opens the selected files in editors.
     */
    public class OpenListener implements IDoubleClickListener, IOpenListener {

        public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

        private final OpenFileAction openAction;

        /**
         * The open action is bound to the navigator's page once, so this listener must be built
         * after the navigator field is set.
         */
        public OpenListener() {
            openAction = new OpenFileAction(navigator.getSite().getPage());
        }

        /**
         * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(DoubleClickEvent)
         */
        public void doubleClick(DoubleClickEvent event) {
            // Only the first selected element is considered for expansion; the rest of a multiple
            // selection is ignored here.
            Object selection = ((IStructuredSelection) event.getSelection()).getFirstElement();

            // the item of the selection was disposed, so remap it and refresh
            Widget widget = findItem(selection);
            // A mapped but disposed widget means the element points at a stale item; unmapping it
            // and refreshing the whole tree lets the expansion below act on a live item.
            if (widget != null) {
                if (widget.isDisposed()) {
                    removeItemIfDisposed(selection);
                    ResourceTreeViewer.this.refresh();
                }
            }

            // Toggles expansion, so a collapsed folder opens and an open one closes, unless the
            // element opts out through INoExpandOnDoubleClick.
            if (isExpandable(selection))
            {
                boolean dontExpand = selection instanceof INoExpandOnDoubleClick;
                if (!dontExpand) {
                    boolean expanded = getExpandedState(selection);
                    setExpandedState(selection, !expanded);
                }
            }
        }

        /**
         * @see org.eclipse.jface.viewers.IOpenListener#open(OpenEvent)
         */
        public void open(OpenEvent event) {
            // Collects the files behind the selection, warns about SCA import and export files
            // instead of opening them, and opens the rest under a busy cursor.
            final IStructuredSelection selection = (IStructuredSelection) event.getSelection();

            // separate all information about the selection, along with warnings to show
            List<IFile> files = new ArrayList<IFile>();
            int numberOfSCAArtifacts = 0;
            // Example: a selection of a.insca, two children of b.xsd and b.xsd itself gives files
            // = [b.xsd] and numberOfSCAArtifacts = 1, so b.xsd opens and the SCA warning follows.
            for (Iterator<?> iter = selection.iterator(); iter.hasNext();) {
                Object obj = iter.next();
                // getFile climbs the parents of logical elements, so selecting an element inside a
                // file resolves to that file; elements with no file, such as folders, are skipped.
                IFile file = getFile(obj);
                if (file == null) {
                    continue;
                }
                // Duplicates arise when several children of one file are selected; each file is
                // opened at most once.
                if (files.contains(file)) { // skip duplicates
                    continue;
                }

                // the file extension may be null
                String fileType = file.getFileExtension();
                // A file with no extension gets null here and is treated as an ordinary file; the
                // comparison is case-sensitive, so only lower-case outsca and insca count as SCA
                // files.
                if (fileType != null
                        && ("outsca".equals(fileType) || "insca" //$NON-NLS-1$ //$NON-NLS-2$
                                .equals(fileType))) {
                    numberOfSCAArtifacts++;
                } else {
                    files.add(file);
                }
            }

            // if nothing to show, then return
            if (files.isEmpty()) {
                // With nothing to open, the SCA warning is still shown if SCA files were selected,
                // and a project reference in the first position jumps to its project before
                // returning.
                if (numberOfSCAArtifacts > 0) {
                    MessageDialog.openWarning(navigator.getViewSite().getShell(), NavigatorPluginMessages.SCAArtifactOpenWarning_title, NavigatorPluginMessages.SCAArtifactOpenWarning_desc);
                }

                // go to the referenced project if the user selects a project reference
                Object element = selection.getFirstElement();
                // Only the first element is checked, so a project reference that is not first in
                // the selection is not followed.
                if (element instanceof IProjectReference) {
                    GoToProjectAction gotoProject = new GoToProjectAction(navigator);
                    gotoProject.selectionChanged(new StructuredSelection(element));
                    gotoProject.run();
                }

                return;
            }

            // for a service project, open the service files of the selection instead
            final boolean isServiceProjectSelection = WorkspaceHelper.isServiceProject(files.get(0).getProject());
            if (!isServiceProjectSelection) {
                // The open action receives the de-duplicated file list, not the raw selection, so
                // logical elements open their containing files.
                openAction.selectionChanged(new StructuredSelection(files));

                // If the user selects a DBM file, then open the Data Project Explorer and Database Explorer views alongwith the message editor.
                boolean dbmLoad = false;
                // A single dbm file anywhere in the list, in any letter case, is enough to show
                // the two database views.
                for (int i = 0; i < files.size(); i++) {
                    if ("dbm".equalsIgnoreCase(files.get(i).getFileExtension())) { //$NON-NLS-1$
                        dbmLoad = true;
                    }
                }
                if (dbmLoad) {
                    // Any exception while showing the views, including a missing window or page,
                    // is logged as a warning and does not stop the files from opening.
                    try {
                        IWorkbench workbench = PlatformUI.getWorkbench();
                        IWorkbenchWindow w = workbench.getActiveWorkbenchWindow();
                        IWorkbenchPage activePage = w.getActivePage();

                        // Show the views if they exist, else log a warning.
                        activePage.showView("org.eclipse.datatools.connectivity.DataSourceExplorerNavigator"); //$NON-NLS-1$

                        // The views are shown one after the other, so a failure on the first skips
                        // the second.
                        activePage.showView("com.ibm.datatools.project.ui.projectExplorer"); //$NON-NLS-1$

                    } catch (Exception e) {
                        NavigatorPlugin.getLogger().log(Level.WARNING,
                                "One of the views \"Data Project Explorer\" or \"Database Explorer\" cannot be shown.", e); //$NON-NLS-1$
                    }

                }
                // In this branch the warning comes after the open action is prepared, so SCA files
                // in a mixed selection do not block the other files.
                if (numberOfSCAArtifacts > 0) {

                    MessageDialog.openWarning(navigator.getViewSite().getShell(), NavigatorPluginMessages.SCAArtifactOpenWarning_title,
                            NavigatorPluginMessages.SCAArtifactOpenWarning_desc);
                }
            } else {
                // For service projects the files handed to the open action come from
                // ServiceUtils.getFiles instead of the selection itself.
                List<IFile> caList = ServiceUtils.getFiles(files);
                openAction.selectionChanged(new StructuredSelection(caList));
            }

            // form the runnable
            Runnable runnable = new Runnable() {
                // Runs the open action and then, for a single selection, asks the editor that
                // became active to move to the selected element.
                public void run() {
                    openAction.run();

                    // Location jumps are only tried for one selected element, because one editor
                    // location cannot stand for several elements.
                    if (selection.size() == 1) {
                        Object selectedObject = selection.getFirstElement();
                        IEditorPart editor = navigator.getViewSite().getPage().getActiveEditor();
                        if (editor instanceof ILocationEditor) {
                            if (selectedObject instanceof IAdaptable) {
                                // An element that adapts to IGotoLocation supplies its own target
                                // object; without an adapter, only a service file in a service
                                // project is passed as the target.
                                IGotoLocation target = (IGotoLocation) ((IAdaptable) selectedObject).getAdapter(IGotoLocation.class);
                                if (target != null) {
                                    // use the source for this part to try to link to this editor
                                    ((ILocationEditor) editor).gotoLocation(target.getLocationObject());
                                } else if (selectedObject instanceof MSGAbstractFile) {
                                    IFile file = ((MSGAbstractFile) selectedObject).getFile();
                                    if (isServiceProjectSelection && ServiceUtils.isServiceFile(file)) {
                                        ((ILocationEditor) editor).gotoLocation(file);
                                    }
                                }
                            }
                        }
                    }
                }
            };

            // showWhile runs the runnable synchronously on the display thread and shows a busy
            // cursor until it returns.
            BusyIndicator.showWhile(navigator.getViewSite().getShell().getDisplay(), runnable);
        }
    }

    public class SelectionListener implements ISelectionChangedListener {

        public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2011 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$

        /**
         * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
         */
        public void selectionChanged(SelectionChangedEvent event) {
            // Every selection change rewrites the status line and gives the action group the new
            // context before the action bars are updated.
            IStructuredSelection selection = (IStructuredSelection) event.getSelection();
            updateStatusLine(selection);

            /*
             * Notify actions
             */
            actionGroup.setContext(new ActionContext(selection));
            // Passing the selection lets the action group enable or disable its actions for
            // exactly these elements.
            actionGroup.updateActionBars(selection);
        }
    }

    /**
     * Refreshes the viewer when a message set file changes.
     */
    public class MessageSetResourceChangeListener implements IResourceChangeListener {
        /**
         * The viewer to refresh; the null check in resourceChanged covers a listener built with no
         * viewer.
         */
        private ResourceTreeViewer fViewer;

        MessageSetResourceChangeListener(ResourceTreeViewer viewer) {
            fViewer = viewer;
        }

        public void resourceChanged(IResourceChangeEvent rce_Event) {
            // Only POST_CHANGE deltas are examined, because the workspace is in a consistent state
            // once that event is sent.
            if (rce_Event.getType() != IResourceChangeEvent.POST_CHANGE) {
                return;
            }
            if (didMSetChange(rce_Event.getDelta())) {
                if (fViewer != null) {
                    // Resource events can arrive on a worker thread, so the refresh is posted to
                    // the display thread instead of running here.
                    Display.getDefault().asyncExec(new Runnable() {
                        public void run() {
                            fViewer.refresh();
                        }
                    });
                }
            }
        }

        /**
         * Depth-first search of the delta for a changed file with the mset extension; it stops at
         * the first match. Example: root, then project P, then folder F, then F/a.mset returns
         * true on the fourth level.
         */
        private boolean didMSetChange(IResourceDelta delta) {
            IResource resource = delta.getResource();
            // A resource that no longer exists ends the search at that node, so files under a
            // deleted folder are not visited.
            if (!resource.exists()) {
                return false;
            }
            // Test whether the resource is an MSET file as the extension. If
            // so, this is the one that
            // we're watching.
            if (resource instanceof IFile) {
                // The extension comparison is case-sensitive, so a file ending in MSET does not
                // count.
                if ("mset".equals(resource.getFileExtension())) { //$NON-NLS-1$
                    return true;
                }
            }
            // Children are searched only after the resource itself failed to match.
            IResourceDelta[] subDeltas = delta.getAffectedChildren();
            for (int i = 0; i < subDeltas.length; i++) {
                if (didMSetChange(subDeltas[i])) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Refreshes the viewer when a project is opened or closed, and expands the
     * workspace category when such a project doesn't belong to any other category.
     */
    public class RefreshFiltersChangeListener implements IResourceChangeListener {
        /**
         * The viewer refreshed and expanded by the posted runnables; unlike the message set
         * listener, it is not checked for null.
         */
        private ResourceTreeViewer fViewer;

        RefreshFiltersChangeListener(ResourceTreeViewer viewer) {
            fViewer = viewer;
        }

        /**
         * Registered in initListeners for POST_CHANGE only, so the event always carries a delta
         * whose top-level children are the affected projects.
         */
        public void resourceChanged(IResourceChangeEvent rce_Event) {
            IResourceDelta[] subDeltas = rce_Event.getDelta().getAffectedChildren();
            // An empty list of children means no project changed, so nothing is refreshed.
            if (subDeltas != null && subDeltas.length != 0) {
                boolean isAdded = false;
                boolean shouldRefresh = false;
                // Flags accumulate over all children, and the refresh and expansion are posted at
                // most once per event.
                for (int i = 0; i < subDeltas.length; i++) {
                    IResource res = subDeltas[i].getResource();

                    if (res instanceof IProject) {
                        // The OPEN flag marks a project that was opened or closed; other project
                        // changes do not trigger a refresh here.
                        if ((subDeltas[i].getFlags() & IResourceDelta.OPEN) != 0) {
                            if (res instanceof IProject) {
                                // A project that falls under none of the listed kinds has no home
                                // of its own in the tree, so the type 6 category is expanded to
                                // show it.
                                if (!WorkspaceHelper.isApplicationProject((IProject) res)
                                        && !WorkspaceHelper.isLibraryProject((IProject) res)
                                        && !WorkspaceHelper.isPatternProject((IProject) res)
                                        && !WorkspaceHelper.isPatternAuthoringProject((IProject) res)
                                        && !NavigatorUtils.isProjectGeneratedByAPatternAuthoringProject((IProject) res)
                                        && !NavigatorUtils.isGeneratedBarFilesProject((IProject) res)
                                        && !ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary((IProject) res)) {

                                    isAdded = true;

                                }
                            }
                            // Any project opened or closed asks for a refresh, whatever its kind,
                            // so the filters are applied again.
                            shouldRefresh = true;
                        }
                        // The runnables are posted while handling the last child, and only when
                        // that child is itself a project, since this check sits inside the project
                        // test.
                        if (i == subDeltas.length - 1) {
                            // Posted first, so on the display thread the refresh runs before the
                            // expansion runnable below.
                            if (shouldRefresh) {
                                // refresh to update the filters
                                Display.getDefault().asyncExec(new Runnable() {
                                    public void run() {
                                        fViewer.refresh();
                                    }
                                });
                            }
                            if (isAdded) {
                                // let's expand the workspace project category to show the project in the tree
                                Display.getDefault().asyncExec(new Runnable() {
                                    public void run() {
                                        // The category is looked up when the runnable runs, after
                                        // the refresh, and may be absent, which the null checks
                                        // allow for.
                                        VirtualCategory vcat = fViewer.getVirtualCategory(6);
                                        if (vcat != null) {
                                            // findItem may return no widget when the category is
                                            // not yet realized, in which case nothing is expanded.
                                            Widget wid_TreeItem = fViewer.findItem(vcat);
                                            if (wid_TreeItem != null) {
                                                ((TreeItem) wid_TreeItem).setExpanded(true);
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds only the control and the menu-filter data; providers, input and listeners are
     * installed later by init.
     */
    public ResourceTreeViewer(NamespaceNavigator navigator, Composite parent) {
        // SWT.MULTI allows several items to be selected at once, which the open and menu code
        // relies on.
        super(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);

        this.navigator = navigator;

        // Registers a RefreshResourceTreeViewerOnBuildCompleteListener for this viewer with the
        // referential integrity engine as soon as the viewer exists.
        URIPlugin.getInstance().getIntegrityEngine().addReferentialIntegrityListener(new RefreshResourceTreeViewerOnBuildCompleteListener(this));

        // context help
        PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.mft.navigator.ResourceNavigatorViewer"); //$NON-NLS-1$

        /*
         * Using "extension point" style filter names, add to a list of
         * filters which we do not want visible in the popup menu.
         */
        fMenuItemsToFilterUnknownProj = new HashSet<String>();

        // Ids here are matched exactly against contribution ids in menuAboutToShow, so each
        // spelling of an id has to be listed on its own.
        fMenuItemsToFilterFlowProj = new HashSet<String>();
        fMenuItemsToFilterFlowProj.add("org.eclipse.jst.j2ee.internal.actions.ForceClasspathUpdateAction"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("migrateParent"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.xtools.umlviz.ui.VizMenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.xtools.umlviz.ui.VisualizeMenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.rsaz.analysis.core.ui.internal.actions.MultiAnalysisActionDelegate"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("org.eclipse.wst.ws.ui.webservice.category.popupMenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("org.eclipse.wst.jsdt.web.ui.project.tools"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("javeeUIPopupMenuCategory"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("services_menu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("org.eclipse.jpt.ui.project.JPATools"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("org.eclipse.debug.ui.actions.WatchCommand"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("btmSourceMenu"); //$NON-NLS-1$
        // A HashSet compares whole strings, so this entry with a leading space only matches an id
        // that has that space too.
        fMenuItemsToFilterFlowProj.add(" btmSourceMenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("javeeUIPopupMenuCategory.javaElement"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.wbit.common.utils.junit.actions.JUnitTestSummaryAction"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.wbit.common.utils.junit.actions.JUnitTestResultsAction"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("ValidationAction"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.etools.siteedit.site.action.convert"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("org.eclipse.debug.ui.contextualLaunch.run.submenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("org.eclipse.debug.ui.contextualLaunch.profile.submenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com_ibm_etools_links_management_utils"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.etools.webservice.atk.ui.webservice.category.popupMenu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("source"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.rational.test.ct.generation.etools.menu"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.r2a.engine.CodeReviewProjectMenu.Main"); //$NON-NLS-1$
        fMenuItemsToFilterFlowProj.add("com.ibm.r2a.engine.CodeReviewFolderMenu.Main"); //$NON-NLS-1$

        //Filter out the Page Template menu
        fMenuItemsToFilterFlowProj.add("com.ibm.etools.webpage.template.pageTemplateMenu");//$NON-NLS-1$ 

        //Standard Eclipse filters.
        fMenuItemsToFilterFlowProj.add("org.eclipse.pde.ui.project.tools");//$NON-NLS-1$  
        fMenuItemsToFilterFlowProj.add("org.eclipse.tptp.platform.analysis.core.ui.internal.actions.MultiAnalysisActionDelegate");//$NON-NLS-1$  
        fMenuItemsToFilterFlowProj.add("org.eclipse.ui.RebuildAllAction"); //$NON-NLS-1$

        // message set projects filter everything flow projects filter, plus the debug submenu
        fMenuItemsToFilterMSProj = new HashSet<String>();
        // The copy is taken here, so ids added to the flow set later are not carried into the
        // message set projects' set.
        fMenuItemsToFilterMSProj.addAll(fMenuItemsToFilterFlowProj);
        fMenuItemsToFilterMSProj.add("org.eclipse.debug.ui.contextualLaunch.debug.submenu"); //$NON-NLS-1$   

        // Must run in the constructor, because the menu code reads the per-extension sets on every
        // popup.
        initializeMessageDefinitionFileFromFilters();
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.StructuredViewer#fireSelectionChanged(org.
     * eclipse.jface.viewers.SelectionChangedEvent)
     */
    @Override
    protected void fireSelectionChanged(SelectionChangedEvent event) {
        // While the flag is false, selection listeners, including the status line and action bar
        // updates, are not told about changes, although the viewer's selection itself still
        // changes.
        if (fireSelectionChangeNotification) {
            super.fireSelectionChanged(event);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.StructuredViewer#firePostSelectionChanged(org
     * .eclipse.jface.viewers.SelectionChangedEvent)
     */
    @Override
    protected void firePostSelectionChanged(SelectionChangedEvent event) {
        // Post-selection events are muted by the same flag, so both kinds of notification resume
        // together.
        if (fireSelectionChangeNotification) {
            super.firePostSelectionChanged(event);
        }
    }

    /**
     * Starts as true; callers that turn it off must turn it back on or the status line and actions
     * stop following the selection.
     */
    private boolean fireSelectionChangeNotification = true;

    /**
     * Only gates the two fire methods above; it does not replay events suppressed while it was
     * off.
     */
    public void setFireSelectionChangeNotification(boolean value) {
        fireSelectionChangeNotification = value;
    }

    /**
     * Returns the top-level virtual category of the given type, or null.
     */
    public VirtualCategory getVirtualCategory(int type) {
        // Only top-level items are scanned and the first category of the requested type wins; a
        // disposed or missing tree, or no such category, gives null.
        if (getTree() != null && !getTree().isDisposed()) {
            TreeItem[] items = getTree().getItems();
            for (TreeItem treeItem : items) {
                Object data = treeItem.getData();
                // Items not yet realized carry no data and simply do not match.
                if (data instanceof VirtualCategory && ((VirtualCategory) data).getType() == type) {
                    return (VirtualCategory) data;
                }
            }
        } else {
            return null;
        }
        return null;
    }

    /**
     * Picks the subtree where the resource should appear, narrows it to the project under a
     * category when there is one, searches that subtree for a leaf element, and finally checks the
     * parent's direct children, which is how folders are found.
     */
    protected Object findResourceInTree(IResource resource, ITreeContentProvider contentProvider) {
        if (resource == null) {
            return null;
        }

        // determine the parent under which the resource is shown
        Object parentVC = null;
        // Bar files are looked for under the type 4 category rather than under their own project.
        if (resource instanceof IFile && WorkspaceHelper.isBarFile((IFile) resource)) {
            parentVC = this.getVirtualCategory(4);
        }
        else {
            IProject project = resource.getProject();
            // An application project is its own top-level element, so its subtree is searched
            // directly.
            if (ApplicationLibraryHelper.isApplicationProject(project)) {
                parentVC = project;
            }
            else if (WorkspaceHelper.isPatternProject(project)) {
                // Pattern, pattern-authoring and WESB projects each map to their own category,
                // type 1, 5 or 7; the tests run in this order and the first match wins.
                parentVC = this.getVirtualCategory(1);
            }
            else if (WorkspaceHelper.isPatternAuthoringProject(project) || NavigatorUtils.isProjectGeneratedByAPatternAuthoringProject(project)) {
                parentVC = this.getVirtualCategory(5);
            } else if (WorkspaceHelper.isWESBProject(project)) {
                parentVC = this.getVirtualCategory(7);
            }
            else if (ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary(project)) {
                // A project used by several applications or libraries is searched only under the
                // first one that references it.
                parentVC = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject(project);
            }
            else {
                // Anything else is looked for under the type 6 category.
                parentVC = getVirtualCategory(6);
            }
        }

        // A null parent skips the subtree search and goes straight to the direct-children check
        // below.
        if (parentVC != null) {
            // Categories list projects by name, so getChild with the project's name gives the
            // project's node; if it is missing, the whole category is searched instead.
            if (parentVC instanceof VirtualCategory) {
                VirtualCategory parentCategory = (VirtualCategory) parentVC;
                String projectName = resource.getProject().getName();
                // getChild is asked with the project name, so a project absent from the category
                // gives null and the category stays the search root.
                Object projectObject = parentCategory.getChild(projectName);
                // search from the project under the category, if there is one
                if (projectObject != null) {
                    parentVC = projectObject;
                }
            }
            // The leaf search returns the first match in depth-first order, so a file shown in
            // several places resolves to the first one reached.
            Object leafObject = findLeafResourceTreeElement(resource, contentProvider, parentVC);
            if (leafObject != null) {
                return leafObject;
            }

        }

        // lastly, look at the direct children of the parent
        Object[] rootElements = filter(contentProvider.getChildren(parentVC));
        // Containers are not matched by the leaf search, so a folder directly under the parent is
        // found by this loop; the filtered children are compared by the resource they adapt to.
        for (int i = 0; i < rootElements.length; i++) {
            IResource rootElementResource = getResource(rootElements[i]);
            if (rootElementResource != null && rootElementResource.equals(resource)) {
                // The object stored on the live tree item is preferred over the content provider's
                // element, so callers get the instance the viewer actually holds.
                Widget wid_TreeItem = findItem(rootElements[i]);
                if (wid_TreeItem != null && !wid_TreeItem.isDisposed()) {
                    return wid_TreeItem.getData();
                }
                return rootElements[i];
            }
        }

        return null;
    }

    /*
     * Recurse through the tree and return the leaf object associated with the IResource
     */
    private Object findLeafResourceTreeElement(IResource resource, ITreeContentProvider contentProvider, Object subtreeRoot) {
        // Each top-level search gets a fresh visited set, so projects seen in one search do not
        // block another.
        HashSet<IProject> referenceVisitedSet = new HashSet<IProject>();
        Object treeElement = findLeafResourceTreeElement(resource, contentProvider, subtreeRoot, referenceVisitedSet);
        referenceVisitedSet.clear();
        return treeElement;
    }

    /**
     * If the element representing the resource is found, then it will return that object within the navigator tree.
     * 
     * NOTE:  the reference visited set only applies to elements that refer to a project; each such project is recursed through once
     */
    private Object findLeafResourceTreeElement(IResource resource, ITreeContentProvider contentProvider, Object subtreeRoot, HashSet<IProject> referenceVisitedSet) {
        // Depth-first walk of the filtered children: file-like elements are compared with the
        // resource, connector files and containers or tree elements are descended into, and the
        // first match is returned.
        Object[] rootElements = filter(contentProvider.getChildren(subtreeRoot));
        Object returnObj = null;
        // Returns as soon as a child yields a match, so later siblings are not searched.
        for (Object element : rootElements) {
            // if resource is a more traditional "bottom of the tree" type of thing
            if (element instanceof MSGAbstractFile || (element instanceof IResource && !(element instanceof IContainer))) {
                // Logical files are compared through the file they wrap and plain files directly;
                // both need equal IResource values, not identical objects.
                IResource ires = null;
                if (element instanceof MSGAbstractFile) {
                    ires = ((MSGAbstractFile) element).getFile();
                } else {
                    ires = (IResource) element;
                }
                // On a match, the data on the live tree item is returned when there is one,
                // otherwise the content provider's element.
                if (ires.equals(resource)) {
                    Widget wid_TreeItem = findItem(element);
                    if (wid_TreeItem != null && !wid_TreeItem.isDisposed()) {
                        return wid_TreeItem.getData();
                    } else {
                        return element;
                    }
                } else if (element instanceof ConnectorServiceFile) {
                    // the resource may be a child of the connector
                    Object tempElement = findLeafResourceTreeElement(resource, contentProvider, element, referenceVisitedSet);

                    // A connector whose own file does not match is searched below, since the
                    // resource may be one of its children.
                    if (tempElement != null) {
                        return tempElement;
                    }
                }
            }
            else if (element instanceof AbstractTreeElement || element instanceof IContainer) {
                // Service descriptors are only compared through their resource adapter and never
                // descended into.
                if (element instanceof ServiceDescriptorFile) {
                    // The adapter may be null, in which case the descriptor cannot match and is
                    // passed over.
                    IResource ires = (IResource) ((ServiceDescriptorFile) element).getAdapter(IResource.class);
                    if (ires != null && ires.equals(resource)) {
                        Widget wid_TreeItem = findItem(element);
                        if (wid_TreeItem != null && !wid_TreeItem.isDisposed()) {
                            return wid_TreeItem.getData();
                        }

                        return element;
                    }
                } else {
                    // first determine whether there is an underlying project for this element
                    // if there is an underlying project, then we need to check to see whether it's been visited already

                    IProject project = VirtualFolderUtils.getProjectFromReferenceObject(element);

                    // Elements that stand for a project are descended into once per search, so
                    // project references that point back to each other cannot recurse forever;
                    // elements with no project are always searched.
                    if (project != null && !referenceVisitedSet.contains(project)) {
                        referenceVisitedSet.add(project);
                        returnObj = findLeafResourceTreeElement(resource, contentProvider, element, referenceVisitedSet);
                    } else if (project == null) {
                        // Elements with no underlying project cannot form a reference cycle, so
                        // they are searched each time they are met.
                        returnObj = findLeafResourceTreeElement(resource, contentProvider, element, referenceVisitedSet);
                    }

                    if (returnObj != null) {
                        return returnObj;
                    }
                }
            }
        }

        // Reached only when nothing matched; a skipped, already visited project leaves returnObj
        // null, so the result is null.
        return returnObj;
    }

    /**
     * this is recursive too, hence it's extra expensive
     */
    public Object findResourceInTree(IResource resource) {
        // Projects are tree elements themselves, so a project is returned as it is without any
        // search or check that it is shown.
        if (resource instanceof IProject) {
            return resource;
        }

        // Delegates to the array form, which walks the content provider and can be slow on large
        // workspaces.
        Object[] result = findResourcesInTree(new IResource[] { resource });
        if (result.length > 0) {
            return result[0];
        }
        return null;
    }

    /**
     * Results follow the order of the input, but resources that are not found are dropped, so the
     * indices of input and result need not line up.
     */
    public Object[] findResourcesInTree(IResource[] resources) {
        List<Object> results = new ArrayList<Object>(resources.length);

        // Without a tree content provider nothing can be searched and an empty array is returned.
        IContentProvider cp = getContentProvider();
        if (cp instanceof ITreeContentProvider) {
            ITreeContentProvider contentProvider = (ITreeContentProvider) cp;

            // Each resource is searched independently, starting from its own choice of parent
            // subtree.
            for (int i = 0; i < resources.length; i++) {
                IResource resource = resources[i];
                Object treeElement = findResourceInTree(resource, contentProvider);
                if (treeElement != null) {
                    results.add(treeElement);
                }
            }
        }

        // An empty input array gives an empty result array.
        return results.toArray();
    }

    /**
     * Derives the viewer's input from the page input: a file becomes its parent folder, a root,
     * project or folder is used as it is, and anything else falls back to the workspace root.
     * Example: a page input that adapts to /P/a/b.xsd gives the folder /P/a.
     */
    protected IAdaptable getInitialInput() {
        IWorkbenchPage page = navigator.getSite().getPage();
        IAdaptable input = page.getInput();
        Object selectedResource = null;
        if (input != null) {
            // synch with the navigator's input.
            IResource adaptedResource = null;
            // Non-resource inputs are asked for an IResource adapter, which may be null and then
            // leads to the workspace root.
            if (!(input instanceof IResource)) {
                adaptedResource = (IResource) input.getAdapter(IResource.class);
            } else {
                adaptedResource = (IResource) input;
            }
            if (adaptedResource != null) {
                // Resource types not listed in the switch leave the selection null and so also
                // fall back to the workspace root.
                switch (adaptedResource.getType()) {
                    case IResource.ROOT:
                    case IResource.PROJECT:
                    case IResource.FOLDER:
                        selectedResource = adaptedResource;
                        break;
                    // The input is never a file, because a file cannot have children in the tree.
                    case IResource.FILE:
                        selectedResource = adaptedResource.getParent();
                        break;
                }
            }
        }
        // The workspace root is the default when there is no page input or no usable resource.
        if (selectedResource == null) {
            selectedResource = ResourcesPlugin.getWorkspace().getRoot();
        }
        return (IAdaptable) selectedResource;
    }

    public NamespaceNavigator getNavigator() {
        return navigator;
    }

    /**
     * Builds the text shown in the status line for one element, joining names with a '#' after a
     * parent that adapts to a file and with '/' otherwise. Example: element Order under an element
     * that adapts to P/m.xsd gives P/m.xsd#Order.
     */
    private String getRelativePath(Object resource) {

        // Logical elements are named by climbing their parents; the climb ends at an element
        // without a parent, which contributes only its own text.
        if (resource instanceof AbstractTreeElement) {
            AbstractTreeElement treeElement = (AbstractTreeElement) resource;
            Object parentTreeElement = treeElement.getParent();
            IResource parentResource = getResource(parentTreeElement);
            // A top-level logical element shows its own text without any path.
            if (parentTreeElement == null) {
                return treeElement.getText();
            }

            // formulate path based on parent's path
            if (parentResource != null) {
                // The '#' marks the step from a file into its contents, so the path reads file,
                // then element.
                if (parentResource instanceof IFile) {
                    return getRelativePath(parentTreeElement) + "#" + treeElement.getText(); //$NON-NLS-1$
                }

                return getRelativePath(parentTreeElement) + "/" + treeElement.getText(); //$NON-NLS-1$
            }

            // A parent that adapts to no resource is still joined with '/'.
            return getRelativePath(treeElement.getParent()) + "/" + treeElement.getText(); //$NON-NLS-1$     
        } else if (resource instanceof IResource) {
            // Resources use their workspace path without the leading slash, for example
            // P/folder/a.xsd.
            return ((IResource) resource).getFullPath().makeRelative().toString();
        }

        // Any other object falls back to its toString text.
        return resource.toString();
    }

    public static IResource getResource(Object tree_element) {
        // Plain objects that are not adaptable have no resource; null is also not adaptable and so
        // gives null.
        if (!(tree_element instanceof IAdaptable)) {
            return null;
        }

        // The adapter may itself be null, which the callers treat as having no resource.
        return (IResource) ((IAdaptable) tree_element).getAdapter(IResource.class);
    }

    public IFile getFile(Object treeElement) {
        IResource resource = getResource(treeElement);
        // A resource that is not a file, such as a folder, stops the search here only if the
        // element is not a logical element.
        if (resource != null && resource instanceof IFile) {
            return (IFile) resource;
        } else if (treeElement instanceof AbstractTreeElement) {
            // get the file of the parent of the tree element
            return getFile(((AbstractTreeElement) treeElement).getParent());
        } else {
            // Non-logical elements with no file behind them end the search with null.
            return null;
        }
    }

    /**
     * Climbs logical elements until one adapts to a resource and returns that resource's project,
     * or null when no ancestor has one.
     */
    protected IProject getProject(Object element) {
        if (element == null) {
            return null;
        }

        IResource resource = getResource(element);
        if (resource != null) {
            return resource.getProject();
        }

        // Used by add to refresh the project of a parent that is not yet shown.
        if (element instanceof AbstractTreeElement) {
            return getProject(((AbstractTreeElement) element).getParent());
        }

        return null;
    }

    /**
     * Must be called before init, since init and the listeners it installs use the action group
     * without a null check.
     */
    public void setUpActionGroup() {
        actionGroup = new ResourceActionGroup(navigator, this);
    }

    /**
     * The order of steps matters: hash lookup before input, sorter and filters before input so the
     * first fill is already sorted and filtered, and listeners, menus and action bars after the
     * input exists.
     */
    public void init() {
        // JFace requires hash lookup to be switched on before setInput; it speeds up findItem,
        // which this class calls often.
        setUseHashlookup(true);
        setContentProvider(new ResourceTreeContentProvider());
        setLabelProvider(new DecoratingTreeLabelProvider());
        // Calling setSorter here also updates the sort actions, which needs the action group
        // created by setUpActionGroup.
        setSorter(new ResourceSorter(initialSorter));
        // The filter ids come from setInitialFilters, which only has an effect when called before
        // init.
        addFilter(new ResourceFilter(initialFilters, false));
        // insert any new filters here
        addFilter(new ProjectsFilter());

        // Setting the input fills the top level of the tree through the content provider.
        setInput(getInitialInput());

        // Listeners are added after the input, so the initial fill does not send selection or open
        // events through them.
        initListeners();

        // Gives the action group an initial context from the current selection before the frame
        // source and menus are built.
        actionGroup.setContext(new ActionContext(getSelection()));
        actionGroup.initFrameSource(this);

        // Menus come before action bars and drag and drop; each of these uses the action group or
        // the tree control.
        initMenus();
        initActionBars();
        initDragDrop();
    }

    /**
     * Registers the selection, open, double-click, key and mouse listeners plus three workspace
     * listeners; it runs once from init.
     */
    private void initListeners() {
        addSelectionChangedListener(new SelectionListener());
        // The same OpenListener handles both open and double-click, so expansion and opening come
        // from one selection.
        OpenListener openListener = new OpenListener();
        addOpenListener(openListener);
        addDoubleClickListener(openListener);

        // Key events reach keyPressed, which opens the same popups as a left click and passes
        // every key on to the action group, except Enter on a shortcut.
        getControl().addKeyListener(this);

        // Mouse up drives the deselect and popup behaviour; double-click and mouse down do nothing
        // here.
        getControl().addMouseListener(new MouseListener() {

            public void mouseDoubleClick(MouseEvent e) {
            }

            public void mouseDown(MouseEvent e) {
                //Empty method
            }

            // A click on empty space clears the selection, and a left click on a single
            // new-shortcut or .NET app domain item opens its popup.
            public void mouseUp(MouseEvent e) {
                //deselect here
                if (!(e.getSource() instanceof Tree)) {
                    // Events from other widgets are ignored, because the point lookup needs the
                    // tree.
                    return;
                }

                // The selection is read before anything is deselected, so the loop below sees
                // every item selected at the time of the click.
                Tree tree = (Tree) e.getSource();
                // getSelection returns the SWT items, not the viewer's elements, which is what
                // deselect needs.
                TreeItem[] items = tree.getSelection();
                // getItem returns null when no item lies under the pointer, which is taken as a
                // click on empty space.
                if (tree.getItem(new Point(e.x, e.y)) == null) { // is there an item at the mouse location?
                    for (TreeItem item : items) {
                        tree.deselect(item);
                    }
                } else if (items.length == 1) {
                    // Popups only open for exactly one selected item, so a multiple selection that
                    // includes a shortcut opens nothing.
                    if (items[0].getData() instanceof NewShortcut) {
                        // Button 1 is the primary button, so other buttons leave the shortcut
                        // selected and open nothing.
                        if (e.button == 1) {
                            // The adapter anchors the popup to the selected tree item.
                            CustomPopupTreeItemAdapter ad = new CustomPopupTreeItemAdapter(ResourceTreeViewer.this.getTree(), items[0]);
                            TreeSelection treeSelection = (TreeSelection) getSelection();
                            // if is a new wizard for mb artifact, don't show the TYPE new wizards
                            NewWizardLinksBubble newWizardLinksBubble;
                            // The first tree path decides between the two popup kinds; the MB
                            // variant leaves out the TYPE new wizards.
                            if (NewWizardUtils.isNewArtifactForMBProject(treeSelection.getPaths()[0])) {
                                newWizardLinksBubble = new NewWizardLinksBubbleForMBProjects(ad, navigator, navigator.getFormToolkit(), treeSelection.getFirstElement());
                            } else {
                                newWizardLinksBubble = new NewWizardLinksBubble(ad, navigator, navigator.getFormToolkit(), treeSelection.getFirstElement());
                            }
                            // The popup is opened before the item is deselected.
                            newWizardLinksBubble.open();
                            // Deselecting keeps the shortcut from staying selected, so the next
                            // click on it opens the popup again.
                            tree.deselect(items[0]);
                        }
                    } else if (items[0].getData() instanceof VirtualFolderDotNET) { // it's a .Net App Domain Virtual Folder
                        // As with the shortcut, only the primary button opens the .NET popup.
                        if (e.button == 1) { //only on click
                            CustomPopupTreeItemAdapter ad = new CustomPopupTreeItemAdapter(ResourceTreeViewer.this.getTree(), items[0]);
                            TreeSelection treeSelection = (TreeSelection) getSelection();
                            DotNETAppDomainBubble appDomainBubble = new DotNETAppDomainBubble(ad, navigator, treeSelection.getFirstElement());
                            // The popup itself decides whether it has anything to show.
                            if (appDomainBubble.shouldOpen()) {
                                appDomainBubble.open();
                            }
                        }
                    }
                }
            }
        });

        // Three listeners are registered for POST_CHANGE events only; handleDispose does not
        // remove them.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(new ResourceTreeViewer.RefreshFiltersChangeListener(this), IResourceChangeEvent.POST_CHANGE);
        ResourcesPlugin.getWorkspace().addResourceChangeListener(new PrecannedSchemaAdditionListener(), IResourceChangeEvent.POST_CHANGE);
        
        // Registered for POST_CHANGE events like the two above.
        ResourcesPlugin.getWorkspace().addResourceChangeListener(new TemporaryHackToSetAppLibListener(), IResourceChangeEvent.POST_CHANGE);
    }


    /**
     * Post-order walk: each child's subtree is cleaned before the child itself, and the starting
     * element is not checked.
     */
    public void searchForDiposedElements(Object parent) {

        // getRawChildren asks the content provider directly, so filtered-out children are visited
        // too.
        Object[] childElements = getRawChildren(parent);
        for (int i = 0; i < childElements.length; i++) {
            // Recursion goes as deep as the content provider's children, so a deep hierarchy means
            // a deep call stack.
            searchForDiposedElements(childElements[i]);
            // Each child is checked after its own subtree, so stale mappings are removed from the
            // bottom up.
            removeItemIfDisposed(childElements[i]);
        }
    }

    /**
     * Drops the element's mapping for each null or disposed widget and, when another widget is
     * still alive, maps the element back to that one.
     */
    private void removeItemIfDisposed(Object element) {
        // With hash lookup on, one element can be mapped to several widgets, so all of them are
        // checked.
        Widget[] widgets = findItems(element);
        Widget availableWidget = null;
        for (int jj = 0; jj < widgets.length; jj++) {
            Widget xx = widgets[jj];
            // unmapElement removes the element's mapping, so the live widget has to be mapped
            // again below.
            if (xx == null || xx.isDisposed()) {
                unmapElement(element);
            } else {
                // Any surviving widget will do; the last live one found is used.
                availableWidget = xx; // doesn't matter which widget gets hooked up
            }
        }

        // if there's more then one item, then there's at least one orphan, then handle that
        if (availableWidget != null && widgets.length > 1) {
            // With one widget nothing needs repair; with several and one alive, the update with
            // fullMap maps the element to that live widget again.
            doUpdateItem(availableWidget, element, true);
        }
    }

    /**
     * Contributes the action group's actions to the view's bars and then sets their enablement
     * once.
     */
    private void initActionBars() {
        actionGroup.fillActionBars(navigator.getViewSite().getActionBars());
        actionGroup.updateActionBars();
    }

    private void initDragDrop() {
        // One list of transfer types serves both directions; dragging allows move, copy and link,
        // but dropping accepts only move and copy.
        Transfer[] dragDropTransfers = new Transfer[] {// drag the supported types
                MFTResourceTransfer.getInstance(), // MFT type
                MappableTransfer.getInstance(),
                FileTransfer.getInstance(), // files
                PluginTransfer.getInstance() // plug-in ids
        };

        // drag starts from this viewer
        this.addDragSupport(DND.DROP_MOVE | DND.DROP_COPY | DND.DROP_LINK, dragDropTransfers, new ResourceDragAdapter(this));

        // we drop into this viewer
        this.addDropSupport(DND.DROP_MOVE | DND.DROP_COPY, dragDropTransfers, new ResourceDropAdapter(this));
    }

    /**
     * Builds the popup menu. Listeners run in the order they are added, so the action group fills
     * the menu, the site's registered contributions follow, and the pruning listener added last
     * removes what does not apply.
     */
    private void initMenus() {
        // The id marks this as the popup menu when it is registered with the site below.
        MenuManager menuManager = new MenuManager("#PopupMenu"); //$NON-NLS-1$

        //This is just for JUnit API to call from one place.
        menuManagerForJUnit = menuManager;

        // With removeAllWhenShown, every show starts from an empty menu, so the pruning below is
        // repeated each time.
        menuManager.setRemoveAllWhenShown(true);
        // This listener fills the menu; the pruning listener is added after the site registration
        // so that it sees every contribution.
        menuManager.addMenuListener(new MenuListener());

        // The SWT menu is created once and then refilled by the manager on each show.
        Menu menu = menuManager.createContextMenu(getTree());
        getTree().setMenu(menu);

        // Registering with this viewer as selection provider lets extension contributions target
        // the viewer's selection.
        navigator.getSite().registerContextMenu(menuManager, this);

        // filter out the unwanted menu items
        menuManager.addMenuListener(new IMenuListener() {

            // Prunes one submenu: inside mbNewMenu it removes or trims the Create Message
            // Definition From submenu, or the Message Category File action, depending on the
            // single selection; for several selected items it removes that submenu outright.
            private void filterChildMenuManagerContributionItems(IMenuManager mgr, boolean multiProjSel, int prjMenuType, int selectedObjectsMenuType) {
                // In the single-selection branch only the first element is looked at.
                if (!multiProjSel) {
                    // The file behind the element is resolved for plain files and for the listed
                    // wrapper types; other elements leave f null.
                    Object o = ((IStructuredSelection) getSelection()).getFirstElement();
                    IFile f = null;
                    if (o instanceof IResource) {
                        IResource r = (IResource) o;
                        if (r instanceof IFile) {
                            f = (IFile) r;
                        }
                    } else if (o instanceof WSDLFile) {
                        f = ((WSDLFile) o).getFile();
                    } else if (o instanceof ConnectorServiceFile) {
                        f = ((ConnectorServiceFile) o).getFile();
                    } else if (o instanceof DecisionServiceFile) {
                        f = ((DecisionServiceFile) o).getFile();
                    } else if (o instanceof IDLFile) {
                        f = ((IDLFile) o).getFile();
                    } else if (o instanceof SCAImportFile) {
                        f = ((SCAImportFile) o).getFile();
                    } else if (o instanceof SCAExportFile) {
                        f = ((SCAExportFile) o).getFile();
                    }

                    // Hiding takes precedence over trimming. Example: an xsd file in a project
                    // whose type is not 2 loses the whole submenu, while in a type 2 project it
                    // keeps only the XSD import action.
                    if (shouldHideNewMsgDefinitionFileFromMenu(prjMenuType, selectedObjectsMenuType, o) && mgr.getId() != null
                            && mgr.getId().equals("mbNewMenu")) { //$NON-NLS-1$
                        // Only the first submenu with this id is removed; the loop breaks after
                        // it.
                        IContributionItem[] cascadeMenuItems = mgr.getItems();
                        for (int ii = 0; ii < cascadeMenuItems.length; ii++) {
                            if (cascadeMenuItems[ii].getId() != null && cascadeMenuItems[ii].getId().equals("mbCreateMessageDefinitionFromSubMenu")) { //$NON-NLS-1$
                                mgr.remove(cascadeMenuItems[ii]);
                                break; // found it, so get out
                            }
                        }
                    } else if (f != null) {
                        // Trimming only happens inside the mbNewMenu submenu; other submenus
                        // holding a file selection are left alone.
                        if (mgr.getId() != null && mgr.getId().equals("mbNewMenu")) { //$NON-NLS-1$
                            IContributionItem[] cascadeMenuItems = mgr.getItems();
                            for (int ii = 0; ii < cascadeMenuItems.length; ii++) {
                                if (cascadeMenuItems[ii].getId() != null && cascadeMenuItems[ii].getId().equals("mbCreateMessageDefinitionFromSubMenu")) { //$NON-NLS-1$
                                    MenuManager cascadeMenu = null;
                                    // The item with this id is assumed to be a MenuManager; the
                                    // cast would fail for any other kind of item.
                                    cascadeMenu = (MenuManager) cascadeMenuItems[ii];
                                    // Removes every item except the one matching the file's
                                    // extension; unknown extensions leave the submenu unchanged.
                                    removeContributionItemsFromCreateMessageDefinitionFromCascadeMenuIfAppropriate(cascadeMenu, f);
                                    break;
                                }
                            }
                        }

                    } else if (o instanceof MSGAbstractCollection || o instanceof MSGNamedElement) {
                        // Message collections and named elements lose the Message Category File
                        // action from the New submenu.
                        if (mgr.getId() != null && mgr.getId().equals("mbNewMenu")) { //$NON-NLS-1$
                            IContributionItem[] cascadeMenuItems = mgr.getItems();
                            for (int count1 = 0; count1 < cascadeMenuItems.length; count1++) {
                                if (cascadeMenuItems[count1] instanceof ActionContributionItem) {
                                    ActionContributionItem item = ((ActionContributionItem) cascadeMenuItems[count1]);
                                    // The action is found by its displayed text, not by id, so
                                    // only an exact text match is removed.
                                    if (item.getAction().getText().equals("Message Category File")) {//$NON-NLS-1$
                                        mgr.remove(cascadeMenuItems[count1]);
                                        continue;
                                    }
                                }
                            }
                        }
                    }
                } else {// if it is a multi select, create Message Definition File From should be removed.
                    // With several items selected, the Create Message Definition From submenu is
                    // removed, because it acts on one file.
                    if (mgr.getId() != null && mgr.getId().equals("mbNewMenu")) { //$NON-NLS-1$
                        IContributionItem[] cascadeMenuItems = mgr.getItems();
                        for (int ii = 0; ii < cascadeMenuItems.length; ii++) {
                            if (cascadeMenuItems[ii].getId() != null && cascadeMenuItems[ii].getId().equals("mbCreateMessageDefinitionFromSubMenu")) { //$NON-NLS-1$
                                mgr.remove(cascadeMenuItems[ii]);
                                break; // found it, so get out
                            }
                        }
                    }
                }
                // For the convert submenu the removal test is evaluated, but this method does not
                // use its result.
                if (mgr.getId() != null && mgr.getId().equals("convertMenu")) { //$NON-NLS-1$                     
                    filterConvertToAppOrLibSubMenu();
                }
            }

            // Answers whether the convert submenu should be removed: true for an empty selection
            // or as soon as one element fails the test, false when every element passes. Example:
            // a plain project plus the type 6 category gives false; adding an application project
            // gives true.
            protected boolean filterConvertToAppOrLibSubMenu() {

                // The test reads the viewer's selection each time it is called, not a copy taken
                // when the menu opened.
                IStructuredSelection ss = (IStructuredSelection) getSelection();
                // An empty selection gives nothing to convert, so the submenu goes.
                if (ss.isEmpty()) {
                    return true;
                } else if (ss != null) {

                    // The convert submenu is kept only when every selected element is a
                    // project that is neither an application, a library nor a .NET project,
                    // or the category of type 6.
                    for (Iterator<?> p = ss.toList().iterator(); p.hasNext();) {
                        // Elements pass when they are non-application, non-library projects, or
                        // the type 6 category, and are not .NET projects.
                        Object element = p.next();
                        // A .NET project fails even when it is neither an application nor a
                        // library.
                        if ((((element instanceof IProject) && !ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) element))
                                || ((element instanceof VirtualCategory) && (((VirtualCategory) element).getType() == 6)))
                                && !((element instanceof IProject) && WorkspaceHelper.isDotNETProject((IProject) element))) {
                            continue;
                        }
                        // The first failing element decides the answer; later ones are not looked
                        // at.
                        return true;
                    }
                    // Reached only when every element passed, so the submenu stays.
                    return false;
                } else {
                    return false;
                }
            }

            // Decides whether to hide the whole Create Message Definition From submenu; the
            // preference is checked first, so turning it off hides the submenu for every
            // selection.
            protected boolean shouldHideNewMsgDefinitionFileFromMenu(int filterProjectType, int selectedObjectsMenuType, Object o) {
                //if preference setting for showing menu item is set to false 
                //then we should not show the 'Create Message Definition File' menu
                if (!MessageSetPreferenceHelper.getInstance().getShowMenuSelection()) {
                    // With the preference off nothing else is examined.
                    return true;
                }

                // if selection is msg collection, mdef, set or vf for same, or the project is of type 2, then show menu
                if (o instanceof MessageSetFolder || o instanceof VirtualFolderMsgDef || o instanceof MessageNamespace || o instanceof VirtualFolderMessageSets
                        || filterProjectType == 2) {
                    // Message set folders, message definition and message set virtual folders,
                    // namespaces, and anything in a type 2 project keep the submenu.
                    return false;
                }
                // Every other selection hides it, including plain files outside type 2 projects.
                return true;
            }

            // Picks the id set to prune by from the selection, removes the convert submenu when
            // needed, then walks the top-level items, removing, keeping or rewriting each one.
            public void menuAboutToShow(IMenuManager manager) {
                Set<String> menuItemsToFilter = null;
                boolean isMultiProjSel = false;

                // 99 is the value used when the selection has no project; it is also passed on to
                // the submenu filter.
                int filterProjectType = 99;
                // -1 stays when the selection is empty or has several elements, since only a
                // single element is asked for its virtual folder type.
                int selectedObjectsMenuType = -1;
                boolean wesbProject = false;

                // The comment below holds: with several elements, the menu is pruned as if all
                // came from one project kind.
                IStructuredSelection ss = (IStructuredSelection) getSelection();
                // NOTE: this assumes that the objects inside the selection all have the same menu items to present
                if (ss.isEmpty()) {
                    // An empty selection is pruned with the message set projects' set.
                    menuItemsToFilter = fMenuItemsToFilterMSProj;
                } else if (ss.size() == 1) {
                    // The selection is read again from the viewer; for a single element it is the
                    // same first element.
                    Object element = ((IStructuredSelection) getSelection()).getFirstElement();
                    selectedObjectsMenuType = VirtualFolderUtils.getVFType(element);
                    // Null when the element belongs to no project, which leads to the
                    // virtual-folder check below.
                    IProject project = NavigatorUtils.getCorrespondingProjectFor(element);

                    if (project != null) {
                        // The project type is asked for here and again by the switch below.
                        filterProjectType = NavigatorUtils.getProjectType(project);

                        // Types not listed here, and the default case, leave menuItemsToFilter
                        // null, so only the convert submenu check below still applies.
                        switch (NavigatorUtils.getProjectType(project)) {
                            case 2:
                                menuItemsToFilter = fMenuItemsToFilterMSProj;
                                if (!MessageSetPreferenceHelper.getInstance().getShowMenuSelection()) {
                                    // The id is added to the shared set itself, so it stays in it
                                    // for every later menu, whatever the preference says then.
                                    menuItemsToFilter.add("generateMenu"); //$NON-NLS-1$
                                }
                                break;
                            case 3:
                                menuItemsToFilter = fMenuItemsToFilterFlowProj;
                                break;
                            case 4:
                                menuItemsToFilter = fMenuItemsToFilterMSProj;
                                break;
                            case 5:
                                menuItemsToFilter = fMenuItemsToFilterUnknownProj;
                                break;
                            case 7:
                                menuItemsToFilter = fMenuItemsToFilterMSProj;
                                // Marks the selection for the GenerateXML replacement further
                                // down.
                                wesbProject = true;
                                break;
                            case 9:
                                menuItemsToFilter = fMenuItemsToFilterFlowProj;
                                break;
                            case 99:
                                menuItemsToFilter = fMenuItemsToFilterUnknownProj;
                                break;
                            default:
                                break;
                        }
                    }
                    // an element without a project
                    else if (selectedObjectsMenuType == 23) {
                        // Only virtual folder type 23 gets a filter set when there is no project;
                        // other project-less elements get none.
                        menuItemsToFilter = fMenuItemsToFilterFlowProj;
                    } else {
                        //Do nothing
                    }

                } else {
                    // Several selected elements always use the flow projects' set and trim the
                    // submenus as a multiple selection.
                    isMultiProjSel = true;
                    menuItemsToFilter = fMenuItemsToFilterFlowProj;
                }

                // Runs even when no filter set was chosen; the first convert submenu found is
                // removed when the test says so.
                for (IContributionItem item : manager.getItems()) {
                    if ("convertMenu".equals(item.getId()) ) { //$NON-NLS-1$
                        // True means remove, so the submenu is kept only when every selected
                        // element passed the test.
                        if(filterConvertToAppOrLibSubMenu()){
                            manager.remove(item);
                            // Breaking right after the removal avoids walking the item array that
                            // was read before the change.
                            break;
                        }
                    }
                }

                // Everything below is skipped when no set was chosen, so unlisted project types
                // keep all their contributions.
                if (menuItemsToFilter != null) {
                    // These ids are added to the shared set on every show and stay in it from then
                    // on; the loop below keeps some of them under conditions.
                    menuItemsToFilter.add("com.ibm.etools.mft.node.action.StartSimulationAction"); //$NON-NLS-1$
                    menuItemsToFilter.add("com.ibm.etools.mft.node.action.StopSimulationAction"); //$NON-NLS-1$
                    menuItemsToFilter.add("com.ibm.etools.mft.node.action.PackageAction"); //$NON-NLS-1$
                    menuItemsToFilter.add("com.ibm.etools.mft.node.action.EditPaletteAction"); //$NON-NLS-1$
                    menuItemsToFilter.add("com.ibm.dfdl.builder.AddDFDLBuilder"); //$NON-NLS-1$
                    menuItemsToFilter.add("com.ibm.dfdl.builder.RemoveDFDLBuilder"); //$NON-NLS-1$
                    menuItemsToFilter.add("com.ibm.etools.mft.broker.repository.actions.PublishAction"); //$NON-NLS-1$

                    // A snapshot taken before any removal, so removing items does not disturb the
                    // loop's index.
                    IContributionItem[] items = manager.getItems();
                    // ensure that we can also filter out menu managers as well as just IMenuItem's
                    for (int i = 0; i < items.length; i++) {

                        // disabled actions from the removal list are removed first
                        boolean shouldRemoveItem = false;
                        // Disabled actions listed in RemovedActionsWhenDisabled go first, whatever
                        // the chosen set holds.
                        if (items[i] instanceof ActionContributionItem) {
                            ActionContributionItem action = (ActionContributionItem) items[i];
                            IAction realAction = action.getAction();
                            // The action must be disabled and its id listed; an enabled listed
                            // action falls through to the usual checks.
                            if (!realAction.isEnabled() && RemovedActionsWhenDisabled.contains(realAction.getId())) {
                                shouldRemoveItem = true;
                            }
                        }

                        // The branches below run in order, and the first condition that holds
                        // decides the item's fate.
                        if (shouldRemoveItem) {
                            manager.remove(items[i]);
                        } else if (items[i] instanceof ContributionItem && menuItemsToFilter.contains(((ContributionItem) items[i]).getId())) {
                            // validation against WSDL, XSD and DTD files stays
                            String tempFileType = ""; //$NON-NLS-1$
                            // Non-files keep an empty extension, so the comparisons below fail for
                            // them, and a file without extension is given the empty string too.
                            if (ss.getFirstElement() instanceof IFile) {
                                tempFileType = ((IFile) ss.getFirstElement()).getFileExtension();
                                if (tempFileType == null) {
                                    tempFileType = ""; //$NON-NLS-1$
                                }
                            }

                            // Validation stays for WSDL elements and for wsdl, xsd or dtd files in
                            // any letter case; for example a.XSD keeps it.
                            if ((((ss.getFirstElement() instanceof WSDLFile) || tempFileType.equalsIgnoreCase("wsdl") || tempFileType.equalsIgnoreCase("xsd") || tempFileType //$NON-NLS-1$ //$NON-NLS-2$
                                    .equalsIgnoreCase("dtd")) && ((ContributionItem) items[i]).getId().equals("ValidationAction"))) { //$NON-NLS-1$ //$NON-NLS-2$
                                //do nothing
                            } else if (ss.getFirstElement() instanceof ConnectorServiceFile
                                    && !"com/ibm/mft/connector/dbConnector:DBConnector".equals(ConnectorServiceUtils.getConnectorQName(((ConnectorServiceFile) ss.getFirstElement()).getFile())) //$NON-NLS-1$
                                    && ((ContributionItem) items[i]).getId().equals("com.ibm.etools.mft.broker.repository.actions.PublishAction")) { //$NON-NLS-1$
                                // publish stays for connectors other than the database connector
                            } else if (ss != null && !ss.isEmpty() && ss.size() == 1
                                    && ((((ContributionItem) items[i]).getId().equals("com.ibm.etools.mft.node.action.EditPaletteAction")) //$NON-NLS-1$
                                            || (((ContributionItem) items[i]).getId().equals("com.ibm.etools.mft.node.action.StartSimulationAction")) //$NON-NLS-1$
                                            || (((ContributionItem) items[i]).getId().equals("com.ibm.etools.mft.node.action.StopSimulationAction")))) { //$NON-NLS-1$
                                // Palette and simulation actions stay only for a single UDN
                                // project or UDN virtual folder that sits inside a UDN project;
                                // any other single selection loses them.
                                Object element = ((IStructuredSelection) getSelection()).getFirstElement();
                                IProject project = NavigatorUtils.getCorrespondingProjectFor(element);
                                // Without a project, or outside a UDN project, the action is
                                // removed.
                                if (project != null && UDNManager.isUDNProject(project)) {
                                    // Inside a UDN project, only the project itself or its UDN
                                    // folder keeps these actions.
                                    if (element instanceof IProject || element instanceof VirtualFolderUDN) {
                                    } else {
                                        manager.remove(items[i]);
                                    }
                                } else {
                                    manager.remove(items[i]);
                                }
                            } else if (ss != null && !ss.isEmpty() && ss.size() == 1 && ((ContributionItem) items[i]).getId().equals("com.ibm.etools.mft.node.action.ConvertToUDNProjectAction")) { //$NON-NLS-1$
                                // Kept only for a single selection in a non-UDN project of type 3;
                                // everything else loses it.
                                IProject project = NavigatorUtils.getCorrespondingProjectFor(((IStructuredSelection) getSelection()).getFirstElement());
                                // The project is resolved from the first element, and a null
                                // project removes the action.
                                if (project != null && !UDNManager.isUDNProject(project) && 3 == NavigatorUtils.getProjectType(project)) {
                                    // kept for non-UDN projects of type 3
                                } else {
                                    manager.remove(items[i]);
                                }
                            } else if (ss != null && !ss.isEmpty() && ss.size() >= 1 && ((ContributionItem) items[i]).getId().equals("com.ibm.etools.mft.node.action.PackageAction")) { //$NON-NLS-1$
                                // Packaging stays only when every selected element is a UDN
                                // project. Example: two UDN projects keep it; a UDN project plus a
                                // file loses it.
                                boolean isSelectionOnUDNOnly = true;
                                // The loop stops at the first element that is not a UDN project.
                                for (Object element : (IStructuredSelection) getSelection()) {
                                    if (element instanceof IProject) {
                                        if (!UDNManager.isUDNProject((IProject) element)) {
                                            isSelectionOnUDNOnly = false;
                                            break;
                                        }
                                    } else {
                                        isSelectionOnUDNOnly = false;
                                        break;
                                    }
                                }
                                // A single non-project element is enough to remove the package
                                // action.
                                if (!isSelectionOnUDNOnly) {
                                    manager.remove(items[i]);
                                }

                            } else {
                                // Any other id in the filter set is removed.
                                manager.remove(items[i]);
                            }
                        } else if (ss.getFirstElement() instanceof IProject && ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) ss.getFirstElement()) // 
                                && items[i] instanceof IMenuManager && ((IMenuManager) items[i]).getId().equals("team.main")) { //$NON-NLS-1$
                            // For an application or library first element, the Team submenu is
                            // replaced by one holding a TeamShareAction; the new submenu is
                            // inserted before team.main and the original is removed only
                            // afterwards, since insertBefore needs that id still present.
                            IMenuManager teamMenuManager = (IMenuManager) items[i];

                            // get the selected project to get the application or library
                            IProject selectedProject = (IProject) ss.getFirstElement();

                            // create the action
                            StructuredSelection appOrLibPrjSelection = new StructuredSelection(selectedProject);
                            // The action gets the first project alone as its selection, even when
                            // more items are selected.
                            TeamShareAction teamShareAction = new TeamShareAction(navigator.getViewSite().getShell(), navigator, navigator.getFormToolkit());
                            // The action's selection is set before its label, so both describe the
                            // same project.
                            teamShareAction.selectionChanged(appOrLibPrjSelection);

                            // create the menu manager
                            MenuManager menuManager = new MenuManager(NavigatorPluginMessages.TeamShare_Label, "mbTeamMenu"); //$NON-NLS-1$
                            // The action is placed into the new submenu before it is labelled.
                            menuManager.add(teamShareAction);

                            // set the label
                            if (ApplicationLibraryHelper.isAppOrLibHasAllProjSharedNotIncludeRefLib(selectedProject)) {
                                // When all the projects are shared, not counting referenced
                                // libraries, the synchronize labels are used; otherwise the share
                                // labels. A service project is tested first, then application,
                                // with library as the fallback.
                                if (WorkspaceHelper.isServiceProject(selectedProject)) {
                                    teamShareAction.setText(NavigatorPluginMessages.TeamShare_Service_Synch_Label);
                                } else if (ApplicationLibraryHelper.isApplicationProject(selectedProject)) {
                                    teamShareAction.setText(NavigatorPluginMessages.TeamShare_App_Synch_Label);
                                } else {
                                    teamShareAction.setText(NavigatorPluginMessages.TeamShare_Lib_Synch_Label);
                                }
                            } else {
                                if (WorkspaceHelper.isServiceProject(selectedProject)) {
                                    teamShareAction.setText(NavigatorPluginMessages.TeamShare_Service_Label);
                                } else if (ApplicationLibraryHelper.isApplicationProject(selectedProject)) {
                                    teamShareAction.setText(NavigatorPluginMessages.TeamShare_Application_Label);
                                } else {
                                    teamShareAction.setText(NavigatorPluginMessages.TeamShare_Library_Label);
                                }
                            }

                            // now that we have set the action label, insert the item before the team menu
                            manager.insertBefore("team.main", menuManager); //$NON-NLS-1$

                            // now we can remove the original team item
                            manager.remove(items[i]);

                            // If it's an application or library, don't show the "Compare With" or "Replace With" options
                        } else if (ss.getFirstElement() instanceof IProject && ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) ss.getFirstElement()) // 
                                && items[i] instanceof IMenuManager && (((IMenuManager) items[i]).getId().equals("compareWithMenu") || ((IMenuManager) items[i]).getId().equals("replaceWithMenu"))) { //$NON-NLS-1$ //$NON-NLS-2$
                            // Application and library projects lose Compare With and Replace With.
                            manager.remove(items[i]);

                        } else if (items[i] instanceof IMenuManager && menuItemsToFilter.contains(((IMenuManager) items[i]).getId())) {
                            // generateMenu is kept while the preference is on, even though it may
                            // sit in the filter set.
                            if (((IMenuManager) items[i]).getId().equals("generateMenu")) { //$NON-NLS-1$
                                // With the preference off the submenu is removed.
                                if (!MessageSetPreferenceHelper.getInstance().getShowMenuSelection()) {
                                    manager.remove(items[i]);
                                }
                            } else {
                                manager.remove(items[i]);
                            }
                        } else if (items[i] instanceof IMenuManager) {
                            // in order to allow filtering of ContributionItems we need to filter them within cascading menus
                            // like that create message definition from cascading menu....
                            filterChildMenuManagerContributionItems((IMenuManager) items[i], isMultiProjSel, filterProjectType, selectedObjectsMenuType);

                            //logic to replace the generateXMLAction with the one that generates sample xml for the WESB xsd 
                            Object element = ((IStructuredSelection) getSelection()).getFirstElement();
                            // Only a single schema file in a type 7 project gets the replacement.
                            if (element != null && wesbProject && element instanceof SchemaFile) {
                                // Each submenu that was not removed has already had its own items
                                // pruned by filterChildMenuManagerContributionItems.
                                IContributionItem[] menuItems = ((IMenuManager) items[i]).getItems();
                                // Only when GenerateXML is the first item of the submenu is it
                                // replaced; the new action wraps the old item and the selection
                                // and is appended at the end.
                                if (menuItems != null && menuItems.length > 0 && menuItems[0].getId() != null
                                        && menuItems[0].getId().equals("GenerateXML")) { //$NON-NLS-1$
                                    GenerateXMLAction xmlAction;

                                    // The old contribution item is handed to the new action before
                                    // it is removed from the submenu.
                                    xmlAction = new GenerateXMLAction(menuItems[0], ss);
                                    ((IMenuManager) items[i]).remove(menuItems[0]);
                                    ((IMenuManager) items[i]).add(xmlAction);
                                }
                            }
                        }
                    }
                }
            }

        });
    }

    /**
     * Enter on a single new-shortcut or .NET app domain element opens the same popups as a left
     * click; Enter on a shortcut returns early, while every other case, including the .NET one,
     * passes the key to the action group.
     */
    public void keyPressed(KeyEvent e) {
        // VERY IMPORTANT:
        //   THE BUBBLE CLASS ALSO REQUIRES AN MOUSE EVENT LISTENER
        //   Be sure to have it in cohesion when updating
        if (e.keyCode == SWT.CR) {
            // NewWizardLinksBubble
            if (getSelection() instanceof TreeSelection && !((TreeSelection) getSelection()).isEmpty()) {
                // Both popups need a non-empty tree selection, which the check above ensures.
                TreeSelection treeSelection = (TreeSelection) getSelection();

                // Only the first element is tested, so with several items selected the first one
                // decides.
                if (treeSelection.getFirstElement() instanceof NewShortcut) {
                    CustomPopupTreeItemAdapter ad = null;
                    // The first SWT selected item anchors the popup, which need not match the
                    // first element above.
                    ad = new CustomPopupTreeItemAdapter(getTree(), getTree().getSelection()[0]);
                    NewWizardLinksBubble newWizardLinksBubble = null;
                    // if is a new wizard for mb artifact, don't show the TYPE new wizards
                    if (NewWizardUtils.isNewArtifactForMBProject(treeSelection.getPaths()[0])) {
                        newWizardLinksBubble = new NewWizardLinksBubbleForMBProjects(ad, getNavigator(), getNavigator().getFormToolkit(), treeSelection.getFirstElement());
                    } else {
                        newWizardLinksBubble = new NewWizardLinksBubble(ad, getNavigator(), getNavigator().getFormToolkit(), treeSelection.getFirstElement());
                    }
                    newWizardLinksBubble.open();
                    // Returning here keeps Enter on a shortcut away from the action group.
                    return;
                } else if (treeSelection.getFirstElement() instanceof VirtualFolderDotNET) { // it's a .Net App Domain Virtual Folder
                    CustomPopupTreeItemAdapter ad = null;
                    ad = new CustomPopupTreeItemAdapter(this.getTree(), this.getTree().getSelection()[0]);
                    DotNETAppDomainBubble appDomainBubble = new DotNETAppDomainBubble(ad, this.getNavigator(), treeSelection.getFirstElement());
                    // The .NET popup opens only if it has something to show; the key still goes to
                    // the action group afterwards.
                    if (appDomainBubble.shouldOpen()) {
                        appDomainBubble.open();
                    }
                }
            }
        }
        
        // Every key other than Enter on a shortcut reaches the action group.
        actionGroup.handleKeyPressed(e);
    }

    /**
     * Key releases need no handling.
     */
    public void keyReleased(KeyEvent e) {

    }

    /**
     * Writes the selection description to the view's status line, plus a shown-projects count
     * while a broker working set is active. Example: 3 items selected, the set checks 2 existing
     * projects out of 5 in the workspace, giving the count, the items-selected text, then the
     * pattern filled with 2 and 5.
     */
    public void updateStatusLine(IStructuredSelection selection) {
        StringBuffer statusLineText = new StringBuffer();
        // One element shows its relative path, several show a count, and an empty selection adds
        // nothing.
        if (selection.size() == 1) {
            Object resource = selection.getFirstElement();
            String text = getRelativePath(resource);
            statusLineText.append(text);
        } else if (selection.size() > 1) {
            // The count comes first, followed by the localized items-selected text.
            statusLineText.append(selection.size());
            statusLineText.append(" "); //$NON-NLS-1$
            statusLineText.append(NavigatorPluginMessages.getString("ResourceTreeViewer_statusLine_itemsSelected", (Object[]) null)); //$NON-NLS-1$
        }

        // The active set name is looked up again inside for the checked elements.
        if (BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSetName(navigator) != null) {
            // Only checked elements are counted, and only existing projects among them.
            Object[] elements = BrokerWorkingSetUtils.getInstance().getWSCheckedElements(
                    BrokerWorkingSetUtils.getInstance().getActiveBrokerWorkingSetName(navigator));

            // determine the number of visible projects in the Resource Navigator
            int numVisibleProjects = 0;
            // Elements that are not projects do not add to the visible count.
            for (int i = 0; i < elements.length; i++) {
                // Checked projects that no longer exist are not counted as visible.
                if ((elements[i] instanceof IProject) && ((IProject) elements[i]).exists()) {
                    numVisibleProjects++;
                }
            }

            // total number of projects in workspace
            int numTotalProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects().length;

            // make status bar string
            statusLineText.append(" "); //$NON-NLS-1$

            String pattern = NavigatorPluginMessages.ResourceTreeViewer_statusLine_showingProjects;
            // getProjects returns every project, open or closed, so the total can be larger than
            // what the tree shows.
            String message = NLS.bind(pattern, new Object[] { String.valueOf(numVisibleProjects), String.valueOf(numTotalProjects) });
            statusLineText.append(message);
        }
        
        
        
        // An empty buffer clears the status line message.
        navigator.getViewSite().getActionBars().getStatusLineManager().setMessage(statusLineText.toString());
    }

    /**
     * @see org.eclipse.jface.viewers.StructuredViewer#setSorter(org.eclipse.jface.viewers.ViewerSorter)
     */
    @Override
    public void setSorter(ViewerSorter sorter) {
        // Redraw is off while the sorter re-sorts the whole tree, to avoid drawing each step.
        getControl().setRedraw(false);
        super.setSorter(sorter);
        getControl().setRedraw(true);
        // The null check covers calls made before setUpActionGroup.
        if (actionGroup != null) {
            actionGroup.updateSortActions();
        }
    }

    /**
     * Only 0 and 1 are accepted; any other value, for example 5, becomes 0. The value is read by
     * init when it builds the ResourceSorter.
     */
    public void setInitialSorter(int initialSorterID) {
        // Calls made after init do not change the sorter already in use.
        if (initialSorterID == 0 || initialSorterID == 1) {
            initialSorter = initialSorterID;
        } else {
            initialSorter = 0;
        }
    }

    /**
     * The array is stored as given and read by init for the ResourceFilter; later changes to it
     * are not applied to the running filter.
     */
    public void setInitialFilters(String[] initialFilterIDs) {
        initialFilters = initialFilterIDs;
    }

    /**
     * Defaults used by init when the setters were not called.
     */
    private int initialSorter = 0;
    /**
     * The default filter ids come from IFilterConstants.DEFAULT_FILTERS.
     */
    private String[] initialFilters = IFilterConstants.DEFAULT_FILTERS;

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.StructuredViewer#add(java.lang.Object, java.lang.Object[])
     */
    @Override
    public void add(Object parentElement, Object[] childElements) {
        // A null parent skips the check and goes straight to the add below.
        if (parentElement != null) {
            // When the parent is not shown yet, its project is refreshed first so the parent item
            // exists; a parent with no project gives null, which refresh ignores.
            if (findItem(parentElement) == null) {
                // the parent isn't shown yet, so refresh its project first
                refresh(getProject(parentElement));
            }
        }

        // The add itself happens after any refresh above.
        super.add(parentElement, childElements);

        // Listeners hear about the add only after the viewer has added the children.
        notifyItemAddListeners(parentElement, childElements);
    }

    /**
     * The action group is disposed before the viewer's own disposal runs.
     */
    @Override
    protected void handleDispose(DisposeEvent event) {
        // The action group is disposed first, while the viewer is still intact.
        actionGroup.dispose();
        super.handleDispose(event);
    }

    /**
     * Case-insensitive match of the extension against the COBOL extension list; false when none
     * match.
     */
    private boolean isCOBOLFileExtension(String fileExtension) {

        boolean fileIsCOBOL = false;
        // The loop stops at the first matching extension.
        for (int fileExtNo = 0; fileExtNo < IMessageConstants.COBOL_FILE_EXTENSIONS.length; fileExtNo++) {
            if (IMessageConstants.COBOL_FILE_EXTENSIONS[fileExtNo].equalsIgnoreCase(fileExtension)) {
                fileIsCOBOL = true;
                break;
            }
        }

        return fileIsCOBOL;
    }
    /**
     * Same check against the C extension list.
     */
    private boolean isCFileExtension(String fileExtension) {

        boolean fileIsC = false;
        for (int fileExtNo = 0; fileExtNo < IMessageConstants.C_FILE_EXTENSIONS.length; fileExtNo++) {
            if (IMessageConstants.C_FILE_EXTENSIONS[fileExtNo].equalsIgnoreCase(fileExtension)) {
                fileIsC = true;
                break;
            }
        }

        return fileIsC;
    }

    /**
     * Clears out the 'Create Message Definition From' menu items that don't fit the extension of the file
     * 
     * @param subMenu
     * @param f
     */
    private void removeContributionItemsFromCreateMessageDefinitionFromCascadeMenuIfAppropriate(MenuManager subMenu, IFile f) {
        // Trims the submenu to the one import action for the file's extension, keeping group
        // markers. Example: order.XSD keeps only the XSD action; a file with no extension or an
        // unknown one leaves the submenu untouched.
        String fileExt = f.getFullPath().getFileExtension();
        // No extension means no filter set applies, so nothing is removed.
        if (fileExt == null) { //means we dont have a file extension
            return;
        }
        // The tests run in order and the first matching extension decides the filter set.
        Set<String> filtersToBeFound = null;
        if (fileExt.equalsIgnoreCase("xsd")) { //$NON-NLS-1$
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER;
        } else if (fileExt.equalsIgnoreCase("wsdl")) { //$NON-NLS-1$
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER;
        } else if (fileExt.equalsIgnoreCase("dtd")) { //$NON-NLS-1$
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER;
        } else if (isCOBOLFileExtension(fileExt)) {
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER;
        } else if (isCFileExtension(fileExt)) {
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_C_FILTER;
        } else if (fileExt.equalsIgnoreCase("idl")) { //$NON-NLS-1$
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_IDL_FILTER;
        } else if (fileExt.equalsIgnoreCase("outsca") || fileExt.equalsIgnoreCase("insca")) { //$NON-NLS-1$ //$NON-NLS-2$
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_SCA_FILTER;
        } else if (fileExt.equalsIgnoreCase("dbm")) { //$NON-NLS-1$
            filtersToBeFound = CREATE_MESSAGE_DEFINITION_FROM_DBM_TABLE_FILTER;
        }
        IContributionItem[] mgrToBeRemovedList = (IContributionItem[]) null;

        IContributionItem[] subMenuItems = subMenu.getItems();
        // A null filter set means the extension matched none of the tests above.
        if (subMenuItems == null || filtersToBeFound == null) {
            return;
        }
        for (int i = 0; i < subMenuItems.length; i++) {
            // Group markers are kept so that later contributions can still find their groups.
            if (subMenuItems[i] instanceof GroupMarker)
                continue;
            // Items with null ids are not in any set and are removed.
            if (!(filtersToBeFound.contains(subMenuItems[i].getId()))) {
                subMenu.remove(subMenuItems[i]);
            }
        }

    }

    /**
     * Each set holds one id;
     * removeContributionItemsFromCreateMessageDefinitionFromCascadeMenuIfAppropriate keeps only
     * that id in the submenu.
     */
    private void initializeMessageDefinitionFileFromFilters() {
        CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_XSD_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromXMLSchemaAction"); //$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_WSDL_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromWSDLAction"); //$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_DTD_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromXMLDTDAction"); //$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_COBOL_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromCOBOLAction"); //$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_C_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_C_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromCAction"); //$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_SCA_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_SCA_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromSCDLAction"); //$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_IDL_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_IDL_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromCORBAAction");//$NON-NLS-1$
        CREATE_MESSAGE_DEFINITION_FROM_DBM_TABLE_FILTER = new HashSet<String>();
        CREATE_MESSAGE_DEFINITION_FROM_DBM_TABLE_FILTER.add("com.ibm.etools.msg.importer.framework.actions.OpenGenMsgDefinitionFromDBMAction"); //$NON-NLS-1$
    }

    /**
     * Wraps the item update so that a failure on one item does not break the surrounding refresh
     * or update.
     */
    @SuppressWarnings("restriction")
    @Override
    protected void doUpdateItem(Widget widget, Object element, boolean fullMap) {
        // SWT exceptions, such as an item disposed during the update, are dropped silently.
        try {
            super.doUpdateItem(widget, element, fullMap);
        }
        // the widget may have been disposed during the update
        catch (SWTException e) {
        } catch (Exception e)
        {
            // Other exceptions are logged with the element's text and not rethrown, so the element
            // keeps its old label.
            Status status = new Status(Status.ERROR, "com.ibm.etools.mft.navigator", 0, element.toString(), e); //$NON-NLS-1$
            NavigatorPlugin.getInstance().log(status);
        }
    }

    /**
     * Fills the map from each given widget and all realized items below it; null or empty input
     * does nothing.
     */
    private void createResourceToDataMap(Widget[] widgetArray, Map<Object, Object> mapToFill) {
        if (widgetArray == null || widgetArray.length <= 0 || mapToFill == null) {
            return;
        }
        for (int i = 0; i < widgetArray.length; i++) {
            Widget currWid_TreeItem = widgetArray[i];
            createResourceToDataMap(currWid_TreeItem, mapToFill);
        }
    }

    /**
     * Records each realized item's data under the resource it stands for, then recurses into the
     * item's children; disposed items and their subtrees are skipped.
     */
    private void createResourceToDataMap(Widget wid_TreeItem, Map<Object, Object> mapToFill) {
        if (wid_TreeItem == null || wid_TreeItem.isDisposed() || mapToFill == null) {
            return;
        }

        // Items with no data, for example ones not yet filled, add nothing but their children are
        // still visited.
        if (wid_TreeItem.getData() != null) {
            Object dataObj = wid_TreeItem.getData();
            // Resources are keyed by themselves.
            if (dataObj instanceof IResource) {
                addToMap(mapToFill, dataObj, dataObj);
            } else if (dataObj instanceof IAdaptable) {
                // Other adaptables are keyed by the first non-null adapter among IResource, IFile,
                // IContainer and IFolder.
                IAdaptable ada = (IAdaptable) dataObj;
                Object res = ada.getAdapter(IResource.class);
                if (res == null) {
                    res = ada.getAdapter(IFile.class);
                }
                if (res == null) {
                    res = ada.getAdapter(IContainer.class);
                }
                if (res == null) {
                    res = ada.getAdapter(IFolder.class);
                }
                // Data whose adapter is not a resource is not recorded.
                if (res instanceof IResource) {
                    addToMap(mapToFill, res, dataObj);
                }
            }
        }

        // The starting widget may be the Tree itself or a TreeItem, and the two types offer
        // children through separate calls.
        if (wid_TreeItem instanceof Tree) {
            TreeItem[] treeItemChildArray = ((Tree) wid_TreeItem).getItems();
            if (treeItemChildArray != null && treeItemChildArray.length > 0) {
                for (int i = 0; i < treeItemChildArray.length; i++) {
                    createResourceToDataMap(treeItemChildArray[i], mapToFill);
                }
            }
        } else if (wid_TreeItem instanceof TreeItem) {
            TreeItem[] treeItemChildArray = ((TreeItem) wid_TreeItem).getItems();
            if (treeItemChildArray != null && treeItemChildArray.length > 0) {
                for (int i = 0; i < treeItemChildArray.length; i++) {
                    createResourceToDataMap(treeItemChildArray[i], mapToFill);
                }
            }
        }

        return;
    }

    /**
     * The first value for a key is stored as it is; a second one turns the entry into a list.
     * Example: a file shown under project P and under category C ends up as the list of both
     * elements.
     */
    private void addToMap(Map<Object, Object> mapToFill, Object key, Object dataObj) {
        Object existingData = mapToFill.get(key);
        // A value that is already a list is extended in place.
        if (existingData != null) {
            List<Object> ll = null;
            // The first value is moved into the new list before the second is added.
            if (existingData instanceof List) {
                ll = (List) existingData;
            } else {
                ll = new ArrayList<Object>();
                ll.add(existingData);
            }
            ll.add(dataObj);
            mapToFill.put(key, ll);
        } else {
            // A first value is stored without wrapping it in a list.
            mapToFill.put(key, dataObj);
        }
        return;
    }

    /**
     * Turns the changed resources of a decoration event into the tree elements that show them, so
     * logical elements and duplicate items are redrawn too.
     */
    @Override
    protected void handleLabelProviderChanged(LabelProviderChangedEvent event) {
        // A null element array means every label changed, which is left to the superclass.
        Object[] elements = event.getElements();
        // Only events naming their elements go through the mapping below.
        if (elements != null) {
            // for all elements in the event finds all their widgets, if possible
            Map<Object, Object> resourceToDataMap = new HashMap<Object, Object>();
            // Finds the widgets for the input, which cover the whole tree, so only realized items
            // are in the map.
            createResourceToDataMap(findItems(getRoot()), resourceToDataMap); // this is cleared below

            List<Object> elementList = new ArrayList<Object>();
            for (int i = 0; i < elements.length; i++) {
                if (elements[i] instanceof IFile) {
                    IFile file = (IFile) elements[i];

                    // Files with no extension are passed on as they are, without a lookup.
                    if (file.getFileExtension() == null) {
                        elementList.add(elements[i]);
                    } else {
                        // All elements that show the file are updated, so each place it appears
                        // gets the new label.
                        Object widgetFound = resourceToDataMap.get(file);
                        if (widgetFound instanceof List) {
                            elementList.addAll((List) widgetFound);
                        } else if (widgetFound != null) {
                            elementList.add(widgetFound);
                        } else {
                            // A file not found in the map is passed as it is.
                            elementList.add(file); // it wasn't found, found an orphan, let's update it to the visible image state
                        }

                        // lets look up our bars category in step
                        if (file.getFileExtension().equalsIgnoreCase("bar")) { //$NON-NLS-1$
                            // Bar files also update their entry under the type 4 category, found
                            // by a content provider search.
                            Object barRef = find_BARFileReference_Under_BARsCategory_Under_WorkspaceRoot(file);
                            if (barRef != null) {
                                elementList.add(barRef);
                            }
                        }
                    }
                } else if (elements[i] instanceof IFolder && MessageSetUtils.isMessageSetFolder((IFolder) elements[i])) {
                    // A message set folder is passed as a new MessageSetFolder wrapping it, in
                    // place of the folder itself.
                    elementList.add(new MessageSetFolder((IFolder) elements[i]));
                } else if (elements[i] instanceof IFolder) {
                    // Other folders are looked up in the map the same way files are.
                    Object widgetFound = resourceToDataMap.get((IFolder) elements[i]);
                    if (widgetFound instanceof List) {
                        elementList.addAll((List) widgetFound);
                    } else if (widgetFound != null) {
                        elementList.add(widgetFound);
                    } else {
                        elementList.add(elements[i]);
                    }
                } else {
                    // Elements that are neither files nor folders are passed unchanged.
                    elementList.add(elements[i]);
                }
            } // done finding all widgets

            // Passing null properties asks for a full label update of each element.
            update(elementList.toArray(), null);

            resourceToDataMap.clear();
            resourceToDataMap = null;
        } else {
            // Events that name no elements are handled by the default implementation.
            super.handleLabelProviderChanged(event);
        }
    }

    /**
     * Searches for the file only under its own project element; null when nothing matches.
     */
    private Object findLogicalFile(IFile file) {
        Object foundObject = null;
        if (file == null) {
            return null;
        }

        IContentProvider contentProvider = getContentProvider();
        if (contentProvider instanceof ITreeContentProvider) {
            // The search starts at the project even when the tree shows that project under a
            // category or an application.
            Object workspaceVC = file.getProject();
            Object leafObject = findLeafResourceTreeElement(file, (ITreeContentProvider) contentProvider, workspaceVC);
            if (leafObject != null) {
                return leafObject;
            }
        }

        return foundObject;
    }

    /**
     * Searches for the bar file only under the type 4 category; null when that category is absent
     * or holds no match.
     */
    private Object find_BARFileReference_Under_BARsCategory_Under_WorkspaceRoot(IFile file) {
        Object foundObject = null;
        if (file == null) {
            return null;
        }

        IContentProvider contentProvider = getContentProvider();
        if (contentProvider instanceof ITreeContentProvider) {
            // A null category still goes to the search, with null as its root.
            Object barsVC = this.getVirtualCategory(4);
            Object leafObject = findLeafResourceTreeElement(file, (ITreeContentProvider) contentProvider, barsVC);
            if (leafObject != null) {
                return leafObject;
            }

        }

        return foundObject;
    }

    /**
     * Returns the bounding rectangle of the Tree Item representing the given element.
     * Returns null if the given element cannot be represented by a tree item.
     * @param element
     * @return Rectangle
     */
    public Rectangle getItemBounds(Object element) {
        // Null when the element has no item, is mapped to the Tree rather than a TreeItem, or its
        // item is disposed.
        Widget w = findItem(element);
        Rectangle bound = null;
        // The instanceof test also excludes the Tree widget that stands for the input.
        if (w != null && w instanceof TreeItem) {
            TreeItem item = (TreeItem) w;
            if (!item.isDisposed()) {
                bound = ((TreeItem) item).getBounds();
            }
        }
        return bound;
    }

    /**
     * Tries to show the given element in the Navigator's tree.
     * @param element
     */
    public void makeVisible(Object element) {
        // Only an element that already has a live tree item can be shown; elements under
        // collapsed, unrealized parents are not expanded into view.
        Widget w = findItem(element);
        if (w != null && w instanceof TreeItem) {
            TreeItem item = (TreeItem) w;
            if (!item.isDisposed()) {
                Tree tree = item.getParent();
                // showItem scrolls and expands the item's ancestors so it becomes visible.
                tree.showItem(item);
            }
        }
    }

    /**
     * Kept in HashSets, so registering a listener twice keeps one copy and the order of
     * notification is unspecified.
     */
    private Set<ItemAddListener> itemAddListeners = new HashSet<ItemAddListener>();
    private Set<ItemRemoveListener> itemRemoveListeners = new HashSet<ItemRemoveListener>();
    private Set<ItemRefreshListener> itemRefreshListeners = new HashSet<ItemRefreshListener>();

    /**
     * Returns false for null or for a listener already registered; the other add and remove
     * methods follow the same rule.
     */
    public boolean addItemAddListener(ItemAddListener listener) {
        if (listener != null) {
            // Set.add returns false when the listener is already present.
            return itemAddListeners.add(listener);
        } else {
            return false;
        }
    }

    public boolean addItemRefreshListener(ItemRefreshListener listener) {
        if (listener != null) {
            return itemRefreshListeners.add(listener);
        } else {
            return false;
        }
    }

    public boolean addItemRemoveListener(ItemRemoveListener listener) {
        if (listener != null) {
            return itemRemoveListeners.add(listener);
        } else {
            return false;
        }
    }

    /**
     * Returns false for null or for a listener that was not registered.
     */
    public boolean removeItemAddListener(ItemAddListener listener) {
        if (listener != null) {
            return itemAddListeners.remove(listener);
        } else {
            return false;
        }
    }

    public boolean removeItemRefreshListener(ItemRefreshListener listener) {
        if (listener != null) {
            return itemRefreshListeners.remove(listener);
        } else {
            return false;
        }
    }

    public boolean removeItemRemoveListener(ItemRemoveListener listener) {
        if (listener != null) {
            return itemRemoveListeners.remove(listener);
        } else {
            return false;
        }
    }

    /**
     * Builds one event and gives it to each add listener; a listener that registers or removes
     * listeners during the call makes the iterator throw ConcurrentModificationException.
     */
    private void notifyItemAddListeners(Object parentElement, Object childElements) {
        if (itemAddListeners == null) {
            return;
        }

        // The control is the event source, and the children are passed either as an array or as a
        // single object.
        ItemAddedEvent event = new ItemAddedEvent(getControl(), parentElement, childElements);
        Iterator<ItemAddListener> iter = itemAddListeners.iterator();
        ItemAddListener listener;
        // Listeners receive the same event object one after another.
        while (iter.hasNext()) {
            listener = iter.next();
            listener.itemAdded(event);
        }
    }

    /**
     * Refresh events carry the refreshed element, null meaning the whole tree, and whether labels
     * were updated.
     */
    private void notifyItemRefreshedListeners(Object element, boolean updateLabels) {
        if (itemRefreshListeners == null) {
            return;
        }

        // The refresh event carries no source control, unlike the add and remove events.
        ItemRefreshedEvent event = new ItemRefreshedEvent(element, updateLabels);
        Iterator<ItemRefreshListener> iter = itemRefreshListeners.iterator();
        ItemRefreshListener listener;
        while (iter.hasNext()) {
            listener = iter.next();
            listener.itemRefreshed(event);
        }
    }

    /**
     * The four remove notifiers differ only in which ItemRemovedEvent constructor they use,
     * matching the four remove overloads.
     */
    private void notifyItemRemoveListeners(Object[] elements) {
        if (itemRemoveListeners == null) {
            return;
        }

        ItemRemovedEvent event = new ItemRemovedEvent(getControl(), elements);
        Iterator<ItemRemoveListener> iter = itemRemoveListeners.iterator();
        ItemRemoveListener listener;
        while (iter.hasNext()) {
            listener = iter.next();
            listener.itemRemoved(event);
        }
    }

    /**
     * Used by remove(Object) for a single element.
     */
    private void notifyItemRemoveListeners(Object element) {
        if (itemRemoveListeners == null) {
            return;
        }

        ItemRemovedEvent event = new ItemRemovedEvent(getControl(), element);
        Iterator<ItemRemoveListener> iter = itemRemoveListeners.iterator();
        ItemRemoveListener listener;
        while (iter.hasNext()) {
            listener = iter.next();
            listener.itemRemoved(event);
        }
    }

    /**
     * Used by remove(Object, Object[]), which names the parent the items are removed from.
     */
    private void notifyItemRemoveListeners(Object parent, Object[] elements) {
        if (itemRemoveListeners == null) {
            return;
        }

        ItemRemovedEvent event = new ItemRemovedEvent(getControl(), parent, elements);
        Iterator<ItemRemoveListener> iter = itemRemoveListeners.iterator();
        ItemRemoveListener listener;
        while (iter.hasNext()) {
            listener = iter.next();
            listener.itemRemoved(event);
        }
    }

    /**
     * Used by remove(Object, int), which names a child position under the parent instead of
     * elements.
     */
    private void notifyItemRemoveListeners(Object parent, int index) {
        if (itemRemoveListeners == null) {
            return;
        }

        ItemRemovedEvent event = new ItemRemovedEvent(getControl(), parent, index);
        Iterator<ItemRemoveListener> iter = itemRemoveListeners.iterator();
        ItemRemoveListener listener;
        while (iter.hasNext()) {
            listener = iter.next();
            listener.itemRemoved(event);
        }
    }

    /**
     * @return True if the resource navigator contains any content; false
     *         otherwise.
     */
    public boolean hasContent() {
        // Only top-level items are counted, so a tree showing just empty categories still has
        // content.
        if (getTree() != null && !getTree().isDisposed()) {
            // A disposed tree or one with no items counts as empty.
            if (getTree().getItemCount() != 0) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * After a full refresh the action bars are updated, because the selected elements may have
     * changed, and listeners get a null element meaning the whole tree.
     */
    public void refresh() {
        super.refresh();
        // make sure the actions are correctly enabled for the given selection
        if (actionGroup != null) {
            // Guarded, because refresh can run from resource events before the action group
            // exists.
            actionGroup.updateActionBars();
        }
        // Labels are reported as updated, as the no-argument refresh redraws them.
        notifyItemRefreshedListeners(null, true);
    }

    /**
     * @see org.eclipse.jface.viewers.TreeViewer#refresh(boolean)
     */
    public void refresh(boolean updateLabels) {
        // the tree may already be disposed
        if (getTree().isDisposed()) {
            // Posted refreshes can arrive after the view closed, so a disposed tree is skipped
            // without notifying anyone.
            return;
        }

        // Unlike refresh(), this one does not update the action bars.
        super.refresh(updateLabels);
        // Null again stands for the whole tree.
        notifyItemRefreshedListeners(null, updateLabels);
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.viewers.StructuredViewer#refresh(java.lang.Object)
     */
    public void refresh(Object element) {
        // Null is ignored, which add relies on when a parent has no project.
        if (element == null) {
            return;
        }

        // A project shown inside an application or library has no node of its own to refresh, so
        // the first application or library referencing it is refreshed instead.
        if (element instanceof IProject && ApplicationLibraryHelper.doesProjectBelongToAnApplicationOrLibrary((IProject) element)) {
            // Find the first application or library the project belongs to and pass the
            // application or library to the superclass for refresh. Note that any given 
            // project can have a many to many mapping to applications/libraries. However 
            // we expect a single mapping here.
            element = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject((IProject) element);
        }

        // The element refreshed may be the replacement found above, not the one passed in.
        super.refresh(element);

        // Listeners are told about the element actually refreshed, so they may receive the
        // application instead of the project.
        notifyItemRefreshedListeners(element, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.eclipse.jface.viewers.AbstractTreeViewer#refresh(java.lang.Object,
     * boolean)
     */
    public void refresh(Object element, boolean updateLabels) {
        // isApplicationsMode returns true, so this branch runs on every call.
        if (isApplicationsMode()) {
            // Find the first application or library the project belongs to and pass the
            // application or library to the superclass for refresh. Note that any given 
            // project can have a many to many mapping to applications/libraries. However 
            // we expect a single mapping here.
            if (element instanceof IProject) {
                // Here every project that is not an application or library is replaced, without
                // first checking that one references it.
                if (!ApplicationLibraryHelper.isApplicationOrLibraryProject((IProject) element)) {
                    // The replacement is whatever getFirstApplicationOrLibraryReferencingProject
                    // returns for this project.
                    element = ApplicationLibraryHelper.getFirstApplicationOrLibraryReferencingProject((IProject) element);
                }
            }
        }

        // The element passed on is the replacement when one was made.
        super.refresh(element, updateLabels);

        // Listeners hear about the element actually refreshed.
        notifyItemRefreshedListeners(element, updateLabels);
    }

    /**
     * @see org.eclipse.jface.viewers.StructuredViewer#remove(java.lang.Object[])
     */
    public void remove(Object[] elements) {
        // Listeners are told after the items are gone from the viewer.
        super.remove(elements);
        // The event carries the removed elements as an array.
        notifyItemRemoveListeners(elements);
    }

    /**
     * @see org.eclipse.jface.viewers.StructuredViewer#remove(java.lang.Object)
     */
    public void remove(Object element) {
        // The single-element event mirrors the single-element removal.
        super.remove(element);
        notifyItemRemoveListeners(element);
    }

    /**
     * The parent is passed on so listeners know where the items were removed from.
     */
    public void remove(Object parent, Object[] items) {
        super.remove(parent, items);
        notifyItemRemoveListeners(parent, items);
    }

    /**
     * @see org.eclipse.jface.viewers.StructuredViewer#remove(java.lang.Object, int)
     */
    public void remove(Object parent, int index) {
        // The event carries the parent and the child index instead of elements.
        super.remove(parent, index);
        notifyItemRemoveListeners(parent, index);

    }

    /**
     * @see org.eclipse.jface.viewers.StructuredViewer#add(java.lang.Object, java.lang.Object)
     */
    public void add(Object element, Object object) {
        // Under the workspace root only projects of type 5 are added; anything else is dropped
        // silently and no listener is told. Example: adding a type 3 project to the root does
        // nothing.
        if (element instanceof IWorkspaceRoot && (!(object instanceof IProject) || NavigatorUtils.getProjectType((IProject) object) != 5)) {
            // Filter: under the workspace root, add only projects of type 5
        } else {
            // Elements under any other parent are always added.
            super.add(element, object);
            notifyItemAddListeners(element, object);
        }
    }

    /**
     * Set in initMenus so tests can reach the popup menu manager through getMenuManagerForJUnit.
     */
    private MenuManager menuManagerForJUnit;

    /**
     * Null until init has built the menus.
     */
    public MenuManager getMenuManagerForJUnit() {
        return menuManagerForJUnit;
    }

    /**
     * @param element
     * @param levelNum1OneChildGreater
     */
    public void selectRevealAndExpand(Object element, int levelNum1OneChildGreater) {
        // Elements without a tree item are ignored; the cast assumes the widget is a TreeItem, not
        // the Tree itself.
        TreeItem treeItemToFind = (TreeItem) findItem(element);
        if (treeItemToFind == null) {
            return;
        }

        // first deselect from current selection
        setSelection(null);

        // Expands the element itself by the given number of levels; 1 shows its direct children.
        expandToLevel(treeItemToFind.getData(), levelNum1OneChildGreater);

        // The SWT select call does not send selection events, so the viewer's selection listeners
        // only hear the clearing above.
        getTree().select(treeItemToFind);
        // showItem scrolls the tree so the selected item is visible.
        showItem(treeItemToFind);
    }

    /**
     * Expands the element one level, then selects and fully expands the first service descriptor
     * found under it; only top-level items are searched for the element.
     */
    public void selectRevealAndExpandService(Object element, int levelNum1OneChildGreater) {
        TreeItem treeItemToFind = (TreeItem) findItem(element);
        if (treeItemToFind == null) {
            return;
        }

        // first deselect from current selection
        setSelection(null);

        // Expanding first creates the child items the loop below looks through.
        expandToLevel(treeItemToFind.getData(), 1);

        TreeItem serviceItem = null;
        // The loop keeps scanning after a match, so a later top-level item equal to the element
        // would win.
        for (TreeItem top : getTree().getItems()) {
            // Top-level items without data would throw here, since equals is called on getData.
            if (top.getData().equals(element)) {
                for (TreeItem child : top.getItems()) {
                    if (child.getData() instanceof ServiceDescriptorFile) {
                        serviceItem = child;
                        break;
                    }
                }
            }
        }

        // The item selected is the one found in the loop above, with no null check before use.
        getTree().select(serviceItem);
        showItem(serviceItem);

        // ALL_LEVELS expands the service descriptor's whole subtree.
        expandToLevel(serviceItem.getData(), ALL_LEVELS);
    }

    /**
     * @return the fIsApplicationsMode
     */
    public boolean isApplicationsMode() {
        // The field is not read; the result is constant.
        return true;
    }

    /**
     * @param value
     *            the fIsApplicationsMode to set
     */
    public void setApplicationsMode(boolean value) {
        // The new value is only compared with the field; the field is then set to true. Example:
        // setApplicationsMode(false) with the field true triggers a refresh and leaves the field
        // true.
        if (value != fIsApplicationsMode) {
            // The refresh runs only when the value passed in differed from the field.
            fIsApplicationsMode = true;
            refresh();
        }
    }

    /**
     * Looks only at top-level items equal to the project and their direct children, returning the
     * data of the first virtual folder of the wanted type, or null; projects shown under a
     * category are not found here.
     */
    @SuppressWarnings("unchecked")
    public Object getVirtualFolderTreeItemOfTypeInProject(IProject project, int lookingForVirtualFolderType) {

        // Only realized items are searched, so folders under a project not yet expanded may be
        // missed.
        TreeItem[] childrenOfRootTreeItem = getTree().getItems();

        // iterate through the top level of tree items
        for (TreeItem child : childrenOfRootTreeItem) {
            // if its a project, check under it
            if (child.getData().equals(project)) {
                // Direct children of the project item are the only level examined.
                TreeItem[] childrenOfChildTreeItem = child.getItems();

                // iterate through the second level
                for (TreeItem element : childrenOfChildTreeItem) {
                    // A virtual folder's type is compared with the requested one through
                    // getVFType.
                    Object data = element.getData();

                    // if you find a virtual folder with the desired type
                    if (data instanceof AbstractVirtualFolder && (lookingForVirtualFolderType == ((AbstractVirtualFolder) data).getVFType())) {
                        // found
                        return data;
                    }
                }
            }
        }
        return null;
    }

    /**
     * With returnData true this delegates to the two-argument form and returns element data;
     * otherwise it returns the TreeItem and also looks at projects one level below each category.
     */
    @SuppressWarnings("unchecked")
    public Object getVirtualFolderTreeItemOfTypeInProject(IProject project, int lookingForVirtualFolderType, boolean returnData) {
        // The two-argument form does not look under categories, so the two modes can disagree for
        // a project inside a category.
        if (returnData)
            return getVirtualFolderTreeItemOfTypeInProject(project, lookingForVirtualFolderType);
        // Top-level items are scanned in order and the first match returns.
        TreeItem[] childrenOfRootTreeItem = getTree().getItems();

        // iterate through the top level of tree items
        for (TreeItem child : childrenOfRootTreeItem) {
            // if its a project, check under it
            if (child.getData().equals(project)) {
                // Projects at the top level are checked before categories, item by item.
                TreeItem[] childrenOfChildTreeItem = child.getItems();

                // iterate through the second level
                for (TreeItem childOfProjTreeItem : childrenOfChildTreeItem) {
                    Object data = childOfProjTreeItem.getData();

                    // if you find a virtual folder with the desired type
                    if (data instanceof AbstractVirtualFolder && (lookingForVirtualFolderType == ((AbstractVirtualFolder) data).getVFType())) {
                        // found
                        return childOfProjTreeItem;
                    }
                }
            }

            // else if it is a Virtual Category, check under it
            else if (child.getData() instanceof VirtualCategory) {
                // Under a category, each project item equal to the given project is checked for
                // the wanted folder.
                TreeItem[] childrenOfChildTreeItem = child.getItems();

                // iterate through the second level
                for (TreeItem element : childrenOfChildTreeItem) {
                    // equals is called on the project, so children without data do not throw here.
                    if (project.equals(element.getData())) {
                        TreeItem[] childrenOfProjTreeItem = element.getItems();

                        // iterate through the children of the project
                        for (TreeItem childOfProjTreeItem : childrenOfProjTreeItem) {
                            Object data = childOfProjTreeItem.getData();

                            // if you find a virtual folder with the desired type
                            if (data instanceof AbstractVirtualFolder && (lookingForVirtualFolderType == ((AbstractVirtualFolder) data).getVFType())) {
                                // found
                                return childOfProjTreeItem;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
    /**
     * Returns the top-level TreeItem of the given category type, or null; unlike
     * getVirtualCategory, it does not check whether the tree is disposed.
     */
    @SuppressWarnings("unchecked")
    public TreeItem getVirtualCategoryTreeItemOfType(int category){
        {
            // Only the top level is scanned, and the first category of that type wins.
            TreeItem[] childrenOfRootTreeItem =  getTree().getItems();

            // iterate through the top level of tree items
            for (TreeItem child : childrenOfRootTreeItem) {
                Object data = child.getData();
                // Items whose data is not a VirtualCategory are skipped.
                if (data instanceof VirtualCategory && ((VirtualCategory)(child.getData())).getType() == category) {
                    return child;
                }

            }
            return null;
        }
    }

    /**
     * Finds the application's item, then its first Java virtual folder, and returns the reference
     * item named after the Java project, or the Java folder item when no reference matches; null
     * when the application or folder is not shown.
     */
    public TreeItem getJavaProjRefUnderAppLib(IProject app, IProject javaProj) {
        // The cast assumes the application is mapped to a TreeItem, not to the Tree.
        TreeItem rootItem = (TreeItem) findItem(app);
        if (rootItem != null) {
            TreeItem[] detailsItems = rootItem.getItems();
            // The first Java virtual folder found ends the search, whether or not it holds the
            // reference.
            for (TreeItem tItem : detailsItems) {
                Object obj = tItem.getData();
                // Only realized children are looked at; an unexpanded folder may not have real
                // items yet.
                if (obj instanceof VirtualFolderJava) {
                    TreeItem[] javaRefList = tItem.getItems();
                    for (TreeItem ref : javaRefList) {
                        if (ref.getData() instanceof VirtualFolderProjectReference
                                && ((VirtualFolderProjectReference) ref.getData()).getText().equals(javaProj.getName())) {
                            // References are matched by their displayed text against the project
                            // name.
                            return ref;
                        }
                    }
                    // Returning the folder lets callers reveal where the reference would appear.
                    return tItem;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Finds the tree element representing a folder, searching from the folder's project.
     */
    public class LogicalFolderFinder {
        /**
         * Holds the result of the current search; findLogicalFolder resets it, so one finder must
         * not run two searches at once.
         */
        Object foundFolderObject = null;

        /**
         * Searches the folder's project subtree and returns the tree element for the folder, or
         * null when it is not found.
         */
        public Object findLogicalFolder(IFolder iFolder) {
            Object foundObject = null;
            if (iFolder == null) {
                return null;
            }
            // Reset so that a result from an earlier call is not returned.
            foundFolderObject = null;

            IContentProvider contentProvider = getContentProvider();
            if (contentProvider instanceof ITreeContentProvider) {
                // The search starts at the project object even when the tree shows it under a
                // category or an application.
                Object resource = iFolder.getProject();
                // The result comes back through foundFolderObject rather than a return value.
                findFolderResourceTreeElement(iFolder, (ITreeContentProvider) contentProvider, resource);
                if (foundFolderObject != null)
                    return foundFolderObject;
            }

            return foundObject;
        }

        /**
         * @param resource
         * @param provider
         * @param treeElement
         */
        private void findFolderResourceTreeElement(IResource resource, ITreeContentProvider provider, Object treeElement) {
            // Once a match is found, every remaining call returns at once, which stops the whole
            // search.
            if (foundFolderObject != null) {
                return;
            }

            // Children are filtered, so folders hidden by the viewer's filters are not found.
            Object[] children = filter(provider.getChildren(treeElement));
            Object resObject = null;
            for (Object element : children) {
                // Folders that do not match are descended into; files and other resources are not.
                if (element instanceof IFolder) {
                    if (((IFolder) element).equals(resource)) {
                        Widget wid_TreeItem = findItem(element);
                        if (wid_TreeItem != null && !wid_TreeItem.isDisposed()) {
                            foundFolderObject = wid_TreeItem.getData();
                        } else {
                            foundFolderObject = element;
                        }
                    } else {
                        // The recursion depth follows the folder depth below the project.
                        findFolderResourceTreeElement(resource, provider, element);
                    }
                } else if (element instanceof AbstractTreeElement) {
                    // Logical elements are compared and descended into only when they adapt to
                    // IFolder; others are passed over with their subtrees.
                    resObject = ((AbstractTreeElement) element).getAdapter(IFolder.class);
                    if (resObject != null) {
                        if (((IFolder) resObject).equals(resource)) {
                            Widget wid_TreeItem = findItem(element);
                            if (wid_TreeItem != null && !wid_TreeItem.isDisposed()) {
                                foundFolderObject = wid_TreeItem.getData();
                            } else {
                                foundFolderObject = element;
                            }
                        } else {
                            // A logical element standing for a different folder is searched below,
                            // as plain folders are.
                            findFolderResourceTreeElement(resource, provider, element);
                        }
                    }
                }
            }
        }
    } // LogicalFolderFinder
}
