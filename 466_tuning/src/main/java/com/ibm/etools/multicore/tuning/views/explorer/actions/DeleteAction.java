package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.Activity;
import com.ibm.etools.multicore.tuning.model.IResourceTuningModelElement;
import com.ibm.etools.multicore.tuning.model.Session;
import com.ibm.etools.multicore.tuning.views.Activator;
import com.ibm.etools.multicore.tuning.model.ui.explorer.ArchivedModelElement;
import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;
import com.ibm.etools.multicore.tuning.model.ui.explorer.TuningModelLabelProvider;
import com.ibm.etools.multicore.tuning.views.nl.Messages;
import com.ibm.etools.multicore.tuning.model.ui.util.ErrorTolerantProgressService;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * An action for deleting multicore tuning model elements
 */
public abstract class DeleteAction extends Action {

	/**
	 * Message used when exactly one element is deleted; it is bound with that element's label. Any
	 * other count uses the shared multi-delete message instead.
	 */
	private String confirmDialogMessageSingle;
	/**
	 * Title of the error dialog shown when the delete runnable throws.
	 */
	private String errorDialogTitle;

	/**
	 * Elements to delete, read once at the start of each run.
	 */
	abstract protected List<? extends IResourceTuningModelElement> getElements();
	abstract protected Shell getShell();

	/**
	 * Private constructor. Use the static methods to create instances with the right configuration
	 */
	private DeleteAction(){
		super(Messages.NL_PerformanceExplorerView_Delete);
	}

	/**
	 * Deletes whatever is currently selected in the explorer view, after turning the selection
	 * into model elements.
	 */
	private static class PerformanceExplorerViewDeleteAction extends DeleteAction {
		private PerformanceExplorerView view;

		public PerformanceExplorerViewDeleteAction(PerformanceExplorerView view) {
			super();
			this.view = view;
		}

		protected List<IResourceTuningModelElement> getElements() {
			return getElements(view.getSelectedElements());
		}

		
		@Override
		protected Shell getShell() {
			return this.view.getSite().getShell();
		}

		/**
		 * Handles selection of an array of objects by converting them to a List
		 * of {@link IResourceTuningModelElement}.
		 * Note: this code assumes that there is a particular, simple structure to the objects in the
		 * tree, namely that Sessions are parents of Activities.
		 * @return the list of IResourceTuningModelElements from the selection
		 */
		protected List<IResourceTuningModelElement> getElements(Object []selected) {
			// Result order is all sessions first, then the remaining activities. Selected objects
			// that are neither a Session nor an Activity are dropped.
			List<IResourceTuningModelElement> elements = new LinkedList<IResourceTuningModelElement>();
			/*
			 * If the elements list includes a combination of Sessions and Activities,
			 * remove the Activities that are children of one of the Sessions.
			 * This code assumes there is a particular, simple structure to the elements in the tree.
			 */
			List<Session> sessions = new LinkedList<Session>();
			List<Activity> activities = new LinkedList<Activity>();

			for (Object o : selected) {
				// Archived entries wrap a model element, so unwrap them before the type checks.
				if(o instanceof ArchivedModelElement){
					o = ((ArchivedModelElement)o).getModelElement();
				}

				if (o instanceof Session) {
					// first add sessions to the list
					sessions.add((Session)o);
				} else if (o instanceof Activity) {
					// then activities
					activities.add((Activity) o);
				}
			}

			// prune activities that are part of a selected session
			if(!sessions.isEmpty()&& !activities.isEmpty()){
				// An activity is dropped when its parent session is also selected, so it is not
				// deleted twice. Example: selecting session S, S's activity A and activity B of
				// another session gives [S, B].
				Iterator<Activity> i = activities.iterator();
				while(i.hasNext()){
					Activity a = i.next();
					// Matching uses the list's contains(), so it depends on the Session's
					// equals().
					if (sessions.contains(a.getParent())) {
						i.remove();
					}
				}
			}

			// add sessions and activities to list
			elements.addAll(sessions);
			elements.addAll(activities);

			return (elements);
		}
	}

	/**
	 * Factory method for creating a {@link DeleteAction} that deletes Activities
	 * @param view the performance explorer view, from which the activities will be deleted
	 * @return the configured {@link DeleteAction}
	 */
	public static DeleteAction forActivity( PerformanceExplorerView view ){
		DeleteAction action = new PerformanceExplorerViewDeleteAction(view);
		action.confirmDialogMessageSingle = Messages.NL_PerformanceExplorerView_deleteActivityConfirm;
		action.errorDialogTitle = Messages.NL_PerformanceExplorerView_deleteActivityErrorTitle;
		return action;
	}

	/**
	 * Factory method for creating a {@link DeleteAction} that deletes Sessions
	 * @param view the performance explorer view, from which the sessions will be deleted
	 * @return the configured {@link DeleteAction}
	 */
	public static DeleteAction forSession( PerformanceExplorerView view ){
		DeleteAction action = new PerformanceExplorerViewDeleteAction(view);
		action.confirmDialogMessageSingle = Messages.NL_PerformanceExplorerView_deleteSessionConfirm;
		action.errorDialogTitle = Messages.NL_PerformanceExplorerView_deleteSessionErrorTitle;
		return action;
	}

	/**
	 * Factory method for creating a {@link DeleteAction} that deletes a list of {@link IResourceTuningModelElement} elements.
	 * This method does not do filtering of the elements.
	 * @param shell 
	 * @param elements
	 * @return the configured {@link DeleteAction}
	 */
	public static DeleteAction forElements( final Shell shell, final List<? extends IResourceTuningModelElement> elements ){
		// Returns the given list unchanged, with no pruning of activities under selected sessions.
		DeleteAction action = new DeleteAction() {
			protected List<? extends IResourceTuningModelElement> getElements() {
				return (elements);
			}

			@Override
			protected Shell getShell() {
				return (shell);
			}
		};
		action.confirmDialogMessageSingle = Messages.NL_PerformanceExplorerView_deleteActivityConfirm;
		action.errorDialogTitle = Messages.NL_PerformanceExplorerView_deleteActivityErrorTitle;
		return action;
	}

	/**
	 * Factory method for creating a {@link DeleteAction} that deletes multiple selected elements in the view
	 * @param view the performance explorer view, from which the elements will be deleted
	 * @return the configured {@link DeleteAction}
	 */
	public static DeleteAction forMulti( PerformanceExplorerView view ){
		DeleteAction action = new PerformanceExplorerViewDeleteAction(view);
		action.confirmDialogMessageSingle = Messages.NL_PerformanceExplorerView_deleteMultiConfirm;
		action.errorDialogTitle = Messages.NL_PerformanceExplorerView_deleteMultiErrorTitile;
		return action;
	}

	/**
	 * Runs the delete operation on the selected objects.
	 */
	@Override
	public void run() {
		// Exactly one element gets a message naming it. Zero or several elements get the count
		// message.
		final List<? extends IResourceTuningModelElement> elements = getElements();

		String  confirmMessage;
		if (elements.size() == 1) {
			TuningModelLabelProvider lp = new TuningModelLabelProvider();			
			confirmMessage = Messages.bind(confirmDialogMessageSingle , lp.getText(elements.get(0)));
		} else {
			confirmMessage   = Messages.bind( Messages.NL_PerformanceExplorerView_deleteMultiConfirm, elements.size() );
		}    

		// Cancelling the confirmation leaves everything untouched.
		boolean ok = MessageDialog.openConfirm(getShell(), Messages.NL_PerformanceExplorerView_deleteTitle, confirmMessage);
		if (!ok) {
			return;
		}

		// An activity locks its session's resource, and any other element locks its session's par
		// folder. The combined rule then covers every element for the whole operation.
		List<ISchedulingRule> rules = new LinkedList<ISchedulingRule>();
		for (IResourceTuningModelElement element : elements) {
			if(element instanceof Activity) {
				rules.add(element.getSession().getResource());
			} else {
				rules.add(element.getSession().getParFolder());
			}
		}
		ISchedulingRule multiRule = MultiRule.combine(rules.toArray(new ISchedulingRule[]{}));

		IRunnableWithProgress runnable = new WorkspaceModifyOperation(multiRule) {
			public void execute(IProgressMonitor monitor)
					throws InvocationTargetException {
				monitor.beginTask("", IProgressMonitor.UNKNOWN);
				try {
					// All workspace deletes run before any server cleanup. A CoreException from
					// any workspace delete skips the server cleanup for every element.
					for (IResourceTuningModelElement element : elements) {
						// Delete the element from the workspace
						element.delete(new NullProgressMonitor());
					}
					for (IResourceTuningModelElement element : elements) {
						// Clean up the element on the server
						deleteElementFromServer(element, new NullProgressMonitor());
					}
				} catch (CoreException e) {
					// Wrapped so the progress service can report it under errorDialogTitle.
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			}
		};

		ErrorTolerantProgressService service = new ErrorTolerantProgressService(getShell());
		service.setErrorDialogTitle(errorDialogTitle);
		service.run(runnable);
	}

	/**
	 * Ensures that this model element is removed from the server if it has been copied there
	 * @param element The element to be deleted from the server
	 * @param monitor A progress monitor to use during the deletion from the server
	 */
	public static void deleteElementFromServer(IResourceTuningModelElement element, IProgressMonitor monitor) {
		// Both the project type and the remote manager come from the element's session's project.
		IProject project = element.getSession().getProject();
		IRemoteProjectManager manager = ProjectsCorePlugin.getRemoteProjectManager(project);
		String projectType = manager.getProjectType(project);
		/*
		 *  We only need to clean up the server if the project is a "local" project,
		 *  that is, one where the workspace and the server are different.
		 */
		if (IRemoteProjectManager.PROJECT_TYPE_LOCAL.equals(projectType)) {
			try {
				// A server error is logged and not rethrown, so cleanup of the other elements
				// still runs.
				IResource resource = element.getResource();
				if (manager.existsRemotely(resource)) 
					manager.delete(element.getResource(), monitor);
			} catch (SystemMessageException e) {
				Activator.logError(e.getMessage(), e);
			}
		} 
	}
}
