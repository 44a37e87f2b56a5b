/*
 * Hands out one command subsystem per connection and one shared objects subsystem factory. Each is
 * built on the first request, kept in a static field and reused after that. Both methods
 * synchronize on the class, so two threads asking at the same moment get the same instance.
 */
package com.ibm.etools.iseries.core;

import java.util.HashMap;
import java.util.Map;

import com.ibm.etools.systems.as400cmdsubsys.impl.CmdSubSystemImpl;
import com.ibm.etools.systems.as400filesubsys.FileSubSystemFactory;
import com.ibm.etools.systems.core.ui.compile.SystemCompileManager;
import com.ibm.etools.systems.model.SystemConnection;

/** The IBM i subsystems of a connection: its command subsystem and the objects subsystem factory. */
public class ISeriesSubSystemHelpers
{
    /**
     * Keyed by the connection through HashMap, so connections that are equal by equals share one
     * subsystem; nothing here ever removes an entry.
     */
    private static final Map COMMANDS = new HashMap();
    private static FileSubSystemFactory objects;

    public static synchronized IISeriesSubSystem getISeriesCommandsSubSystem(SystemConnection connection)
    {
        CmdSubSystemImpl result = (CmdSubSystemImpl) COMMANDS.get(connection);
        // A new connection gets its subsystem built and stored in the same step, inside the lock.
        if (result == null)
            COMMANDS.put(connection, result = new CmdSubSystemImpl(connection));
        return result;
    }

    public static synchronized FileSubSystemFactory getISeriesObjectsSubSystemFactory()
    {
        if (objects == null)
            objects = new FileSubSystemFactory(new SystemCompileManager(SystemCompileManager.stateFolder(ISeriesSystemPlugin.PLUGIN_ID)));
        return objects;
    }
}
