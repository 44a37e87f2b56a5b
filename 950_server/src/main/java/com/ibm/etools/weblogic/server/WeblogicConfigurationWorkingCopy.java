/*
 * Editable form of a WebLogic configuration: its setters send changes to a server configuration
 * working copy, and it keeps the list of application modules. The setters only take effect after
 * initialize has supplied that working copy; before that they are silently ignored. Adding or
 * removing an enterprise application module marks an existing application with a deploy state
 * rather than dropping it at once, unless it was never deployed. Each change to the module list
 * notifies the registered property listeners. EAR deployables are turned into one application
 * whose EJB and web modules are rebuilt from the projects the EAR maps.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.wtp.ejb.servers.EJBDeployable;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IServerConfigurationWorkingCopy;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IProjectModule;
import com.ibm.wtp.web.servers.J2EEWebDeployable;
import com.ibm.wtp.web.servers.StaticWebDeployable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * working copy
 */
public abstract class WeblogicConfigurationWorkingCopy extends WeblogicConfiguration implements IWeblogicConfigurationWorkingCopy {
	/**
	 * Target of all attribute setters below; null until initialize is called.
	 */
	IServerConfigurationWorkingCopy wc;

	/**
	 * Weblogic configuration working copy
	 */
	public WeblogicConfigurationWorkingCopy(int version, boolean local) {
		super(version, local);
	}

	/**
	 * Sets the server configuration working copy that receives the changes.
	 */
	public void initialize(IServerConfigurationWorkingCopy configuration) {
		wc = configuration;
	}

	public void setDefaults() {
	}

	/**
	 * 
	 * @param path org.eclipse.core.runtime.IPath
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 */
	public void importFromPath(IPath path, IProgressMonitor monitor) throws CoreException {
		// Importing from a path is the same as loading the saved configuration from that path.
		load(path, monitor);
	}

	/**
	 * 
	 * @param runtime com.ibm.wtp.server.core.IRuntime
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 */
	public void importFromRuntime(IRuntime runtime, IProgressMonitor monitor) throws CoreException {
	}

	/**
	 * 
	 * @param id byte
	 * @param monitor org.eclipse.core.runtime.IProgressMonitor
	 */
	public void handleSave(byte id, IProgressMonitor monitor) {
	}

	/**
	 * 
	 * @param newName java.lang.String
	 */
	public void setName(String newName) {
		// With no working copy set, the new value is dropped and nothing is logged.
		if (wc != null) {
			wc.setName(newName);
			Log.trace("name set to " + newName);
		}
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#setListenPort(int)
	 */
	public void setListenPort(int newPort) {
		if (wc != null) {
			wc.setAttribute("listen-port", newPort);
			Log.trace("listen port set to " + newPort);
		}
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#setDomainName(String)
	 */
	public void setDomainName(String newDomainName) {
		if (isLocal() && wc != null) {
			wc.setAttribute("domain-name", newDomainName);
			Log.trace("domain name set to " + newDomainName);
		}
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#setServerName(String)
	 */
	public void setServerName(String newServerName) {
		// Unlike save, which writes server-name only for remote version 61, this accepts any
		// remote configuration as well as a local version-61 one.
		if ((!isLocal() || getVersion() == 61) && wc != null) {
			wc.setAttribute("server-name", newServerName);
			Log.trace("server name set to " + newServerName);
		}
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#setUniversalTestClientEnabled(boolean)
	 */
	public void setUniversalTestClientEnabled(boolean toEnabled) {
		// If no test-client module exists, enabling adds one and disabling changes nothing. If one
		// exists, enabling turns needs-undeploy back into needs-redeploy. Disabling removes the
		// module if it still only needs deploying, and otherwise marks it needs-undeploy.
		if (isLocal() && wc != null) {
			WeblogicApplicationModule utc = getUtcApplicationModule();
			if (utc == null) {
				if (toEnabled)
					addApplicationModule(new WeblogicApplicationModule.UTC());
			} else {
				if (toEnabled) {
					if (utc.needsUndeploy()) {
						utc.setDeployState("needs-redeploy");
					}
				} else {
					if (utc.needsDeploy())
						removeApplicationModule(utc.getName());
					else
						utc.setDeployState("needs-undeploy");
				}
			}
			// The flag is stored even when the module list did not change.
			wc.setAttribute("enable-utc", toEnabled);
			Log.trace("enable universal test client set to " + toEnabled);
		}
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#setSplitDevelopmentDirectoriesEnabled(boolean)
	 */
	public void setSplitDevelopmentDirectoriesEnabled(boolean toEnabled) {
		if (isLocal() && wc != null) {
			wc.setAttribute("enable-split-dev-dirs", toEnabled);
			Log.trace("enable split development directories set to " + toEnabled);
		}
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#addPropertyChangeListener(PropertyChangeListener)
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// The listener list is created lazily, so a working copy with no listeners carries none.
		if (propertyListeners == null)
			propertyListeners = new ArrayList();

		propertyListeners.add(listener);
	}

	/**
	 * @see IWeblogicConfigurationWorkingCopy#removePropertyChangeListener(PropertyChangeListener)
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	/**
	 * Fires a property change event to all registered listeners.
	 * 
	 * @param propertyName the name of the property which changed
	 * @param oldValue the property's old value
	 * @param newValue the property's new value
	 */
	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;
		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		try {
			// Listeners are copied to an array first, so a listener that adds or removes listeners
			// during its callback does not upset this loop.
			int size = propertyListeners.size();
			PropertyChangeListener[] listeners = new PropertyChangeListener[size];
			propertyListeners.toArray(listeners);
			for (int i = 0; i < size; i++) {
				try {
					// A failing listener is skipped so the rest still get the event.
					listeners[i].propertyChange(event);
				} catch (Exception e) {
					// iterate over other listeners
				}
			}
		} catch (Exception e) {
			// no - op
		}
	}

	/**
	 * Adds the module to this configuration.
	 * 
	 * @param module com.ibm.wtp.server.core.IModule
	 */
	public void addModule(IModule module) {
		// Only enterprise application deployables are handled; any other module type is only
		// traced.
		if (module instanceof EnterpriseApplicationDeployable)
			addEarDeployable((EnterpriseApplicationDeployable) module);
		else
			Log.trace("Don't know how to add deployable");
	}

	/**
	 * Removes the module from this configuration.
	 * 
	 * @param module com.ibm.wtp.server.core.IModule
	 */
	public void removeModule(IModule module) {
		if (module instanceof EnterpriseApplicationDeployable) {
			WeblogicApplicationModule weblogicApp = getApplicationModule((EnterpriseApplicationDeployable) module);
			// An application that was never deployed is dropped along with its deployment
			// resources; a deployed one is only marked needs-undeploy, so it stays in the list.
			if (weblogicApp.needsDeploy()) {
				removeApplicationModule(weblogicApp.getName());
				deleteDeploymentResources(weblogicApp);
			} else {
				weblogicApp.setDeployState("needs-undeploy");
			}
		} else {
			Log.trace("Don't know how to remove deployable");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy#addApplicationModule(com.ibm.etools.weblogic.server.WeblogicApplicationModule)
	 */
	public void addApplicationModule(WeblogicApplicationModule app) {
		// A module that contains() already finds is ignored, and no event fires for it.
		if (!apps.contains(app)) {
			apps.add(app);
			firePropertyChangeEvent("applications-add", null, app);
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy#removeApplicationModule(java.lang.String)
	 */
	public void removeApplicationModule(String withName) {
		// Only the first module with a matching name is removed, and one applications-remove event
		// carries it as the old value.
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule app = (WeblogicApplicationModule) apps.get(i);
			if (app.getName().equals(withName)) {
				apps.remove(i);
				firePropertyChangeEvent("applications-remove", app, null);
				break;
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.weblogic.server.IWeblogicConfigurationWorkingCopy#addUtcApplicationModuleIfNecessary()
	 */
	public void addUtcApplicationModuleIfNecessary() {
		// Shared by save and reload in the serializer, so that an enabled test client always has
		// its module in the list.
		if (isUniversalTestClientEnabled() && getUtcApplicationModule() == null)
			addApplicationModule(new WeblogicApplicationModule.UTC());
	}

	/*
	 * Adds a Weblogic application module for the provided EAR.  If the module
	 * already exists, it is marked for redeploy unless it still needs deploying.
	 * In both cases its EJB and web modules are rebuilt from the EAR contents.
	 */
	private void addEarDeployable(EnterpriseApplicationDeployable deployable) {
		WeblogicApplicationModule weblogicApp = getApplicationModule(deployable);
		if (weblogicApp == null) {
			// does not exist, build app and add to weblogic-config
			String name = deployable.getFactoryId() + ".." + deployable.getName();
			String filename = deployable.getName() + ".ear";
			weblogicApp = new WeblogicApplicationModule(name, filename);
			addApplicationModule(weblogicApp);
		} else if (!weblogicApp.needsDeploy()) {
			weblogicApp.setDeployState("needs-redeploy");
		}
		EARNatureRuntime nature = EARNatureRuntime.getRuntime(deployable.getProject());
		EAREditModel editModel = nature.getEarEditModelForRead(this);
		try {
			Collection projects = editModel.getModuleMappedModuleProjects();
			// Both module lists are cleared and rebuilt from the EAR, so projects that have left
			// the EAR drop out.
			weblogicApp.removeAllEjbModules();
			weblogicApp.removeAllWebModules();
			Iterator iterator = projects.iterator();
			while (iterator.hasNext()) {
				IProject project = (IProject) iterator.next();
				IProjectModule projectModule = ServerUtil.getModuleProject(project);
				String name = projectModule.getName();
				if (projectModule instanceof EJBDeployable) {
					// Each EJB project becomes a .jar and each J2EE or static web project a .war
					// named after the module; other project types are skipped.
					weblogicApp.addEjbModule(new WeblogicEjbModule(weblogicApp, name, name + ".jar"));
				} else if (projectModule instanceof J2EEWebDeployable || projectModule instanceof StaticWebDeployable) {
					weblogicApp.addWebModule(new WeblogicWebModule(weblogicApp, name, name + ".war"));
				}
			}
		} finally {
			// Access taken for read with this as the accessor is released in finally, even when
			// building the modules fails.
			editModel.releaseAccess(this);
		}
	}
}
