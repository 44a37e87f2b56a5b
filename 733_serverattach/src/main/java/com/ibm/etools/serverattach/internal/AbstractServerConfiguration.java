/*
 * Abstract base for a server-attach configuration that holds a name, JVM, BSF and HTTP ports, a
 * BSF flag and a list of deployables. Setters change a field and fire a PropertyChangeEvent to the
 * registered listeners only when the value really changes. save checks the ports with
 * checkForErrors and then writes the attributes and each deployable as "factoryId:memento" into an
 * XML file in a project. reload hands loading to ConfigurationSerializer with the subclass's
 * serializer version, and reloadValues reads back the same keys that save writes.
 * getRepairCommands matches deployable events against deployedApps and builds the commands that
 * bring the list up to date.
 */
package com.ibm.etools.serverattach.internal;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableEvent;
import com.ibm.etools.server.core.model.IDeployableFactoryEvent;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.model.IServerConfigurationListener;
import com.ibm.etools.server.core.model.ISimpleCommand;
import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.server.core.resources.ProjectPublishableFile;
import com.ibm.etools.server.core.resources.ProjectPublishableFolder;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.ServerConfiguration;
import com.ibm.etools.server.core.util.XMLMemento;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.serverattach.internal.command.AddChildDeployableCommand;
import com.ibm.etools.serverattach.internal.command.RemoveChildDeployableCommand;
import com.ibm.etools.serverattach.internal.command.RemoveDeployableCommand;
import com.ibm.etools.serverattach.internal.editor.ConfigurationFormSection;
import com.ibm.etools.websphere.tools.internal.util.DeployableUtil;
import com.ibm.etools.websphere.tools.model.ILooseArchive;
import com.ibm.etools.websphere.tools.model.IWebSphereWebModule;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * Subclasses decide whether a BSF port exists (supportsBSFPort), give the serializer version and
 * build the editor section.
 */
public abstract class AbstractServerConfiguration extends ServerConfiguration {

	protected String name;

	/**
	 * Port defaults; they hold until reloadValues or a setter replaces them.
	 */
	protected int jvmPort = 7777;

	protected int bsfPort = 4444;

	protected int httpPort = 9080;
	
	/**
	 * Holds IDeployable entries. addDeployable, removeDeployable and validateDeployables use it
	 * without a null check, so it must be set before they are called.
	 */
	public List deployedApps;

	/**
	 * Only read in validateDeployables, where any entry makes validation fail.
	 */
	public List removedDeployables;

	protected boolean bsfEnabled = false;
	
	/**
	 * Created on the first addPropertyChangeListener call; transient, so Java serialization leaves
	 * it out.
	 */
	protected transient ArrayList propertyListeners;

	// property IDs

	public static final String NAME_PROPERTY = "name";
	/**
	 * NAME, BSF_ENABLED, JVM_PORT, BSF_PORT, HTTP_PORT and VERSION also serve as the XML keys in
	 * save and reloadValues; the three deployable ids below are used only as event names.
	 */
	public static final String BSF_ENABLED_PROPERTY = "bsfEnabled";
	public static final String JVM_PORT_PROPERTY = "jvmPort";
	public static final String BSF_PORT_PROPERTY = "bsfPort";
	public static final String HTTP_PORT_PROPERTY = "httpPort";
	public static final String VERSION_PROPERTY = "version";
	public static final String DEPLOYABLE_REMOVED_PROPERTY = "deployable";
	public static final String CHILD_DEPLOYABLE_REMOVED_PROPERTY = "removeChildDeployable";
	public static final String CHILD_DEPLOYABLE_ADDED_PROPERTY = "addChildDeployable";

	/**
	 * Silently ignores null and any deployable for which DeployableUtil finds no project. There is
	 * no duplicate check, so adding the same deployable twice lists it, and saves it, twice.
	 */
	public void addDeployable(IDeployable deployable) {
		if (deployable == null)
			return;

		IProject project = DeployableUtil.getProject(deployable);
		if (project == null)
			return;

		deployedApps.add(deployable);
	}

	/**
	 * Returns the commands that bring this configuration in line with
	 * removed deployables and added or removed child deployables.
	 */
	public ISimpleCommand[] getRepairCommands(IDeployableFactoryEvent[] fe, IDeployableEvent[] de) {
		// With nothing deployed there is nothing to repair, so the event arrays are not examined.
		if (deployedApps == null || deployedApps.size() == 0)
			return new ISimpleCommand[0];

		List commands = new ArrayList();
		for (int i = 0; fe != null && i < fe.length; i++) {
			IDeployable[] dSet = fe[i].getRemovedDeployables();
			if (dSet != null) {
				for (int j = 0; j < dSet.length; j++) {
					for (int k = 0; k < deployedApps.size(); k++) {
						// Deployables are matched by memento string and factory id, not by object
						// identity. Each matching index k of deployedApps yields one
						// RemoveDeployableCommand that carries that index.
						if (dSet[j] != null && deployedApps.get(k) != null && ((IPublishable) dSet[j]).getMemento().equals(((IDeployable) deployedApps.get(k)).getMemento()) && ((IDeployable) deployedApps.get(k)).getFactoryId().equals(dSet[j].getFactoryId())) {
							RemoveDeployableCommand rc = new RemoveDeployableCommand(this, k);
							commands.add(rc);
						}
					}
				}
			}
		}

		// For each deployable event, the parent is matched against deployedApps in the same way,
		// and every added or removed child of a matching parent yields one command. Example: a
		// parent listed once with two removed children gives two RemoveChildDeployableCommands.
		for (int i = 0; de != null && i < de.length; i++) {
			IDeployable[] addDSet = de[i].getAddedChildDeployables();
			IDeployable[] removeDSet = de[i].getRemovedChildDeployables();
			IDeployable parent = de[i].getDeployable();
			if (removeDSet != null) {
				for (int j = 0; j < removeDSet.length; j++) {
					for (int k = 0; k < deployedApps.size(); k++) {
						if (removeDSet[j] != null && deployedApps.get(k) != null && ((IPublishable) parent).getMemento().equals(((IDeployable) deployedApps.get(k)).getMemento()) && ((IDeployable) deployedApps.get(k)).getFactoryId().equals(parent.getFactoryId())) {
							RemoveChildDeployableCommand rcc = new RemoveChildDeployableCommand(this, removeDSet[j], parent);
							commands.add(rcc);
						}
					}
				}
			}
			if (addDSet != null) {
				for (int j = 0; j < addDSet.length; j++) {
					for (int k = 0; k < deployedApps.size(); k++) {
						if (addDSet[j] != null && deployedApps.get(k) != null && ((IPublishable) parent).getMemento().equals(((IDeployable) deployedApps.get(k)).getMemento()) && ((IDeployable) deployedApps.get(k)).getFactoryId().equals(parent.getFactoryId())) {
							AddChildDeployableCommand acc = new AddChildDeployableCommand(this, addDSet[j], parent);
							commands.add(acc);
						}
					}
				}
			}
		}

		// Command order: removals from factory events first, then, per deployable event, child
		// removals before child additions.
		ISimpleCommand[] repairCommands = new ISimpleCommand[commands.size()];
		commands.toArray(repairCommands);
		return repairCommands;
	}

	public void removeDeployable(int index) {
		// The element is fetched before removal so that the event's old value is the deployable
		// that was removed; an out-of-range index throws from List.get.
		IDeployable deployable = (IDeployable) deployedApps.get(index);
		deployedApps.remove(index);
		firePropertyChangeEvent(DEPLOYABLE_REMOVED_PROPERTY, deployable, null);
	}

	public void removeDeployable(IDeployable deployable) {
		// The deployable may not have been added to the configuration.
		if (deployable == null || !deployedApps.contains(deployable))
			return;
		// Removes the first entry equal to the argument.
		deployedApps.remove(deployable);
		firePropertyChangeEvent(DEPLOYABLE_REMOVED_PROPERTY, deployable, null);
	}

	public void removeChildDeployable(IDeployable deployable) {
		if (deployable == null)
			return;
		// Leaves deployedApps unchanged; it only tells listeners, with the child as old value and
		// null as new value.
		firePropertyChangeEvent(CHILD_DEPLOYABLE_REMOVED_PROPERTY, deployable, null);
	}

	public void addChildDeployable(IDeployable deployable) {
		if (deployable == null)
			return;
		// Mirror of removeChildDeployable: the old value is null and the new value is the child,
		// and the list is not touched.
		firePropertyChangeEvent(CHILD_DEPLOYABLE_ADDED_PROPERTY, null, deployable);
	}

	/**
	 * Returns true if a deployable can be removed from this configuration.
	 */
	public boolean canRemoveDeployable(IDeployable deployable) {
		return true;
	}

	/**
	 * Add a property change listener.
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners == null)
			propertyListeners = new ArrayList();
		propertyListeners.add(listener);
	}

	/**
	 * Remove a property change listener.
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	/**
	 * Server configuration listeners are not stored, so only property change listeners ever
	 * receive events from this class.
	 */
	public void addServerConfigurationListener(IServerConfigurationListener listener) {
		// do nothing
	}

	public void removeServerConfigurationListener(IServerConfigurationListener listener) {
		// do nothing
	}

	/**
	 * Notify all listeners of a property event. Exceptions thrown by
	 * listeners are ignored.
	 * 
	 * @param String property
	 * @param Object oldValue
	 * @param Object newValue
	 */
	protected void firePropertyChangeEvent(String property, Object oldValue, Object newValue) {
		// With no listener ever registered, no event object is built.
		if (propertyListeners == null)
			return;
		PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);

		try {
			int size = propertyListeners.size();
			// Listeners are copied to an array first, so a listener that adds or removes listeners
			// inside propertyChange does not disturb this loop.
			PropertyChangeListener[] listeners = new PropertyChangeListener[size];
			propertyListeners.toArray(listeners);
			for (int i = 0; i < size; i++) {
				// Each call has its own catch, so one failing listener does not stop the rest from
				// being notified.
				try {
					listeners[i].propertyChange(event);
				} catch (Exception e) {
					// ignore
				}
			}
		} catch (Exception e) {
			// ignore
		}
	}

	public String getName() {
		return name;
	}

	public IDeployable[] getDeployables() {
		// Returns a new array each time. The result is null when the list is unset and an empty
		// array when the list is empty.
		if (deployedApps != null) {
			IDeployable[] apps = new IDeployable[deployedApps.size()];
			deployedApps.toArray(apps);
			return apps;
		}
		return null;
	}

	public int getJVMPort() {
		return jvmPort;
	}

	public void setJVMPort(int port) {
		// Setting the current value is a no-op with no event; otherwise the event carries the
		// boxed old and new values.
		if (jvmPort == port)
			return;

		int oldValue = jvmPort;
		jvmPort = port;

		firePropertyChangeEvent(JVM_PORT_PROPERTY, new Integer(oldValue), new Integer(jvmPort));
	}

	public int getHttpPort() {
		return httpPort;
	}

	public void setHttpPort(int newHttpPort) {
		if (httpPort == newHttpPort)
			return;

		int oldValue = httpPort;
		httpPort = newHttpPort;

		firePropertyChangeEvent(HTTP_PORT_PROPERTY, new Integer(oldValue), new Integer(httpPort));
	}

	public boolean getBSFEnabled() {
		return bsfEnabled;
	}

	public void setBSFEnabled(boolean bEnabled) {
		if (bsfEnabled == bEnabled)
			return;

		boolean oldValue = bsfEnabled;
		bsfEnabled = bEnabled;

		firePropertyChangeEvent(BSF_ENABLED_PROPERTY, new Boolean(oldValue), new Boolean(bsfEnabled));
	}

	/**
	 * Returns the BSF port, or 0 if this configuration has no BSF port.
	 */
	public int getBSFPort() {
		// Example: with supportsBSFPort false, a stored bsfPort of 4444 is still reported as 0.
		if (!supportsBSFPort())
			return 0;
		return bsfPort;
	}

	/**
	 * Returns false here. While it is false, setBSFPort ignores calls, save and reloadValues skip
	 * the BSF port key, and checkForErrors skips the BSF checks.
	 */
	protected boolean supportsBSFPort() {
		return false;
	}

	public void setBSFPort(int port) {
		if (!supportsBSFPort() || bsfPort == port)
			return;

		int oldValue = bsfPort;
		bsfPort = port;

		firePropertyChangeEvent(BSF_PORT_PROPERTY, new Integer(oldValue), new Integer(bsfPort));
	}

	public IPublishableResource[] members() {
		// The server resource location is cast to IFolder. Any exception is traced, and the method
		// then returns null if it failed before the array was allocated, or a partly filled array
		// if it failed inside the loop.
		IFolder folder = (IFolder) ServerCore.getResourceManager().getServerResourceLocation(this);
		IPublishableResource[] pubMembers = null;
		try {
			IResource[] members = folder.members();
			int size = members.length;
			pubMembers = new IPublishableResource[size];
			for (int i = 0; i < size; i++) {
				// Any member that is not a file is treated as a folder.
				if (members[i] instanceof IFile)
					pubMembers[i] = new ProjectPublishableFile(this, null, (IFile) members[i]);
				else
					pubMembers[i] = new ProjectPublishableFolder(this, null, (IFolder) members[i]);
			}
			return pubMembers;
		} catch (Exception e) {
			Trace.trace("Error getting configuration members()", e);
		}
		return pubMembers;
	}

	/**
	 * Set the name of this configuration.
	 *
	 * @param newName
	 */
	public void setName(String newName) {
		// Only an equal non-null name short-circuits. Example: when name is "a", setName("a")
		// fires nothing; when name is null, setName(null) still fires an event with null old and
		// new values.
		if (newName != null && newName.equals(name))
			return;
		String oldName = name;
		name = newName;
		firePropertyChangeEvent(NAME_PROPERTY, oldName, name);
	}

	/**
	 * Returns the memento for this item
	 *
	 * @return java.lang.String
	 */
	public String getMemento() {
		// A fixed string, so every instance reports the same memento.
		return "config";
	}

	/**
	 * Returns the version of the file format to use for the version of
	 * WebSphere handled by this configuration.
	 * 
	 * @return int
	 */
	protected abstract int getSerializerVersion();

	/**
	 * Returns true if the given enterprise application uses J2EE 1.2.
	 *
	 * @param ear
	 */
	public static boolean isEarSupported(IEnterpriseApplication ear) {
		boolean supported = false;
		if (ear != null) {
			String version = ear.getJ2EESpecificationVersion();
			// Only the exact string "1.2" counts. A null ear or version returns false, and so does
			// "1.3".
			if (version != null && version.equals("1.2"))
				supported = true;
		}
		return supported;
	}

	public void reloadValues(IMemento memento) {
		// Fields are assigned directly, not through the setters, so reloading fires no property
		// change events.
		name = memento.getString(NAME_PROPERTY);

		jvmPort = memento.getInteger(JVM_PORT_PROPERTY);
		if (supportsBSFPort())
			bsfPort = memento.getInteger(BSF_PORT_PROPERTY);

		httpPort = memento.getInteger(HTTP_PORT_PROPERTY);
		bsfEnabled = memento.getBoolean(BSF_ENABLED_PROPERTY);
	}

	/**
	 * Reload configuration attributes from the specified URL.
	 * 
	 * @param url java.net.URL
	 */
	public void reload(URL url, IProgressMonitor monitor) throws ServerException {
		// Both reload overloads pass this subclass's serializer version so that
		// ConfigurationSerializer can choose a file format.
		ConfigurationSerializer.reload(this, getSerializerVersion(), url, monitor);
	}

	/**
	 * Reload configuration attributes from the specified resource.
	 * 
	 * @param resource org.eclipse.core.resources.IResource
	 */
	public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {
		ConfigurationSerializer.reload(this, getSerializerVersion(), resource, monitor);
	}

	/**
	 * Save configuration attributes to the given file resource.
	 * 
	 * @param project org.eclipse.core.resources.IProject
	 * @param path org.eclipse.core.runtime.IPath
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 * @exception ServerException
	 */
	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException {
		try {
			// Work reported: 1 unit after the attributes, 3 after the deployables, and a 10-unit
			// sub-monitor for the file write.
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%savingTask", getName()), 12);

			//	check if values were set
			checkForErrors();

			XMLMemento root = XMLMemento.createWriteRoot("serverattach-configuration");
			root.putInteger(VERSION_PROPERTY, getSerializerVersion());

			root.putString(NAME_PROPERTY, getName());
			root.putInteger(JVM_PORT_PROPERTY, getJVMPort());
			if (supportsBSFPort())
				root.putInteger(BSF_PORT_PROPERTY, getBSFPort());
			root.putBoolean(BSF_ENABLED_PROPERTY, getBSFEnabled());
			root.putInteger(HTTP_PORT_PROPERTY, getHttpPort());
			monitor.worked(1);

			IMemento dep = root.createChild("serverattach-deployables");
			IDeployable[] deployables = getDeployables();
			// The deployable count is written, followed by keys deployable0 to deployable(n-1).
			// Example: two deployables give deployableCount 2 and the keys deployable0 and
			// deployable1, each holding "factoryId:memento".
			dep.putInteger("deployableCount", deployables == null ? 0 : deployables.length);
			if (deployables != null) {
				for (int j = 0; j < deployables.length; j++) {
					dep.putString("deployable" + j, deployables[j].getFactoryId() + ":" + ((IPublishable) deployables[j]).getMemento());
				}
			}
			monitor.worked(3);

			ByteArrayInputStream byteIn = new ByteArrayInputStream(root.getContents());
			// The project is used as a container for the relative path. An existing file has its
			// contents replaced, and a missing one is created; both calls pass force as true.
			IFile outFile = ((IContainer) project).getFile(path);
			if (outFile.exists())
				outFile.setContents(byteIn, true, true, ProgressUtil.getSubMonitorFor(monitor, 10));
			else
				outFile.create(byteIn, true, ProgressUtil.getSubMonitorFor(monitor, 10));
			monitor.done();
		} catch (Exception e) {
			// Every failure, including a ServerException from checkForErrors, is wrapped in a new
			// ServerException whose message includes the cause's localized message.
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotSaveConfiguration", new String[] { e.getLocalizedMessage() }), e));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Check to see if all the necessary values for this configuration have
	 * been set.
	 */
	private void checkForErrors() throws ServerException {

		// Checks run in the order JVM, BSF, HTTP, and the first failure is thrown. A port of zero
		// counts as missing, and a negative port reports a number format error. Example: jvmPort
		// of -1 gives errorNumberFormatException.
		if (getJVMPort() == 0) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingJVMPort"), null));
		}
		if (getJVMPort() < 0) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorNumberFormatException"), null));
		}
		// The BSF port is checked only when the subclass supports it and BSF is enabled.
		if (supportsBSFPort() && getBSFEnabled() && getBSFPort() == 0) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingBSFPortWhenEnabled"), null));
		}
		if (supportsBSFPort() && getBSFEnabled() && getBSFPort() < 0) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorNumberFormatException"), null));
		}
		if (getHttpPort() == 0) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingHTTPPort"), null));
		}
		if (getHttpPort() < 0) {
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorNumberFormatException"), null));
		}
	}

	/**
	 * Returns true if the given project has the Java nature
	 * 
	 * @param project
	 * @return boolean
	 */
	protected boolean hasJavaNature(IProject project) {
		// A closed project, or a CoreException while checking the nature, counts as having no Java
		// nature.
		if (project.isOpen()) {
			try {
				if (project.hasNature(JavaCore.NATURE_ID))
					return true;
			} catch (CoreException e) {
				return false;
			}
		}

		return false;
	}

	protected IProject getProject(IDeployable deployable) {
		if (deployable == null)
			return null;
		// Only IDeployableProject instances have a project here; every other deployable gives
		// null.
		if (deployable instanceof IDeployableProject) {
			return ((IDeployableProject) deployable).getProject();
		}
		return null;
	}

	/**
	 * Return an array of the Java projects of the deployables, their modules
	 * and the modules' loose archives.
	 *
	 * @return IJavaProject[]
	 */
	protected IJavaProject[] getJavaProjectsFromDeployables() {

		List projectSet = new ArrayList();
		IDeployable[] allDeps = getDeployables();
		// An enterprise application contributes its modules' projects and, for WebSphere web
		// modules, the projects of their loose archives; its own project is not added. Other
		// project deployables contribute their own project.
		for (int i = 0; i < allDeps.length; i++) {
			if (allDeps[i] instanceof IEnterpriseApplication) {
				IEnterpriseApplication ear = (IEnterpriseApplication) allDeps[i];
				IJ2EEModule[] modules = ear.getModules();
				if (modules != null) {
					int mSize = modules.length;
					for (int j = 0; j < mSize; j++) {

						IProject mProject = getProject(modules[j]);
						if (mProject != null)
							projectSet.add(mProject);

						if (modules[j] instanceof IWebSphereWebModule) {
							IWebSphereWebModule wm = (IWebSphereWebModule) modules[j];
							ILooseArchive[] loose = wm.getLooseArchives();
							if (loose != null) {
								int size = loose.length;
								for (int i2 = 0; i2 < size; i2++) {
									ILooseArchive loArch = loose[i2];
									IProject p = getProject(loArch);
									if (p != null)
										projectSet.add(p);
								}
							}
						}
					}
				}
			} else if (allDeps[i] instanceof IDeployableProject) {
				IProject mProject = ((IDeployableProject) allDeps[i]).getProject();
				if (mProject != null)
					projectSet.add(mProject);
			}
		}

		// Second pass: only open projects with the Java nature are kept, each wrapped with
		// JavaCore.create, in the order they were collected.
		ArrayList projectFullSet = new ArrayList();
		for (Iterator iterator = projectSet.iterator(); iterator.hasNext();) {
			IProject element = (IProject) iterator.next();
			if (hasJavaNature(element)) {
				IJavaProject jProject = JavaCore.create(element);
				if (jProject != null) {
					projectFullSet.add(jProject);
				}
			}
		}

		IJavaProject[] projects = new IJavaProject[projectFullSet.size()];
		for (int i = 0; i < projectFullSet.size(); i++) {
			projects[i] = (IJavaProject) projectFullSet.get(i);
			Trace.trace("Adding to source location list: " + projects[i].toString());
		}
		return projects;
	}

	/**
	 * Get the names of the projects of the deployables.
	 *
	 * @return String[] The project names
	 */
	public String[] getProjectRefs() {
		// getProjects already drops null projects, so every entry of the result is filled and the
		// array is as long as that list.
		IProject[] allProjects = getProjects();
		String[] projects = new String[allProjects.length];
		for (int i = 0; i < allProjects.length; i++) {
			if (allProjects[i] != null)
				projects[i] = allProjects[i].getName();
		}
		return projects;
	}

	/**
	 * Get the projects of the deployables.
	 *
	 * @return IProject[] An array of the projects
	 */
	public IProject[] getProjects() {
		List projects = new ArrayList();
		IDeployable[] deployables = getDeployables();
		// Deployables without a project are skipped, so the result can be shorter than
		// getDeployables.
		if (deployables != null) {
			IProject project = null;
			for (int i = 0; i < deployables.length; i++) {
				project = DeployableUtil.getProject(deployables[i]);
				if (project != null) {
					projects.add(project);
				}
			}
		}

		IProject[] projArray = new IProject[projects.size()];
		projects.toArray(projArray);

		return projArray;
	}

	public boolean validateDeployables() {
		// Null entries are skipped. Any deployable that no longer exists, or any entry in
		// removedDeployables, makes the configuration invalid.
		Iterator deployables = deployedApps.iterator();
		while (deployables.hasNext()) {
			IDeployable deployable = (IDeployable) deployables.next();
			if (null != deployable && !deployable.exists())
				return false;
		}
		if (!removedDeployables.isEmpty())
			return false;
		return true;
	}

	/**
	 * Builds the editor form section for this configuration type.
	 */
	public abstract ConfigurationFormSection getConfigurationFormSection(ICommandManager commandManager, AbstractServerConfiguration config);

}
