/*
 * Provides a workbench action that runs a syntax check on one selected local file whose remote
 * counterpart is of type mvs, first bringing the project in step with the remote system. run
 * connects and refreshes every file in the project through PushableSubscriber. When changes exist,
 * it either queues an automatic synchronize job or asks the user, and it may open the synchronize
 * perspective instead of checking. selectionChanged stores the file in _file, which every later
 * step reads, so it must run before run. The resulting jobs are scheduled alone or wrapped
 * together in an AggregateJob.
 */
package com.ibm.etools.pushable.zide.action;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.Utils;
import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.sync.PushableSubscriber;
import com.ibm.etools.pushable.ui.Activator;
import com.ibm.etools.pushable.ui.action.SynchronizeWithRemote;
import com.ibm.etools.pushable.ui.jobs.AggregateJob;
import com.ibm.etools.pushable.ui.jobs.AutoSynchronizeJob;
import com.ibm.etools.pushable.ui.jobs.PushableJob;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.etools.pushable.zide.syntaxcheck.PushableSyntaxCheckJob;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.team.core.synchronize.FastSyncInfoFilter;
import org.eclipse.team.core.synchronize.FastSyncInfoFilter.AndSyncInfoFilter;
import org.eclipse.team.core.synchronize.FastSyncInfoFilter.SyncInfoChangeTypeFilter;
import org.eclipse.team.core.synchronize.FastSyncInfoFilter.SyncInfoDirectionFilter;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.core.synchronize.SyncInfoSet;
import org.eclipse.ui.PlatformUI;

/**
 * PushableSyntaxCheck - supply syntax checking and synchronization
 * 
 *
 */
@SuppressWarnings("restriction")
public class PushableSyntaxCheck extends SynchronizeWithRemote {

	public final static String COPYRIGHT =
		"(C) Copyright IBM Corp. 2007 All Rights Reserved";


	/**
	 * Set by selectionChanged to the single selected file; run returns at once while it is null.
	 */
	private IFile _file;
	
	/**
	 * gets the plugin's core preference store
	 * @return
	 */
	private IPreferenceStore getCorePreferenceStore()
	{
		return Activator.getDefault().getPushableCorePreferenceStore();
	}
	
	/**
	 * has the auto sync been turned on by the user
	 * @return
	 */
	private boolean isAutoSet()
	{
		// AUTO_SYNC is the same key that the dialog's toggle writes in queryForPerspectiveSwitch.
		return getCorePreferenceStore().getBoolean("AUTO_SYNC"); //$NON-NLS-1$
	}
		
	/**
	 * synchronize the current project and return the sync set.
	 * 
	 * @return
	 */
	private SyncInfoSet syncProject() throws InvocationTargetException, InterruptedException
	{
		// One-element holder that lets the anonymous runnable hand back its result; it stays null
		// if the runnable fails before building the set.
		final SyncInfoSet[] infoSet = new SyncInfoSet[1];
		PlatformUI.getWorkbench().getProgressService().busyCursorWhile(new IRunnableWithProgress(){

			public void run(IProgressMonitor monitor)
					throws InvocationTargetException, InterruptedException {
				try {
					List<IResource> files = new ArrayList<IResource>();
					// Visits the whole project tree and collects only files; returning true lets
					// the visitor descend into folders.
					_file.getProject().accept(new IResourceVisitor(){

						public boolean visit(IResource resource)
								throws CoreException {
							if(resource.getType() == IResource.FILE){
								files.add(resource);
							}
							return true;
						}
						
					});
					
					PushableSubscriber subscriber = PushableSubscriber.getInstance();
					// DEPTH_ZERO is enough because every file is listed explicitly; files with no
					// sync info are left out of the set.
					subscriber.refresh(files.toArray(new IResource[files.size()]),IResource.DEPTH_ZERO, monitor);
					infoSet[0] = new SyncInfoSet();
					for (IResource file : files) {
						SyncInfo infoItem = subscriber.getSyncInfo(file);
						if (infoItem != null)
						{
							infoSet[0].add(infoItem);
						}
					}
				} catch (CoreException ce)
				{
					// Wrapping lets the CoreException pass out of run, which may declare only
					// InvocationTargetException and InterruptedException.
					throw new InvocationTargetException(ce);
				}
			}
			
		});
		return infoSet[0];
	}
	
	/**
	 * query the user for what to do with the sync set.
	 * 
	 * @param infoSet - the result from syncProject()
	 * @return
	 */
	private int queryForPerspectiveSwitch(SyncInfoSet infoSet)
	{
		final IPreferenceStore store = Activator.getDefault().getPushableCorePreferenceStore();
		final int[] returns = new int[1];
		// syncExec runs the dialog on the UI thread and blocks until it closes, so returns[0] is
		// filled before it is read.
		Display.getDefault().syncExec(new Runnable(){

			@Override
			public void run() {

				    MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoCancelQuestion(Display.getCurrent().getActiveShell(), 
				    		PushableZideNLS.syntaxCheck_syncTitle, 
				    		PushableZideNLS.syntaxCheck_syncMessage, 
				    		PushableZideNLS.autoPush_dlgToggle, 
				    		store.getBoolean("AUTO_SYNC"), //$NON-NLS-1$
				    		null, null);
				    // The toggle is saved back to AUTO_SYNC whatever button was pressed, so a
				    // later isAutoSet call sees the new choice.
				    store.setValue("AUTO_SYNC", dialog.getToggleState()); //$NON-NLS-1$
				    returns[0] = dialog.getReturnCode();
				
			}
			
		});
		return returns[0];
	}
	
	/**
	 * connects to the remote system
	 * @return - true if successful and false if not
	 * @throws InterruptedException
	 * @throws InvocationTargetException
	 */
	private boolean connectToRemote() throws InterruptedException, InvocationTargetException
	{
		LocalPushableProject lpProject = (LocalPushableProject) _file.getProject().getAdapter(LocalPushableResource.class);
		try { 
			// A missing LocalPushableProject adapter or a refused connection yields false.
			if(lpProject == null || !lpProject.connect(new NullProgressMonitor()))
			{
				return false;
			}
		} catch (CoreException e)
		{
			// A cancelled connection is reported as false rather than as an error.
			if (e.getStatus().matches(IStatus.CANCEL))
				return false;
			throw new InvocationTargetException(e);
		}
		return true;
	}
	
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		super.selectionChanged(action,selection);
		boolean enabled = false;
		IStructuredSelection sSelection = (IStructuredSelection) selection;
		// Enabled only for exactly one IFile whose remote resource is valid and of type mvs; in
		// every other case the action is disabled and _file keeps any earlier value.
		if(sSelection.size() == 1)
		{
			Object first = sSelection.getFirstElement();
			if(first instanceof IFile)
			{
				_file = (IFile) first;
				PushableRemoteResource remote = Utils.getPushableRemoteResource(_file);
				if (remote != null && remote.isValid(_file) && remote.getTypeId().equals("mvs")) //$NON-NLS-1$
				{
					enabled =  true;
				}
			}
		}
		action.setEnabled(enabled);
	}

	/**
	 * Find the resources in this set matching the given direction and change type bits.
	 * @param infoSet
	 * @param direction
	 * @return
	 */
	private IResource[] findResources(SyncInfoSet infoSet, int direction)
	{
		// direction mixes direction bits and change-type bits. Each group that is present adds its
		// own filter, and when both groups are present the two filters are joined with
		// AndSyncInfoFilter.
		SyncInfo[] infos = null;
		// Zero selects nothing, so no filter is built.
		if (direction == 0) {
			return new IResource[0];
		}
		if ((direction & SyncInfo.CHANGE_MASK) == 0) {
			infos = infoSet.getNodes(new SyncInfoDirectionFilter(direction));
		} else if ((direction & SyncInfo.DIRECTION_MASK) == 0) {
			infos = infoSet.getNodes(new SyncInfoChangeTypeFilter(direction));
		} else {
			infos = infoSet.getNodes(
					new AndSyncInfoFilter(
							new FastSyncInfoFilter[]{
							new SyncInfoChangeTypeFilter(direction & SyncInfo.CHANGE_MASK),
							new SyncInfoDirectionFilter(direction & SyncInfo.DIRECTION_MASK)
					}));
		}
		// Maps each matching SyncInfo to its local resource, in the order getNodes returned them.
		IResource[] resources = new IResource[infos.length];
		for (int i = 0; i < infos.length; i++) {
			resources[i] = infos[i].getLocal();
		}
		return resources;
	}
	/**
	 * determine the type of job the auto sync is and create it
	 * @param infoSet
	 * @return
	 */
	private PushableJob createAutoSyncJob(SyncInfoSet infoSet)
	{
		// OUTGOING | CHANGE_MASK carries both groups of bits, so it goes through the combined
		// filter; INCOMING has only direction bits and uses the direction filter alone.
		IResource[] outgoing = findResources(infoSet, SyncInfo.OUTGOING
				| SyncInfo.CHANGE_MASK);
		IResource[] incoming = findResources(infoSet, SyncInfo.INCOMING);
		
		PushableJob automatic = new AutoSynchronizeJob(outgoing, incoming);
		return automatic;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		if (_file == null)
			return;
		try {
			// get a sync info
			if(!connectToRemote())
				return;
			
			// Reached only after a successful connection; the refreshed set decides whether a sync
			// step comes before the check.
			SyncInfoSet infoSet = syncProject();
			LinkedList<PushableJob> jobs = new LinkedList<PushableJob>();
			
			// if there are changed resources, synchronize them before the syntax check
			if(infoSet.countFor(SyncInfo.CHANGE, SyncInfo.CHANGE_MASK) > 0)
			{
				// With auto sync on and no conflicts, the changes are synchronized without asking
				// before the check.
				if(isAutoSet() && !infoSet.hasConflicts())
				{
					jobs.add(createAutoSyncJob(infoSet));
				} else {
					// Otherwise the user decides, and Window.CANCEL stops everything.
					int response = queryForPerspectiveSwitch(infoSet);
					if (response == Window.CANCEL)
					{
						return;
					}
					// Reads the preference again because the dialog may have just changed the
					// toggle.
					if(isAutoSet())
						jobs.add(createAutoSyncJob(infoSet));
					
					// For the response Window.CANCEL + 1, any auto sync job runs alone, outgoing
					// additions are dropped from the set, and the synchronize perspective opens on
					// the rest, with no syntax check scheduled. Other responses fall through to
					// the check.
					if (response == Window.CANCEL + 1){
						if(jobs.size() > 0)
							((PushableJob)jobs.getFirst()).schedule();

						infoSet.rejectNodes(new AndSyncInfoFilter(new FastSyncInfoFilter[]{
								new SyncInfoChangeTypeFilter(SyncInfo.ADDITION), 
								new SyncInfoDirectionFilter(SyncInfo.OUTGOING)}));
						
						super.activateSynchronizePerspective(infoSet.getResources());
						return;
					}
							
				}
			}
			
			PushableSyntaxCheckJob syntaxJob = new PushableSyntaxCheckJob(PushableZideNLS.syntaxCheck_jobName, _file);			
			syntaxJob.setUser(true);
			jobs.add(syntaxJob);
			
			// A lone syntax job is scheduled directly; when an auto sync job is in front, both are
			// handed to one AggregateJob, sync job first, and it is marked as a user job.
			if (jobs.size() == 1)
				((PushableJob)jobs.getFirst()).schedule();
			else {
				Job job = new AggregateJob(jobs.toArray(new PushableJob[jobs.size()]));
				job.setUser(true);
				job.schedule();
			}
		} catch (InterruptedException e)
		{
			// An interruption from the progress service ends the action without further work.
			return;
		} catch (InvocationTargetException e) {
		}
		
		
	}

}
