/*
 * Writes J2C resource adapters, connection factories and JAAS authentication aliases into a server
 * configuration, and lists the adapter and factory names already present. configureResourceAdapter
 * reuses an adapter whose name matches, or else builds a new one from the RAR archive at the
 * info's path. It then creates one factory per ConnectionFactoryInfo, each with a fresh connection
 * pool, a replacing JAAS entry and resource properties from its property map. A newly built
 * adapter is added to the configuration only after its factories have been attached to it.
 */
package com.ibm.etools.portlet.eis.deploy.wps51;

import com.ibm.ejs.models.base.resources.ConnectionFactory;
import com.ibm.ejs.models.base.resources.ResourcesFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CConnectionFactory;
import com.ibm.ejs.models.base.resources.j2c.J2CResourceAdapter;
import com.ibm.ejs.models.base.resources.j2c.J2cFactory;
import com.ibm.etools.archive.exception.OpenFailureException;
import com.ibm.etools.archive.impl.ArchiveOptions;
import com.ibm.etools.commonarchive.Archive;
import com.ibm.etools.commonarchive.CommonarchiveFactory;
import com.ibm.etools.commonarchive.RARFile;
import com.ibm.etools.jca.Connector;
import com.ibm.etools.portlet.eis.deploy.core.DeployedResourceInfo;
import com.ibm.etools.portlet.eis.deploy.core.IEISDeployController;
import com.ibm.etools.portlet.eis.deploy.core.JAASAuthDataEntryInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ConnectionFactoryInfo;
import com.ibm.etools.portlet.eis.deploy.wps51.nls.ResourceHandler;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;
import com.ibm.websphere.models.config.jaaslogin.JaasloginFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class WPS51DeployController implements IEISDeployController {

	public WPS51DeployController() {
		super();
	}
	
	/**
	 * Left empty, so this controller makes no shared library changes.
	 */
	public void configureSharedLibraryIfNecessary(Object serverConfig, Object mod) {
		// nothing to configure
	}
	
	public void configureResourceAdapter(Object config, DeployedResourceInfo info) throws CoreException {
		WASServerConfiguration serverConfig = (WASServerConfiguration)config;
		J2CResourceAdapter adapter = null;
		// If several adapters share the name, the loop keeps the last match; a null list leaves
		// adapter null, so a new one is built.
		List list = serverConfig.getJ2CResourceAdapters(1);
		if (list!= null) {
			for (int i=0; i<list.size(); i++) {
				if (((J2CResourceAdapter)list.get(i)).getName().equals(info.name)) {
					adapter = (J2CResourceAdapter)list.get(i);
				}
			}
		}
		// Only an adapter built here still has to be added to the configuration after its
		// factories.
		boolean newAdapter = false;
		J2cFactory j2cFactory = J2cFactory.eINSTANCE;
		if (adapter == null) {
			newAdapter = true;
			adapter = j2cFactory.createJ2CResourceAdapter();
			try {
				// An archive that cannot be opened is rewrapped here with the open-file message; a
				// non-RAR archive already arrives as a CoreException.
				configureNewAdapter(adapter, info);
			} catch (OpenFailureException e) {
				IStatus status = new Status(IStatus.ERROR, DeployPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.WPS51DeployController_E_open_file, e);
				throw new CoreException(status);
			} 
		}
		// Every entry creates a new factory; existing factories with the same name are neither
		// looked up nor replaced.
		List connFactorySpecs = info.connectionFactories;
		for(int i=0;i<connFactorySpecs.size();i++) {
			ConnectionFactoryInfo one = (ConnectionFactoryInfo)connFactorySpecs.get(i);
			J2CConnectionFactory factory = j2cFactory.createJ2CConnectionFactory();
			factory.setName(one.name); 
			factory.setJndiName(one.jndiName);			
			factory.setConnectionPool(ResourcesFactory.eINSTANCE.createConnectionPool());
			// When the configuration reports this alias and user as existing, the old entry is
			// removed first, so adding the returned entry replaces the alias's credentials.
			JAASAuthData jaas = configureJAASAuthData(serverConfig, one.authData.alias, one.authData);
			serverConfig.addJAASAuthDataEntry(jaas);
			factory.setAuthDataAlias(one.authData.alias);
			configurePropertySetForConnectionFactory(serverConfig, factory, one.propertySet);
			serverConfig.addJ2CConnectionFactory(1, adapter, factory);
		}
		if (newAdapter)
			serverConfig.addJ2CResourceAdapter(1, adapter);		
	}

	/**
	 * Returns the factory names of the first adapter with the given name whose factory list is
	 * non-null; an adapter with a null list is skipped and the search continues. Gives null when
	 * there is no adapter list or no such adapter, and an empty array when the matching adapter
	 * has no factories.
	 */
	public String[] getExistingConnectionFactoryNames(Object serverConfig, String resourceAdapterName) {
		WASServerConfiguration wasConfig = (WASServerConfiguration) serverConfig;
		List adapterList = wasConfig.getJ2CResourceAdapters(1);
		if(adapterList != null) {
			for(int i=0;i<adapterList.size();i++) {
				J2CResourceAdapter adapter = (J2CResourceAdapter)adapterList.get(i);
				if(adapter.getName().equals(resourceAdapterName)) {
					List ret = new ArrayList(1);
					List factories = adapter.getFactories();
					if(factories != null) {
						for(int p=0;p<factories.size();p++) {
							ConnectionFactory factory = (ConnectionFactory)factories.get(p);
							ret.add(factory.getName());
						}
						return (String[])ret.toArray(new String[]{});
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}
	
	/**
	 * Returns the adapter names in list order; an empty list gives an empty array, and a missing
	 * list gives null.
	 */
	public String[] getExistingResourceAdapterNames(Object serverConfig) {
		WASServerConfiguration conf = (WASServerConfiguration) serverConfig;
		List adapterList = conf.getJ2CResourceAdapters(1);
		if(adapterList != null) {
			List ret = new ArrayList(1);
			for(int i=0;i<adapterList.size();i++) {
				J2CResourceAdapter adapter = (J2CResourceAdapter)adapterList.get(i);
				ret.add(adapter.getName());
			}
			return (String[])ret.toArray(new String[]{});
		} else {
			return null;
		}
	}
	
	/**
	 * Each map entry becomes one resource property, typed by the value's runtime class name and
	 * holding its toString text. For example, key port with Integer 50000 gives type
	 * java.lang.Integer and value 50000; an empty map adds nothing.
	 */
	private void configurePropertySetForConnectionFactory(WASServerConfiguration config, J2CConnectionFactory factory, Map map) {
		Iterator keyIter = map.keySet().iterator();
		while(keyIter.hasNext()) {
			String key	 	= (String)keyIter.next();
			Object value 	= map.get(key);			
			String type 	= value.getClass().getName();
			String valueStr	= value.toString(); 
			config.addResourceProperty(factory, key, type, valueStr, "", true); //$NON-NLS-1$
		}
	}

	/**
	 * Builds a JAAS entry that is not yet added anywhere; the caller adds it to the configuration.
	 */
	private JAASAuthData configureJAASAuthData(WASServerConfiguration config, String alias, JAASAuthDataEntryInfo authData) throws CoreException {
		if(config.isJAASAuthAliasExists(alias, authData.user)) {
			config.removeJAASAuthDataEntry(alias);
		}
		JaasloginFactory factory = JaasloginFactory.eINSTANCE;
		JAASAuthData data = factory.createJAASAuthData();
		data.setAlias(alias);
		data.setDescription(ResourceHandler.WPS51DeployController_UI_description);
		data.setPassword(authData.password);
		data.setUserId(authData.user);
		return data;
	}

	/**
	 * Copies the info's name and path and the archive's connector descriptor onto the adapter; an
	 * open failure propagates as OpenFailureException for the caller to wrap.
	 */
	private void configureNewAdapter(J2CResourceAdapter adapter, DeployedResourceInfo info) throws OpenFailureException, CoreException {
		ArchiveOptions options = new ArchiveOptions(); 
		options.setIsReadOnly(true);
		Archive archive = CommonarchiveFactory.eINSTANCE.openArchive(options, info.archivePath);
		Connector connector = null;
		if (archive instanceof RARFile) {
			RARFile rar = (RARFile)archive;
			connector = rar.getDeploymentDescriptor();
			adapter.setName(info.name);
			adapter.setArchivePath(info.archivePath);
			adapter.setDeploymentDescriptor(connector);
			adapter.setDescription(ResourceHandler.WPS51DeployController_UI_rad_description);
		} else {
			// No cause is attached because no exception occurred; the archive simply was not a
			// RAR.
			IStatus status = new Status(IStatus.ERROR, DeployPlugin.getDefault().getBundle().getSymbolicName(), 0, ResourceHandler.WPS51DeployController_E_deployment, null);			
			throw new CoreException(status);
		}
	}
}
