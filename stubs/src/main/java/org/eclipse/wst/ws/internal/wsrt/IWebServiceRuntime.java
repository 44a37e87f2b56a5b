/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** A Web service runtime (an extension's class): makes the services and clients it develops. */
public interface IWebServiceRuntime
{
    IWebService getWebService(WebServiceInfo info);

    IWebServiceClient getWebServiceClient(WebServiceClientInfo info);
}
