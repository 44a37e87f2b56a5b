/*
 * Holds one execution group's server configuration: a list of deployable projects and a set of
 * assigned resource paths, kept in an XML memento file. reload rebuilds both collections and the
 * name from that file, and save writes them back under an execGrpConfig root with one project
 * child per deployable and one assigned child per path. setAssignedFlows and setAssignedMSets fill
 * the same two collections from chosen files, and isAssigned checks a file against the path set.
 * If a wizard has been attached with setWizard, the next save first pulls its selection and
 * generates broker archive fragments on a separate thread.
 */
package com.ibm.etools.mft.rad.model;

import com.ibm.etools.mft.rad.RADConstants;
import com.ibm.etools.mft.rad.RADMemento;
import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.resources.AbstractDeployableProject;
import com.ibm.etools.mft.rad.serverconfiguration.editor.ServerConfigurationEditor;
import com.ibm.etools.mft.rad.ui.wizards.ExecGrpConfigWizard;
import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableEvent;
import com.ibm.etools.server.core.model.IDeployableFactoryEvent;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IServerConfigurationListener;
import com.ibm.etools.server.core.model.ISimpleCommand;
import com.ibm.etools.server.core.resources.IPublishableResource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Display;

/** IServerConfiguration for an execution group
 * 
 * 
 */
public class ExecGrpConfig implements IServerConfiguration, RADConstants {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26" +
		" (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved." +
		" US Government Users Restricted Rights - Use,duplication or" +
		" disclosure restricted by GSA ADP Schedule Contract with" +
		" IBM Corp.";

	private String name;
	/**
	 * Listeners registered through addServerConfigurationListener; each listener is held at most
	 * once.
	 */
	private List fListeners = new ArrayList();
	/**
	 * Deployables assigned to this group, in insertion order; addDeployable keeps them free of
	 * duplicates, and getDeployables and save read them in this order.
	 */
	private List fDeployableProjects = new ArrayList();
	/**
	 * Project-relative path strings of assigned files; reload fills it from the uri attributes and
	 * save writes each back in the set's iteration order.
	 */
	private Set fPublishables = new HashSet();
	/**
	 * Wizard whose selection the next save applies; save resets it to null, so fragment generation
	 * runs once per setWizard call.
	 */
	private ExecGrpConfigWizard fWizard = null;
	private static final String EXCEPTION_TITLE = "Plugin.name"; //$NON-NLS-1$	


	public void addServerConfigurationListener(IServerConfigurationListener listener) {

		if (!fListeners.contains(listener)) {
			fListeners.add(listener);
		}

	}

	public void removeServerConfigurationListener(IServerConfigurationListener listener) {

		fListeners.remove(listener);
	}

	public void activate() {

	}

	public boolean canAddDeployable(IDeployable deployable) {

		// Only deployables of the plugin's own project type may be assigned; any other IDeployable
		// is refused.
		if (deployable instanceof AbstractDeployableProject) {
			return true;
		}

		return false;
	}

	public boolean canRemoveDeployable(IDeployable deployable) {

		// Removal is allowed only for a deployable already held by this configuration.
		if (fDeployableProjects.contains(deployable))
			return true;
		return false;
	}

	public void addDeployable(IDeployable deployable) {

		// A deployable already in the list is ignored, so assigning the same project twice keeps
		// one entry.
		if (!fDeployableProjects.contains(deployable)) {
			fDeployableProjects.add(deployable);
		}
	}

	public IDeployable[] getDeployables() {

		// The returned array is a fresh copy, so changing it does not alter the configuration.
		IDeployable[] deployables = new IDeployable[fDeployableProjects.size()];

		for (int i = 0; i < deployables.length; i++) {
			deployables[i] = (IDeployable)fDeployableProjects.get(i);
		}

		return deployables;

	}

	public void removeDeployable(IDeployable deployable) {

		fDeployableProjects.remove(deployable);

	}

	public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {

		// Remove our currently assigned deployables list
		fDeployableProjects = new ArrayList();
		// Both collections are replaced rather than merged, so a reload discards any unsaved
		// assignments even if the file turns out to be empty.
		fPublishables = new HashSet();

		// Set execution group name from file that we loaded
		name = resource.getName();
		String extension = resource.getFileExtension();
		if (extension != null && !extension.equals("")) { //$NON-NLS-1$

			// Strips the extension and its dot: for grp1.cfg the extension cfg has length 3, so
			// substring(0, 8 - 3 - 1) keeps grp1.
			name = name.substring(0, name.length() - extension.length() - 1);
		}

		InputStream in = null;
		// The resource is treated as a file; a CoreException while reading it is rethrown as a
		// ServerException carrying the same status.
		try {
			in = ((IFile)resource).getContents();
		} catch (CoreException e) {
			throw new ServerException(e.getStatus());
		}

		RADMemento root = (RADMemento)RADMemento.loadMemento(in);

		// With no memento the configuration stays empty apart from the name derived above.
		if (root == null)
			return;

		// Load assigned projects
		IMemento[] children = root.getChildren("project"); //$NON-NLS-1$

		// Each project child names a workspace project by its ref attribute; its deployables are
		// looked up through ServerUtil and only the plugin's own project type is kept.
		for (int i = 0; i < children.length; i++) {

			String projectName = children[i].getString("ref");

			IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
			// An exception while resolving one project drops that project, and the loop moves on
			// to the next.
			try {
				IProject theProject = wsroot.getProject(projectName);


				IDeployableProject[] depProject = ServerUtil.getDeployableProjects(theProject);

				for (int j = 0; j < depProject.length; j++) {
					if (depProject[j] instanceof AbstractDeployableProject) {
						AbstractDeployableProject abstractDeployable = (AbstractDeployableProject)depProject[j];
						fDeployableProjects.add(abstractDeployable);
					}
				}
			} catch (Exception e) {
			}
		}

		// Load assigned flows
		children = root.getChildren("assigned"); //$NON-NLS-1$

		for (int i = 0; i < children.length; i++) {

			// The uri strings are stored as read; isAssigned later compares them with
			// project-relative paths.
			String uri = children[i].getString("uri");

			fPublishables.add(uri);
		}
	}

	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException {

		// With a wizard attached, its selection is applied first and fragment generation for each
		// selected flow runs on a new thread, so save does not wait for it.
		if (fWizard != null) {
    		fWizard.updateConfiguration();
			final List selectedFlows = fWizard.getSelectedFlows();
			Thread t = new Thread() {
				public void run() {
					for (int i = 0; i < selectedFlows.size(); i++) {
						IWorkspaceRoot wsroot = ResourcesPlugin.getWorkspace().getRoot();
						ServerConfigurationEditor.generateBrokerArchiveFragment(project, (IFile)selectedFlows.get(i));
					}
				}
			};
			t.start();
			fWizard = null;
		}

		// The memento mirrors what reload reads: project children with a ref name and assigned
		// children with a uri.
		RADMemento root = RADMemento.createWriteRoot("execGrpConfig");


		Iterator dep = fDeployableProjects.iterator();
		while (dep.hasNext()) {
			IDeployable deployable = (IDeployable)dep.next();
			root.createChild("project").putString("ref", deployable.getName());
		}

		Iterator pu = fPublishables.iterator();
		while (pu.hasNext()) {
			String uri = (String)pu.next();
			root.createChild("assigned").putString("uri", uri);
		}

		IContainer container = (IContainer)project;
		final IFile file = container.getFile(path);

		try {
			final byte b[] = root.getContents();
			// The write is queued on the display thread and runs after save returns; a failure
			// there is posted as an error message rather than thrown to the caller.
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					try {
						// An existing file is overwritten with local history kept; otherwise a new
						// file is created, in both cases without forcing.
						if (file.exists()) {
							file.setContents(new ByteArrayInputStream(b), false, true, monitor);
						} else {
							file.create(new ByteArrayInputStream(b), false, monitor);
						}
					} catch (CoreException ce) {
					    RADMessagesUtil.postErrorMessage(
							832,
							new Object[] {file}, 
							new Object[] {ce.getClass().getName(), ce.getMessage()},
							EXCEPTION_TITLE);	
					}
				}
			});

		} catch (Throwable t) {
			// Only failures before the write is queued, such as building the memento bytes, reach
			// this handler and become a ServerException naming the file.
			Object[] oArgs = { file.getFullPath().toString()};
			String message = MessageFormat.format(RADPlugin.getDefaultResourceBundle().getString("ExecGrpServer.error.writingFile"), oArgs);
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.mft.rad", 0, message, t);
			throw new ServerException(status);
		}
	}

	/**
	 * Return the id of the factory used to create this.
	 * 
	 * @return String
	 */
	public String getFactoryId() {
		return "com.ibm.etools.mft.rad.factory.configuration";
	}

	public String getName() {

		return name;
	}

	public void setName(String newName) {

		name = newName;
	}

	public IPath[] getContainedResourcePaths() {

		return null;
	}

	public String getMemento() {

		return null;
	}

	public IStatus getValidationStatus() {

		return null;
	}

	public IStatus canPublish() {

		return null;
	}

	public IPublishableResource[] members() throws ServerException {

		return null;
	}

	public void dispose() {

	}

	public ISimpleCommand[] getRepairCommands(IDeployableFactoryEvent[] factoryEvent,
		IDeployableEvent[] deployableEvent) {

		return null;
	}

	public boolean isAssigned(IFile file) {


		// Only the path inside the project is compared, so a file counts as assigned if any
		// project contributed the same relative path.
		return fPublishables.contains(file.getProjectRelativePath().toString());
	}

	public void setAssignedFlows(List flows) {

		// For each flow file, its project's deployable is added once and the file's
		// project-relative path recorded; flows/a.msgflow in project P adds P's deployable and the
		// string flows/a.msgflow.
		Iterator iter = flows.iterator();
		MessageFlowDeployableFactory mff = new MessageFlowDeployableFactory();
		while (iter.hasNext()) {
			IFile flow = (IFile)iter.next();
			AbstractDeployableProject deployableComponent = (AbstractDeployableProject) mff.getDeployable(flow.getProject().getName());
			addDeployable(deployableComponent);
			fPublishables.add(flow.getProjectRelativePath().toString());
		}

	}

	public void setAssignedMSets(List msets) {
		Iterator iter = msets.iterator();
		// Same steps as setAssignedFlows, with deployables taken from the message set factory.
		MessageSetDeployableFactory mff = new MessageSetDeployableFactory();
		while (iter.hasNext()) {
			IFile flow = (IFile)iter.next();
			AbstractDeployableProject deployableComponent = (AbstractDeployableProject) mff.getDeployable(flow.getProject().getName());
			addDeployable(deployableComponent);
			fPublishables.add(flow.getProjectRelativePath().toString());
		}
	}

	public void setWizard(ExecGrpConfigWizard fWizard) {
		this.fWizard = fWizard;
	}
}
