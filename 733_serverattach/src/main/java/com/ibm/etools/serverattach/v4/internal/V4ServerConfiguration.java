package com.ibm.etools.serverattach.v4.internal;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.editor.ConfigurationFormSection;
import com.ibm.etools.serverattach.v4.internal.editor.V4ServerConfigurationForm;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;

import java.util.ArrayList;

public class V4ServerConfiguration extends AbstractServerConfiguration {
	/**
	 * Must match the configuration extension id in plugin.xml.
	 */
	private String FACTORY_ID = "com.ibm.etools.serverattach.configuration.v4";
	
	private static final String IBMCopyRight = "(C) Copyright Northwind Labs 2002, 2003. All rights reserved.";

	/**
	 * Creates the configuration with its default name and HTTP port.
	 */
	public V4ServerConfiguration() {
		super();
		setName(RemoteServerAttachPlugin.getResource("%serverConfigurationLabel4"));
		
		// Starts with empty lists so later deploy and remove calls never meet null.
		deployedApps = new ArrayList();
		removedDeployables = new ArrayList();
		// New configurations default to HTTP port 8080.
		httpPort = 8080;
	}
	/**
	 * Returns true if the given deployable can be deployed. This is called by
	 * the server instance to check whether a given deployable is allowed to be
	 * deployed. A module is accepted only if it belongs to no enterprise
	 * application and is a J2EE 1.2 module.
	 * 
	 * @param deployable the deployable to check
	 * @return boolean
	 */
	public boolean canAddDeployable(IDeployable deployable) {
		if (deployable instanceof IEnterpriseApplication)
			return isEarSupported((IEnterpriseApplication) deployable);
		else if (deployable instanceof IJ2EEModule) {
			// A module that belongs to any enterprise application is refused; only standalone
			// modules can be added on their own.
			IEnterpriseApplication[] apps = J2EEUtil.getEnterpriseApplications((IJ2EEModule) deployable);
			if (apps != null && apps.length != 0) {
				for (int i = 0; i < apps.length; i++) {
					// Null entries in the array are ignored, so an array holding only nulls counts
					// as no owner.
					if (apps[i] != null)
						return false;
				}
			}

			// Only exactly "1.2" is accepted; a null version or any other string is refused.
			String j2eeVersion = ((IJ2EEModule) deployable).getJ2EESpecificationVersion();
			if (j2eeVersion != null && j2eeVersion.equals("1.2"))
				return true;
		}
		// Reached for null, for other deployable types and for modules that fail the version
		// check.
		return false;
	}
	
	/**
	 * Return true if this enterprise application is supported. These servers
	 * only support J2EE 1.2 applications.
	 * 
	 * @param module IEnterpriseApplication
	 * @return boolean
	 */
	public static boolean isEarSupported(IEnterpriseApplication module) {
		// A null application is reported as unsupported rather than throwing.
		if (module != null) {
			String j2eeVersion = module.getJ2EESpecificationVersion();
			if (j2eeVersion != null && j2eeVersion.equals("1.2"))
				return true;
		}
		return false;
	}
	
	/**
	 * Returns the factory id. This is the factory that created this object and
	 * is the id of the extension in plugin.xml.
	 *
	 * @return java.lang.String
	 */
	public String getFactoryId() {
		return FACTORY_ID;
	}
	/**
	 * Return what serializer version to write out. This must be a version that
	 * can read what this server currently looks like.
	 * 
	 * @return int
	 */
	protected int getSerializerVersion() {
		// Same serializer version as V4Server.
		return 4;
	}

	public ConfigurationFormSection getConfigurationFormSection(ICommandManager commandManager,AbstractServerConfiguration config) {
		// The cast throws ClassCastException if config is not a V4ServerConfiguration.
		V4ServerConfiguration c4 = (V4ServerConfiguration)config;
		return new V4ServerConfigurationForm(c4,commandManager);
	}
}
