/*
 * Removes the SSL configuration at a given index as an undoable command. The SSL object is
 * supplied by the caller and used only when undo adds it back.
 */
package com.ibm.etools.portal.server.tools.v51.internal.command;

import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.wasconfig.WASConfigurationModel;
import com.ibm.websphere.models.config.security.SSLConfig;

	/**
	 * This removes a SSL entry.
	 */
	public class RemoveSSLConfigCommand extends ConfigurationCommand {
		protected int index;
		protected SSLConfig ssl;
		protected WASConfigurationModel model;
		
		
		public RemoveSSLConfigCommand(WASServerConfiguration config, SSLConfig ssl, int index){
			super(config, WebSpherePluginV51.getResourceStr("L-RemoveSSLConfigLabel"));
			this.ssl = ssl;
			this.index = index;
			this.model = config.getConfigModel();
		}
		public void execute() {
			// Removal is by the constructor index alone; ssl is not checked against what sits at
			// that position.
			config.removeSSLConfig(index);
		}
		public void undo() {
			// Re-added without an index, so placement is up to addSSLConfig.
			config.addSSLConfig(ssl);
		}
	}
