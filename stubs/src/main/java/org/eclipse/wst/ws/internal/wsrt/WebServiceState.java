/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** The life-cycle state of a Web service or client the wizard works on. */
public final class WebServiceState
{
    public static final int UNKNOWN = 0;

    public static final WebServiceState UNKNOWN_LITERAL = new WebServiceState(UNKNOWN);

    private final int value;

    private WebServiceState(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
