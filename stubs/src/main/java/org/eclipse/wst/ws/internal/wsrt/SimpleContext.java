/*
 * Stand-in for the Web Tools Platform web services framework (org.eclipse.wst.ws,
 * org.eclipse.wst.command.env, org.eclipse.jst.ws.consumption.ui), which neither Debian nor
 * Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.wst.ws.internal.wsrt;

/** The settings a Web service scenario runs with (which steps to do); the stand-in keeps the scenario. */
public class SimpleContext implements IContext
{
    private final WebServiceScenario scenario;

    public SimpleContext(boolean deploy, boolean install, boolean run, boolean client, boolean test, boolean publish,
            boolean monitor, boolean overwriteFilesEnabled, WebServiceScenario scenario, boolean checkoutFilesEnabled,
            boolean createFoldersEnabled, boolean skipped)
    {
        this.scenario = scenario;
    }

    public WebServiceScenario getScenario()
    {
        return scenario;
    }
}
