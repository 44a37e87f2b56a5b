package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

import org.eclipse.core.resources.IProject;

/**
 * This class represents a WebService DADX/SOAP/2.2 scenario on Tomcat.
 */
public class WSDADXTomcatSoap22Type extends WebServiceDadxType
{
  /**
   * Holds its own state; each of the three DADX types keeps a separate copy of these fields rather
   * than sharing them through a common base.
   */
  private DADXResourceFilter filter_ = new DADXResourceFilter();
  private IProject resourceProject_;
  private String serverName_;
  private String runtimeName_;
  private boolean isWebModuleRequired_;
  private boolean isEJBModuleRequired_;

  /**
   * Used in other dialogs as a user level name for the webservice.
   */
  public String getName()
  {
    // The key starts with "%", so the plugin resolves it as a message key; the returned text is
    // also what toString shows in lists.
    return WebServiceConsumptionUIPlugin.getMessage("%WS_NAME_DADXTOMCATSOAP22");
  }

  /**
   * Used in other dialogs as documentation for the webservice.
   */
  public String getDescription()
  {
    return WebServiceConsumptionUIPlugin.getMessage("%WS_DESC_DADXTOMCATSOAP22");
  }

  /**
   * Returns the label of the server used for the Webservice.
   */
  public String getServerLabel()
  {
    // Returns null until setServerLabel has been called, since nothing else assigns this field.
    return serverName_;
  }

  /**
   * Sets the label of the server used for the Webservice.
   */
  public void setServerLabel(String serverName)
  {
    serverName_ = serverName;
  }

  /**
   * Returns the label of the runtime used for the Webservice.
   */
  public String getRuntimeLabel()
  {
    // Returns null until setRuntimeLabel has been called.
    return runtimeName_;
  }

  /**
   * Sets the label of the runtime used for the Webservice.
   */
  public void setRuntimeLabel(String runtimeName)
  {
    runtimeName_ = runtimeName;
  }

  /**
   * DADX Web Service Type.
   */
  public String getWebServiceTypeLabel()
  {
    return WebServiceConsumptionUIPlugin.getMessage("%WEBSERVICETYPE_NAME_DADX");
  }

  /**
   * Returns whether the web service needs a web module.
   */
  public boolean isWebModuleRequired()
  {
    // Defaults to false until setWebModuleRequired is called with true.
    return isWebModuleRequired_;
  }

  /**
   * Sets whether the web service needs a web module.
   */

  public void setWebModuleRequired(boolean isRequired)
  {
    isWebModuleRequired_ = isRequired;
  }

  /**
   * Returns whether the web service needs an EJB module.
   */
  public boolean isEJBModuleRequired()
  {
    return isEJBModuleRequired_;
  }

  /**
   * Sets whether the web service needs an EJB module.
   */
  public void setEJBModuleRequired(boolean isRequired)
  {
    isEJBModuleRequired_ = isRequired;
  }

  /**
   * Return the toString value
   */
  public String toString()
  {
    // Lists and combo boxes that render this object by toString show the localized scenario name.
    return getName();
  }
}
