/*
 * Configures the command subsystem for a host: it builds subsystems around the connector service
 * that ToolboxConnectorServiceManager returns for the host, and it hands out one cached command
 * service per host. When a connection is created, it fills the default filter pool of a private
 * profile with a prompt filter and seven predefined command filters. The type strings given to
 * those filters ("Command.Prompt" and "Command") are later mapped back to display values for the
 * properties view. A filter update is passed on to the system registry as a resource change event.
 */
package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.etools.iseries.connectorservice.IToolboxSubSystem;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorServiceManager;
import com.ibm.etools.iseries.services.qsys.IQSYSCommandService;
import com.ibm.etools.iseries.services.qsys.commands.QSYSCommandService;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.filters.ISystemFilter;
import org.eclipse.rse.core.filters.ISystemFilterPool;
import org.eclipse.rse.core.filters.ISystemFilterPoolManager;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.SubSystemConfiguration;
import org.eclipse.rse.services.IService;

public class QSYSCommandSubSystemConfiguration
    extends SubSystemConfiguration
    implements IQSYSCommandSubSystemConfiguration
{

    // constants
    public static final String CONFIGURATION_ID = "com.ibm.etools.iseries.subsystems.qsys.commands";

    /**
     * Host-to-service cache that only getQSYSCommandService fills. Nothing in this class removes
     * entries, so a service lives as long as this configuration.
     */
    private Map<IHost, IService> _services = new HashMap();


    /**
     * The cast assumes the manager returns a ToolboxConnectorService for this host; any other
     * connector type makes it throw ClassCastException.
     */
    public ISubSystem createSubSystemInternal(IHost host) {
        ToolboxConnectorService connectorService = (ToolboxConnectorService)getConnectorService(host);
        ISubSystem subsys = new QSYSCommandSubSystem(host, connectorService);
        return subsys;
    }


    /**
     * The lookup is keyed by both the host and the IToolboxSubSystem interface, so every call for
     * the same host asks the manager for the same pair.
     */
    public IConnectorService getConnectorService(IHost host) {
        return ToolboxConnectorServiceManager.getInstance().getConnectorService(host, IToolboxSubSystem.class);
    }


    public boolean supportsFilters() {
        return true;
    }



    public boolean supportsNestedFilters() {
        // Filters in this subsystem are flat, so one filter cannot contain another.
        return false;
    }

    /**
     * Create the default filter pool for a new connection
     */
    protected ISystemFilterPool createDefaultFilterPool(ISystemFilterPoolManager mgr)
    {
        ISystemFilterPool pool = null;
        try
        {
            // create default filter pool
            String poolName = getDefaultFilterPoolName(mgr.getName(), getId());
            pool = mgr.createSystemFilterPool(poolName, true);
            // create default filters only for private pools, not public
            if ((pool != null) && isUserPrivateProfile(mgr))
            {
                // One vector is reused for every filter. It is cleared before each new filter so
                // that the filter starts with only its own single string.
                Vector<String> filterStrings = new Vector();
                boolean promptable = true;

                // create default filter string for prompt
                filterStrings.add("?");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_DEFAULT_FILTERPROMPT_COMMANDS,
                                       filterStrings, "Command.Prompt", promptable);

                // QSYS-related predefined commands
                filterStrings.clear();
                // The remaining seven filters all share type "Command" and promptable false.
                promptable = false;

                filterStrings.add("?ADDLIBLE");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_ADDLIBLE,
                                       filterStrings, "Command", promptable);


                filterStrings.clear();

                filterStrings.add("?CHGCURLIB");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_CHGCURLIB,
                                       filterStrings, "Command", promptable);


                filterStrings.clear();

                filterStrings.add("?RMVLIBLE");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_RMVLIBLE,
                                       filterStrings, "Command", promptable);


                filterStrings.clear();

                filterStrings.add("?CRTLIB");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_CRTLIB,
                                       filterStrings, "Command", promptable);

                filterStrings.clear();

                filterStrings.add("?CRTSRCPF");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_CRTSRCPF,
                                       filterStrings, "Command", promptable);
                filterStrings.clear();

                filterStrings.add("?ADDPFM");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_ADDPFM,
                                       filterStrings, "Command", promptable);

                filterStrings.clear();

                filterStrings.add("?CRTDUPOBJ");
                mgr.createSystemFilter(pool,
                                       QSYSCommandResources.RESID_CMD_CRTDUPOBJ,
                                       filterStrings, "Command", promptable);

            }
        }
        catch (Exception exc)
        {
            // Any failure is logged and swallowed, so the caller may get null or a pool holding
            // only the filters created before the error.
            QSYSSubSystemPlugin.logError("Error creating default filter pool", exc);
        }
        return pool;
    }

    public Class getServiceImplType()
    {
        return QSYSCommandService.class;
    }

    public final Class getServiceType()
    {
        return IQSYSCommandService.class;
    }


    public IService getService(IHost host)
    {
        // Returns the same cached per-host service as getQSYSCommandService.
        return getQSYSCommandService(host);
    }


    // one cached command service per host, created on first request
    public final IQSYSCommandService getQSYSCommandService(IHost host)
    {
        IQSYSCommandService service = (IQSYSCommandService)_services.get(host);
        // On the first call for a host the map has no entry, so the service is created and stored,
        // and later calls return that stored object. A null result from creation is stored as
        // well, but get then returns null again, so the next call retries the creation.
        if (service == null)
        {
            service = createQSYSCommandService(host);
            _services.put(host, service);
        }
        return service;
    }

    public boolean supportsCommands() {
        return true;
    }


    private IQSYSCommandService createQSYSCommandService(IHost host)
    {
        IConnectorService connectorService = getConnectorService(host);
        // A service is built only when the host's connector can supply toolbox sessions; otherwise
        // null is returned.
        if (connectorService instanceof IToolboxSessionProvider)
        {
            return new QSYSCommandService((IToolboxSessionProvider)connectorService);
        }
        return null;
    }

    @Override
    public String getTranslatedFilterTypeProperty(ISystemFilter selectedFilter) {
        String type = selectedFilter.getType();
        // These two strings match the types assigned in createDefaultFilterPool. Any other type
        // falls through to the superclass.
        if (type.equals("Command.Prompt")) {
            return QSYSCommandResources.RESID_PROPERTY_FILTERTYPE_PROMPTABLE_CMD_VALUE;
        }
        else if (type.equals("Command")) {
            return QSYSCommandResources.RESID_PROPERTY_FILTERTYPE_CMD_VALUE;
        }
        return super.getTranslatedFilterTypeProperty(selectedFilter);

    }


    public void filterEventFilterUpdated(ISystemFilter filter) {

        // Notify registry listeners that the filter changed
        RSECorePlugin.getTheSystemRegistry().fireEvent(new SystemResourceChangeEvent(filter, 92, null));


    }

    public boolean showGenericShowInTableOnFilter() {
        return false;
    }

}
