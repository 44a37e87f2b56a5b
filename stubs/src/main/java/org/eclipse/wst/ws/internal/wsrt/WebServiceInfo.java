/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** What the web service wizard knows of the service being made, e.g. the chosen runtime's id. */
public class WebServiceInfo
{
    private String webServiceRuntimeId;

    public String getWebServiceRuntimeId()
    {
        return webServiceRuntimeId;
    }

    public void setWebServiceRuntimeId(String id)
    {
        webServiceRuntimeId = id;
    }

    private String serverFactoryId;
    private String wsdlURL;

    public String getServerFactoryId()
    {
        return serverFactoryId;
    }

    public void setServerFactoryId(String id)
    {
        serverFactoryId = id;
    }

    public String getWsdlURL()
    {
        return wsdlURL;
    }

    public void setWsdlURL(String url)
    {
        wsdlURL = url;
    }

    private String serverInstanceId;
    private String implURL;

    /** The id of the existing server the service goes to, or null. */
    public String getServerInstanceId()
    {
        return serverInstanceId;
    }

    public void setServerInstanceId(String id)
    {
        serverInstanceId = id;
    }

    /** Where the service's implementation is, e.g. the workspace path of a DADX file. */
    public String getImplURL()
    {
        return implURL;
    }

    public void setImplURL(String url)
    {
        implURL = url;
    }
}
