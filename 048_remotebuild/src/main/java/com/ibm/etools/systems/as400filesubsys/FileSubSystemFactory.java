package com.ibm.etools.systems.as400filesubsys;

import com.ibm.etools.systems.core.ui.compile.SystemCompileManager;
import com.ibm.etools.systems.model.SystemConnection;
import com.ibm.etools.systems.subsystems.SubSystem;

/**
 * The factory of the IBM i objects subsystems: it owns the compile commands (compile manager) of
 * the IBM i source types. In this build a connection serves its objects itself
 * (ISeriesConnection.getISeriesFileSubSystem()), so no framework subsystems are listed.
 */
public class FileSubSystemFactory
{
    public static final String ID = "ibm.files400"; //$NON-NLS-1$

    private final SystemCompileManager compileManager;

    public FileSubSystemFactory(SystemCompileManager compileManager)
    {
        this.compileManager = compileManager;
    }

    public String getId()
    {
        return ID;
    }

    public SystemCompileManager getCompileManager()
    {
        return compileManager;
    }

    public SubSystem[] getSubSystems(SystemConnection connection, boolean force)
    {
        return new SubSystem[0];
    }
}
