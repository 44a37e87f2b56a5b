/*
 * Prepares and runs a remote hotspot profiling collection over an RSE connection, using a
 * temporary directory on the remote host. createScripts writes six items there in a fixed order:
 * an environment script, a static-data script, the collection script, a module input list, the
 * launch script and a periodic Perl script. executeCollection then writes the application pids,
 * starts the collection script in the background and polls for a ready file. When that file
 * appears it launches the application if it is not running yet, then waits for the command's done
 * callback to set a volatile flag. Cancellation reaches the remote scripts only through a cancel
 * file that signalScriptsStop creates in the temporary directory.
 */
package com.ibm.etools.multicore.tuning.tools.hotspots;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.tools.EnvScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ICollectionJobListener;
import com.ibm.etools.multicore.tuning.tools.IToolRemoteCommandListener;
import com.ibm.etools.multicore.tuning.tools.IToolScriptCreator;
import com.ibm.etools.multicore.tuning.tools.ScriptUtils;
import com.ibm.etools.multicore.tuning.tools.ToolConnection;
import com.ibm.etools.multicore.tuning.views.util.ToolRemoteCommand;
import com.ibm.etools.multicore.tuning.tools.ToolScriptFactory;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;

/**
 * Remote paths reported by getLaunchScript and getLaunchPidPath exist only once createScripts has
 * run; before that they may be null.
 */
public class HotspotCollector extends AbstractToolCollector implements IHotspotCollector
{
    /**
     * The set is stored as passed, not copied, and is handed to createInputList with the ".mod"
     * suffix while the scripts are created.
     */
    private final Set<String> _modules;
    /**
     * Stays null unless the launch-script step of createScripts succeeds; getLaunchScript returns
     * null in that case.
     */
    private IRemoteFile _launchScript;

    /**
     * Field initialisers run after the super constructor returns, so getFileNameBase() already
     * sees the base passed to super.
     */
    private final String _fileNameCollectScript = getFileNameBase() + ".sh";
    private final String _fileNameEnvScript = getFileNameBase() + "-env.sh";
    /**
     * Written by writePidFile and also reported to callers as a full path by getLaunchPidPath, so
     * both must use this same name.
     */
    private final String _fileNameAppPid = getFileNameBase() + ".app";
    /**
     * executeCollection polls the temporary directory for this file before it launches the
     * application.
     */
    private final String _fileNameProfilerReady = getFileNameBase() + ".rdy";

    private static final String FILE_NAME_BASE = "mct-hotspot";
    /**
     * Created by signalScriptsStop in the temporary directory as the stop request for the remote
     * scripts.
     */
    private static final String FILE_NAME_CANCEL = "cancel_collection.tmp";
    private static final String FILE_NAME_LAUNCH_SCRIPT = "mct-launch.sh";
    private static final String FILE_NAME_HOTSPOT_PERIODIC_SCRIPT = "hotspot-periodic.pl";


    HotspotCollector(String toolName, ToolConnection context, IRemoteFile dataDirectory, 
          IRemoteFile tmpDir, Set<String> modules,
                    Map<String, String> envVars, ICollectionJobListener listener)
     {
        super(toolName, FILE_NAME_BASE, context, dataDirectory, tmpDir, envVars,
              listener);
        
        _modules = modules;
     }

    HotspotCollector(String toolName, ToolConnection context, IRemoteFile dataDirectory, 
                     Set<String> modules,
                    Map<String, String> envVars, ICollectionJobListener listener)
     {
        this(toolName, context, dataDirectory, null /* default tmp directory */, 
             modules, envVars, listener);
     }

    /**
     * Must be called before executeCollection, which dereferences the launch info without a null
     * check.
     */
    @Override
    public void setAppLaunchInfo(IToolAppLaunchInfo appLaunchInfo)
    {
        _appLaunchInfo = appLaunchInfo;
    }

    @Override
    protected void createScripts(IProgressMonitor progress)
      throws ToolException, UserCancelledException
    {
        // 600 units cover six steps of 100 each: five script creations and the module input list.
        SubMonitor monitor= SubMonitor.convert(progress, 600);
        String encoding= getRemoteEncoding();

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
            // Creation errors are wrapped in a ToolException. A null result is also a failure, but
            // only after the cancel check has run.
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

        // Create the static data script.
        IToolScriptCreator creator =
            ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.COLLECT);
        creator.setOutputEncoding(encoding);
        // The static-data script uses a fixed tool name and file name instead of this collector's,
        // and its result is checked but never stored.
        creator.setToolName("StaticData"); //$NON-NLS-1$
        creator.setDirectory(getTmpDir());
        creator.setScriptName("mct-staticdata.sh"); //$NON-NLS-1$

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

        //
        //  Create the collection script.
        //
        creator =
            ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.COLLECT);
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


        try
        {
            // Unlike the script steps, this step has no cancel check and no null check after it.
            createInputList("application", encoding, ".mod", _modules, monitor.newChild(100)); //$NON-NLS-1$ //$NON-NLS-2$
        }
        catch (Exception e)
        {
            throw new ToolException("NL_Error_Unable_to_create_collector", e); //$NON-NLS-1$
        }
   
        //
        // Create the application launch script
        //
        creator =
            ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.LAUNCH);
        creator.setOutputEncoding(encoding);
        creator.setToolName(getToolName());
        creator.setDirectory(getTmpDir());
        creator.setScriptName(FILE_NAME_LAUNCH_SCRIPT);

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
        else
        {
            // The only place _launchScript is assigned.
            _launchScript = script;
        }

        //
        // Add the periodic perl script
        //
        creator =
          ToolScriptFactory.instance().getCreator(ToolScriptFactory.ScriptType.GENERIC);
        creator.setOutputEncoding(encoding);
        creator.setToolName(getToolName());
        creator.setDirectory(getTmpDir());
        creator.setScriptName(FILE_NAME_HOTSPOT_PERIODIC_SCRIPT);
    
        script= null;
    
        try
        {
            // Only creation is verified; the Perl script's remote file is not kept.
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

    }

    /**
     * Volatile because the command listener's callback sets it on another thread while the polling
     * loops in executeCollection read it.
     */
    private volatile boolean _isCommandFinished;
    private IToolAppLaunchInfo _appLaunchInfo;

    /**
     * Note that _isCommandFinished indicates whether the collection command has finished 
     * running.  The remote command may finish before the app is launched, so
     * _isCommandFinished is used to loop as long as necessary, waiting for the script to exit.
     */
    @Override
    protected void executeCollection(IProgressMonitor progress)
      throws ToolException, UserCancelledException
    {
        // Total work for this job is 5200 units.
    	SubMonitor monitor= SubMonitor.convert(progress, 5200);

    	// The 5200 units break down as 100 for the pid file, 100 for the launch, and 5000 consumed
    	// by the polling loops through setWorkRemaining.
    	try
        {
            // Write the app pids to a file, and invoke the profiler.
            long[] pids = _appLaunchInfo.getApplicationPids();

            // No pid file is written when there are no pids, so the remote side sees no pid file
            // at all in that case.
            if ((pids != null) && (pids.length > 0))
            {
                writePidFile(getTmpDir(), _fileNameAppPid, pids, monitor.newChild(100));
            }
    
            checkCancel(monitor);

            // If the environment defines IBM_RDPPA_ROOT_COMMAND, ScriptUtils rewrites this plain
            // sh command with that value.
            String command = "/bin/sh " + getCollectionScript().getAbsolutePath(); //$NON-NLS-1$
            Map<String, String> envVars = getEnvVars();
            if (envVars != null) {
              String rootCommand = envVars.get("IBM_RDPPA_ROOT_COMMAND"); //$NON-NLS-1$
              command = ScriptUtils.substitueRootCommand(rootCommand, command);
            }
            IRemoteCmdSubSystem css= getRemoteContext().getCmdSubSystem();
            // Output lines are ignored. Only commandDone matters, because it is the sole signal
            // that ends both wait loops.
            final ToolRemoteCommand cmd = new ToolRemoteCommand(css, getTmpDir(), command, 
              new IToolRemoteCommandListener() {

                @Override
                public void commandOutput(String line) {  }

                @Override
                public void commandDone() {
                    _isCommandFinished = true;
                }
                
            });

            // On launch failure the cancel check runs first, so a cancelled job is reported as a
            // cancellation rather than a launch error.
            if (!cmd.launch(monitor.newChild(100)))
            {
                checkCancel(monitor);
                throw new ToolException("NL_Error_launching_collector"); //$NON-NLS-1$
            }
    
            
            // Poll for the ready file.  When it appears, launch the app.
            // If the ready file itself is not available, or the user cancels,
            // or the remote command finishes, then stop polling. 
            IRemoteFileSubSystem fss = getRemoteContext().getFileSubSystem();
            IRemoteFile readyFile = fss.getRemoteFileObject(getTmpDir(), _fileNameProfilerReady, null);
            boolean cancelled = false;
            // The loop exits when the command has finished, when the ready file exists, or when
            // the lookup gives null, for example after a disconnect. A cancel by itself does not
            // end the loop.
            while (!_isCommandFinished && readyFile != null && !readyFile.exists()) {
                try {
                    // An interrupt is swallowed and polling simply continues.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }

                // The cancelled flag makes sure the cancel file is created at most once, however
                // many polls see the cancelled monitor.
                if (!cancelled && monitor.isCanceled()) {
                    // User cancelled the job.  Try to signal remote scripts to exit
                    if (fss.isConnected()) {
                        signalScriptsStop(getTmpDir(), fss);
                    }
                    cancelled = true;
                }
  
                // Add some fuel to keep the UI from freaking out
                monitor.setWorkRemaining(5000);
                // Resetting the remaining work to 5000 before each tick moves the bar without ever
                // using up the budget, however long the wait lasts.
                monitor.worked(1);
                if (fss.isConnected()) {
                    readyFile = fss.getRemoteFileObject(getTmpDir(), _fileNameProfilerReady, null);
                } else {
                    // With no connection the ready file can't be checked, so the null ends the
                    // poll.
                    readyFile = null;  // The connection must have dropped
                }
            }
            
            // If the script has already exited, for example without ever creating the ready file,
            // the application is not launched and there is nothing to wait for.
            if (!_isCommandFinished) {
                if (!monitor.isCanceled()) {
                    // If the app is not running yet, it will need to be launched
                    if (!_appLaunchInfo.isApplicationLaunched()) {
                        // The application is started only if the job was not cancelled and the
                        // launch info reports it is not running yet.
                        if (!_appLaunchInfo.launchApplication()) {
                            throw new ToolException("NL_Error_unable_to_launch_app"); //$NON-NLS-1$
                        }
                    }
                }

                // Wait for the command to finish.  Cancelling the job signals
                // the remote scripts to exit.
                while (!_isCommandFinished) {
                    try {
                        // There is no timeout: the job waits until commandDone fires, and a cancel
                        // only asks the scripts to stop.
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                    }
    
                    if (!cancelled && monitor.isCanceled()) {
                        // User cancelled the job.  Try to signal remote scripts to exit
                        if (fss.isConnected()) {
                            signalScriptsStop(getTmpDir(), fss);
                        }
                        cancelled = true;
                    }
                    
                    // Add some fuel to keep the UI from freaking out
                    monitor.setWorkRemaining(5000);
                    monitor.worked(1);
                }
            }

        }
        catch (SystemMessageException e)
        {
            // The cancel check runs first, so a failure caused by cancelling is reported as a
            // cancellation. Otherwise the remote error is logged and replaced by a generic message
            // key.
            checkCancel(monitor);
            Activator.logError(e.getLocalizedMessage(), e);
            throw new ToolException("NL_Error_Unknown_data_collection_script_error"); //$NON-NLS-1$
        }
    }


    /**
     * Best effort only: any failure to create the stop file is logged and never thrown, so the
     * caller's wait loop goes on.
     */
    private void signalScriptsStop(IRemoteFile tmpDir, IRemoteFileSubSystem fss) {
        try {
            IRemoteFile stopFile = fss.getRemoteFileObject(tmpDir, FILE_NAME_CANCEL, new NullProgressMonitor());
            fss.createFile(stopFile, new NullProgressMonitor());
        } catch (Exception e) {
            // Oh well, we tried
            Activator.logError(e.getLocalizedMessage(), e);
        }
    }

    /**
     * Write the specified pids as new-line delimited strings to the specified file.
     */
    private void writePidFile(IRemoteFile tmpDir, String name, long[] pids, IProgressMonitor progress)
      throws ToolException
    {
        // For example, pids {123, 456} produce the UTF-8 text "123\n456\n".
        IRemoteFileSubSystem fss = getRemoteContext().getFileSubSystem();
        OutputStreamWriter out= null;

        try
        {
            @SuppressWarnings("unused")
            IRemoteFile file = fss.getRemoteFileObject(tmpDir, name, null);
            // Writes through the subsystem's output stream under tmpDir's absolute path with flag
            // value 0.
            out= new OutputStreamWriter(fss.getOutputStream(tmpDir.getAbsolutePath(), name, 0, progress), "UTF-8"); //$NON-NLS-1$
    
            if (pids != null) {
               for (long pid: pids) {
                       out.write(Long.toString(pid));
                       out.write("\n"); //$NON-NLS-1$
                   }
               } 
            out.flush();
            out.close();
        }
        catch(Exception e)
        {
            // On failure the writer is closed and any close error is ignored, then the original
            // exception is wrapped for the caller.
            if(out != null)
                try{ out.close(); } catch (IOException e1) {}
            throw new ToolException("NL_Error_executing_collector", e); //$NON-NLS-1$
        }
    }

    /**
     * Returns the absolute remote path of the launch script, or null before createScripts has
     * created it.
     */
    @Override
    public String getLaunchScript() {
        String script = null;
        if (_launchScript != null) {
            script = _launchScript.getAbsolutePath();
        }
        return script;
    }

    /**
     * Builds the path with a '/' separator: a temporary directory of /tmp/x gives /tmp/x followed
     * by the pid file name. Returns null when there is no temporary directory.
     */
    @Override
    public String getLaunchPidPath() {
        String path = null;
        if (getTmpDir() != null) {
           path = getTmpDir().getAbsolutePath() + '/' + _fileNameAppPid;
        }

        return path;
    }


}
