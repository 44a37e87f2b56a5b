/*
 * Abstract base for builders that produce a delete request for one project; setProject must be
 * called before create.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon;

import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IProject;

public abstract class WpsDeleteXml extends WpsConfigurationXmlCommon {
	
protected IProject project = null;
	
		public abstract ByteArrayOutputStream create();
	
		public void setProject(IProject project) {
			this.project = project;
		}
	
}
