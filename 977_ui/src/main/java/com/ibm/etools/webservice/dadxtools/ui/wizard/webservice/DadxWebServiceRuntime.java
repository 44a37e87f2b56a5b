/*
 * Web service runtime that creates a new DadxWebService for each service description and offers no
 * client support, returning null for every client request.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import org.eclipse.wst.ws.internal.wsrt.AbstractWebServiceRuntime;
import org.eclipse.wst.ws.internal.wsrt.IWebService;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceClient;
import org.eclipse.wst.ws.internal.wsrt.WebServiceClientInfo;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

public class DadxWebServiceRuntime
       extends AbstractWebServiceRuntime {

  public IWebService getWebService(WebServiceInfo info) {
    return new DadxWebService(info);
  }

  public IWebServiceClient getWebServiceClient(WebServiceClientInfo clientInfo){
    return null;
  }
}
