/*
 * Shows workspace projects in a multi-select tree (RemoteReconcilerViewer), filtered by a
 * ReconcilerViewerFilter and a working-set filter. It offers a pop-up menu and a toolbar for
 * synchronising local projects with their remote contexts: push, pull, compare, replace, build,
 * launch, ignore and delete. createPartControl builds the tree and sets its input to the workspace
 * root, either at once or later from a job that waits for RSE initialisation. It then wires up the
 * menu, toolbar, filters and listeners. Pop-up actions are created lazily by createActions and
 * given the viewer selection by updateActionSelection; menuAboutToShow then picks which ones to
 * add. Events from the shared RemoteProjectResourceChangeNotifier refresh parts of the tree, and
 * dispose unregisters the listeners added in createPartControl.
 */
package com.ibm.etools.systems.projects.internal.ui.views;

import com.ibm.etools.systems.contexts.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.jobs.CheckForNewRemoteFilesJob;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectResourceChangeListener;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.core.util.ConnectUtil;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.internal.ui.actions.AbstractRefreshAction;
import com.ibm.etools.systems.projects.internal.ui.actions.AddContextToProjectAction;
import com.ibm.etools.systems.projects.internal.ui.actions.ClearRemoteProjectDataAction;
import com.ibm.etools.systems.projects.internal.ui.actions.ConfigureAutoSynchronizeAction;
import com.ibm.etools.systems.projects.internal.ui.actions.CreateContextForProjectAction;
import com.ibm.etools.systems.projects.internal.ui.actions.LaunchShellAction;
import com.ibm.etools.systems.projects.internal.ui.actions.LaunchTerminalAction;
import com.ibm.etools.systems.projects.internal.ui.actions.MarkAsMergedAction;
import com.ibm.etools.systems.projects.internal.ui.actions.PullFromHostAction;
import com.ibm.etools.systems.projects.internal.ui.actions.PushAllAction;
import com.ibm.etools.systems.projects.internal.ui.actions.PushSelectedAction;
import com.ibm.etools.systems.projects.internal.ui.actions.RefreshResourceAction;
import com.ibm.etools.systems.projects.internal.ui.actions.ReplaceLocalResourceAction;
import com.ibm.etools.systems.projects.internal.ui.actions.ReplaceRemoteResourceAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SetPullOnRemoteUpdateAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SetPushOnBuildAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SetPushOnSaveAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SetPushToAllOnSaveAction;
import com.ibm.etools.systems.projects.internal.ui.actions.ShowInRSEAction;
import com.ibm.etools.systems.projects.internal.ui.actions.ShowInRemoteContextsViewAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SwitchToLocalAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SwitchToMountedAction;
import com.ibm.etools.systems.projects.internal.ui.actions.SwitchToRemoteAction;
import com.ibm.etools.systems.projects.internal.ui.actions.TogglePrimaryContextAction;
import com.ibm.etools.systems.projects.internal.ui.compare.CompareWithRemoteAction;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.SameShellProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.IRSEInitListener;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.internal.ui.actions.SystemShowPreferencesPageAction;
import org.eclipse.rse.ui.RSESystemTypeAdapter;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.actions.SystemBaseAction;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISelectionListener;
import org.eclipse.ui.ISelectionService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.IWorkingSet;
import org.eclipse.ui.IWorkingSetManager;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ResourceWorkingSetFilter;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.DeleteResourceAction;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.WorkingSetFilterActionGroup;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.part.ISetSelectionTarget;
import org.eclipse.ui.part.ViewPart;

/**
 * The part registers itself as the listener for its own viewer's selection, pop-up menu showing,
 * remote project change events and reveal requests. The workbench-window selection callback has an
 * empty body, so workbench selections have no effect on the view.
 */
public class RemoteReconcilerViewPart extends ViewPart 
	implements ISelectionListener, ISelectionChangedListener, IMenuListener, IRemoteProjectResourceChangeListener, ISetSelectionTarget
{
	/**
	 * Name of the section inside the plugin's dialog settings that holds this view's persisted
	 * values; the constructor adds the section if it does not exist yet.
	 */
	private static final String SETTINGS_STORE = "RemoteReconciler";
	/**
	 * Key within the SETTINGS_STORE section under which setWorkingSet saves the chosen working set
	 * name, or an empty string when the filter is cleared; initializeWorkingSetFilter reads it
	 * back on startup.
	 */
	private static final String SETTINGS_WORKING_SET_STORE = "ResourceWorkingSetFilter.STORE_WORKING_SET";
	/**
	 * Public identifier of this view part.
	 */
	public static final String ID = "com.ibm.etools.unix.ui.view.remoteReconciler";
	
	/**
	 * Created in createPartControl; nearly every other method dereferences it, so they may only
	 * run after the part control exists.
	 */
	private RemoteReconcilerViewer _viewer;
	/**
	 * Because remove-all-when-shown is set on this manager, its items are discarded before every
	 * showing and menuAboutToShow rebuilds them from scratch.
	 */
	private MenuManager _menuManager; // the pop-up menu
	
	// Actions
	private OpenEditorAction _openEditorAction;
	/**
	 * This and the other pop-up actions stay null until createActions first runs, which happens on
	 * the first menu showing, a file double-click or a Delete key press. After that each instance
	 * is reused for the life of the view.
	 */
	private ClearRemoteProjectDataAction _clearRemoteProjectDataAction;
	private ShowInRSEAction _showInRSEAction;
	private ShowInRemoteContextsViewAction _showInRemoteContextsViewAction;
	
	private RefreshResourceAction _refreshResourceAction;
	private ConfigureAutoSynchronizeAction _configureAutoSynchronizeAction;
	
	private PushSelectedAction _pushSelectedAction;
	private PushAllAction _pushAllAction;
	
	/**
	 * Built with the final constructor flag true, unlike _pushSelectedAction, which is built with
	 * false; menuAboutToShow labels this one for all contexts and renames the other after the
	 * primary context.
	 */
	private PushSelectedAction _pushSelectedToAllAction;
	private PushAllAction _pushAllToAllAction;
	
	private PullFromHostAction _pullAction;
	private SetPullOnRemoteUpdateAction _setPullOnRemoteUpdateAction;
	private SetPushOnSaveAction _setPushOnSaveAction;
	private SetPushToAllOnSaveAction _setPushToAllOnSaveAction;
	/**
	 * Unlike the other actions, createActions does not create this one: selectionChanged creates
	 * it or sets it back to null depending on the selected container's project nature, so every
	 * use must check for null.
	 */
	private SetPushOnBuildAction _setPushOnBuildAction;
	
	private SwitchToLocalAction _switchToLocalAction;
	private SwitchToRemoteAction _switchToRemoteAction;
	private SwitchToMountedAction _switchToMountedAction;
	
	private CreateContextForProjectAction _createContextForProjectAction;
	private AddContextToProjectAction _addContextToProjectAction;
	private BuildProjectAction _buildProjectAction;
	/**
	 * Shares the BuildProjectAction class with _buildProjectAction; createActions passes
	 * CLEAN_BUILD here and FULL_BUILD there.
	 */
	private BuildProjectAction _cleanProjectAction;
	private IgnoreFilesAndFoldersAction _ignoreFileAction;
	private DeleteResourceAction _deleteAction;
	
	private CompareWithRemoteAction _compareWithRemoteAction;
	private MarkAsMergedAction _markAsMergedAction;
	private ReplaceLocalResourceAction _replaceLocalAction; 
	private ReplaceRemoteResourceAction _replaceRemoteAction;
	
	/**
	 * The two refresh-all instances differ only in their checkRemote flag. Only the check-remote
	 * one is placed on the toolbar, but updateToolbarActions calls updateStatus on both.
	 */
	private RefreshAllAction _refreshAllCheckRemoteAction;
	private RefreshAllAction _refreshAllAction;
	private HideSynchronisedAction _hideSynchronisedAction;
	/**
	 * Added to the view's drop-down menu by addToolBarMenuItems and opens the reconciler
	 * preference page.
	 */
	private SystemShowPreferencesPageAction _showPreferencePageAction;
	
	/**
	 * Section obtained or created in the constructor; it must be non-null before
	 * initializeWorkingSetFilter or setWorkingSet run.
	 */
	private IDialogSettings _settings;
	/**
	 * Both the group and its listener are created once in addToolBarMenuItems.
	 * initializeWorkingSetFilter uses the group, so it must run after the toolbar has been filled.
	 */
	private WorkingSetFilterActionGroup _workingSetFilterActionGroup;
	private IPropertyChangeListener _workingSetUpdater;
	
	/**
	 * Action to open the selected file in an editor
	 */
	private class OpenEditorAction extends SystemBaseAction
	{
		/**
		 * Set by updateSelection to the first selected element when it is a file; run reads it
		 * without a null check, so the action must only run after a successful updateSelection.
		 */
		private IFile _file;
		
		public OpenEditorAction(String text, String tooltip, ImageDescriptor image, Shell shell)
		{
			super(text, tooltip, image, shell);
		}
		
		/**
		 * Phantom resources, as reported by the project's manager, are opened by handing the
		 * matching remote object to its RSE view adapter as if it were double-clicked. Everything
		 * else goes to the workbench OpenFileAction.
		 */
		public void run()
		{
			boolean phantom = false;
			// When no manager is found, phantom stays false, so the phantom branch below only runs
			// with a non-null manager.
			IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(_file.getProject());
			if (mgr != null)
			{
				phantom = mgr.isPhantomResource(_file);
			}
			
			if (phantom)
			{
				// If the remote object is not adaptable or has no ISystemViewElementAdapter,
				// nothing is opened and no message is shown.
				Object rmtObject = mgr.getRemoteObjectForResource(_file, new NullProgressMonitor());
				if (rmtObject instanceof IAdaptable)
				{
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)((IAdaptable)rmtObject)
						.getAdapter(ISystemViewElementAdapter.class);
			
					if (adapter != null)
					{
						adapter.handleDoubleClick(rmtObject);
					}					
				}
			}
			else
			{
				// OpenFileAction receives the viewer's whole current selection, not just _file, so
				// every selected file it accepts is opened.
				OpenFileAction ofa = new OpenFileAction(RemoteReconcilerViewPart.this.getSite().getPage());
				ofa.selectionChanged((IStructuredSelection)_viewer.getSelection());
				if (ofa.isEnabled())
				{
					ofa.run();
				}				
			}
		}

		/**
		 * Only the first element is inspected: a selection starting with a file enables the action
		 * even if later elements are folders or projects.
		 */
		public boolean updateSelection(IStructuredSelection selection)
		{
			if (selection.getFirstElement() instanceof IFile)
			{
				_file = (IFile)selection.getFirstElement();
				return true;
			}
			
			return false;
		}
		
	}
	
	/**
	 * Runs an Eclipse project build of a fixed kind on the single selected project, as a
	 * background job so the UI thread is not blocked.
	 */
	private class BuildProjectAction extends SystemBaseAction
	{
		private IProject _project;
		/**
		 * IncrementalProjectBuilder kind passed straight to IProject.build; createActions uses
		 * FULL_BUILD for the build action and CLEAN_BUILD for the clean action.
		 */
		private int _buildType;
		
		
		public BuildProjectAction(String text, String tooltip, ImageDescriptor image, Shell shell, int buildType)
		{
			super(text, tooltip, image, shell);
			_buildType = buildType;
		}
		
		public void run()
		{
			// The job is named after the action text, so progress shows the same label as the menu
			// item.
			Job buildJob = new Job(getText())
			{
				public IStatus run(IProgressMonitor monitor)
				{
					try
					{
						_project.build(_buildType, monitor);
					}
					catch (CoreException e)
					{
						// Returning the exception's status lets the job framework report the
						// failed build; if the status is null, execution falls through to
						// OK_STATUS and the failure is silent.
						IStatus status = e.getStatus();
						if (status != null)
						{
							return status;
						}
					}
					
					return Status.OK_STATUS;
				}
			};
			
			// Scheduled without a scheduling rule; project.build itself takes the workspace locks
			// it needs while running.
			buildJob.schedule();
			
		}
		
		/**
		 * Enabled only when exactly one element is selected, it is an open project, its remote
		 * project manager exists and reports a remote context, and that manager supports build.
		 * For example, two selected projects give size 2 and the action is disabled.
		 */
		public boolean updateSelection(IStructuredSelection selection)
		{
			if (selection.size() == 1)
			{
				Object selectedObject = selection.getFirstElement();
				if (selectedObject instanceof IProject)
				{
					_project = (IProject)selectedObject;
					
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(_project);
					// The null check comes first so the short-circuit never calls hasRemoteContext
					// on a missing manager; isOpen is checked before asking the manager about the
					// project.
					boolean okay = mgr != null && _project.isOpen() && mgr.hasRemoteContext(_project);
					if (okay)
					{
						okay = mgr.supportsBuild(_project);
					}
					
					return okay;
				}
			}
			
			return false;
		}
	}
	
	/**
	 * Marks each selected file or folder as ignored in its own project's remote project manager,
	 * then refreshes the parent so the change shows in the tree.
	 */
	private class IgnoreFilesAndFoldersAction extends SystemBaseAction
	{
		/**
		 * Refilled by every updateSelection call; run acts on whatever the last update left in it.
		 */
		private List<IResource> _resources = new ArrayList<IResource>();
		
		public IgnoreFilesAndFoldersAction(String text, String tooltip, ImageDescriptor image, Shell shell)
		{
			super(text, tooltip, image, shell);
			// Multi-selection is allowed so several files and folders, even from different
			// projects, can be ignored in one step.
			allowOnMultipleSelection(true);
		}
		
		/**
		 * Each resource looks up the manager of its own project, so a mixed selection across
		 * projects updates each project's manager separately.
		 */
		public void run()
		{
			for (int i = 0; i<_resources.size(); i++)
			{
				Object res = _resources.get(i);
				if (res instanceof IFolder)
				{
					IFolder folder = (IFolder)res;
					IProject project = folder.getProject();
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
					mgr.setIsIgnoreFolder(folder, true);
					
					// Refreshes the parent rather than the folder itself, so the parent re-reads
					// its children and the filters can hide or redraw the ignored entry.
					_viewer.refresh(folder.getParent());
				}
				else if (res instanceof IFile)
				{
					IFile file = (IFile)res;
					IProject project = file.getProject();
					IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
					mgr.setIsIgnoreFile(file, true);
					
					_viewer.refresh(file.getParent());
				}
			}
		}
		
		/**
		 * A selection containing anything other than files and folders (a project, for instance)
		 * disables the action, leaving the list holding only the items seen before that element.
		 * An empty selection leaves the list empty and returns true.
		 */
		public boolean updateSelection(IStructuredSelection selection)
		{
			_resources.clear();
			Iterator iter = selection.iterator();
			while (iter.hasNext())
			{
				Object obj = iter.next();
				if (!(obj instanceof IFile) && !(obj instanceof IFolder))
				{
					return false;
				}
				
				_resources.add((IResource)obj);
			}
			
			return true;
		}
	}
	
	/**
	 * Action to refresh the view, optionally checking every project for remote changes
	 */
	private class RefreshAllAction extends AbstractRefreshAction
	{
		/**
		 * False makes run a plain viewer refresh on the calling thread; true makes it a background
		 * job that refreshes every workspace project from disk and checks remote systems.
		 */
		private boolean _checkRemote = false;
		
		public RefreshAllAction(String text, String tooltip, ImageDescriptor image, Shell shell, boolean checkRemote)
		{
			super(text, tooltip, image, shell);
			_checkRemote = checkRemote;
		}
		
		/**
		 * The check-remote mode does all disk and remote work in a job and only asks the view to
		 * repaint through a notifier event at the end.
		 */
		public void run()
		{	
			if (_checkRemote)
			{
				Job refreshJob = new Job(getText())
				{
					protected IStatus run(IProgressMonitor monitor)
					{
						IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
						// Cancellation is checked between projects, so a cancel takes effect after
						// the current project's refresh and remote check complete.
						for (int i = 0; i<projects.length && !monitor.isCanceled(); i++)
						{
							IProject project = projects[i];
							
							// Refresh this project.
							try
							{
								// Errors are ignored so one project that fails to refresh does not
								// stop the others from being refreshed and checked.
								project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
							}
							catch (CoreException e)
							{
								// Do nothing
							}
							
							// Check for new resources on the remote system.
							
							IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);	
							// Only projects whose manager reports the local project type and that
							// have a remote context are checked against a remote system; other
							// projects are only refreshed from disk.
							if (mgr != null && mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL)
									&& mgr.hasRemoteContext(project))
							{
								// If the user agrees to connect, new remote files are looked for
								// and the resource status is recomputed with the flag true.
								// Otherwise the status is recomputed with the flag false and no
								// remote lookup happens.
								if (ConnectUtil.promptForConnect(project, monitor))
								{									
									CheckForNewRemoteFilesJob job = new CheckForNewRemoteFilesJob(ProjectsUIResources.RECONCILE_VIEWER_CHECKING_FOR_REMOTE_RESOURCES, project);
									// CheckForNewRemoteFilesJob.run is called directly instead of
									// being scheduled, so it finishes inside this job before the
									// status is recomputed.
									job.run(monitor);									
									mgr.getResourceStatus(project, true, monitor);									
								}
								else
								{
									mgr.getResourceStatus(project, false, monitor);
								}
							}
						}
						
						// And finally - refresh everything (event type 1 is a refresh)
						
						RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1));
						
						// The refresh event is fired even after a cancel, so the view shows
						// whatever was updated. remoteProjectResourceChanged treats a type 1 event
						// with no resources as a full viewer refresh.
						if (monitor.isCanceled())
						{
							return Status.CANCEL_STATUS;
						}
						
						return Status.OK_STATUS;
					}
				};
				
				refreshJob.schedule();
			}
			else
			{
				_viewer.refresh();
			}
		}

		/**
		 * Enabled for any selection, including an empty one, because it works on the whole
		 * workspace.
		 */
		public boolean updateSelection(IStructuredSelection selection)
		{
			return true;
		}

		/**
		 * updateToolbarActions calls this on every refresh event; this action has no
		 * selection-dependent state, so there is nothing to update.
		 */
		public void updateStatus()
		{
			
		}
	}
	
	/**
	 * A checked toggle that stores the negation of its checked state in the show_non_pending
	 * preference; checked therefore means entries without pending changes are hidden.
	 */
	private class HideSynchronisedAction extends SystemBaseAction
	{
		public HideSynchronisedAction(String text, String tooltip, ImageDescriptor image, Shell shell)
		{
			super(text, tooltip, image, shell);
			// Sets the initial checked state from the preference store so the toolbar button
			// matches the saved setting when the view opens.
			updateStatus();
		}
		
		/**
		 * Reads the checked state, writes the opposite to show_non_pending, then resynchronises
		 * from the store and refreshes the viewer so the filters apply the new value.
		 */
		public void run()
		{
			boolean flag = isChecked();
			IPreferenceStore store = ProjectsUIPlugin.getDefault().getPreferenceStore();
			store.setValue("com.ibm.etools.systems.projects.ui.show_non_pending", !flag);
			updateStatus();
			_viewer.refresh();
		}
		
		public void updateStatus()
		{
			IPreferenceStore store = ProjectsUIPlugin.getDefault().getPreferenceStore();
			setChecked(!store.getBoolean("com.ibm.etools.systems.projects.ui.show_non_pending"));
		}
		
		/**
		 * Resynchronises the checked state with the preference on every selection, in case the
		 * value was changed elsewhere, and is always enabled.
		 */
		public boolean updateSelection(IStructuredSelection selection)
		{
			updateStatus();
			return true;
		}
	}
	
	/**
	 * Filter for working sets
	 */
	private ResourceWorkingSetFilter _workingSetFilter = new ResourceWorkingSetFilter();
	/**
	 * The two launch actions are added to a Launch submenu only when the project's manager reports
	 * launch support.
	 */
	private LaunchShellAction _launchShellAction;
	private LaunchTerminalAction _launchTerminalAction;
	/**
	 * Created on first use by getPropertyDialogAction and reused after that.
	 */
	private PropertyDialogAction _propertyDialogAction;
	
	/**
	 * Runs before createPartControl, so _settings is ready when initializeWorkingSetFilter reads
	 * the stored working set name.
	 */
	public RemoteReconcilerViewPart()
	{
		// ensure that the specified view settings exists
		// from plugin dialog settings
		IDialogSettings viewSettings= ProjectsUIPlugin.getDefault().getDialogSettings();
		_settings= viewSettings.getSection(SETTINGS_STORE);
		if (_settings == null) {
			_settings= viewSettings.addNewSection(SETTINGS_STORE);
		}
	}

	/**
	 * @see ViewPart#createPartControl(Composite)
	 */
	public void createPartControl(Composite parent) 
	{
		// MULTI allows several rows to be selected, which the push, ignore and delete actions rely
		// on; FULL_SELECTION highlights whole rows.
		Tree tableTree = new Tree(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER | SWT.HIDE_SELECTION | SWT.FULL_SELECTION);
		_viewer = new RemoteReconcilerViewer(tableTree);
		
		// If RSE has not finished phase 1 of its initialisation, the input is set later by
		// WaitForRSEJob, scheduled after a one-second delay; until then the tree has no input.
		if (!RSECorePlugin.isInitComplete(1))
		{
			WaitForRSEJob j = new WaitForRSEJob(ProjectsUIResources.RECONCILE_VIEWER_WAITING_FOR_RSE_TO_INITIALIZE);
			j.schedule(1000);
		}
		else
		{		
			// The workspace root is the tree input, so the top-level items are the workspace
			// projects, as isVisible expects.
			IWorkspaceRoot root = RSEUIPlugin.getWorkspaceRoot();
			_viewer.setInput(root);
		}
		
		// Set up the context menu
		
		_menuManager = new MenuManager("#PopupMenu");
		// Emptying the menu before each showing lets menuAboutToShow rebuild it for the current
		// selection; this manager is registered as its own menu listener.
		_menuManager.setRemoveAllWhenShown(true);
		_menuManager.addMenuListener(this);
		Menu menu = _menuManager.createContextMenu(tableTree);
		tableTree.setMenu(menu);
		// fillLocalToolBar must run before initializeWorkingSetFilter, because it creates the
		// working-set action group that the filter setup uses.
		fillLocalToolBar();
		
		initializeWorkingSetFilter();
		_viewer.addFilter(new ReconcilerViewerFilter());
		// _workingSetFilter is created in its field initialiser and has its working set set by
		// initializeWorkingSetFilter before being added here.
		if (_workingSetFilter != null)
		{
			_viewer.addFilter(_workingSetFilter);
		}
		
		// Wire up listeners
		
		RemoteProjectResourceChangeNotifier.getInstance().addRemoteProjectResourceChangeListener(this);
		
		// Registered with the window selection service; dispose removes it again, along with the
		// viewer selection listener and the notifier listener.
		ISelectionService selectionService = getSite().getWorkbenchWindow().getSelectionService();
		selectionService.addSelectionListener(this);
		
		// Making the viewer the site's selection provider publishes this view's selection to the
		// workbench, for example to the Properties view.
		getSite().setSelectionProvider(_viewer);
		_viewer.addSelectionChangedListener(this);
		_viewer.addDoubleClickListener(new IDoubleClickListener() {
			public void doubleClick(DoubleClickEvent event)
			{
				handleDoubleClick(event);
			}
		});
		// Only key presses do work (Delete handling); key releases go to an empty handler.
		_viewer.getControl().addKeyListener(new KeyListener() {
			public void keyReleased(KeyEvent event)
			{
				handleKeyReleased(event);
			}
			
			public void keyPressed(KeyEvent event)
			{
				handleKeyPressed(event);
			}
		});
		
		// Links the tree to a help context id so the help key opens this view's help page.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(
				_viewer.getControl(), 
				"com.ibm.etools.systems.projects.ui.remote_reconciler_view");
	}
	
	/**
	 * Create the pop-up menu
	 */
	public void menuAboutToShow(IMenuManager menuManager)
	{
		// Only the view's own pop-up menu is filled; any other manager passed to this listener is
		// left untouched.
		if (menuManager == _menuManager)
		{
		    Shell shell = _viewer.getControl().getShell();
			IStructuredSelection sel = (IStructuredSelection)_viewer.getSelection();
			// With an empty selection the menu stays empty, because remove-all-when-shown already
			// cleared it.
			if (sel.isEmpty())
			{
				return;
			}
			
			// Actions must exist before updateActionSelection hands them the selection, and the
			// isEnabled checks below depend on that selection being set first.
			createActions();
			updateActionSelection();
			
			menuManager.add(_refreshResourceAction);
			
			menuManager.add(new Separator());
			
			menuManager.add(new GroupMarker("group.openwith"));
			menuManager.add(_openEditorAction);
			
			// Add the "Show In" group
			MenuManager showInMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOWIN_MENU, "group.show");			
			showInMenu.add(_showInRemoteContextsViewAction);
			showInMenu.add(_showInRSEAction);
			menuManager.add(showInMenu);
			
			// status starts as in-sync and only changes when a manager is found; it is later used
			// only to decide whether delete stays enabled.
			IProject project = null;
			IRemoteProjectManager mgr = null;
			boolean localProject = false;
			boolean projectSelected = false;			
			Object first = sel.getFirstElement();
			String status = IRemoteProjectManager.RESOURCE_STATUS_IN_SYNC;
			
			// A project selection adds context management and settings submenus; other resources
			// go to the next branch and non-resources to the last one.
			if (first instanceof IProject)
			{
				projectSelected = true;
				project = (IProject)first;
				
				// If the project is closed then we cannot add a context
				if (!project.isOpen())
				{
					// For a closed project the menu keeps only the refresh, open and Show In items
					// already added.
					return;
				}
				
				mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					// Each manager is asked for the status of the whole project without forcing a
					// remote check (flag false).
					localProject = mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL);
					status = mgr.getResourceStatus(project, false);
				}
				
				// If this is a local project and multiple contexts are supported then add support for handling this
				if (localProject && mgr.supportsMultipleContexts(project))
				{
					// localProject can only be true when mgr is non-null, so mgr is safe to use
					// here. One toggle action is built per remote context on each showing.
					MenuManager contextsMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_CONTEXTS_MENU, "group.connection");									
					ImageDescriptor contextImage = Activator.getDefault().getImageDescriptor("icons/full/obj16/context_instance_obj.gif"); //$NON-NLS-1$
					boolean busy = mgr.isBusy(project);
					boolean isOffline = mgr.isOffline(project);
					IRemoteContext[] contexts = mgr.getRemoteContexts(project);
					for (int i = 0; i<contexts.length; i++)
					{
						IRemoteContext context = contexts[i];
						if (context != null)
						{
							TogglePrimaryContextAction action = new TogglePrimaryContextAction(project, context, contextImage, shell);
							// The first context returned by the manager is shown checked; every
							// other context starts unchecked.
							if (i == 0)
							{
								action.setChecked(true);
							}
							
							// Switching contexts is blocked while the manager reports the project
							// busy or offline.
							action.setEnabled(!busy && !isOffline);
							
							contextsMenu.add(action);
						}
					}					
					
					contextsMenu.add(new Separator());
					contextsMenu.add(_createContextForProjectAction);
					
					// The add-context action is not part of updateActionSelection, so the selected
					// project is passed to it directly here.
					_addContextToProjectAction.setProject(project);
					contextsMenu.add(_addContextToProjectAction);					
					menuManager.add(contextsMenu);
							
					menuManager.add(new Separator());
				}
				
				// If this is a local project then add support for setting auto-push/pull options
				if (localProject)
				{
					MenuManager settingsMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SETTINGS_MENU, "group.importexport");
					settingsMenu.add(_configureAutoSynchronizeAction);
					settingsMenu.add(new Separator());
					
					// Push-to-all-on-save is offered only together with push-on-save, and both
					// only when push-on-save is enabled for the current selection.
					if (_setPushOnSaveAction.isEnabled())
					{
						settingsMenu.add(_setPushOnSaveAction);
						settingsMenu.add(_setPushToAllOnSaveAction);
					}
					
					// This action exists only when selectionChanged last saw a container whose
					// project has the required nature, hence the extra null check.
					if (_setPushOnBuildAction != null && _setPushOnBuildAction.isEnabled())
					{
						settingsMenu.add(_setPushOnBuildAction);
					}
					
					if (_setPullOnRemoteUpdateAction.isEnabled())
					{
						settingsMenu.add(_setPullOnRemoteUpdateAction);
					}
					
					menuManager.add(settingsMenu);
				}				
			}
			else if (first instanceof IResource)
			{
				// For a file or folder, the status of that resource rather than its project is
				// looked up, so delete can be disabled for a new remote resource.
				project = ((IResource)first).getProject();				
				mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					localProject = mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL);
					status = mgr.getResourceStatus((IResource)first, false);
				}
				
				menuManager.add(new Separator());
			}
			else
			{	
				// Non-resource elements leave project and mgr null, so none of the
				// project-specific submenus below are added.
				menuManager.add(new Separator());
			}
			
			if (project != null && localProject)
			{
				// Add the push options
				MenuManager pushToMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TO_MENU, "group.importexport");
				MenuManager pushAllMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ALL_TO_MENU, "group.importexport");
				// Without a primary context the push-to-primary items are left out and the pull
				// action keeps the label from its last assignment.
				IRemoteContext primaryContext = mgr.getRemoteContext(project);
				if (primaryContext != null)
				{
									
					// The same shared action is relabelled with the primary context's name on each
					// showing, so the label follows the current project.
					_pushSelectedAction.setText(primaryContext.getName());
					pushToMenu.add(_pushSelectedAction);
					
					_pushAllAction.setText(primaryContext.getName());
					pushAllMenu.add(_pushAllAction);
				}
				
				pushToMenu.add(new Separator());			
				pushToMenu.add(_pushSelectedToAllAction);
				menuManager.add(pushToMenu);
				
				// Push All is offered only when a project is selected; for a file or folder only
				// the Push Selected submenu appears.
				if (projectSelected)
				{
					pushAllMenu.add(new Separator());
					pushAllMenu.add(_pushAllToAllAction);		
					menuManager.add(pushAllMenu);
				}
				
				// Add the 'Pull' menu item!
				
				menuManager.add(new Separator());
				
				if (primaryContext != null)
				{
					// NLS.bind inserts the context name into the localised pull label.
					String pullMsg = NLS.bind(ProjectsUIResources.PROJECT_EXPLORER_ACTION_PULL_CONTEXT, primaryContext.getName());
					_pullAction.setText(pullMsg);
				}
				
				menuManager.add(_pullAction);
				
				// Add replace actions where appropriate
				
				menuManager.add(new Separator());
				if (_replaceRemoteAction.isEnabled())
				{
					menuManager.add(_replaceRemoteAction);
				}
				if (_replaceLocalAction.isEnabled())
				{
					menuManager.add(_replaceLocalAction);
				}				
			}
			
			// mgr is only ever set together with project, so a non-null mgr means project is
			// non-null too.
			if (mgr != null && mgr.supportsBuild(project))
			{
				menuManager.add(new Separator());
				
				MenuManager buildMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_BUILD_MENU, "group.build");
				buildMenu.add(_buildProjectAction);
				buildMenu.add(_cleanProjectAction);
				menuManager.add(buildMenu);				
			}

			if (mgr != null && mgr.supportsLaunch(project))
			{
				menuManager.add(new Separator());
				
				MenuManager launchMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_LAUNCH_MENU, "group.show");
				launchMenu.add(_launchTerminalAction);
				launchMenu.add(_launchShellAction);
				menuManager.add(launchMenu);				
			}
			
			// Add a menu for 'Compare With Remote' actions
			if (project != null && localProject)
			{
				menuManager.add(new Separator());
				
				MenuManager compareMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_COMPARE_WITH, "group.comparewith");
				IRemoteContext[] contexts = mgr.getRemoteContexts(project);
				for (int i = 0; i<contexts.length; i++)
				{
					IRemoteContext context = contexts[i];
					if (context != null)
					{
						CompareWithRemoteAction action = new CompareWithRemoteAction(context, shell);
						compareMenu.add(action);
						action.setSelection(sel);
					}
				}
				
				menuManager.add(compareMenu);
			}

			// Add the other resource-specific options
			
			menuManager.add(new Separator());
			// These resource actions appear only when enabled for the selection set by
			// updateActionSelection.
			if (_markAsMergedAction.isEnabled())
			{
				menuManager.add(_markAsMergedAction);
			}
			if (_ignoreFileAction.isEnabled())
			{
				menuManager.add(_ignoreFileAction);
			}
			if (_deleteAction.isEnabled())
			{
				// When the first element's status is NEW_REMOTE, delete is shown but disabled;
				// updateActionSelection recomputes its enablement through selectionChanged on the
				// next showing.
				if (status.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_REMOTE))
				{
					_deleteAction.setEnabled(false);
				}
				
				menuManager.add(_deleteAction);
			}
		
			// Add properties page
			 menuManager.add(new Separator());
			 // The properties entry is added only when the selection has an applicable property
			 // page.
			 PropertyDialogAction pdAction= getPropertyDialogAction();
			 if (pdAction.isApplicableForSelection()){
				 menuManager.add(pdAction);
			 }
		}
	}
	
	/**
	 * Adds the standard named separators and group markers to a menu, then lets each valid RSE
	 * system type's adapter add its own groups. A menu that already has items is returned
	 * unchanged, so repeated calls never add duplicate groups.
	 */
	public static IMenuManager createStandardGroups(IMenuManager menu) 
	{
		if (!menu.isEmpty())
		{
			return menu;
		}

		menu.add(new Separator("group.new"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.goto"));//$NON-NLS-1$
		menu.add(new Separator("group.expandto"));
		menu.add(new GroupMarker("group.expand"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.open"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.openwith"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.browsewith"));//$NON-NLS-1$
		menu.add(new Separator("group.workwith"));//$NON-NLS-1$
		menu.add(new Separator("group.build"));//$NON-NLS-1$
		menu.add(new Separator("group.change"));//$NON-NLS-1$
		menu.add(new Separator("group.reorganize"));//$NON-NLS-1$
		menu.add(new Separator("group.reorder"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.generate"));//$NON-NLS-1$
		menu.add(new Separator("group.search"));//$NON-NLS-1$
		menu.add(new Separator("group.connection"));//$NON-NLS-1$
		menu.add(new Separator("group.remoteservers"));//$NON-NLS-1$
		menu.add(new Separator("group.importexport"));//$NON-NLS-1$
		menu.add(new Separator("group.adapters"));//$NON-NLS-1$
		menu.add(new Separator("additions"));//$NON-NLS-1$
		menu.add(new Separator("group.team"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.comparewith"));//$NON-NLS-1$
		menu.add(new GroupMarker("group.replacewith"));//$NON-NLS-1$
		menu.add(new Separator("group.properties"));//$NON-NLS-1$
		// Passing null to getValidSystemTypes asks for the valid system types without a filter
		// argument; each type contributes groups only if it adapts to RSESystemTypeAdapter.
		IRSESystemType[] systemTypes = SystemWidgetHelpers.getValidSystemTypes(null);
		for (int i = 0; i < systemTypes.length; i++) {
			IRSESystemType systemType = systemTypes[i];
			Object adapter = systemType.getAdapter(RSESystemTypeAdapter.class);
			if (adapter instanceof RSESystemTypeAdapter)
				((RSESystemTypeAdapter) adapter).addCustomMenuGroups(menu);
		}

		return menu;
	}	

	/**
	 * Create all of the actions that are used by the view's pop-up menu 
	 */
	private void createActions()
	{
		// Every action is guarded by a null check, so repeated calls create each one only once and
		// later calls cost little. All of them share the viewer's shell.
		Shell shell = _viewer.getControl().getShell();
		// clear project build output
		if (_cleanProjectAction == null)
		{
			ImageDescriptor cleanImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/clean_project_act.gif");
			// CLEAN_BUILD makes this instance clean the project; the next block builds the same
			// class with FULL_BUILD.
			_cleanProjectAction = new BuildProjectAction(
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_CLEAN_PROJECT,
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_CLEAN_PROJECT_TOOLTIP,
				cleanImage, shell, IncrementalProjectBuilder.CLEAN_BUILD);
		}
		
		// do a full build
		if (_buildProjectAction == null)
		{
			ImageDescriptor buildImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/build_project_act.gif");
			_buildProjectAction = new BuildProjectAction(
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_BUILD_PROJECT,
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_BUILD_PROJECT_TOOLTIP,
				buildImage, shell, IncrementalProjectBuilder.FULL_BUILD);
		}
		
		if (_launchTerminalAction == null)
		{
			ImageDescriptor terminalImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/launch_terminal_act.gif");
			_launchTerminalAction = new LaunchTerminalAction(
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_LAUNCH_TERMINAL,
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_LAUNCH_TERMINAL_TOOLTIP,
				terminalImage, shell);
		}
		
		if (_launchShellAction == null)
		{
			ImageDescriptor shellImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/launch_shell_act.gif");
			_launchShellAction = new LaunchShellAction(
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_LAUNCH_SHELL,
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_LAUNCH_SHELL_TOOLTIP,
				shellImage, shell);
		}
		
		// Synchronise
		if (_refreshResourceAction == null)
		{
			ImageDescriptor refreshImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/synchronize_act.gif");
			_refreshResourceAction = new RefreshResourceAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SYNCHRONIZE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SYNCHRONIZE,
					refreshImage,
					shell
			);
		}
		
		// Configure auto-synchronise
		if (_configureAutoSynchronizeAction == null)
		{
			ImageDescriptor configureImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/configure_auto_synchronize_act.gif");
			_configureAutoSynchronizeAction = new ConfigureAutoSynchronizeAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_CONFIGURE_AUTO_SYNCHRONIZE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_CONFIGURE_AUTO_SYNCHRONIZE,
					configureImage,
					shell
			);
		}
		
		// Ignore File(s)
		if (_ignoreFileAction == null)
		{
			ImageDescriptor ignoreImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/ignore_resource_act.gif");
			_ignoreFileAction = new IgnoreFilesAndFoldersAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_IGNORE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_IGNORE_TOOLTIP,
					ignoreImage,
					shell
			);
		}
		
		// Delete
		if (_deleteAction == null)
		{
			IWorkbenchPartSite site = getSite();
	        // The workbench delete action takes the site and is updated through selectionChanged,
	        // not setSelection like the RSE-based actions.
	        _deleteAction= new DeleteResourceAction(site);
			ImageDescriptor deleteImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/delete_act.gif");
			_deleteAction.setImageDescriptor(deleteImage);
		}
		
		// Compare with remote
		if (_compareWithRemoteAction == null)
		{
			_compareWithRemoteAction = new CompareWithRemoteAction(
					shell
			);
		}
		
		// Mark as merged
		if (_markAsMergedAction == null)
		{
			ImageDescriptor markImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/mark_as_merged_act.gif");
			_markAsMergedAction = new MarkAsMergedAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_MARK_AS_MERGED,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_MARK_AS_MERGED_TOOLTIP,
					markImage,
					shell
			);	
		}
		
		// Replace local resource
		if (_replaceLocalAction == null)
		{
			ImageDescriptor replaceLocalImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/replace_local_act.gif");
			_replaceLocalAction = new ReplaceLocalResourceAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_LOCAL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_LOCAL_TOOLTIP,
					replaceLocalImage,
					shell
			);	
		}
		
		// Replace remote resource
		if (_replaceRemoteAction == null)
		{
			ImageDescriptor replaceRemoteImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/replace_remote_act.gif");
			_replaceRemoteAction = new ReplaceRemoteResourceAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_REMOTE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_REMOTE_TOOLTIP,
					replaceRemoteImage, 
					shell
			);
		}
		
		// Push selected to active context
		if (_pushSelectedAction == null)
		{
			ImageDescriptor pushImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_selected_act.gif");
			// The final false targets only the project's primary context; the to-all variants
			// further down pass true.
			_pushSelectedAction = new PushSelectedAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ACTION_PRIMARY_CONTEXT, 
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TOOLTIP,
					pushImage, 
					shell, 				
					false				
			);
		}
		
		// Push all to active context
		if (_pushAllAction == null)
		{
			ImageDescriptor pushImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_all_act.gif");
			_pushAllAction = new PushAllAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ACTION_PRIMARY_CONTEXT,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ALL_TOOLTIP,
					pushImage, 
					shell,
					false				
			);
		}
		
		// Push selected to all contexts
		if (_pushSelectedToAllAction == null)
		{
			ImageDescriptor pushImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_selected_act.gif");
			_pushSelectedToAllAction = new PushSelectedAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ACTION_ALL_CONTEXTS, 
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TO_ALL_TOOLTIP,
					pushImage, 
					shell, 
					true				
			);
		}
		
		// Push all to all contexts
		if (_pushAllToAllAction == null)
		{
			ImageDescriptor pushImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_all_act.gif");
			_pushAllToAllAction = new PushAllAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ACTION_ALL_CONTEXTS, 
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ALL_TO_ALL_TOOLTIP, 
					pushImage, 
					shell, 
					true					
			);			
		}
		
		// Clear remote project data
		if (_clearRemoteProjectDataAction == null)
		{
			_clearRemoteProjectDataAction = new ClearRemoteProjectDataAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_CLEAR_REMOTE_PROJECT_DATA,
					shell
			);
		}
		
		// Open
		if (_openEditorAction == null)
		{
			ImageDescriptor openImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/open_source_act.gif");
			_openEditorAction = new OpenEditorAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_OPEN,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_OPEN_TOOLTIP,
					openImage, 
					shell
			);
		}
		
		// Remote Contexts view
		if (_showInRemoteContextsViewAction == null)
		{
			ImageDescriptor showImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/cview16/contexts_view.gif");
			_showInRemoteContextsViewAction = new ShowInRemoteContextsViewAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_CONTEXTS,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_CONTEXTS_TOOLTIP,
					showImage,
					shell
			);
		}
		
		// Remote Systems view
		if (_showInRSEAction == null)
		{
			ImageDescriptor showImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/system_view_act.gif");
			_showInRSEAction = new ShowInRSEAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_RSE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_RSE_TOOLTIP,
					showImage, 
					shell
			);
		}
		
		// Configure AutoPush
		if (_setPushOnSaveAction == null)
		{
			ImageDescriptor pushOnSaveImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_on_save_act.gif");
			_setPushOnSaveAction = new SetPushOnSaveAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE_TOOLTIP,
					pushOnSaveImage,
					shell
			);
		}
		
		// Configure AutoPush To All
		if (_setPushToAllOnSaveAction == null)
		{
			ImageDescriptor pushOnSaveImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_on_save_act.gif");
			_setPushToAllOnSaveAction = new SetPushToAllOnSaveAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_TO_ALL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_TO_ALL_TOOLTIP,
					pushOnSaveImage,
					shell
			);	
		}
		
		// Configure Auto Pull on Remote Update
		if (_setPullOnRemoteUpdateAction == null)
		{
			ImageDescriptor pullOnRemoteUpdateImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/pull_on_remote_update_act.gif");
			_setPullOnRemoteUpdateAction = new SetPullOnRemoteUpdateAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE_TOOLTIP,
					pullOnRemoteUpdateImage,
					shell
			);
		}
		
		// Switch to local filesystem
		if (_switchToLocalAction == null)
		{
			_switchToLocalAction = new SwitchToLocalAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SWITCH_TO_LOCAL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SWITCH_TO_LOCAL_TOOLTIP,
					shell
			);
		}
		
		// Switch to remote filesystem
		if (_switchToRemoteAction == null)
		{
			_switchToRemoteAction = new SwitchToRemoteAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SWITCH_TO_REMOTE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SWITCH_TO_REMOTE_TOOLTIP,
					shell
			);
		}
		
		// Switch to mounted remote filesystem
		if (_switchToMountedAction == null)
		{
			_switchToMountedAction = new SwitchToMountedAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SWITCH_TO_MOUNTED,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SWITCH_TO_MOUNTED_TOOLTIP,
					shell
			);
		}
		
		// Pull remote files to local
		if (_pullAction == null)
		{
			ImageDescriptor downloadImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/pull_all_act.gif");
			_pullAction = new PullFromHostAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PULL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_PULL_TOOLTIP,					
					downloadImage,
					shell
			);
		}
		
		// Create new context
		if (_createContextForProjectAction == null)
		{
			ImageDescriptor createContextImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/create_context_act.gif");
			_createContextForProjectAction = new CreateContextForProjectAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_CREATE_CONTEXT,					
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_CREATE_CONTEXT,
					createContextImage,
					shell
			);
		}
		
		// Add context
		if (_addContextToProjectAction == null)
		{
			ImageDescriptor addContextImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/add_context_act.gif");
			_addContextToProjectAction = new AddContextToProjectAction(
					shell,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_CONTEXT,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_CONTEXT,
					addContextImage
			);
		}
		
		// If there's a "Global Edit" settings on the workbench (Edit -> Refresh option)
		// then wire up our local refresh action (this needs to be set as an ID)
		
		IActionBars actionBars = getViewSite().getActionBars();
		// Runs on every call, so the workbench's global Refresh command is always routed to the
		// synchronise action, whose id is set to match the refresh id.
		if (actionBars != null)
		{		
			actionBars.setGlobalActionHandler(
					ActionFactory.REFRESH.getId(), _refreshResourceAction);
			_refreshResourceAction.setId(ActionFactory.REFRESH.getId());
			// Gives the synchronise action the viewer as its selection source so it sees the
			// view's selection when run from the global Refresh command.
			_refreshResourceAction.setSelectionProvider(_viewer);
		}
	}
	
	private void createPushOnBuildAction()
	{
		// Created on demand by selectionChanged and reset to null by it when the selected project
		// lacks the nature, so it may be rebuilt many times.
		if (_setPushOnBuildAction == null)
		{
			Shell shell = _viewer.getControl().getShell();
			ImageDescriptor pushOnBuildImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/push_on_build_act.gif"); //$NON-NLS-1$
			_setPushOnBuildAction = new SetPushOnBuildAction(
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD,					
				ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD_TOOLTIP,
				pushOnBuildImage,
				shell
			);
		}
	}
	
	/**
	 * Requires createActions to have run, since every field here except the push-on-build action
	 * is used without a null check.
	 */
	private void updateActionSelection()
	{
		IStructuredSelection sel = (IStructuredSelection)_viewer.getSelection();
		_openEditorAction.setSelection(sel);
		_pushSelectedAction.setSelection(sel);
		_pushAllAction.setSelection(sel);
		_pushSelectedToAllAction.setSelection(sel);
		_pushAllToAllAction.setSelection(sel);
		_clearRemoteProjectDataAction.setSelection(sel);
		_showInRSEAction.setSelection(sel);
		_showInRemoteContextsViewAction.setSelection(sel);
		_createContextForProjectAction.setSelection(sel);
		_setPushOnSaveAction.setSelection(sel);
		_setPushToAllOnSaveAction.setSelection(sel);
		if (_setPushOnBuildAction != null)
		{
			_setPushOnBuildAction.setSelection(sel);
		}
		_setPullOnRemoteUpdateAction.setSelection(sel);
		_switchToLocalAction.setSelection(sel);
		_switchToRemoteAction.setSelection(sel);
		_switchToMountedAction.setSelection(sel);
		_pullAction.setSelection(sel);
		_cleanProjectAction.setSelection(sel);
		_buildProjectAction.setSelection(sel);
		_launchTerminalAction.setSelection(sel);
		_launchShellAction.setSelection(sel);
		_refreshResourceAction.setSelection(sel);		
		_configureAutoSynchronizeAction.setSelection(sel);
		_ignoreFileAction.setSelection(sel);
		_compareWithRemoteAction.setSelection(sel);
		_markAsMergedAction.setSelection(sel);
		_replaceLocalAction.setSelection(sel);
		_replaceRemoteAction.setSelection(sel);
	    // DeleteResourceAction uses selectionChanged, which recomputes its enablement from the new
	    // selection.
	    _deleteAction.selectionChanged(sel);		
	}
	
	/**
	 * Called for each type 1 event; the three toolbar actions are created by addToolBarItems
	 * during createPartControl, before the notifier listener is added.
	 */
	private void updateToolbarActions()
	{
		_refreshAllAction.updateStatus();
		_refreshAllCheckRemoteAction.updateStatus();
		_hideSynchronisedAction.updateStatus();
	}
	
	/**
	 * Add items and menus to the toolbar
	 */
	public void fillLocalToolBar()
	{
		// The view's action bars give both a toolbar and a drop-down menu; the first gets buttons
		// and the second gets the working-set and preference entries.
		IActionBars actionBars = getViewSite().getActionBars();
		IMenuManager menuMgr = actionBars.getMenuManager();
		IToolBarManager toolBarMgr = actionBars.getToolBarManager();
		
		addToolBarItems(toolBarMgr);
		addToolBarMenuItems(menuMgr);
	}
	
	/**
	 * Add items to the tool bar
	 * @param toolBarManager
	 */
	private void addToolBarItems(IToolBarManager toolBarManager)
	{
		// The plain refresh-all action is created but not placed on the toolbar; only the
		// check-remote refresh and the hide-synchronised toggle are added.
		Shell shell = _viewer.getControl().getShell();
		if (_refreshAllAction == null)
		{
			ImageDescriptor refreshImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/refresh_all_act.gif");
			_refreshAllAction = new RefreshAllAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REFRESH_ALL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REFRESH_ALL_TOOLTIP,
					refreshImage,
					shell,
					false
			);			
		}

		if (_refreshAllCheckRemoteAction == null)
		{
			ImageDescriptor refreshImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/refresh_all_check_remote_act.gif");
			_refreshAllCheckRemoteAction = new RefreshAllAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REFRESH_ALL_CHECK_REMOTE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REFRESH_ALL_CHECK_REMOTE_TOOLTIP,
					refreshImage,
					shell,
					true
			);
		}
		
		if (_hideSynchronisedAction == null ) 
		{
			ImageDescriptor hideImage = ProjectsUIPlugin.getDefault().getImageDescriptor("icons/full/elcl16/hide_synced_act.gif");
			_hideSynchronisedAction = new HideSynchronisedAction(
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_HIDE_SYNCED,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_HIDE_SYNCED_TOOLTIP,
					hideImage,
					shell
			);
		}
		
		toolBarManager.add(_refreshAllCheckRemoteAction);
		toolBarManager.add(new Separator());
		toolBarManager.add(_hideSynchronisedAction);
	}
	
	/**
	 * Add items to the tool bar menu
	 * @param menuManager
	 */
	private void addToolBarMenuItems(IMenuManager menuManager)
	{
		// Clearing the menu first keeps a second call from adding duplicate working-set entries.
		menuManager.removeAll();
		Shell shell = _viewer.getControl().getShell();
		// Reacts only to changeWorkingSet events: a working set value applies that set, null
		// clears the filter, and any other value is ignored.
		if (_workingSetUpdater == null ) 
		{
		    _workingSetUpdater = new IPropertyChangeListener() 
		    {
			      
		        public void propertyChange(PropertyChangeEvent event) 
		        {
		        	String property = event.getProperty();
		        	if ("changeWorkingSet".equals(property)) 
		        	{
		        		Object newValue= event.getNewValue();
		        		if (newValue instanceof IWorkingSet) 
		        		{
		        			setWorkingSet((IWorkingSet)newValue);
		        		} 
		        		else if (newValue == null) 
		        		{
		        			setWorkingSet(null);
		        		}
		        	}
		        }
	      };
		}
		
		if (_workingSetFilterActionGroup == null ) {
		    // The group gets the listener above, so choosing a working set from the drop-down menu
		    // ends up in setWorkingSet.
		    _workingSetFilterActionGroup = new WorkingSetFilterActionGroup(shell, _workingSetUpdater);
		}
		_workingSetFilterActionGroup.fillContextMenu(menuManager);
		
		if (_showPreferencePageAction == null)
		{
			_showPreferencePageAction = new SystemShowPreferencesPageAction();
			// This id names the preference page that the workbench opens when the action runs.
			_showPreferencePageAction.setPreferencePageID("com.ibm.etools.systems.projects.preferences.RemoteReconcilerPreferencePage");
			_showPreferencePageAction.setText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_PREFERENCE_PAGE);
			_showPreferencePageAction.setToolTipText(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_PREFERENCE_PAGE_TOOLTIP);
		}
		
		menuManager.add(_showPreferencePageAction);		 
	}

	/** 
	 * Passes the focus on to the viewer
	 * @see WorkbenchPart#setFocus()
	 */
	public void setFocus() 
	{
		// Giving focus to the tree control lets keyboard input, such as the Delete key, reach
		// handleKeyPressed.
		_viewer.getControl().setFocus();
	}

	/**
	 * Listen for workbench selection events
	 * @see ISelectionListener#selectionChanged(IWorkbenchPart, ISelection)
	 */
	public void selectionChanged(IWorkbenchPart part, ISelection selection) 
	{
	}
	
	/**
	 * Listener for when the selection on the viewer has changed
	 * @see ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) 
	{
		// A single selected container decides whether the push-on-build action exists: it is
		// created when the container's project has the required nature and cleared otherwise.
		// Files and multi-selections leave it unchanged.
		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection sel = (IStructuredSelection)selection;
			if (sel.size() == 1) 
			{
				Object first = sel.getFirstElement();
				if (first instanceof IContainer)
				{
					IResource res = (IResource)first;
					IProject project = res.getProject();				
					ProjectsCorePlugin.getRemoteProjectManager(project);
					try 
					{
						// hasNature throws CoreException for a project that is missing or closed;
						// that exception is ignored, which leaves the action as it was.
						if (!project.hasNature("com.ibm.etools.unix.cobol.projects.nature")) //$NON-NLS-1$
						{
							_setPushOnBuildAction = null;
						}
						else 
						{
							createPushOnBuildAction();
						}						
					}
					catch (CoreException e) 
					{						
					}
				}
			}
		}
	}
	
	/**
	 * @see IRemoteProjectResourceChangeListener#remoteProjectResourceChanged(IRemoteProjectResourceChangeEvent)
	 */
	public void remoteProjectResourceChanged(IRemoteProjectResourceChangeEvent event) 
	{	
		// Type 1 refreshes the toolbar state and then the given resource, the visible resources
		// from a list, or the whole tree. Type 2 refreshes a single resource's parent, or the
		// projects of a list. For example, a type 1 event with resources a/x.c, a/y.c and b/z.c
		// refreshes each visible one, then projects a and b once each when non-pending entries are
		// hidden. Any other type is ignored.
		IResource resource = event.getResource();
		IResource[] resources = event.getResources();
		int type = event.getType();		
		
		// type 1: refresh
		if (type == 1)
		{
			updateToolbarActions();
			
			if (resource != null)
			{
				_viewer.refresh(resource);
			}
			else if (resources != null)
			{
				for (int i = 0; i<resources.length; i++)
				{
					IResource aresource = resources[i];				
					// Resources under collapsed or absent project items are skipped, so the viewer
					// does not refresh items it has not built.
					if (isVisible(aresource))
					{
						_viewer.refresh(aresource);
					}
				}
				
				refreshResourceProjects(resources);
			}
			else
			{
				_viewer.refresh();
			}
		}
		// type 2: notify
		else if (type == 2)
		{
			if (resource != null)
			{
				// The parent is refreshed rather than the resource itself so a resource that was
				// added or removed appears or disappears.
				_viewer.refresh(resource.getParent());
			}
			else if (resources != null)
			{
				refreshResourceProjects(resources);
			}
		}
	}
	
	/**
	 * Returns true if the "hide non-pending changes" flag is set
	 * @return
	 */
	private boolean hideNonPendingChanges()
	{
		// Same preference key that HideSynchronisedAction writes; true here means entries without
		// pending changes are hidden.
		IPreferenceStore store = ProjectsUIPlugin.getDefault().getPreferenceStore();
		return !store.getBoolean("com.ibm.etools.systems.projects.ui.show_non_pending");		
	}
	
	/**
	 * Refreshes the projects associated with a list of resources
	 * @param resources
	 */
	private void refreshResourceProjects(IResource[] resources)
	{
		// Projects are refreshed only while non-pending entries are hidden, because only then can
		// a status change add or remove rows under the project.
		if (hideNonPendingChanges())
		{
			List<IProject> projects = new ArrayList<IProject>();
			
			for (int i = 0; i<resources.length; i++)
			{
				IProject proj = resources[i].getProject();						
				// The list removes duplicates so each project is refreshed once even when many of
				// its resources are in the event.
				if (!projects.contains(proj))
				{
					projects.add(proj);
					_viewer.refresh(proj);					
				}
			}
		}
	}
	
	/**
	 * Returns true if a resource is visible in the viewer
	 * @param resource
	 * @return
	 */
	private boolean isVisible(IResource resource)
	{
		// Only top-level items are examined: the resource counts as visible if it is the project
		// itself, or if its project's item is expanded, however deep the resource lies. A null
		// resource, or a project filtered out of the tree, returns false.
		if (resource != null)
		{
			IProject project = resource.getProject();				
			
			Tree tree = _viewer.getTree();
			TreeItem[] projectItems = tree.getItems();
			for (int i = 0; i<projectItems.length; i++)
			{
				TreeItem projectItem = projectItems[i];
				
				if (project.equals(projectItem.getData()))
				{	
					// The project defines the root of the tree - therefore if the resource on the
					// event is equal to the project it is visible
					
					if (resource.equals(project))
					{
						return true;
					}
				
					// Otherwise it is visible if the project item is expanded
				
					if (projectItem.getExpanded())
					{
						return true;
					}
				}
			}
		}
			
		return false;
	}
	
	/**
	 * Handle a double-click on the viewer
	 * @param event
	 */
	private void handleDoubleClick(DoubleClickEvent event) 
	{
		// Only the first element of the double-clicked selection is examined; anything other than
		// a file is ignored.
		IStructuredSelection s = (IStructuredSelection) event.getSelection();
		
		Object element = s.getFirstElement();
		if (element == null)
		{
			return;
		}
		
		// Files with pending changes or conflicts are compared with the remote copy,
		// new remote files are opened from the remote system, other files are opened locally
		
		if (element instanceof IFile)
		{		
			IFile file = (IFile) element;			
			
			IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(file.getProject());
			String status = mgr.getResourceStatus(file, false);
						
			// Pending, new-local, remote-update and conflict files are opened in a compare against
			// the remote copy when a connection can be made.
			if (status.equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING)
					|| status.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_LOCAL)
					|| status.equals(IRemoteProjectManager.RESOURCE_STATUS_REMOTE_UPDATE)
					|| status.equals(IRemoteProjectManager.RESOURCE_STATUS_CONFLICT))
			{	
				// A double-click can happen before the first pop-up menu, so the actions may not
				// exist yet.
				if (_compareWithRemoteAction == null)
				{
					createActions();
				}
				
				// If the user declines to connect, the file is opened locally through
				// OpenFileAction instead of being compared.
				if (ConnectUtil.promptForConnect(file.getProject(), new NullProgressMonitor()))				
				{					
					_compareWithRemoteAction.setSelection(new StructuredSelection(file));
					_compareWithRemoteAction.run();
				}
				else
				{
					OpenFileAction ofa = new OpenFileAction(getSite().getPage());
					ofa.selectionChanged((IStructuredSelection)_viewer.getSelection());
					if (ofa.isEnabled())
					{
						ofa.run();
					}			
				}
			}
			else if (status.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_REMOTE))
			{
				// A file that exists only remotely is opened through its remote object's RSE view
				// adapter, exactly as OpenEditorAction does for phantom files.
				Object rmtObject = mgr.getRemoteObjectForResource(file, new NullProgressMonitor());
				if (rmtObject instanceof IAdaptable)
				{
					ISystemViewElementAdapter adapter = (ISystemViewElementAdapter)((IAdaptable)rmtObject)
						.getAdapter(ISystemViewElementAdapter.class);
			
					if (adapter != null)
					{
						adapter.handleDoubleClick(rmtObject);
					}					
				}
			}
			else
			{
				// Files in any other status, including in-sync, open in the local editor with the
				// viewer's whole selection.
				OpenFileAction ofa = new OpenFileAction(getSite().getPage());
				ofa.selectionChanged((IStructuredSelection)_viewer.getSelection());
				if (ofa.isEnabled())
				{
					ofa.run();
				}			
			}
		}
	}
	
	/**
	 * Handle a key-released event on the viewer
	 * @param event
	 */
	protected void handleKeyReleased(KeyEvent event) 
	{
	}	
	
	  
	/**
	 * Called when a 'reveal' request is received.
	 * 
	 * 	- Adaptable elements are converted to the resources they adapt to
	 * 
	 * @see ISetSelectionTarget#selectReveal(ISelection)
	 */
	public void selectReveal(ISelection selection) 
	{
	    // convert an adaptable selection to a resource selection
	    if(selection instanceof IStructuredSelection)
	    {
	        // Only the first element is adapted; when it adapts to a resource, the whole selection
	        // is replaced by that one resource and the other elements are dropped.
	        Object first = ((IStructuredSelection)selection).getFirstElement();            
	            
	        if (!(first instanceof IResource))
	        { 
	            if(first instanceof IAdaptable)
	            {    
	                IResource res = (IResource)((IAdaptable)first).getAdapter(IResource.class);
	                if (res != null)
	                {
	                    selection = new StructuredSelection(res);
	                }	                    
	            }
	        }
	    }
	    
		// Non-adaptable elements, or elements that do not adapt to a resource, are passed to the
		// viewer unchanged.
		_viewer.setSelection(selection);
	}	
	
	public void dispose() 
	{
		// Removes the three listeners registered in createPartControl; the double-click and key
		// listeners are attached to the viewer and its control and go away with them.
		RemoteProjectResourceChangeNotifier.getInstance().removeRemoteProjectResourceChangeListener(this);
		
		ISelectionService selectionService = getSite().getWorkbenchWindow().getSelectionService();
		selectionService.removeSelectionListener(this);
		_viewer.removeSelectionChangedListener(this);
		
		super.dispose();
	}
	
	public void handleKeyPressed(KeyEvent event)
	{
		// Only a plain Delete key, with no modifiers held, triggers deletion; the actions are
		// created first if no menu has been shown yet.
		if (event.character == SWT.DEL && event.stateMask == 0)
		{
			if (_deleteAction == null)
			{
				createActions();
			}
			
			if (_deleteAction != null &&_deleteAction.isEnabled() && _viewer.getSelection() instanceof IStructuredSelection)
			{
				// The current viewer selection is pushed into the delete action just before
				// running it, since the action may still hold the selection from an earlier menu
				// showing.
				_deleteAction.selectionChanged((IStructuredSelection)_viewer.getSelection());			
				_deleteAction.run();
			}
			
			// doit is set to false for every plain Delete press, whether or not anything was
			// deleted, so the key is not passed on to the tree.
			event.doit= false;
		}
	}
	
	protected PropertyDialogAction getPropertyDialogAction() {
		// Created lazily with the viewer as its selection provider, and refreshed with the current
		// selection on every call, so isApplicableForSelection reflects what is selected now.
		if(_propertyDialogAction == null) {
			_propertyDialogAction = new PropertyDialogAction(new SameShellProvider(_viewer.getControl()
					.getShell()), _viewer);
		}
		_propertyDialogAction.selectionChanged(_viewer.getSelection());		
		return _propertyDialogAction;
	}

	/**
	 * Initializes the working set filter from the working set stored
	 * in the view's dialog settings
	 */
	protected void initializeWorkingSetFilter() {
		// A stored non-empty name is looked up by name and may give null if that set no longer
		// exists. With no stored name, the window's aggregate working set is used when the
		// workbench preference says to. Requires the filter action group created by
		// fillLocalToolBar.
		String workingSetName= _settings.get(SETTINGS_WORKING_SET_STORE);
		IWorkingSet workingSet = null;
		if (workingSetName != null && workingSetName.length() > 0) {
		    IWorkingSetManager workingSetManager = ProjectsUIPlugin.getDefault().getWorkbench().getWorkingSetManager();		    
		    workingSet = workingSetManager.getWorkingSet(workingSetName);
		} else {			
			if (PlatformUI.getPreferenceStore().getBoolean("USE_WINDOW_WORKING_SET_BY_DEFAULT")) {
				workingSet= getSite().getPage().getAggregateWorkingSet();
			}
		}		
		if (workingSet != null) {
			_workingSetFilter.setWorkingSet(workingSet);
			// Filter and action group are given the same set so the drop-down menu shows which set
			// is active.
			_workingSetFilterActionGroup.setWorkingSet(workingSet);
		} else {			
			_workingSetFilterActionGroup.setWorkingSet(null);
		}
	}

	/**
	 * Expanded elements and the selection are captured before the refresh and restored afterwards,
	 * so changing the working set does not collapse the tree. The chosen name, or an empty string
	 * for none, is saved for the next session.
	 */
	protected void setWorkingSet(IWorkingSet workingSet) {
		Object[] expanded= _viewer.getExpandedElements();
		ISelection selection= _viewer.getSelection();
		_workingSetFilter.setWorkingSet(workingSet);
		if (workingSet != null) {
			_settings.put(SETTINGS_WORKING_SET_STORE, workingSet.getName());
		} else {
			_settings.put(SETTINGS_WORKING_SET_STORE, ""); //$NON-NLS-1$
		}
		_viewer.refresh();
		_viewer.setExpandedElements(expanded);
		if (!selection.isEmpty() && (selection instanceof IStructuredSelection))
		{
			IStructuredSelection structuredSelection= (IStructuredSelection) selection;
			// Only the first selected element is scrolled into view, and only if the selection was
			// structured and not empty.
			_viewer.reveal(structuredSelection.getFirstElement());
		}
	}
	
	/**
	 * Background job that blocks on its own monitor until RSE reports an init phase complete, then
	 * sets the viewer input on the UI thread.
	 */
	private class WaitForRSEJob extends Job implements IRSEInitListener {
		public WaitForRSEJob(String name)
		{
			super(name);
		}
		
		protected IStatus run(IProgressMonitor monitor) 
		{
			// Initialisation may finish between scheduling and running; in that case the input is
			// set straight away without waiting.
			if (!RSECorePlugin.isInitComplete(1))
			{
				// The job registers itself as an RSE init listener before blocking, so
				// phaseComplete can wake it.
				RSECorePlugin.addInitListener(this);				
				waitForInit();
				setInput();
			}
			else
			{
				setInput();
			}
			
			return Status.OK_STATUS;
		} 
		
		private void setInput()
		{
			// asyncExec runs the input change on the display thread, because the SWT tree may only
			// be touched from there.
			Display.getDefault().asyncExec(new Runnable()
			{
				public void run() {
					IWorkspaceRoot root = RSEUIPlugin.getWorkspaceRoot();
					_viewer.setInput(root);
				}
			});
		}
		
		/**
		 * Waits on the job's own monitor; an interrupt is swallowed, and run then goes on to set
		 * the input anyway.
		 */
		public synchronized void waitForInit()
		{
			try
			{
				wait();
			}
			catch (InterruptedException e)
			{
			}
		}
		
		public synchronized void notifyInitComplete() {
			notifyAll();
		}

		/**
		 * Every phase notification wakes the waiting thread; the phase number is not checked.
		 */
		public void phaseComplete(int phase) 
		{
			notifyInitComplete();			
		}
	}
}
