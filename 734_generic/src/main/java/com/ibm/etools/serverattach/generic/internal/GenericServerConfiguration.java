/*
 * Describes the configuration that pairs with the generic server. It names itself from a resource,
 * starts with empty deployed and removed lists, decides which deployables may be added, and builds
 * its editor form section. canAddDeployable takes every enterprise application, but a J2EE module
 * only when no non-null enterprise application is found for it. Any other deployable is refused.
 */
package com.ibm.etools.serverattach.generic.internal;

import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IJ2EEModule;
import com.ibm.etools.server.ui.editor.ICommandManager;
import com.ibm.etools.serverattach.generic.internal.editor.GenericServerConfigurationForm;
import com.ibm.etools.serverattach.internal.AbstractServerConfiguration;
import com.ibm.etools.serverattach.internal.RemoteServerAttachPlugin;
import com.ibm.etools.serverattach.internal.editor.ConfigurationFormSection;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;

import java.util.ArrayList;

public class GenericServerConfiguration extends AbstractServerConfiguration {

  private static final String FACTORY_ID = "com.ibm.etools.serverattach.configuration.generic";

  private static final String IBMCopyRight = ""
      + "(C) Copyright Examplesoft Limited 2002, 2003. All rights reserved.";

  /**
   * Only enterprise applications at J2EE level 1.2 are supported.
   * @param ear the enterprise application to check, may be null
   * @return true if the application declares J2EE 1.2
   */
  public static boolean isEarSupported(IEnterpriseApplication ear) {

    //TODO How is this method used ?
    boolean earSupported = false;
    // A null application, or a version that is null or anything other than exactly "1.2", yields
    // false, so "1.3" and "1.2.0" are both rejected.
    if (null != ear) {
      String version = ear.getJ2EESpecificationVersion();
      if (null != version && version.equals("1.2")) {
        earSupported = true;
      }
    }
    return earSupported;
  }

  /**
   * Constructor for GenericServerConfiguration.
   */
  public GenericServerConfiguration() {
    super();
    setName(RemoteServerAttachPlugin.getResource("%serverConfigurationLabel"));
    // deployedApps and removedDeployables are inherited fields, and each new configuration starts
    // with its own empty lists.
    deployedApps = new ArrayList();
    removedDeployables = new ArrayList();
  }

  public String getFactoryId() {
    return FACTORY_ID;
  }

  protected int getSerializerVersion() {
    return 0;
  }

  public boolean canAddDeployable(IDeployable deployable) {
    if (deployable instanceof IEnterpriseApplication) {
      return true;
    }

    else if (deployable instanceof IJ2EEModule) {
      IJ2EEModule module = (IJ2EEModule) deployable;
      IEnterpriseApplication[] eaList = J2EEUtil.getEnterpriseApplications(module);
      // A null or empty array means no enterprise application holds the module, so it is treated
      // as standalone. An array holding only null entries falls through the loop and is accepted
      // as well.
      if (null != eaList && eaList.length != 0) {
        for (int i = 0; i < eaList.length; i++) {
          if (null != eaList[i]) {
            //can't add if the module is part of an ear
            return false;
          }
        }
        return true;
      }
      else {
        //module is a standalone module
        return true;
      }
    }
    return false;
  }

  public ConfigurationFormSection getConfigurationFormSection(ICommandManager manager, AbstractServerConfiguration sconfig) {
    // The cast throws ClassCastException for any other configuration type, and the form is built
    // around the passed config rather than this object.
    GenericServerConfiguration config = (GenericServerConfiguration) sconfig;
    return new GenericServerConfigurationForm(config, manager);
  }

}
