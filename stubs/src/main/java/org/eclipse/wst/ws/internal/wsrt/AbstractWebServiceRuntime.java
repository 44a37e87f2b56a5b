/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** A web service runtime: makes the services and clients it supports (null where it has none). */
public abstract class AbstractWebServiceRuntime implements IWebServiceRuntime
{
    public abstract IWebService getWebService(WebServiceInfo info);

    public abstract IWebServiceClient getWebServiceClient(WebServiceClientInfo info);
}
