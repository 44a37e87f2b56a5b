/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.widgets.runtime;

import org.eclipse.core.resources.IProject;
import org.eclipse.jst.ws.internal.consumption.ui.wsrt.WebServiceRuntimeExtensionUtils2;

/**
 * Defaults the client runtime of the Web service client wizard: among the client runtimes of the client type,
 * the first that supports the preferred server type, else the first one.
 */
public class ClientRuntimeSelectionWidgetDefaultingCommand
{
    /** The defaulted choice: the client project and the client runtime. */
    protected class DefaultRuntimeTriplet
    {
        private final String projectName;
        private final String runtimeId;

        public DefaultRuntimeTriplet(String projectName, String runtimeId)
        {
            this.projectName = projectName;
            this.runtimeId = runtimeId;
        }

        public String getProjectName()
        {
            return projectName;
        }

        public String getRuntimeId()
        {
            return runtimeId;
        }
    }

    /**
     * The default client runtime of the client type for the project; when preferServerType is set, a runtime
     * supporting preferredServerTypeId wins. Null when the type has no client runtime.
     */
    protected DefaultRuntimeTriplet getDefaultRuntime(IProject project, String clientTypeId, boolean preferServerType, String preferredServerTypeId)
    {
        String[] ids = WebServiceRuntimeExtensionUtils2.getClientRuntimesByType(clientTypeId);
        if (ids.length == 0)
            return null;
        String projectName = project == null ? null : project.getName();
        if (preferServerType && preferredServerTypeId != null)
        {
            for (int i = 0; i < ids.length; i++)
            {
                String[] servers = WebServiceRuntimeExtensionUtils2.getServerFactoryIdsByClientRuntime(ids[i]);
                for (int j = 0; j < servers.length; j++)
                    if (preferredServerTypeId.equals(servers[j]))
                        return new DefaultRuntimeTriplet(projectName, ids[i]);
            }
        }
        return new DefaultRuntimeTriplet(projectName, ids[0]);
    }
}
