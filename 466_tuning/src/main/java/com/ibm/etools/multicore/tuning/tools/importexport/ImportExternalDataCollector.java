/*
 * Sets up and runs the import of externally produced collection data on a remote host.
 * createScripts writes an environment script and a collection script into the temporary directory
 * and stores the collection script. executeCollection then runs that script through the remote
 * command subsystem and raises a ToolException if the run reports failure. Messages from the run
 * are gathered by an ImportListener that the constructor passes to the superclass, and getMessages
 * reads them back.
 */
package com.ibm.etools.multicore.tuning.tools.importexport;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.tools.EnvScriptCreator;
import com.ibm.etools.multicore.tuning.tools.IToolScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.tools.ToolScriptFactory;
import com.ibm.etools.multicore.tuning.tools.hotspots.AbstractToolCollector;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

public class ImportExternalDataCollector extends AbstractToolCollector {

    /**
     * Built after the super constructor returns, so getFileNameBase() sees the base passed to
     * super.
     */
    private final String _fileNameEnvScript = getFileNameBase() + "-env.sh";
    private final String _fileNameCollectScript = getFileNameBase() + ".sh";

    private static final String FILE_NAME_BASE = "mct-import";
    
    protected ImportExternalDataCollector(String toolName,
            ToolConnection context, IRemoteFile dataDirectory,
            IRemoteFile tmpDir, Map<String, String> envVars) {
        // Each collector gets its own ImportListener. getMessages depends on getListener returning
        // exactly this instance, because it casts the result back.
        super(toolName, FILE_NAME_BASE, context, dataDirectory, tmpDir, envVars,
              new ImportListener());
    }

    protected ImportExternalDataCollector(String toolName,
            ToolConnection context, IRemoteFile dataDirectory,
            Map<String, String> envVars) {
        this(toolName, context, dataDirectory, null /* default tmp dir */, envVars);
    }

    @Override
    protected void createScripts(IProgressMonitor progress) throws ToolException,
                                                                   UserCancelledException {
        
        // Each of the two script creations below takes a 100-unit child of this monitor.
        SubMonitor monitor= SubMonitor.convert(progress, 300);
        // The encoding comes from the host's default encoding, and both generated scripts are
        // written in it.
        String encoding= getRemoteContext().getHost().getDefaultEncoding(true);

        // Create the environment script.
        EnvScriptCreator envCreator= new EnvScriptCreator();
        envCreator.setOutputEncoding(encoding);
        envCreator.setToolName(getToolName());
        envCreator.setDirectory(getTmpDir());
        envCreator.setScriptName(_fileNameEnvScript);
        envCreator.setEnvironment(getEnvVars());

        IRemoteFile script= null;

        try
        {
            // Creation errors are wrapped in a ToolException. A null result is a failure too, but
            // only after the cancel check.
            script= envCreator.create(monitor.newChild(100));
        }
        catch (Exception e)
        {
            throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
        }

        checkCancel(monitor);

        if (script == null)
        {
            throw new ToolException("NL_Error_Unable_to_create_collector"); //$NON-NLS-1$
        }
        
        //
        //  Create the collection script.
        //
        IToolScriptCreator creator = ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.COLLECT);
        creator.setOutputEncoding(encoding);
        creator.setToolName(getToolName());
        creator.setDirectory(getTmpDir());
        creator.setScriptName(_fileNameCollectScript);

        script= null;

        try
        {
            script= creator.create(monitor.newChild(100));
        }
        catch (Exception e)
        {
            throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
        }

        checkCancel(monitor);

        if (script == null)
        {
            throw new ToolException("NL_Error_Unable_to_create_collector"); //$NON-NLS-1$
        }

        // executeCollection builds its shell command from the script stored here.
        setCollectionScript(script);
    }

    @Override
    protected void executeCollection(IProgressMonitor progress)
            throws ToolException, UserCancelledException {
        String command = "/bin/sh " + getCollectionScript().getAbsolutePath(); //$NON-NLS-1$
        IRemoteCmdSubSystem css= getRemoteContext().getCmdSubSystem();
        // Uses the constructor without a listener and passes no root-command substitution, so the
        // script runs exactly as written.
        ToolRemoteCommand cmd = new ToolRemoteCommand(css, getTmpDir(), command);
        if (!cmd.run(progress)) {
            // The cancel check runs before the failure is raised, so a cancelled run is reported
            // as a cancellation rather than an error.
            checkCancel(progress);
            throw new ToolException("NL_Error_Unable_to_create_collector"); //$NON-NLS-1$
        }
    }

    /**
     * Returns a read-only view of the listener's list, not a copy, so messages added later also
     * show up through the view.
     */
    public List<CollectionMessage> getMessages() {
        ImportListener listener = (ImportListener)getListener();
        return Collections.unmodifiableList(listener.messages);
    }
}
