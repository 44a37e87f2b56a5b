/*
 * Holds the settings of a WebLogic server configuration (name, listen port, domain, server name,
 * test client flag) and a list of application modules, each carrying a deploy state such as
 * "needs-deploy", "needs-redeploy" or "needs-undeploy". Setters change a field only when the value
 * differs, then notify registered PropertyChangeListeners with the old and new values. Enterprise
 * application deployables map to modules through a name of the form factoryId + ".." +
 * projectName; adding one rebuilds the module's EJB and web lists from the EAR's module projects.
 * For local configurations the server name is read lazily from config.xml in the domain directory,
 * while saving and reloading are handed to WeblogicConfigurationSerializer.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.application.ui.servers.EnterpriseApplicationDeployable;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ui.servers.EJBDeployable;
import com.ibm.etools.j2ee.ui.servers.J2EEDeployable;
import com.ibm.etools.server.core.ServerCore;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IDeployableProject;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.resources.IPublishableResource;
import com.ibm.etools.server.core.util.DeployableProject;
import com.ibm.etools.server.core.util.ServerConfiguration;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.util.FileUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;
import com.ibm.etools.webtools.server.J2EEWebDeployable;
import com.ibm.etools.webtools.server.StaticWebDeployable;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Configuration for the WebLogic application server.
 */
public abstract class WeblogicConfiguration extends ServerConfiguration {
	/**
	 * File name that both isValidDomain and getServerNameFromConfigXml append to a domain
	 * directory path.
	 */
	public static final String CONFIG_XML = "config.xml";

	public static final String SERVER_ELEMENT = "Server";
	public static final String SERVER_NAME_ATTR = "Name";

	public static final String NAME_PROPERTY = "name";
	public static final String LISTEN_PORT_PROPERTY = "listen-port";
	public static final String DOMAIN_NAME_PROPERTY = "domain-name";
	public static final String ENABLE_UTC_PROPERTY = "enable-utc";

	public static final String APPLICATIONS_ADD_PROPERTY = "applications-add";
	public static final String APPLICATIONS_REMOVE_PROPERTY = "applications-remove";

	/**
	 * Joins factory id and project name in module names; getApplicationDeployable splits a name at
	 * the first occurrence of this separator.
	 */
	public static final String UNIQUE_ID_SEPARATOR = "..";
	/**
	 * Shared instance used only as the equality reference in isUtcApplicationModule; the list
	 * itself receives fresh UTC instances.
	 */
	public static final WeblogicApplicationModule.UTC UTC_APPLICATION = new WeblogicApplicationModule.UTC();

	/**
	 * Parser feature turned off so building config.xml does not fetch the DTD it refers to.
	 */
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	private final int configVersion;
	private final boolean isLocal;
	private String name;
	private int listenPort;
	private String domainName;
	private String serverName;
	private boolean utcEnabled;
	/**
	 * Ordered WeblogicApplicationModule list; addApplicationModule keeps out entries equal to one
	 * already present.
	 */
	private List apps = new ArrayList();
	/**
	 * Transient, so it can be null after deserialization; every method that touches it checks for
	 * null first.
	 */
	private transient List propertyListeners = new ArrayList();

	/**
	 * Defaults: port 7001, empty names, and the test client enabled only for local configurations.
	 */
	public WeblogicConfiguration(int configVersion, boolean isLocal) {
		this.configVersion = configVersion;
		this.isLocal = isLocal;
		name = "";
		listenPort = 7001;
		domainName = "";
		serverName = "";
		utcEnabled = isLocal;
	}

	public int getVersion() {
		return configVersion;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		// A null or unchanged name is ignored, so no event fires for a no-op.
		if (name == null || name.equals(this.name))
			return;

		Log.trace("name set to " + name);
		String oldName = this.name;
		this.name = name;
		firePropertyChangeEvent(NAME_PROPERTY, oldName, name);
	}

	public abstract String getFactoryId();

	public String getMemento() {
		return "weblogic-configuration";
	}

	public int getListenPort() {
		return listenPort;
	}

	public void setListenPort(int listenPort) {
		// No range check here; isValid later rejects ports of zero or below.
		if (this.listenPort != listenPort) {
			Log.trace("listen port set to " + listenPort);
			int oldListenPort = this.listenPort;
			this.listenPort = listenPort;
			firePropertyChangeEvent(LISTEN_PORT_PROPERTY, new Integer(oldListenPort), new Integer(listenPort));
		}
	}

	public boolean isLocal() {
		return isLocal;
	}

	public String getDomainName() {
		return domainName;
	}

	public void setDomainName(String domainName) {
		// Remote configurations ignore this setter, as do null or unchanged values.
		if (!isLocal() || domainName == null || domainName.equals(this.domainName))
			return;

		Log.trace("domain name set to " + domainName);
		String oldDomainName = this.domainName;
		this.domainName = domainName;
		firePropertyChangeEvent(DOMAIN_NAME_PROPERTY, oldDomainName, domainName);
	}

	public String getServerName() {
		// Only a local configuration with an empty cached name and a domain holding config.xml
		// reads the file; a failed read yields "" and is retried on the next call, while a
		// successful one is cached even if the domain changes later.
		if (isLocal() && (serverName == null || serverName.length() == 0) && isValidDomain())
			serverName = getServerNameFromConfigXml(getDomainPath());

		return serverName;
	}

	public void setServerName(String serverName) {
		// Only a remote configuration whose version equals 61 accepts an explicit server name; no
		// property event is fired.
		if (!isLocal() && getVersion() == 61) {
			Log.trace("server name set to " + serverName);
			this.serverName = serverName;
		}
	}

	/**
	 * Parses <domain>/config.xml and returns the Name attribute of the root's first Server child;
	 * a missing file, parse error or missing Server element is logged and yields "".
	 */
	private String getServerNameFromConfigXml(IPath path) {
		String result = "";
		if (path != null) {
			InputStream stream = null;
			try {
				stream = path.append(CONFIG_XML).toFile().toURL().openStream();
				SAXBuilder builder = new SAXBuilder();
				// External DTDs and entities are disabled and validation is off, so parsing reads
				// only the file's own content.
				builder.setFeature(LOAD_EXTERNAL_DTD, false);
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builder.setValidation(false);
				Document document = builder.build(stream);
				// Closed here on success; the finally block covers the exception path through
				// safeClose.
				stream.close();
				Element serverElement = document.getRootElement().getChild(SERVER_ELEMENT);
				// May return null when the Server element has no Name attribute.
				return serverElement.getAttributeValue(SERVER_NAME_ATTR);
			} catch (Exception e) {
				Log.trace("Unable to read server name from config.xml: ", e);
			} finally {
				FileUtil.safeClose(stream);
			}
		}
		return result;
	}

	public boolean isUniversalTestClientEnabled() {
		return utcEnabled;
	}

	public void setUniversalTestClientEnabled(boolean utcEnabled) {
		// Remote configurations and unchanged values return before any module or event work.
		if (!isLocal() || this.utcEnabled == utcEnabled)
			return;

		Log.trace("enable universal test client set to " + utcEnabled);
		// Enabling with no UTC module adds one; a UTC module marked "needs-undeploy" is turned
		// back into "needs-redeploy". Disabling removes a module still in "needs-deploy" outright
		// and flags any other state "needs-undeploy".
		WeblogicApplicationModule utcApplicationModule = getUtcApplicationModule();
		if (utcApplicationModule == null) {
			if (utcEnabled)
				addApplicationModule(new WeblogicApplicationModule.UTC());
		} else {
			String deployState = utcApplicationModule.getDeployState();
			if (utcEnabled) {
				if ("needs-undeploy".equals(deployState)) {
					utcApplicationModule.setDeployState("needs-redeploy");
				}
			} else if ("needs-deploy".equals(deployState)) {
				removeApplicationModule(utcApplicationModule.getName());
			} else {
				utcApplicationModule.setDeployState("needs-undeploy");
			}
		}

		// The event fires after the module list is updated, so listeners see both changes.
		boolean oldUtcEnabled = this.utcEnabled;
		this.utcEnabled = utcEnabled;
		firePropertyChangeEvent(ENABLE_UTC_PROPERTY, new Boolean(oldUtcEnabled), new Boolean(utcEnabled));
	}

	public WeblogicApplicationModule[] getApplications() {
		// Returns a new array; changing it does not alter the configuration's list.
		WeblogicApplicationModule[] modules = new WeblogicApplicationModule[apps.size()];
		apps.toArray(modules);
		return modules;
	}

	/**
	 * Returns a map of applications keyed off of their deploy state.
	 */
	public Map getClassifiedApplications() {
		// Keys are deploy-state strings, values ArrayLists of modules in list order; states with
		// no module have no key, and an empty configuration gives an empty map.
		Map map = new HashMap();

		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule module = (WeblogicApplicationModule) apps.get(i);
			ArrayList list = (ArrayList) map.get(module.getDeployState());
			if (list == null) {
				list = new ArrayList(5);
				map.put(module.getDeployState(), list);
			}
			list.add(module);
		}
		return map;
	}

	public IFolder getFolder() {
		return (IFolder) ServerCore.getResourceManager().getServerResourceLocation(this);
	}

	public IFolder getEjbArchiveFolder() {
		// Folder handle under the configuration folder; it need not exist yet.
		return getFolder().getFolder("wl_generated");
	}

	public boolean isValid() {
		// Remote configurations only need a positive port. Local ones also need the domain home to
		// exist and the domain directory to hold config.xml; an empty domain name makes
		// getDomainPath return null, so the result is false.
		boolean valid = isLocal() ? isValidDomainHome() && isValidDomain() : true;
		return valid && getListenPort() > 0;
	}

	public boolean isValidDomainHome() {
		// Unlike getDomainPath, this dereferences getDomainHomePath without a null check.
		return getDomainHomePath().toFile().exists();
	}

	public abstract IPath getDomainHomePath();

	public boolean isValidDomain() {
		return isValidDomain(domainName);
	}

	public boolean isValidDomain(String domainName) {
		// A null path, from an empty name or missing home, gives false.
		IPath path = getDomainPath(domainName);
		boolean valid = false;
		if (path != null) {
			valid = path.append(CONFIG_XML).toFile().exists();
		}
		return valid;
	}

	public IPath getDomainPath() {
		return getDomainPath(getDomainName());
	}

	public IPath getDomainPath(String domainName) {
		IPath path = null;
		// Null or empty names yield null instead of the bare domain home.
		if (domainName != null && !domainName.equals("")) {
			path = getDomainHomePath();
			if (path != null) {
				path = path.append(domainName);
			}
		}
		return path;
	}

	public abstract String getInvalidErrorMessage();

	/**
	 * Returns the context root for a web deployable or null if not a web deployable.
	 */
	public String getContextRoot(IDeployable deployable) {
		String contextRoot = null;
		// Only the two web deployable types carry a context root; anything else, including null,
		// returns null.
		if (deployable instanceof J2EEWebDeployable)
			contextRoot = ((J2EEWebDeployable) deployable).getContextRoot();
		else if (deployable instanceof StaticWebDeployable)
			contextRoot = ((StaticWebDeployable) deployable).getContextRoot();

		return contextRoot;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Recreates the list when deserialization left it null.
		if (propertyListeners == null)
			propertyListeners = new ArrayList();

		propertyListeners.add(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;

		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		try {
			// Listeners are copied to an array first, so a listener that adds or removes listeners
			// does not disturb the loop.
			int size = propertyListeners.size();
			PropertyChangeListener[] propertyListenerArray = new PropertyChangeListener[size];
			propertyListeners.toArray(propertyListenerArray);
			for (int i = 0; i < size; i++) {
				try {
					propertyListenerArray[i].propertyChange(event);
				} catch (Exception e) {}
			}
		} catch (Exception e) {}
	}

	public void dispose() {
		// Clears listeners only; the application list is left as is.
		if (propertyListeners != null) {
			propertyListeners.clear();
		}
	}

	/**
	 * Returns the applications that are part of this server's configuration.
	 */
	public IPublishableResource[] members() throws ServerException {
		// One publishable resource per module, including modules flagged "needs-undeploy".
		WeblogicApplicationModule[] applications = getApplications();
		IPublishableResource[] resources = new IPublishableResource[applications.length];
		for (int i = 0; i < applications.length; i++)
			resources[i] = new WeblogicPublishableResource(applications[i]);

		return resources;
	}

	/**
	 * Returns the deployables that are part of this server's configuration.
	 */
	public IDeployable[] getDeployables() {
		ArrayList list = new ArrayList();

		WeblogicApplicationModule[] applications = getApplications();
		for (int i = 0; i < applications.length; i++) {
			WeblogicApplicationModule module = applications[i];
			// Modules flagged for undeploy are skipped, as are modules whose name does not resolve
			// to a workbench deployable.
			if (!"needs-undeploy".equals(module.getDeployState())) {
				EnterpriseApplicationDeployable appDeployable = getApplicationDeployable(module);
				if (appDeployable != null)
					list.add(appDeployable);
			}
		}

		IDeployable[] deployables = new IDeployable[list.size()];
		list.toArray(deployables);
		return deployables;
	}

	/**
	 * Returns whether a deployable can be added to this server.
	 */
	public boolean canAddDeployable(IDeployable deployable) {
		return J2EEUtil.isEnterpriseApplication(deployable);
	}

	/**
	 * Adds the given deployable to this server's configuration.
	 */
	public void addDeployable(IDeployable deployable) {
		// Only enterprise application deployables are handled; others are logged and ignored.
		if (deployable instanceof EnterpriseApplicationDeployable)
			addEarDeployable((EnterpriseApplicationDeployable) deployable);
		else
			Log.trace("Don't know how to add deployable");
	}

	/**
	 * Removes the given deployable from this server's configuration - if the module was just 
	 * added then it is removed from the configuration, otherwise the module is flagged as
	 * 'needs-undeploy'.
	 */
	public void removeDeployable(IDeployable deployable) {
		if (deployable instanceof EnterpriseApplicationDeployable) {
			// The module is found by matching both its name and its .ear filename.
			WeblogicApplicationModule applicationModule = getApplicationModule((EnterpriseApplicationDeployable) deployable);
			// A module added and removed before any publish is still in "needs-deploy" and is
			// dropped; others stay listed but flagged.
			if ("needs-deploy".equals(applicationModule.getDeployState())) {
				removeApplicationModule(applicationModule.getName());
			} else {
				applicationModule.setDeployState("needs-undeploy");
			}
		} else
			Log.trace("Don't know how to remove deployable");
	}

	public void save(IProject project, IPath location, IProgressMonitor monitor) throws ServerException {
		WeblogicConfigurationSerializer.save(this, project, location, monitor);
	}

	public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {
		WeblogicConfigurationSerializer.reload(this, resource, monitor);
	}

	/**
	 * Returns the application deployable for the given application module, or null
	 * if the module isn't in the workbench.
	 */
	public EnterpriseApplicationDeployable getApplicationDeployable(WeblogicApplicationModule module) {
		EnterpriseApplicationDeployable deployable = null;

		String name = module.getName();
		if (name != null) {
			// Example: "F..Shop" splits at index 1 into factory "F" and project "Shop". A name
			// without the separator, or starting with it, gives index <= 0 and null.
			int index = name.indexOf(UNIQUE_ID_SEPARATOR);
			if (index > 0) {
				String factoryId = name.substring(0, index);
				String projectName = name.substring(index + UNIQUE_ID_SEPARATOR.length());
				IDeployable tempDeployable = ServerUtil.getDeployable(factoryId, projectName);
				if (tempDeployable != null && tempDeployable instanceof EnterpriseApplicationDeployable)
					deployable = (EnterpriseApplicationDeployable) tempDeployable;
			}
		}
		return deployable;
	}

	/**
	 * Returns the application module for the given application deployable, or null
	 * if the configuration doesn't contain the application.
	 */
	public WeblogicApplicationModule getApplicationModule(EnterpriseApplicationDeployable deployable) {
		WeblogicApplicationModule module = null;
		// Both name and filename must match; project "Shop" gives filename "Shop.ear".
		String name = ((J2EEDeployable) deployable).getFactoryId() + UNIQUE_ID_SEPARATOR + ((DeployableProject) deployable).getName();
		String filename = ((DeployableProject) deployable).getName() + ".ear";
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule moduleToCheck = (WeblogicApplicationModule) apps.get(i);
			if (moduleToCheck.getName().equals(name) && moduleToCheck.getFilename().equals(filename)) {
				module = moduleToCheck;
				break;
			}
		}

		return module;
	}

	/**
	 * Returns the application module with the given name, or null if none found.
	 */
	public WeblogicApplicationModule getApplicationModule(String name) {
		// Returns the first module whose name matches.
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule module = (WeblogicApplicationModule) apps.get(i);
			if (module.getName().equals(name))
				return module;
		}

		return null;
	}

	/**
	 * Returns the Universal Test Client application module.
	 *
	 * @return the UTC application
	 */
	public WeblogicApplicationModule getUtcApplicationModule() {
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule module = (WeblogicApplicationModule) apps.get(i);
			if (isUtcApplicationModule(module))
				return module;
		}

		return null;
	}

	/**
	 * Returns if the given application module is the Universal Test
	 * Client configuration.
	 *
	 * @param module an application
	 * @return 'true' if the application is the UTC, 'false' otherwise
	 */
	public boolean isUtcApplicationModule(WeblogicApplicationModule module) {
		// Equality is whatever WeblogicApplicationModule.UTC.equals defines against the shared
		// instance.
		return UTC_APPLICATION.equals(module);
	}

	public void addUtcApplicationModuleIfNecessary() {
		// Adds a UTC module only when the flag is on and none is listed, firing the add event but
		// not the enable-utc event.
		if (!utcEnabled || getUtcApplicationModule() != null)
			return;

		addApplicationModule(new WeblogicApplicationModule.UTC());
	}

	/**
	 * Adds an application to this configuration.
	 */
	public void addApplicationModule(WeblogicApplicationModule module) {
		// A module equal to one already listed is ignored and no event fires.
		if (!apps.contains(module)) {
			apps.add(module);
			firePropertyChangeEvent(APPLICATIONS_ADD_PROPERTY, null, module);
		}
	}

	/**
	 * Removes an application with the given name from this configuration.
	 */
	public void removeApplicationModule(String name) {
		// Removes only the first module with the given name; breaking right after removal keeps
		// the index loop valid.
		for (int i = 0; i < apps.size(); i++) {
			WeblogicJ2EEModule module = (WeblogicApplicationModule) apps.get(i);
			if (module.getName().equals(name)) {
				apps.remove(i);
				firePropertyChangeEvent(APPLICATIONS_REMOVE_PROPERTY, module, null);
				break;
			}
		}
	}

	private void addEarDeployable(EnterpriseApplicationDeployable deployable) {
		// Existing modules outside "needs-deploy" are flagged "needs-redeploy"; new ones get the
		// factory..project name and a project-named .ear file.
		WeblogicApplicationModule applicationModule = getApplicationModule(deployable);
		if (applicationModule == null) {
			String name = ((J2EEDeployable) deployable).getFactoryId() + UNIQUE_ID_SEPARATOR + ((DeployableProject) deployable).getName();
			String filename = ((DeployableProject) deployable).getName() + ".ear";
			applicationModule = new WeblogicApplicationModule(name, filename);
			addApplicationModule(applicationModule);
		} else if (!"needs-deploy".equals(applicationModule.getDeployState()))
			applicationModule.setDeployState("needs-redeploy");

		// add all the projects that are part of the EAR
		EARNatureRuntime earRuntime = EARNatureRuntime.getRuntime(((DeployableProject) deployable).getProject());
		// Module projects mapped in the EAR project's edit model drive the rebuild below.
		Collection modules = earRuntime.getEarEditModelForRead().getModuleMappedModuleProjects();
		// Reset the ear module lists because we're going to scan for all there are
		applicationModule.removeAllEjbModules();
		applicationModule.removeAllWebModules();
		for (Iterator it = modules.iterator(); it.hasNext();) {
			IProject module = (IProject) it.next();
			// Each module project may yield several deployables: EJB ones become name.jar modules,
			// J2EE or static web ones name.war modules, and other kinds are ignored.
			IDeployableProject[] moduleProjects = ServerUtil.getDeployableProjects(module);
			for (int j = 0; j < moduleProjects.length; j++) {
				String moduleName = ((IPublishable) moduleProjects[j]).getName();
				if (moduleProjects[j] instanceof EJBDeployable) {
					applicationModule.addEjbModule(new WeblogicEjbModule(applicationModule, moduleName, moduleName + ".jar"));
				} else if (moduleProjects[j] instanceof J2EEWebDeployable || moduleProjects[j] instanceof StaticWebDeployable) {
					applicationModule.addWebModule(new WeblogicWebModule(applicationModule, moduleName, moduleName + ".war"));
				}
			}
		}

	}
}
