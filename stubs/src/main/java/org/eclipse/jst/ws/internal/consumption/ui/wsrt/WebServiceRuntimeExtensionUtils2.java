/*
 * Stand-in for the Web Tools Platform web services wizards (org.eclipse.jst.ws.consumption.ui,
 * org.eclipse.jst.ws.consumption, org.eclipse.jst.ws), which neither Debian nor Maven Central
 * serves. Only the members the project calls are present.
 */
package org.eclipse.jst.ws.internal.consumption.ui.wsrt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.ws.internal.data.LabelsAndIds;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceRuntime;
import org.eclipse.wst.ws.internal.wsrt.WebServiceScenario;

/**
 * The Web service runtimes, client implementation types and client runtimes plugged in through the
 * extension points of org.eclipse.jst.ws.consumption.ui (runtimes, wsClientImpl, clientRuntimes). A client
 * type id is the client scenario's value, "/" and the client implementation type id.
 */
public class WebServiceRuntimeExtensionUtils2
{
    private static final String PLUGIN_ID = "org.eclipse.jst.ws.consumption.ui"; //$NON-NLS-1$

    private static Map<String, RuntimeDescriptor> runtimes;
    private static Map<String, ClientRuntimeDescriptor> clientRuntimes;
    private static List<String> clientTypes;

    private static synchronized void load()
    {
        if (clientRuntimes != null)
            return;
        runtimes = new LinkedHashMap<String, RuntimeDescriptor>();
        clientRuntimes = new LinkedHashMap<String, ClientRuntimeDescriptor>();
        clientTypes = new ArrayList<String>();
        IExtensionRegistry reg = Platform.getExtensionRegistry();
        if (reg == null)
            return;
        for (IConfigurationElement e : reg.getConfigurationElementsFor(PLUGIN_ID, "runtimes")) //$NON-NLS-1$
            if ("runtime".equals(e.getName())) //$NON-NLS-1$
                runtimes.put(e.getAttribute("id"), new RuntimeDescriptor(e)); //$NON-NLS-1$
        for (IConfigurationElement e : reg.getConfigurationElementsFor(PLUGIN_ID, "clientRuntimes")) //$NON-NLS-1$
        {
            if ("clientRuntime".equals(e.getName())) //$NON-NLS-1$
            {
                ClientRuntimeDescriptor d = new ClientRuntimeDescriptor(e, runtimes);
                clientRuntimes.put(d.getId(), d);
                String type = WebServiceScenario.CLIENT + "/" + d.getClientImplementationTypeId(); //$NON-NLS-1$
                if (!clientTypes.contains(type))
                    clientTypes.add(type);
            }
        }
    }

    public static ClientRuntimeDescriptor getClientRuntimeDescriptorById(String id)
    {
        load();
        return clientRuntimes.get(id);
    }

    /** The runtime object of the client runtime; null for an unknown id or a runtime that cannot be made. */
    public static IWebServiceRuntime getClientRuntime(String clientRuntimeId)
    {
        ClientRuntimeDescriptor d = getClientRuntimeDescriptorById(clientRuntimeId);
        return d == null ? null : d.getWebServiceRuntime();
    }

    /** The client types (ids), in registration order. */
    public static LabelsAndIds getClientTypeLabels()
    {
        load();
        return new LabelsAndIds(clientTypes.toArray(new String[clientTypes.size()]));
    }

    /** The ids of the client runtimes of a client type (see getClientTypeLabels). */
    public static String[] getClientRuntimesByType(String clientTypeId)
    {
        load();
        String implId = clientTypeId.substring(clientTypeId.indexOf('/') + 1);
        List<String> ids = new ArrayList<String>();
        for (ClientRuntimeDescriptor d : clientRuntimes.values())
            if (implId.equals(d.getClientImplementationTypeId()))
                ids.add(d.getId());
        return ids.toArray(new String[ids.size()]);
    }

    /**
     * The server types the client runtime can run on: those it names supported, else every installed server
     * type but those it names unsupported.
     */
    public static String[] getServerFactoryIdsByClientRuntime(String clientRuntimeId)
    {
        ClientRuntimeDescriptor d = getClientRuntimeDescriptorById(clientRuntimeId);
        if (d == null)
            return new String[0];
        String[] supported = d.getSupportedServers();
        if (supported != null)
            return supported;
        List<String> unsupported = java.util.Arrays.asList(d.getUnsupportedServers());
        List<String> ids = new ArrayList<String>();
        IServerType[] types = ServerCore.getServerTypes();
        for (int i = 0; i < types.length; i++)
            if (!unsupported.contains(types[i].getId()))
                ids.add(types[i].getId());
        return ids.toArray(new String[ids.size()]);
    }
}
