/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.axis.creation.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** How a web service is made: bottom-up from a bean, top-down from a WSDL, or as a client. */
public final class WebServiceScenario
{
    public static final int BOTTOMUP = 0;
    public static final int TOPDOWN = 1;
    public static final int CLIENT = 2;

    public static final WebServiceScenario BOTTOMUP_LITERAL = new WebServiceScenario(BOTTOMUP);
    public static final WebServiceScenario TOPDOWN_LITERAL = new WebServiceScenario(TOPDOWN);
    public static final WebServiceScenario CLIENT_LITERAL = new WebServiceScenario(CLIENT);

    private final int value;

    private WebServiceScenario(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
