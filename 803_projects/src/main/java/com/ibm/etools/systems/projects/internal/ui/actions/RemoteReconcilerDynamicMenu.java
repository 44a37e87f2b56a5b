/*
 * Builds the context menu for a selected resource. If the project has a remote project manager,
 * the menu offers synchronize and settings items, push, pull, replace and merge items chosen by
 * the resource's status, and a Show In submenu. Otherwise it offers an item to enable remote
 * support. updateActions creates each action once per menu object and relabels the synchronize,
 * pull and push actions with the current context name. getContributionItems then gives each chosen
 * action the current selection and wraps it as a menu item. Because actions persist across
 * rebuilds, each one must receive setSelection before it is shown.
 */
package com.ibm.etools.systems.projects.internal.ui.actions;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public class RemoteReconcilerDynamicMenu extends CompoundContributionItem
{
	/**
	 * Each action field stays null until updateActions first creates it, and is then reused by
	 * every later menu build from this object.
	 */
	private PullFromHostAction 		_pullAction;
	private PushSelectedAction 		_pushSelectedAction;
	
	private ShowInRemoteContextsViewAction		_showInContexts;
	private ShowInRemoteReconcilerViewAction	_showInReconciler;
	private ShowInRSEAction						_showInRSE;
	
	private MarkAsMergedAction		_markAsMergedAction;
	private ReplaceLocalResourceAction 	_replaceLocalAction;
	private ReplaceRemoteResourceAction	_replaceRemoteAction;
	
	private RefreshResourceAction		_refreshResourceAction;
	
	private SetPullOnRemoteUpdateAction _setPullOnRemoteUpdateAction;
	private ConfigureAutoSynchronizeAction 	_configureAutoSynchronizeAction;
	private SetPushOnSaveAction		_setPushOnSaveAction;
	private SetPushToAllOnSaveAction _setPushToAllOnSaveAction;
	private SetPushOnBuildAction 	_setPushOnBuildAction;
	
	private EnableRemoteSupportAction _enableRemoteSupportAction;
	
	public RemoteReconcilerDynamicMenu()
	{
		
	}
	
	/**
	 * With a null context, the synchronize, configure, pull and push actions are neither created
	 * nor relabeled. getContributionItems only touches them inside its context != null branch.
	 * Every other action is created whatever the context. The shell from the call that creates an
	 * action stays with that action.
	 */
	private void updateActions(Shell shell, IRemoteContext context)
	{		
		// Synchronize 
		if (context != null) 
		{
			String contextName = context.getName();
			
			// Synchronize -> Synchronize with host
			if (_refreshResourceAction == null) 
			{
				ImageDescriptor refreshImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
						"icons/full/elcl16/synchronize_act.gif");

				_refreshResourceAction = new RefreshResourceAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SYNCHRONIZE,
						ProjectsUIResources.RECONCILE_VIEWER_ACTION_SYNCHRONIZE, refreshImage, shell);
			}
			// Recomputed on every call, so when the project's context changes, the next menu shows
			// the new context name bound into the message placeholder.
			String syncMsg = NLS.bind(ProjectsUIResources.PROJECT_EXPLORER_ACTION_SYNCHRONIZE_WITH, contextName);
			_refreshResourceAction.setText(syncMsg);
			
			
			// Configure Synchronize
			if (_configureAutoSynchronizeAction == null)
			{
				ImageDescriptor configureImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
				"icons/full/elcl16/configure_auto_synchronize_act.gif");
				
				_configureAutoSynchronizeAction = new ConfigureAutoSynchronizeAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_CONFIGURE_AUTO_SYNCHRONIZE,
						ProjectsUIResources.RECONCILE_VIEWER_ACTION_CONFIGURE_AUTO_SYNCHRONIZE, configureImage, shell);				
			}
			
			// Transfer
		
			// Pull All 
			if (_pullAction == null) 
			{
				ImageDescriptor downloadImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
						"icons/full/elcl16/pull_all_act.gif");
	
				_pullAction = new PullFromHostAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PULL,
						ProjectsUIResources.RECONCILE_VIEWER_ACTION_PULL_TOOLTIP, downloadImage, shell);
			}
			String pullMsg = NLS.bind(ProjectsUIResources.PROJECT_EXPLORER_ACTION_PULL_CONTEXT, contextName);
			_pullAction.setText(pullMsg);
		
		
			// Push Selected
			if (_pushSelectedAction == null) 
			{
				ImageDescriptor pushImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
						"icons/full/elcl16/push_selected_act.gif");
	
				_pushSelectedAction = new PushSelectedAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_ACTION_PRIMARY_CONTEXT,
						ProjectsUIResources.RECONCILE_VIEWER_ACTION_PUSH_SELECTED_TOOLTIP, pushImage, shell, false);
			}
			String pushMsg = NLS.bind(ProjectsUIResources.PROJECT_EXPLORER_ACTION_PUSH_CONTEXT, contextName);
			_pushSelectedAction.setText(pushMsg);
			
					
			
		}
		
		// Show in: Contexts, Reconciler, RSE		
		if (_showInContexts == null) 
		{
			// The Show In, replace, merge and settings actions are created even without a context,
			// because the Show In submenu is built for every managed project.
			ImageDescriptor showImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/cview16/contexts_view.gif");
			
			_showInContexts = new ShowInRemoteContextsViewAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_CONTEXTS,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_CONTEXTS_TOOLTIP, showImage, shell);
		}
		if (_showInReconciler == null) 
		{
			ImageDescriptor showImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/cview16/reconciler_view.gif");
			
			_showInReconciler = new ShowInRemoteReconcilerViewAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_RECONCILER,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_REMOTE_RECONCILER_TOOLTIP, showImage, shell);
		}
		if (_showInRSE == null)
		{
			ImageDescriptor showImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
			"icons/full/elcl16/system_view_act.gif");
			
			_showInRSE = new ShowInRSEAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_RSE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOW_IN_RSE_TOOLTIP, showImage, shell);
		}
		
		
		// Replace 
		if (_markAsMergedAction == null)
		{
			ImageDescriptor markImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/elcl16/mark_as_merged_act.gif");

			_markAsMergedAction = new MarkAsMergedAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_MARK_AS_MERGED,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_MARK_AS_MERGED_TOOLTIP, markImage, shell);
		}
		if (_replaceLocalAction == null)
		{
			ImageDescriptor replaceLocalImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/elcl16/replace_local_act.gif");

			_replaceLocalAction = new ReplaceLocalResourceAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_LOCAL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_LOCAL_TOOLTIP, replaceLocalImage, shell);
		}
		if (_replaceRemoteAction == null)
		{
			ImageDescriptor replaceRemoteImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/elcl16/replace_remote_act.gif");

			_replaceRemoteAction = new ReplaceRemoteResourceAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_REMOTE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_REPLACE_REMOTE_TOOLTIP, replaceRemoteImage, shell);
		}
		
		// Settings
		// Push edited on save
		if (_setPushOnSaveAction == null)
		{
			ImageDescriptor pushOnSaveImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/elcl16/push_on_save_act.gif");

			_setPushOnSaveAction = new SetPushOnSaveAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_SAVE_TOOLTIP, pushOnSaveImage, shell);
		}
		
		// Push all on save
		if (_setPushToAllOnSaveAction == null)
		{
			// Uses the same icon as push on save, since the two items sit together in the settings
			// submenu.
			ImageDescriptor pushOnSaveImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
			"icons/full/elcl16/push_on_save_act.gif");

			_setPushToAllOnSaveAction = new SetPushToAllOnSaveAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_TO_ALL,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_TO_ALL_TOOLTIP, pushOnSaveImage, shell);
		}
		
		// Push on build
		if (_setPushOnBuildAction == null)
		{
			ImageDescriptor pushOnBuildImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
			"icons/full/elcl16/push_on_build_act.gif");

			_setPushOnBuildAction = new SetPushOnBuildAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PUSH_ON_BUILD_TOOLTIP, pushOnBuildImage, shell);
		}
		
		// Pull on remote update
		if (_setPullOnRemoteUpdateAction == null)
		{
			ImageDescriptor pullOnRemoteUpdateImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
			"icons/full/elcl16/pull_on_remote_update_act.gif");

			_setPullOnRemoteUpdateAction = new SetPullOnRemoteUpdateAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_SET_PULL_ON_REMOTE_UPDATE_TOOLTIP, pullOnRemoteUpdateImage, shell);
		}
		
		// convert to remote project
		if (_enableRemoteSupportAction == null) 
		{
			// Only reached through the branches where no manager exists or the element is not a
			// resource, but it is created on every call path.
			ImageDescriptor remoteImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/cview16/reconciler_view.gif");

			_enableRemoteSupportAction = new EnableRemoteSupportAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_ENABLE_REMOTE_SUPPORT_TOOLTIP, remoteImage, shell);
		}
		
	}
	
	protected IContributionItem[] getContributionItems() 
	{
		List<IContributionItem> contributionList = new ArrayList<IContributionItem>();

		// The active window supplies both the selection and the shell that updateActions passes to
		// newly created actions.
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection selection = window.getSelectionService().getSelection();
		Shell shell = window.getShell();
		if (selection instanceof IStructuredSelection)
		{
			IStructuredSelection sel = (IStructuredSelection)selection;
			int selectionSize = sel.size();
			
			// Only the first selected element is adapted and examined. With several elements,
			// every status-based decision below follows the first one alone, while the actions
			// receive the whole selection.
			Object first = ProjectsUIPlugin.adaptToResource(sel.getFirstElement());
			if (first instanceof IResource)
			{
				boolean isProjectSelection = first instanceof IProject;
				
				// For a selected project, getProject returns that same project, so the manager
				// lookup works for both projects and their members.
				IProject project = ((IResource)first).getProject();
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					// The synchronize and transfer section needs both a context and a project
					// whose type equals the local project type constant.
					boolean localProject = mgr.getProjectType(project).equals(IRemoteProjectManager.PROJECT_TYPE_LOCAL);
					
					IRemoteContext context = mgr.getRemoteContext(project);
					
					// Must run before any action field is used below, because the fields start
					// null and are only filled here.
					updateActions(shell, context);
					
					// Synchronize, Transfer if we have a remote project
					if (context != null && localProject)
					{
						// Refresh and the settings submenu appear only for a single selection.
						// Multi-selections skip straight to the status-based push, pull and
						// replace items.
						if (selectionSize == 1) // single selection -- project or resource
						{
							// Refresh
							_refreshResourceAction.setSelection(sel);
							ActionContributionItem syncContribution = new ActionContributionItem(_refreshResourceAction);
							contributionList.add(syncContribution);
										
							// Separator after this group
							contributionList.add(new Separator());
							
							// If its a project, we have some additional options
							if (isProjectSelection)
							{
								isProjectSelection = true;
								
								// Settings submenu holding configure auto-synchronize plus
								// whichever push and pull toggles report themselves enabled for
								// this selection.
								MenuManager settingsMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SETTINGS_MENU);
						
								// Configure Auto Synchronize
								_configureAutoSynchronizeAction.setSelection(sel);
								settingsMenu.add(_configureAutoSynchronizeAction);
								settingsMenu.add(new Separator());									
								
								// Push on save (for selected and all)
								_setPushOnSaveAction.setSelection(sel);
								// Push-to-all-on-save is offered only when push-on-save is
								// enabled, and it is kept next to it in the submenu.
								if (_setPushOnSaveAction.isEnabled())
								{
									settingsMenu.add(_setPushOnSaveAction);
										
									_setPushToAllOnSaveAction.setSelection(sel);
									settingsMenu.add(_setPushToAllOnSaveAction);
								}
								
								// Push on build
								boolean isRemoteCobol = false;
								// Any exception from the nature check leaves isRemoteCobol false,
								// so the push-on-build item is omitted.
								try
								{
									isRemoteCobol = project.hasNature("com.ibm.etools.unix.cobol.projects.nature");
								}
								catch (Exception e) 
								{ 
								}
								// Push on build needs both this nature and manager build support,
								// as well as the action reporting itself enabled.
								if (isRemoteCobol)
								{
									if (mgr.supportsBuild(project))
									{
										_setPushOnBuildAction.setSelection(sel);
										if (_setPushOnBuildAction != null && _setPushOnBuildAction.isEnabled())
										{
											settingsMenu.add(_setPushOnBuildAction);
										}
									}
								}
								
								// Pull on remote change
								_setPullOnRemoteUpdateAction.setSelection(sel);
								if (_setPullOnRemoteUpdateAction.isEnabled()) 
								{
									settingsMenu.add(_setPullOnRemoteUpdateAction);
								}
									
								// Added even when none of the optional toggles were enabled, in
								// which case it holds only the configure action and a separator.
								contributionList.add(settingsMenu);
							}
						}
						
						// The status string is compared against the manager's status constants
						// below. A status matching none of them leaves all five flags false and
						// takes the local branch.
						String resourceStatus = mgr.getResourceStatus((IResource)first, false);	
						boolean conflict = resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_CONFLICT);
						boolean remoteUpdate = resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_REMOTE_UPDATE);
						boolean newRemote = resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_REMOTE);
						boolean localUpdate = resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_PENDING);
						boolean newLocal = resourceStatus.equals(IRemoteProjectManager.RESOURCE_STATUS_NEW_LOCAL);
						
						// Remote-changed branch. For a conflicting file, push and pull are
						// skipped, while replace remote, replace local and mark as merged appear
						// if enabled. For a file with a remote update, pull is also added. For a
						// project, push and pull are always added.
						if (conflict || remoteUpdate || newRemote) // remote side has changes
						{		
							// Push Selected
							if (isProjectSelection)
							{
								_pushSelectedAction.setSelection(sel);
								ActionContributionItem pushContribution = new ActionContributionItem(_pushSelectedAction);
								contributionList.add(pushContribution);
							}
							
							// Replace Remote
							_replaceRemoteAction.setSelection(sel);
							if (_replaceRemoteAction.isEnabled()) 
							{
								ActionContributionItem replaceRemoteContribution = new ActionContributionItem(_replaceRemoteAction);
								contributionList.add(replaceRemoteContribution);
							}
							
							// Replace local
							_replaceLocalAction.setSelection(sel);
							if (_replaceLocalAction.isEnabled()) 
							{
								ActionContributionItem replaceLocalContribution = new ActionContributionItem(_replaceLocalAction);
								contributionList.add(replaceLocalContribution);
							}
							
							// Pull Selected
							if (remoteUpdate || isProjectSelection)
							{
								_pullAction.setSelection(sel);
								ActionContributionItem pullContribution = new ActionContributionItem(_pullAction);
								contributionList.add(pullContribution);
							}
							
							// Mark as merged
							_markAsMergedAction.setSelection(sel);
							if (_markAsMergedAction.isEnabled()) 
							{
								ActionContributionItem markMergedContribution = new ActionContributionItem(_markAsMergedAction);
								contributionList.add(markMergedContribution);
							}
							
						}
						else // No remote version or update -- local resource
						{
							// Push selected
							_pushSelectedAction.setSelection(sel);
							// Push is offered for every resource in the local branch, whatever its
							// status.
							ActionContributionItem pushContribution = new ActionContributionItem(_pushSelectedAction);
							contributionList.add(pushContribution);
							
							// Replace local
							if (localUpdate) // if resource is not new local
							{
								_replaceLocalAction.setSelection(sel);
								if (_replaceLocalAction.isEnabled()) 
								{
									ActionContributionItem replaceLocalContribution = new ActionContributionItem(_replaceLocalAction);
									contributionList.add(replaceLocalContribution);
								}
							}
							else if (!newLocal && !isProjectSelection)// if not a project and not new local
							{
								// Pull selected
								_pullAction.setSelection(sel);
								ActionContributionItem pullContribution = new ActionContributionItem(_pullAction);
								contributionList.add(pullContribution);
								
							}
							// The else-if above excludes projects, so a project never gets two
							// pull items. A project with pending changes gets push, replace local
							// (if enabled) and pull.
							if (isProjectSelection) // if a project, we always want to show pull selected
							{
								_pullAction.setSelection(sel);
								ActionContributionItem pullContribution = new ActionContributionItem(_pullAction);
								contributionList.add(pullContribution);
							}
							
						}
							
						// Separator after this group
						contributionList.add(new Separator());
					}
					
					
					// Show In Context
					MenuManager subMenu = new MenuManager(ProjectsUIResources.RECONCILE_VIEWER_ACTION_SHOWIN_MENU);
					
					// The Show In submenu is built for every managed project, even with no context
					// or a non-local project type. The contexts-view entry appears only for a
					// project selection.
					_showInReconciler.setSelection(sel);
					subMenu.add(_showInReconciler);
				
					if (isProjectSelection)
					{
						_showInContexts.setSelection(sel);
						subMenu.add(_showInContexts);
					}
					
					// RSE View
					_showInRSE.setSelection(sel);		
					subMenu.add(_showInRSE);
					
					contributionList.add(subMenu);
				}
				else
				{
					// No manager for the project. The enable-remote-support item is added without
					// checking isEnabled, unlike the non-resource branch below.
					updateActions(shell, null);
					
					// Convert project to a remote project
					_enableRemoteSupportAction.setSelection(sel);
					ActionContributionItem enableRemote = new ActionContributionItem(_enableRemoteSupportAction);
					contributionList.add(enableRemote);
				}
			}
			else
			{
				// The first element did not adapt to a resource, so the enable item appears only
				// if the action reports itself enabled for this selection.
				updateActions(shell, null);
				
				// Convert project to a remote project
				_enableRemoteSupportAction.setSelection(sel);
				if (_enableRemoteSupportAction.isEnabled()) 
				{
					ActionContributionItem enableRemote = new ActionContributionItem(_enableRemoteSupportAction);
					contributionList.add(enableRemote);
				}
			}
		}
		
		// A non-structured selection reaches here with nothing added and yields an empty array.
		return (IContributionItem[]) contributionList.toArray(new IContributionItem[contributionList.size()]);
	}
}
