/*
 * Stores the server runtime ID passed to its constructor and exposes nothing else.
 */
package com.ibm.etools.webservice.dadxtools.admin.tasks;

public class WebServiceFactory
{
  public static final String copyright = "(c) Copyright Example Vendor 2000, 2002."; //$NON-NLS-1$

  private String serverRuntimeID;

  public WebServiceFactory(String serverRuntimeID)
  {
    super();
    this.serverRuntimeID = serverRuntimeID;
  }

}
