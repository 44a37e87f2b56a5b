/*
 * Editable deploy-server configuration that inherits its attach working-copy behaviour and
 * declares the configuration delegate interface.
 */
package com.ibm.etools.portal.serverattach.v5.internal;

import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

public class WP5DeployServerConfigurationWorkingCopy extends WP5AttachServerConfigurationWorkingCopy implements IServerConfigurationDelegate 
{
}
