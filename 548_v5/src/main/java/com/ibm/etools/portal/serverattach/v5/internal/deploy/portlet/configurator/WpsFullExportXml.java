/*
 * Base for a version-specific full-export request; WpsConfigurator sends what create returns and
 * parses the reply.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy.portlet.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.WpsConfigurationXmlCommon;

import java.io.ByteArrayOutputStream;

public abstract class WpsFullExportXml extends WpsConfigurationXmlCommon{
	public abstract ByteArrayOutputStream create();
}
