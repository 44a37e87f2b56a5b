/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.wsrt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.jst.ws.internal.consumption.common.RequiredFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceRuntime;

/**
 * A client runtime (a "clientRuntime" element of the clientRuntimes extension point): the client
 * implementation type and Web service runtime it pairs, its class and the facets it needs.
 */
public class ClientRuntimeDescriptor
{
    private final IConfigurationElement elem;
    private final Map<String, RuntimeDescriptor> allRuntimes;
    private IWebServiceRuntime webServiceRuntime;
    private RequiredFacetVersion[] requiredFacetVersions;

    public ClientRuntimeDescriptor(IConfigurationElement elem, Map<String, RuntimeDescriptor> allRuntimes)
    {
        this.elem = elem;
        this.allRuntimes = allRuntimes;
    }

    public String getId()
    {
        return elem.getAttribute("id"); //$NON-NLS-1$
    }

    public String getClientImplementationTypeId()
    {
        return elem.getAttribute("clientImplementationTypeId"); //$NON-NLS-1$
    }

    public RuntimeDescriptor getRuntime()
    {
        return allRuntimes.get(elem.getAttribute("runtimeId")); //$NON-NLS-1$
    }

    /** The runtime's class, made once; null when it cannot be made. */
    public synchronized IWebServiceRuntime getWebServiceRuntime()
    {
        if (webServiceRuntime == null)
        {
            try
            {
                Object runtime = elem.createExecutableExtension("class"); //$NON-NLS-1$
                if (runtime instanceof IWebServiceRuntime)
                    webServiceRuntime = (IWebServiceRuntime) runtime;
            }
            catch (CoreException e)
            {
                // no runtime: the caller gets null
            }
        }
        return webServiceRuntime;
    }

    /** The facet versions the runtime needs in the client project ("required-facet-version" children). */
    public synchronized RequiredFacetVersion[] getRequiredFacetVersions()
    {
        if (requiredFacetVersions == null)
        {
            List<RequiredFacetVersion> list = new ArrayList<RequiredFacetVersion>();
            IConfigurationElement[] facets = elem.getChildren("required-facet-version"); //$NON-NLS-1$
            for (int i = 0; i < facets.length; i++)
            {
                RequiredFacetVersion rfv = new RequiredFacetVersion();
                rfv.setProjectFacetVersion(ProjectFacetsManager.getProjectFacet(facets[i].getAttribute("facet")) //$NON-NLS-1$
                        .getVersion(facets[i].getAttribute("version"))); //$NON-NLS-1$
                rfv.setAllowNewer(Boolean.valueOf(facets[i].getAttribute("allow-newer")).booleanValue()); //$NON-NLS-1$
                list.add(rfv);
            }
            requiredFacetVersions = list.toArray(new RequiredFacetVersion[list.size()]);
        }
        return requiredFacetVersions;
    }

    /** The server types named supported ("supportedServers", space separated), or null when none are named. */
    public String[] getSupportedServers()
    {
        String value = elem.getAttribute("supportedServers"); //$NON-NLS-1$
        return value == null ? null : value.trim().split("\\s+"); //$NON-NLS-1$
    }

    /** The server types named unsupported ("unsupportedServers", space separated). */
    public String[] getUnsupportedServers()
    {
        String value = elem.getAttribute("unsupportedServers"); //$NON-NLS-1$
        return value == null ? new String[0] : value.trim().split("\\s+"); //$NON-NLS-1$
    }
}
