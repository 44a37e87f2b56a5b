package com.ibm.etools.systems.as400cmdsubsys.impl;

import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.ibm.etools.iseries.core.IISeriesSubSystem;
import com.ibm.etools.iseries.core.IISeriesSubSystemCommandExecutionProperties;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.systems.as400cmdsubsys.CmdSubSystem;
import com.ibm.etools.systems.model.SystemConnection;

/**
 * The command subsystem of a connection: runs commands through the connection's toolbox access,
 * prompts a command for changes, and keeps its execution options (object library *SRCLIB,
 * replace objects) and whether the events file of a compile is shown.
 */
public class CmdSubSystemImpl implements CmdSubSystem, IISeriesSubSystem, IISeriesSubSystemCommandExecutionProperties
{
    private final SystemConnection connection;
    private boolean showEventsFile = true;
    private String objectLibrary = "*SRCLIB"; //$NON-NLS-1$
    private boolean replaceObject = true;

    public CmdSubSystemImpl(SystemConnection connection)
    {
        this.connection = connection;
    }

    public Object[] runCommand(String command, Shell shell, int type) throws Exception
    {
        ISeriesConnection iConnection = ISeriesConnection.getConnection(connection.getProfileName(), connection.getAliasName());
        if (iConnection == null)
            throw new IllegalStateException("No IBM i connection " + connection.getAliasName()); //$NON-NLS-1$
        return iConnection.getISeriesCmdSubSystem().runCommand(command, shell, type);
    }

    /** Lets the user change the command before it runs; the command unchanged when no one can be asked or on cancel. */
    public String promptCommand(String command)
    {
        final String[] result = { command };
        final Display display = Display.getCurrent() != null ? Display.getCurrent() : Display.getDefault();
        display.syncExec(new Runnable()
        {
            public void run()
            {
                InputDialog dialog = new InputDialog(display.getActiveShell(), "Prompt", "Command:", result[0], null); //$NON-NLS-1$ //$NON-NLS-2$
                if (dialog.open() == Window.OK)
                    result[0] = dialog.getValue();
            }
        });
        return result[0];
    }

    public boolean isShowEventsFile()
    {
        return showEventsFile;
    }

    public void setShowEventsFile(boolean show)
    {
        this.showEventsFile = show;
    }

    public IISeriesSubSystemCommandExecutionProperties getCommandExecutionProperties()
    {
        return this;
    }

    public String getObjectLibrary()
    {
        return objectLibrary;
    }

    public void setObjectLibrary(String library)
    {
        this.objectLibrary = library;
    }

    public boolean getReplaceObject()
    {
        return replaceObject;
    }

    public void setReplaceObject(boolean replace)
    {
        this.replaceObject = replace;
    }
}
