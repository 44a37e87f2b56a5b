/*
 * Holds the settings of a WebLogic server configuration and the list of enterprise applications
 * bound to it, and maps those applications to and from the server framework's module objects.
 * Scalar settings are read from the framework configuration's attributes with defaults. The listen
 * port and server name can also be read straight from a domain's config.xml. load creates a
 * working copy through the abstract create, fills it through WeblogicConfigurationSerializer, then
 * calls initialize so this object shares that copy's apps and listener lists. save and reload pass
 * the framework working copy's delegate to the same serializer.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.j2ee.xml.bridge.GeneralXmlDocumentReader;
import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.j2ee.J2EEUtil;
import com.ibm.wtp.j2ee.servers.EnterpriseApplicationDeployable;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.resources.IModuleResource;
import com.ibm.wtp.server.core.util.MissingModule;
import com.ibm.wtp.server.core.util.ProgressUtil;
import com.ibm.wtp.server.core.util.ServerConfigurationDelegate;
import com.ibm.wtp.server.core.util.ServerPort;
import com.ibm.wtp.web.servers.J2EEWebDeployable;
import com.ibm.wtp.web.servers.StaticWebDeployable;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The base class for all Weblogic Configurations.
 * Clients may NOT subclass or instantiate.
 *
 */
public abstract class WeblogicConfiguration extends ServerConfigurationDelegate implements IWeblogicConfiguration {
	/**
	 * Fixed at construction; getVersion returns it unchanged.
	 */
	private final int configVersion;
	/**
	 * Decides whether isValid needs a domain name, and is the default for whether the universal
	 * test client is enabled.
	 */
	private final boolean isLocal;
	/**
	 * Holds WeblogicApplicationModule entries; initialize replaces this list with the one owned by
	 * another configuration's delegate, so both objects then see the same entries.
	 */
	protected List apps = new ArrayList(); //List <WeblogicApplicationModule>
	protected transient List propertyListeners = new ArrayList(); //List <IPropertyChangeListener>

	/**
	 * The XML names below are used when parsing a domain's config.xml; the *_PROPERTY keys are
	 * attribute names on the framework configuration.
	 */
	public static final String CONFIG_XML = "config.xml";
	public static final String DOMAIN_ELEMENT = "Domain";
	public static final String SERVER_ELEMENT = "Server";
	public static final String SERVER_NAME_ATTR = "Name";
	public static final String LISTEN_PORT_ATTR = "ListenPort";

	public static final String NAME_PROPERTY = "name";
	public static final String LISTEN_PORT_PROPERTY = "listen-port";
	public static final String DOMAIN_NAME_PROPERTY = "domain-name";
	public static final String SERVER_NAME_PROPERTY = "server-name";
	public static final String ENABLE_UTC_PROPERTY = "enable-utc";
	public static final String ENABLE_SPLIT_DEV_DIRS_PROPERTY = "enable-split-dev-dirs";
	public static final String APPLICATIONS_ADD_PROPERTY = "applications-add";
	public static final String APPLICATIONS_REMOVE_PROPERTY = "applications-remove";

	/**
	 * Joins a module factory id and a module name into one application name, e.g. "f" and "Shop"
	 * become "f..Shop".
	 */
	public static final String UNIQUE_ID_SEPARATOR = "..";
	public static final WeblogicApplicationModule.UTC UTC_APPLICATION = new WeblogicApplicationModule.UTC();
	
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

	/**
	 * Construct a WeblogicConfiguration
	 *
	 * @param configVersion
	 * @param isLocal
	 */
	public WeblogicConfiguration(int configVersion, boolean isLocal) {
		super();

		this.configVersion = configVersion;
		this.isLocal = isLocal;
	}

	public int getVersion() {
		return this.configVersion;
	}

	public boolean isLocal() {
		return this.isLocal;
	}

	public String getName() {
		return this.configuration.getName();
	}

	public String getMemento() {
		return "weblogic-configuration";
	}
	
	public int getListenPort() {
		// Falls back to 7001 when the attribute has never been set.
		return this.configuration.getAttribute(LISTEN_PORT_PROPERTY, 7001);
	}

	public int getListenPortFromConfigXml(IPath domainConfigPath) {
		int listenPort = 7001;
		try {
			// An empty result from the config.xml lookup, for example when the file can't be read,
			// makes parseInt throw, so the method returns the 7001 default and logs the problem.
			listenPort = Integer.parseInt(getServerAttributeFromConfigXml(domainConfigPath, WeblogicConfiguration.LISTEN_PORT_ATTR));
		} catch (NumberFormatException e) {
			Log.minor("unable to read listen port from config.xml", e);
		}
		return listenPort;
	}

	public String getDomainName() {
		return this.configuration.getAttribute(DOMAIN_NAME_PROPERTY, "");
	}

	public String getServerName() {
		return this.configuration.getAttribute(SERVER_NAME_PROPERTY, "");
	}

	public String getServerNameFromConfigXml(IPath domainConfigPath) {
			return getServerAttributeFromConfigXml(domainConfigPath, WeblogicConfiguration.SERVER_NAME_ATTR);
	}
	
	/**
	 * Returns "" when the path is null or when opening or parsing DOMAIN/config.xml throws; the
	 * stream is closed in every case.
	 */
	private String getServerAttributeFromConfigXml(IPath domainConfigPath, String attribute) {
		String serverAttribute = "";
		if (domainConfigPath != null) {
			InputStream in = null;
			try {
				URL configXmlUrl = domainConfigPath.append(CONFIG_XML).toFile().toURL();
				in = configXmlUrl.openStream();
				         
			     InputSource inputSource = new InputSource();
			     inputSource.setByteStream(in);
			     GeneralXmlDocumentReader reader = new GeneralXmlDocumentReader(inputSource);			     
			     Document doc = reader.parseDocument();
			     
			     serverAttribute = getServerNameAttr(doc, attribute);
			} catch(Exception e) {
				Log.trace("Unable to read server attribute from " + CONFIG_XML + ": ", e);
			} finally {
				FileUtil.safeClose(in);
			}
		}
		return serverAttribute;
	}

	public boolean isUniversalTestClientEnabled() {
		// When unset, the universal test client is on for local configurations and off for remote
		// ones.
		return this.configuration.getAttribute(ENABLE_UTC_PROPERTY, isLocal());
	}

	public boolean isSplitDevelopmentDirectoriesEnabled() {
		return this.configuration.getAttribute(ENABLE_SPLIT_DEV_DIRS_PROPERTY, false);
	}

	public WeblogicApplicationModule[] getApplications() {
		WeblogicApplicationModule[] result = new WeblogicApplicationModule[apps.size()];
		apps.toArray(result);
		return result;
	}

	/**
	 * Groups the applications by deploy state: each key is a state string and each value an
	 * ArrayList of the apps in that state, kept in list order. With no apps the map is empty.
	 */
	public Map getClassifiedApplications() {
		HashMap retval = new HashMap();
		for(int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule app = (WeblogicApplicationModule) apps.get(i);
			ArrayList val = (ArrayList) retval.get(app.getDeployState());
			if (val == null) {
				val = new ArrayList(5);
				retval.put(app.getDeployState(), val);
			}
			val.add(app);
		}
		return retval;
	}

	public IFolder getDataFolder() {
		getServerConfiguration().getConfigurationDataPath();
		return getServerConfiguration().getConfigurationDataFolder();
	}

	public IResource getDeploymentResource(WeblogicApplicationModule app) {
		// With split development directories on, built applications live under the "build"
		// subfolder of the data folder; otherwise they sit directly in it. findMember gives null
		// when nothing exists by that filename.
		IFolder resourceFolder = isSplitDevelopmentDirectoriesEnabled() ? getDataFolder().getFolder("build") : getDataFolder();
		return resourceFolder.findMember(app.getFilename());
	}

	/**
	 * Removes the application's deployed copy, its "src" copy when split directories are on, and
	 * each EJB module's file under wl_generated. Missing items are only traced. One try block
	 * wraps every step, so the first exception stops the remaining deletions.
	 */
	public void deleteDeploymentResources(WeblogicApplicationModule app) {
		try {
			IResource resource = getDeploymentResource(app);
			if (resource != null && resource.exists()) {
				resource.delete(true, null);
			} else {
				Log.trace("unable to find resource "+resource);
			}

			if (isSplitDevelopmentDirectoriesEnabled()) {
				resource = getDataFolder().getFolder("src").findMember(app.getFilename());
				if (resource != null && resource.exists()) {
					resource.delete(true, null);
				} else {
					Log.trace("unable to find resource "+resource);
				}
			}

			IFolder ejbArchiveFolder = getEjbArchiveFolder();
			WeblogicEjbModule[] ejbModules = app.getAllEjbModules();
			for(int i = 0; i < ejbModules.length; i++) {
				WeblogicEjbModule module = ejbModules[i];
				String ejbResource = module.getURI();
				resource = ejbArchiveFolder.getFile(ejbResource);
				if (resource.exists()) {
					resource.delete(true, null);
				} else {
					Log.trace("unable to find resource "+resource);
				}
			}
		} catch (Exception e) {
			Log.trace("unable to remove deployment resources.", e);
		}
	}

	public IFolder getEjbArchiveFolder() {
		return getDataFolder().getFolder("wl_generated");
	}

	/**
	 * A local configuration needs a non-empty domain name; every configuration needs a listen port
	 * above zero.
	 */
	public boolean isValid() {
		boolean valid = true;
		if (isLocal()) {
			String domainName = getDomainName();
			valid = valid && domainName != null && domainName.length() > 0;
		}
		valid = valid && getListenPort() > 0;
		return valid;
	}

	/**
	 * Only web deployables carry a context root; any other module type gives null.
	 */
	public String getContextRoot(IModule deployable) {
		String result = null;
		if (deployable instanceof J2EEWebDeployable) {
			J2EEWebDeployable webApp = (J2EEWebDeployable) deployable;
			result = webApp.getContextRoot();
		} else if (deployable instanceof StaticWebDeployable) {
			StaticWebDeployable webApp = (StaticWebDeployable) deployable;
			result = webApp.getContextRoot();
		}
		return result;
	}

	public void dispose() {
		if(propertyListeners != null) {
			propertyListeners.clear();			
		}
	}

	/**
	 * Wraps every application, including those whose deployable can't be resolved, in which case
	 * the deployable passed along is null.
	 */
	public IModuleResource[] members() throws CoreException {
		ArrayList members = new ArrayList();
		WeblogicApplicationModule[] applications = getApplications();
		for(int i = 0; i < applications.length; i++) {
			WeblogicApplicationModule module = applications[i];
			EnterpriseApplicationDeployable deployable = getApplicationDeployable(module);
			members.add(new WeblogicPublishableResource(module, deployable));
		}
		IModuleResource[] result = new IModuleResource[members.size()];
		members.toArray(result);
		return result;
	}

	/**
	 * Leaves out applications marked for undeploy and those whose name no longer resolves to an
	 * enterprise application deployable.
	 */
	public IModule[] getModules() {
		ArrayList modules = new ArrayList();
		WeblogicApplicationModule[] applications = getApplications();
		for(int i = 0; i < applications.length; i++) {
			WeblogicApplicationModule app = applications[i];
			if (!app.needsUndeploy()) {
				IModule module = getApplicationDeployable(app);
				if(module != null) {
					modules.add(module);
				}
			}
		}
		IModule[] result = new IModule[modules.size()];
		modules.toArray(result);
		return result;
	}

	public boolean canAddModule(IModule module) {
		return J2EEUtil.isEnterpriseApplication(module);
	}

	public boolean canRemoveModule(IModule module) {
		boolean result = false;
		// A MissingModule is matched by its name and any other module by its id. Only the
		// "IBMUTC.ear" module is refused; null also gives false.
		if (module != null) {
			String earName = module instanceof MissingModule ? module.getName() : module.getId();
			if(!"IBMUTC.ear".equals(earName)) { //$NON-NLS-1$
				result = true;
			}
		}
		return result;
	}

	/**
	 * Non-enterprise modules and unknown deploy states give 0; for example "needs-redeploy" gives
	 * 4.
	 */
	public byte getModuleState(IModule module) {
		byte result = 0;
		if (module instanceof EnterpriseApplicationDeployable) {
			WeblogicApplicationModule weblogicApp = getApplicationModule((EnterpriseApplicationDeployable) module);
			String deployState = weblogicApp.getDeployState();
			// map the deploy state onto the server's module state codes
			if ("deployed".equals(deployState)) {
				result = 2;
			} else if ("needs-deploy".equals(deployState)) {
				result = 1;
			} else if ("needs-redeploy".equals(deployState)) {
				result = 4;
			} else if ("needs-undeploy".equals(deployState)) {
				result = 3;
			}
		}
		return result;
	}

	public void save(IFolder folder, IProgressMonitor monitor) throws CoreException {
		// The framework working copy's delegate must be a WeblogicConfigurationWorkingCopy, or the
		// cast throws ClassCastException.
		WeblogicConfigurationWorkingCopy wc = (WeblogicConfigurationWorkingCopy)configuration.getWorkingCopy().getDelegate();
		WeblogicConfigurationSerializer.save(wc, folder, monitor);
	}

	public void save(IPath path, IProgressMonitor monitor) throws CoreException {
		WeblogicConfigurationWorkingCopy wc = (WeblogicConfigurationWorkingCopy)configuration.getWorkingCopy().getDelegate();
		WeblogicConfigurationSerializer.save(wc, path, monitor);
	}

	public void reload(IResource resource, IProgressMonitor monitor) throws CoreException {
		WeblogicConfigurationWorkingCopy wc = (WeblogicConfigurationWorkingCopy)configuration.getWorkingCopy().getDelegate();
		WeblogicConfigurationSerializer.reload(wc, resource, monitor);
	}

	/**
	 * Splits the name at the first "..": "ear..Shop" gives factory id "ear" and memento "Shop". A
	 * name with no separator, or one that starts with it, resolves to null, as does a module that
	 * isn't an enterprise application.
	 */
	public EnterpriseApplicationDeployable getApplicationDeployable(WeblogicApplicationModule app) {
		EnterpriseApplicationDeployable result = null;
		String name = app.getName();
		if (name != null) {
			int index = name.indexOf(UNIQUE_ID_SEPARATOR);
			if(index > 0) {
				String factoryId = name.substring(0, index);
				String memento = name.substring(index+UNIQUE_ID_SEPARATOR.length());
				IModule deployable = ServerUtil.getModule(factoryId, memento);
				if(deployable != null && deployable instanceof EnterpriseApplicationDeployable) {
					result = (EnterpriseApplicationDeployable) deployable;
				}
			}
		}
		return result;
	}

	/**
	 * Both the joined name and the filename must match. Factory id "f" and name "Shop" need app
	 * name "f..Shop" and filename "Shop.ear". The first match wins; otherwise null is returned.
	 */
	public WeblogicApplicationModule getApplicationModule(EnterpriseApplicationDeployable deployable) {
		WeblogicApplicationModule result = null;
		String name = new StringBuffer().append(deployable.getFactoryId()).append(UNIQUE_ID_SEPARATOR).append(deployable.getName()).toString();
		String filename = new StringBuffer().append(deployable.getName()).append(".ear").toString(); //$NON-NLS-1$
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule app = (WeblogicApplicationModule) apps.get(i);
			if (app.getName().equals(name) && app.getFilename().equals(filename)) {
				result = app;
				break;
			}
		}
		return result;
	}

	/**
	 * Matches on the full "factoryId..name" form and returns the first hit, or null.
	 */
	public WeblogicApplicationModule getApplicationModule(String name) {
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule app = (WeblogicApplicationModule) apps.get(i);
			if (app.getName().equals(name)) {
				return app;
			}
		}
		return null;
	}

	public WeblogicApplicationModule getUtcApplicationModule() {
		for (int i = 0; i < apps.size(); i++) {
			WeblogicApplicationModule app = (WeblogicApplicationModule) apps.get(i);
			if(isUtcApplicationModule(app)) {
				return app;
			}
		}
		return null;
	}

	/**
	 * Membership depends on WeblogicApplicationModule.equals against the shared UTC_APPLICATION
	 * constant, not on identity.
	 */
	public boolean isUtcApplicationModule(WeblogicApplicationModule app) {
		return UTC_APPLICATION.equals(app);
	}

	protected abstract WeblogicConfigurationWorkingCopy create(IProgressMonitor monitor);

	/**
	 * The new working copy must be reloaded before initialize, since initialize takes over its
	 * apps and listener lists.
	 */
	public void load(IFolder folder, IProgressMonitor monitor) throws CoreException {
		WeblogicConfigurationWorkingCopy config = null;
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(Translate.getString("loadingTask"), 10);
		config = create(ProgressUtil.getSubMonitorFor(monitor, 10));
		monitor.worked(5);
		WeblogicConfigurationSerializer.reload(config, folder, ProgressUtil.getSubMonitorFor(monitor, 10));
		initialize(config.getServerConfiguration());
		monitor.done();
	}

	public void load(IPath path, IProgressMonitor monitor) throws CoreException {
		WeblogicConfigurationWorkingCopy config = null;
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(Translate.getString("loadingTask"), 10);
		config = create(ProgressUtil.getSubMonitorFor(monitor, 10));
		monitor.worked(5);
		WeblogicConfigurationSerializer.reload(config, path, ProgressUtil.getSubMonitorFor(monitor, 10));
		initialize(config.getServerConfiguration());
		monitor.done();
	}

	public List getServerPorts() {
		List ports = new ArrayList();		
		try {
			// Reports one HTTP port, which is the configured listen port.
			ports.add(new ServerPort("server", "HTTP port", getListenPort(), "TCPIP"));
		} catch (Exception e) {
			Log.major("Error getting server port", e);
		}
		return ports;
	}

	public void initialize(IServerConfiguration serverConfiguration) {
		// Sharing the lists, and not copying them, means changes made through either configuration
		// show in both.
		super.initialize(serverConfiguration);
		WeblogicConfiguration weblogicConfiguration = (WeblogicConfiguration) serverConfiguration.getDelegate();
		this.apps = weblogicConfiguration.apps;
		this.propertyListeners = weblogicConfiguration.propertyListeners;
	}
	
	/**
	 * Looks at the document's top-level nodes for a "Domain" element, then walks that element's
	 * direct children and stops at the first "Server" element, whose named attribute value is
	 * returned. With no Domain or Server element the result is "".
	 */
	private String getServerNameAttr(Document doc, String attribute){
	    String name = "";
	    String value = ""; 
	    NodeList list = doc.getChildNodes();
      for(int i = 0; i < list.getLength(); i++){
          Node node = list.item(i);      
          name = node.getNodeName();    
          node.getChildNodes();

          if(name.equals("Domain")){
             Node topnode = node.getFirstChild();
             Node current = null;
             boolean found = false;            
             
             for(current = topnode; current != null && !found; current = current.getNextSibling()) {                 
              if(current.getNodeName().equals("Server")) {
                found = true;                
                NamedNodeMap map = current.getAttributes();
                Node attrnode = map.getNamedItem(attribute);                
                value = attrnode.getNodeValue();                
              }
            }
           }
         }
       return value;
     }
}
