/*
 * Holds one named server directory and loads its bootstrap.properties, server.xml and security
 * flag from that directory the first time they are needed. refreshConfiguration drops the loaded
 * file, so the next getConfigurationFile reads everything again.
 */
package com.ibm.etools.wdt.server.core;

import com.ibm.etools.wdt.server.core.internal.configuration.Bootstrap;
import com.ibm.etools.wdt.server.core.internal.configuration.ConfigurationFile;
import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.IOException;
import java.net.URI;

import org.eclipse.core.runtime.IPath;

public class WDTServerInfo {
	private String name;
	private Bootstrap bootstrap;
	private IPath path;
	private URI configRoot;
	private ConfigurationFile file;
	private boolean securityEnabled;

	public WDTServerInfo(String name, IPath path) {
		this.name = name;
		this.path = path;
	}

	public void setBootstrap(Bootstrap bootstrap) {
		this.bootstrap = bootstrap;
	}

	public Bootstrap getBootstrap() {
		return bootstrap;
	}

	public IPath getPath() {
		return path;
	}

	public String getName() {
		return name;
	}

	/**
	 * The null check on file doubles as the loaded flag. On IOException the trace is printed and
	 * file stays null, so a later call retries. By then bootstrap may already have been replaced.
	 */
	public void fillConfiguration() {
		if (file != null) {
			return;
		}

		IPath bootstrapPath = path.append("bootstrap.properties");

		try {
			bootstrap = new Bootstrap(bootstrapPath);
			configRoot = path.append("server.xml").toFile().toURI();
			file = new ConfigurationFile(configRoot);
			securityEnabled = WDTServerUtil.getSecurityProperty(path);
			file.setSecurityEnabled(securityEnabled);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public ConfigurationFile getConfigurationFile() {
		fillConfiguration();
		return file;
	}

	public void refreshConfiguration() {
		file = null;
	}

	public boolean isSecurityEnabled() {
		return securityEnabled;
	}

	/**
	 * Changes only this field; the loaded ConfigurationFile keeps its own setting. The next reload
	 * overwrites this value from disk.
	 */
	public void setSecurityEnabled(boolean securityEnabled) {
		this.securityEnabled = securityEnabled;
	}

}
