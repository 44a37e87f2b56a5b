package com.ibm.etools.webservice.consumption.ui.wizard.dadx;

import com.ibm.etools.webservice.consumption.common.DADXResourceFilter;
import com.ibm.etools.webservice.consumption.ui.plugin.WebServiceConsumptionUIPlugin;

import org.eclipse.core.resources.IProject;

/**
 * This class represents a WebService DADX/SOAP/2.2 scenario on WASv5.
 * The behavior is the same as the one for WASv4; only the name and description differ.
 */
public class WSDADXWASv5Soap22Type extends WebServiceDadxType
{
  /**
   * Duplicates the WASv4 fields; keep the two in step if the shared behavior changes.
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
    // Name and description keys are the only things that set this type apart from
    // WSDADXWASv4Soap22Type.
    return WebServiceConsumptionUIPlugin.getMessage("%WS_NAME_DADXWAS5SOAP22");
  }

  /**
   * Used in other dialogs as documentation for the webservice.
   */
  public String getDescription()
  {
    return WebServiceConsumptionUIPlugin.getMessage("%WS_DESC_DADXWAS5SOAP22");
  }

  /**
   * Returns the label of the server used for the Webservice.
   */
  public String getServerLabel()
  {
    // Returns null until setServerLabel has been called.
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
    // Lets widgets that render this object by toString show the localized name.
    return getName();
  }
}
