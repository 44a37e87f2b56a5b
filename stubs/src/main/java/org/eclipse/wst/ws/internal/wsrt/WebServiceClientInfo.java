/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** What the web service wizard knows of the client being made. */
public class WebServiceClientInfo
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

    private WebServiceState state;
    private String wsdlURL;
    private String serverFactoryId;

    public WebServiceState getState()
    {
        return state;
    }

    public void setState(WebServiceState state)
    {
        this.state = state;
    }

    public String getWsdlURL()
    {
        return wsdlURL;
    }

    public void setWsdlURL(String url)
    {
        wsdlURL = url;
    }

    public String getServerFactoryId()
    {
        return serverFactoryId;
    }

    public void setServerFactoryId(String id)
    {
        serverFactoryId = id;
    }
}
