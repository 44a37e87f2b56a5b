/*
 * Gives the remote project reconciler its Unix-specific behaviour: it lists remote folder
 * children, decides which projects and subsystems apply, picks remote locations through RSE
 * dialogs, and labels workspace resources. Child listing is lazy. For an uncached folder it
 * returns null while a background QueryJob fetches the children and stores them in the folder's
 * contents cache. The job then fires a resource change event, so a later call gets the cached
 * array. The job map is the only state shared between calls, and it links each folder to its
 * latest query.
 */
package com.ibm.etools.systems.projects.internal.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeEvent;
import com.ibm.etools.systems.projects.core.model.RemoteProjectResourceChangeNotifier;
import com.ibm.etools.systems.projects.internal.ui.actions.UnixProjectNewContextWizardAction;
import com.ibm.etools.systems.projects.internal.ui.form.ISelectRemoteContextsDialog;
import com.ibm.etools.systems.projects.internal.ui.form.UnixSelectRemoteContextsDialog;
import com.ibm.etools.systems.projects.internal.ui.messages.Messages;
import com.ibm.etools.systems.projects.ui.IProjectNewContextWizardAction;
import com.ibm.etools.systems.projects.ui.IRemoteReconcilerHandler;
import com.ibm.etools.unix.ui.widgets.UnixUIUtil;

import java.util.HashMap;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.files.ui.dialogs.SystemRemoteFolderDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.files.core.subsystems.RemoteFileChildrenContentsType;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class UnixRemoteReconcilerHandler
	implements IRemoteReconcilerHandler {

	/**
	 * Fetches one folder's children off the calling thread. _isComplete lets getRemoteChildren
	 * tell a finished job from one that is still pending.
	 */
	private class QueryJob extends Job {

		private IRemoteFile _remoteFolder;
		private IResource _resource;
		private boolean _isComplete = false;
		
		public QueryJob(IResource resource, IRemoteFile remoteFolder) {
			super(Messages.UnixRemoteReconcilerHandler_0);
			_remoteFolder = remoteFolder;
			_resource = resource;
		}
		
		public boolean isComplete() {
			return _isComplete;
		}
		
		@Override
		protected IStatus run(IProgressMonitor monitor) {
			IRemoteFileSubSystem ss = _remoteFolder.getParentRemoteFileSubSystem();
			try {
				Object[] children = ss.resolveFilterString(_remoteFolder, "*", monitor); //$NON-NLS-1$
				_remoteFolder.setContents(RemoteFileChildrenContentsType.getInstance(), "*", children); //$NON-NLS-1$
			} catch (SystemMessageException e) {
			} catch (Exception e) {}
			// Query errors are swallowed, but the event is still fired and the job is still marked
			// complete. A later call then finds no cached contents and schedules a new query.
			RemoteProjectResourceChangeNotifier.getInstance().fireEvent(new RemoteProjectResourceChangeEvent(1, _resource));
			_isComplete = true;
			return Status.OK_STATUS;
		}
		
	}
	
	/**
	 * Keyed by remote folder. A newer job overwrites the older entry, and entries are not removed
	 * here.
	 */
	private HashMap<IRemoteFile, QueryJob> _jobMap = new HashMap<IRemoteFile, QueryJob>();
	
	@Override
	public Object[] getRemoteChildren(IResource resource, Object rmtParent) {
		if (rmtParent instanceof IRemoteFile)
		{
			IRemoteFile rmtFolder = (IRemoteFile) rmtParent;
			// Once a query has stored contents, later calls return the cached children at once
			// without going back to the remote system.
			if (rmtFolder.hasContents(RemoteFileChildrenContentsType.getInstance()))
			{
				return rmtFolder.getContents(RemoteFileChildrenContentsType.getInstance());
			}
			else
			{
				//Not pre-queried yet. Prequery in the background
				QueryJob job = _jobMap.get(rmtFolder);
				// A new query starts only when this folder has no job yet or its last job has
				// finished. While a job is pending, repeated calls just return null and queue
				// nothing more.
				if (job == null || job.isComplete()) {
					job = new QueryJob(resource, rmtFolder);
					job.schedule();
					_jobMap.put(rmtFolder, job);
				}
			}
		}
		
		// Null means either the parent is not an IRemoteFile or its children are still being
		// fetched.
		return null;
	}
	
	@Override
	public boolean supportsProject(IProject project) {
		try
		{
			// Only projects with the remote Unix nature are supported. Any exception from the
			// nature check, such as one for a closed or missing project, counts as unsupported.
			if (!project.hasNature("com.ibm.etools.systems.projects.core.remoteunixnature")) //$NON-NLS-1$
			{
				return false;
			}
		}
		catch (Exception e)
		{
			return false;
		}
		return (true);
	}

	@Override
	/**
	 * Opens up the Unix File location chooser and returns an IRemoteContext corresponding to a user-selected location
	 */
	public IRemoteContext chooseRemoteContext(Shell shell, IRemoteProjectManager mgr, IRemoteContext currentLocation) {
		IRemoteContext location = null;
		SystemRemoteFolderDialog dlg = new SystemRemoteFolderDialog(shell);
		IRSECoreRegistry cr = RSECorePlugin.getTheCoreRegistry();
		// If the PowerLinux system type is registered, the dialog offers AIX, PowerLinux and
		// iSeries connections. Otherwise it offers AIX only.
		IRSESystemType powerLinuxType = cr.getSystemTypeById("org.eclipse.rse.systemtype.powerlinux"); //$NON-NLS-1$
		IRSESystemType[] types = null;
		if (powerLinuxType != null) {
			types = new IRSESystemType[3];
			types[0] = cr.getSystemTypeById("org.eclipse.rse.systemtype.aix"); //$NON-NLS-1$
			types[1] = powerLinuxType;
			types[2] = cr.getSystemTypeById("org.eclipse.rse.systemtype.iseries"); //$NON-NLS-1$
		} else {
			types = new IRSESystemType[1];
			types[0] = cr.getSystemTypeById("org.eclipse.rse.systemtype.aix"); //$NON-NLS-1$
		}
		dlg.setSystemTypes(types);
		// An existing location preselects its connection, and if the remote file can be resolved,
		// its folder too. A lookup error just leaves the folder unselected.
		if (currentLocation != null) {
			String connectionName = currentLocation.getConnectionName();
			IHost host = getHostForConnectionName(connectionName);
			if (host != null) {
				dlg.setDefaultSystemConnection(host, false);
				String path = currentLocation.getPath();
				IRemoteFileSubSystem ss = RemoteFileUtility.getFileSubSystem(host);
				try {
					IRemoteFile remoteFile = ss.getRemoteFileObject(path, new NullProgressMonitor());
					dlg.setPreSelection(remoteFile);
				} catch (Exception e) {
					
				}
			}
		}
		dlg.open();
		Object output = dlg.getOutputObject();
		// A chosen filter is replaced by its target folder when its subsystem configuration
		// supports drop-in filters, so the next check can still treat it as a remote file.
		if (output instanceof ISystemFilterReference) {
			ISystemFilterReference ref = (ISystemFilterReference) output;
			ISubSystem targetSubSystem = ref.getSubSystem();
			ISubSystemConfiguration factory = targetSubSystem.getSubSystemConfiguration();
			if (factory.supportsDropInFilters())
				output = targetSubSystem.getTargetForFilter(ref);
		}
		// The result is null without a manager, or when the output is not a remote file, for
		// example after a cancelled dialog. Otherwise the manager finds or creates a context from
		// the host alias and the absolute path.
		if (mgr != null && output instanceof IRemoteFile) {
			IRemoteFile file = (IRemoteFile) output;
			location = mgr.findOrCreateRemoteContext(file.getHost().getAliasName(), file.getAbsolutePath(), true);
		}
		return location;
	}

	/**
	 * Active profiles are searched in order and the first matching host is returned. A connection
	 * name used in several profiles therefore resolves to the earliest profile's host, and the
	 * result is null when no profile has the name.
	 */
	protected IHost getHostForConnectionName(String connectionName) {
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
		for (int i = 0; i < profiles.length; i++) {
			IHost host = sr.getHost(profiles[i], connectionName);
			if (host != null) {
				return host;
			}
		}
		return null;
	}
	
	@Override
	public boolean supportsSubSystem(ISubSystem subsystem) {
		if (subsystem instanceof IRemoteFileSubSystem)
		{
			return true;
		}
		return false;
	}

	@Override
	public ISelectRemoteContextsDialog getRemoteContextsDialog(Shell shell, String title, IHost defaultConnection, IRemoteContext[] hiddenContexts) {
		// With no default connection given, the first host returned by UnixUIUtil.getUnixHosts()
		// is used.
		if (defaultConnection == null) defaultConnection = UnixUIUtil.getUnixHosts()[0];
		UnixSelectRemoteContextsDialog dlg =
			new UnixSelectRemoteContextsDialog(shell, title, defaultConnection, hiddenContexts);
		return dlg;
	}

	@Override
	public IProjectNewContextWizardAction getNewContextWizardAction(String text, ImageDescriptor image, Shell parent, IProject project) {
		return new UnixProjectNewContextWizardAction(text, image, parent, project);
	}

	/**
	 * The argument must be IAdaptable or the cast throws ClassCastException. The result is null
	 * when no view adapter is registered.
	 */
	protected final ISystemViewElementAdapter getRemoteAdapter(Object o)
	{
		return (ISystemViewElementAdapter) ((IAdaptable) o)
			.getAdapter(ISystemViewElementAdapter.class);
	}

	protected final IWorkbenchAdapter getAdapter(Object o)
	{
		return (IWorkbenchAdapter) ProjectsUtil.getAdapter(o,
			IWorkbenchAdapter.class);
	}

	@Override
	public ImageDescriptor getImageDescriptor(IResource resource) {
		IWorkbenchAdapter adapter = getAdapter(resource);
		// Without a workbench adapter there is no image, so null is returned.
		if (adapter == null)
			return null;
		ImageDescriptor descriptor = adapter.getImageDescriptor(resource);
		return descriptor;
	}

	@Override
	public String getText(IResource resource) {
		IWorkbenchAdapter adapter = getAdapter(resource);
		if (adapter != null) {
			return adapter.getLabel(resource);
		}
		// When no workbench adapter exists, the resource's own name is used as its label.
		return resource.getName();
	}

}
