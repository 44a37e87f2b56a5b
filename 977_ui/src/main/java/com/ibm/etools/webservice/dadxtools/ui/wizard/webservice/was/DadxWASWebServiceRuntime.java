package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.was;

import com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.DadxWebService;

import org.eclipse.wst.ws.internal.wsrt.AbstractWebServiceRuntime;
import org.eclipse.wst.ws.internal.wsrt.IWebService;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceClient;
import org.eclipse.wst.ws.internal.wsrt.WebServiceClientInfo;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

/**
 * WebServiceRuntime subclass.  Performs the following:
 *
 * 1. Identify (and return instances of) the supported
 *    IWebService's and IWebServiceClient's.
 *
 */
public class DadxWASWebServiceRuntime extends AbstractWebServiceRuntime {
	
  /**
   * Creates and returns an IWebService.
   *
   * @param  info   An contextual information for an IWebService.
   *
   * @return        An IWebService or null if the implementation does not
   *                support a development/deployment scenario for the web service.
   */
  public IWebService getWebService(WebServiceInfo info){
    // Every call returns a new DadxWebService for the given info; this runtime never returns null
    // here.
    return new DadxWebService(info);
  }

  /**
   * Creates and returns an IWebServiceClient.
   *
   * @param  info   An contextual information for an IWebServiceClient.
   *
   * @return        An IWebServiceClient or null if the implementation does not
   *                support a development/deployment scenario for the web service.
   */
  public IWebServiceClient getWebServiceClient(WebServiceClientInfo info){
    // No client is supported, so client creation always gets null.
    return null;
  }
}
