/*
 * Keeps one lazily created manager that builds PowerLinuxConnectorService instances for hosts. It
 * treats any subsystem implementing IUniversalDStoreSubSystem as sharing its system. The
 * PowerLinux subsystem configurations reach this manager through getInstance.
 */
package com.ibm.etools.unix.powerlinux.core.connectorservice;

import com.ibm.etools.unix.core.connectorservice.UnixConnectorServiceManager;

import org.eclipse.rse.connectorservice.dstore.IUniversalDStoreSubSystem;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.connectorservice.dstore.ConnectorServiceResources;

/**
 * The connector service manager is responsible to maintain connector service
 * instances.
 */
public class PowerLinuxConnectorServiceManager extends UnixConnectorServiceManager {

    private static PowerLinuxConnectorServiceManager inst = null;

    private PowerLinuxConnectorServiceManager() {
    }

    public static PowerLinuxConnectorServiceManager getInstance() {
        if (inst == null) {
            inst = new PowerLinuxConnectorServiceManager();
        }
        return inst;
    }

    /**
     * Reports whether getInstance has already created the instance, without creating one.
     */
    public static boolean isInstantiated() {
        if (inst != null) {
            return true;
        } else {
            return false;
        }
    }

    public IConnectorService createConnectorService(IHost host) {
        // Every call builds a new service with the DStore label and description instead of looking
        // up an existing one.
        IConnectorService service = new PowerLinuxConnectorService(ConnectorServiceResources.DStore_ConnectorService_Label, ConnectorServiceResources.DStore_ConnectorService_Description, host);
        return service;
    }

    /**
     * The subsystem argument is ignored, and every subsystem maps to the same common interface.
     */
    public Class getSubSystemCommonInterface(ISubSystem subsystem) {
        return IUniversalDStoreSubSystem.class;
    }

    public boolean sharesSystem(ISubSystem otherSubSystem) {
        return otherSubSystem instanceof IUniversalDStoreSubSystem;
    }
}
