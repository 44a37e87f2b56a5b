/*
 * Represents the SOAP choice of client binding. Its only behaviour is to build a wizard fragment
 * around a given data model.
 */
package com.ibm.etools.webservice.consumption.ui.wizard.client.soap;

import com.ibm.etools.webservice.consumption.ui.wizard.WizardFragment;
import com.ibm.etools.webservice.consumption.ui.wizard.client.WebServiceBinding;
import com.ibm.etools.webservice.datamodel.Model;

public final class WebServiceSOAPBinding extends WebServiceBinding
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

  public static final String ID = "soap";

  public WebServiceSOAPBinding()
  {
    super();
  }

  /**
   * Each call creates a separate fragment, but the model reference is passed on as is, so all
   * fragments share one model.
   */
  public WizardFragment createFragment( Model m )
  {
    return new WebServiceSOAPBindingFragment( m );
  }
}
