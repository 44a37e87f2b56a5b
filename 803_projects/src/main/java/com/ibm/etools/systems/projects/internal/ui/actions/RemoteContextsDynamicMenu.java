/*
 * Builds a dynamic menu for a selected project that lists one toggle item per remote context
 * reported by the project's remote project manager. The first context in the manager's list starts
 * checked. When the manager supports multiple contexts, the menu then gets a separator followed by
 * create-context and add-context items. getContributionItems reads the active window's selection,
 * resolves the manager, has createActions build the two shared actions if needed, and then
 * assembles the items. The create and add actions live across menu rebuilds and are re-targeted on
 * each call, while the toggle actions are built fresh every time.
 */
package com.ibm.etools.systems.projects.internal.ui.actions;

import com.ibm.etools.systems.contexts.Activator;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.systems.projects.internal.ui.ProjectsUIResources;
import com.ibm.etools.systems.projects.ui.ProjectsUIPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.CompoundContributionItem;

public class RemoteContextsDynamicMenu extends CompoundContributionItem
{

	private CreateContextForProjectAction _createContextForProjectAction;
	private AddContextToProjectAction _addContextToProjectAction;
	
	/**
	 * Loaded once when the class initializes, and shared by every toggle action this menu builds.
	 */
	private static ImageDescriptor contextImage = Activator.getDefault().getImageDescriptor(
			"icons/full/obj16/context_instance_obj.gif");
	
	/**
	 * Each shared action is created only on the first call that finds it null, so the shell from
	 * that first call stays with the action on later rebuilds.
	 */
	private void createActions(Shell shell)
	{		
		// Create Context		
		if (_createContextForProjectAction == null)
		{
			ImageDescriptor createContextImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/elcl16/create_context_act.gif");

			_createContextForProjectAction = new CreateContextForProjectAction(ProjectsUIResources.RECONCILE_VIEWER_ACTION_CREATE_CONTEXT, 
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_CREATE_CONTEXT,
					createContextImage, shell);
		}
		
		// Add Context
		if (_addContextToProjectAction == null)
		{
			ImageDescriptor addContextImage = ProjectsUIPlugin.getDefault().getImageDescriptor(
					"icons/full/elcl16/add_context_act.gif");

			_addContextToProjectAction = new AddContextToProjectAction(shell,
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_CONTEXT, 
					ProjectsUIResources.RECONCILE_VIEWER_ACTION_ADD_CONTEXT, 
					addContextImage);
		}
	}
	
	// Build the menu items based on the selection
	protected IContributionItem[] getContributionItems() 
	{
		List<IContributionItem> contributionList = new ArrayList<IContributionItem>();

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		ISelection selection = window.getSelectionService().getSelection();
		// The check is against the concrete StructuredSelection class, so other
		// IStructuredSelection implementations produce an empty menu.
		if (selection instanceof StructuredSelection)
		{
			Object first = ((StructuredSelection)selection).getFirstElement();
			// The first element must itself be an IProject, with no adaptation; a file or folder
			// selection gives no items.
			if (first instanceof IProject)
			{
				IProject project = (IProject)first;
				
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					Shell shell = window.getShell();
					
					// creates the actions if needed
					createActions(shell);
					
					// An empty array adds no toggle items, but the create and add items can still
					// follow.
					IRemoteContext[] contexts = mgr.getRemoteContexts(project);
					for (int i = 0; i < contexts.length; i++)
					{
						IRemoteContext context = contexts[i];
						if (context == null)
						{
							// Skip missing contexts
							continue;
						}
					    
						TogglePrimaryContextAction action = new TogglePrimaryContextAction(project, context, contextImage, shell);
						// The index into the manager's array decides the checked item, not the
						// count of items added. For contexts [null, A, B], the null entry is
						// skipped and neither A nor B gets checked.
						if (i == 0) 
						{
							// First one is the primary context
							action.setChecked(true);
						}
						
						// Enable/disable based on the selection
						action.updateSelection((IStructuredSelection)selection);
						
						ActionContributionItem contribution = new ActionContributionItem(action);
						contributionList.add(contribution);
					}
					
						if (mgr.supportsMultipleContexts(project))
							{
								// Create/Add context actions
								if (contributionList.size() > 0) 
									{
									// Only inserted when toggle items exist above it, so the menu
									// never opens with a separator.
									contributionList.add(new Separator());
									}
								_createContextForProjectAction.setSelection(selection);
								ActionContributionItem contribution = new ActionContributionItem(_createContextForProjectAction);
								contributionList.add(contribution);
						
								_addContextToProjectAction.setProject(project);
								ActionContributionItem contribution2 = new ActionContributionItem(_addContextToProjectAction);
								contributionList.add(contribution2);
							}
				}
			}
		}
		
		// Returns an empty array whenever the selection, project or manager check fails.
		return (IContributionItem[]) contributionList.toArray(new IContributionItem[contributionList.size()]);
	}
	
}
