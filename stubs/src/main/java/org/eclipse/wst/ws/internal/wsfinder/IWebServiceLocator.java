/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.ws.explorer, org.eclipse.wst.ws.parser), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsfinder;

import java.util.List;

/** A locator of Web services (the class of a webServiceLocator extension). */
public interface IWebServiceLocator
{
    /** The Web services found, as org.eclipse.wst.ws.internal.wsrt.WebServiceInfo objects. */
    List getWebServices();
}
