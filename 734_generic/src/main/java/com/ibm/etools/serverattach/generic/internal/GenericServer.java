/*
 * Defines the generic attached-server type by reporting a fixed factory id and serializer version
 * 0. Both its initial name and its type name come from the %serverLabel resource. Only
 * GenericServerConfiguration instances are accepted as its configuration.
 */
package com.ibm.etools.serverattach.generic.internal;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.serverattach.internal.AbstractServer;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;

public class GenericServer extends AbstractServer {

  private static final String FACTORY_ID = "com.ibm.etools.serverattach.instance.generic";

  private static final String IBMCopyRight = ""
      + "(C) Copyright Examplesoft Limited 2002, 2003. All rights reserved.";

  public GenericServer() {
    super();
    setName(RemoteServerAttachPlugin.getResource("%serverLabel"));
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.serverattach.internal.AbstractServer#getFactoryId()
   */
  public String getFactoryId() {
    return FACTORY_ID;
  }

  protected int getSerializerVersion() {
    return 0;
  }

  public boolean isSupportedConfiguration(IServerConfiguration config) {
    // instanceof is false for null, so a null configuration is rejected here.
    return config instanceof GenericServerConfiguration;
  }

  public String getServerTypeName() {
    return RemoteServerAttachPlugin.getResource("%serverLabel");
  }

}
