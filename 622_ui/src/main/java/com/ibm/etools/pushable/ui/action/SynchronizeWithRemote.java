/*
 * Checks that each selected project can connect as a pushable project, then opens a synchronize
 * view over the selected files that have a remote counterpart. execute drives the flow.
 * getSelectedFiles turns the selection into files, walking folders and projects through
 * handleContainer. The surviving files form the scope of a new PushableSynchronizeParticipant,
 * which is registered with the Team synchronize manager and run.
 */
package com.ibm.etools.pushable.ui.action;

import com.ibm.etools.pushable.resource.LocalPushableProject;
import com.ibm.etools.pushable.resource.LocalPushableResource;
import com.ibm.etools.pushable.ui.Activator;
import com.ibm.etools.pushable.ui.sync.PushableSynchronizeParticipant;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.team.internal.ui.Utils;
import org.eclipse.team.internal.ui.actions.TeamAction;
import org.eclipse.team.ui.TeamUI;
import org.eclipse.team.ui.synchronize.ISynchronizeManager;
import org.eclipse.team.ui.synchronize.ISynchronizeParticipant;
import org.eclipse.team.ui.synchronize.ResourceScope;

/**
 * Synchronizes the selected pushable resources with their remote counterparts.
 */
public class SynchronizeWithRemote extends TeamAction {
	public static final String COPYRIGHT = "(C) Copyright IBM Corp. 2007 All Rights Reserved"; //$NON-NLS-1$

	/**
	 * If any project does not adapt to a pushable project, fails to connect or throws, the action
	 * stops before any synchronize view is opened.
	 */
	public void execute(IAction action) {
		IProject[] projects = getSelectedProjects();
		for (int i = 0; i < projects.length; i++) {
			LocalPushableProject p = (LocalPushableProject) projects[i].getAdapter(LocalPushableResource.class);
			try {
				if (p == null || !(p.connect(new NullProgressMonitor())))
					return;
			} catch (CoreException e) {
				if (e.getStatus().matches(IStatus.CANCEL)) {
					return;
				}
				return;
			}
		}
		activateSynchronizePerspective(getSelectedFiles());
	}

	/**
	 * The participant must be registered with the synchronize manager before it is run, which
	 * makes it visible to the synchronize views; it is then run against the active workbench part.
	 */
	protected void activateSynchronizePerspective(IResource[] files) {
		ResourceScope scope = new ResourceScope(files);
		PushableSynchronizeParticipant par = new PushableSynchronizeParticipant(scope);
		ISynchronizeManager mgr = TeamUI.getSynchronizeManager();
		mgr.addSynchronizeParticipants(new ISynchronizeParticipant[] { par });
		par.run(Activator.getDefault().getWorkbench().getActiveWorkbenchWindow().getActivePage().getActivePart());
	}

	/**
	 * Only files for which a pushable remote resource is found are kept. Any selected non-file is
	 * cast to a container and searched recursively.
	 */
	protected IResource[] getSelectedFiles() {
		Object[] objs = getSelection().toArray();
		Collection<IResource> files = new ArrayList<IResource>();
		for (Object obj : objs) {
			IResource res = Utils.getResource(obj);
			if (res.getType() == IResource.FILE) {
				if (com.ibm.etools.pushable.internal.Utils.getPushableRemoteResource(res) != null) {
					files.add(res);
				}
			} else {
				handleContainer(files, (IContainer) res);
			}
		}
		return files.toArray(new IResource[files.size()]);
	}

	/**
	 * Adds qualifying files from the whole subtree to files. If reading the members of a container
	 * fails, that container is skipped and the files collected so far remain.
	 */
	private void handleContainer(Collection<IResource> files, IContainer con) {
		IResource[] resources;
		try {
			resources = con.members();
			for (IResource res : resources) {
				if (res instanceof IContainer) {
					handleContainer(files, (IContainer) res);
				} else {
					if (com.ibm.etools.pushable.internal.Utils.getPushableRemoteResource(res) != null) {
						files.add(res);
					}
				}
			}
		} catch (CoreException e) {
			// ignore
		}
	}

	/**
	 * The action stays enabled whatever the selection; execute handles projects that cannot
	 * connect.
	 */
	public boolean isEnabled() {
		return true;
	}
}
