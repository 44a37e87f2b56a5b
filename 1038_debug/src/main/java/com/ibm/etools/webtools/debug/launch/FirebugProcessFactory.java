/*
 * Turns each operating-system process started by a Firefox launch into an Eclipse debug process
 * and routes its output to a console. The debug framework calls newProcess, which wraps the
 * process in a RuntimeProcess and prepares the console through createConsole. It then builds a
 * FirebugMonitor, whose constructor blocks until Crossfire connects, the user cancels, or the wait
 * runs out. Only after that does it attach a stream listener that copies stdout and stderr into
 * the console. The out field links these steps: createConsole sets it and the listener writes to
 * it. The static console_ferry is shared by all instances and is registered with the console
 * manager once.
 */
package com.ibm.etools.webtools.debug.launch;

import com.ibm.etools.webtools.debug.FireclipseLogger;
import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.console.FireclipseConsoleFerry;

import java.io.IOException;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.IProcessFactory;
import org.eclipse.debug.core.IStreamListener;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.IStreamMonitor;
import org.eclipse.debug.core.model.RuntimeProcess;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;

public class FirebugProcessFactory implements IProcessFactory {

    /**
     * Holds the console picked or created by the latest createConsole call; each newProcess call
     * replaces it, along with out, so earlier listeners also switch to the newest stream.
     */
    private IOConsole console; 
    private IOConsoleOutputStream out;
    
    private static boolean debug() {
        String debugOption = "com.ibm.etools.webtools.debug/debug"; //$NON-NLS-1$
        String optionValue = Platform.getDebugOption(debugOption);
        if (FireclipsePlugin.getDefault() != null
                && FireclipsePlugin.getDefault().isDebugging()) {
            if (Boolean.TRUE.toString().equalsIgnoreCase(optionValue)) {
                return true;
            }
        }
        return false;
    }

    
    
    /**
     * Created lazily on the first createConsole call and left in place afterwards, so every later
     * factory instance reuses the same console listener.
     */
    private static FireclipseConsoleFerry console_ferry = null;

    
    /**
     * The steps run in a fixed order: the monitor task begins, then the console and out are set
     * up, then the connection wait runs, and only then are the listeners added.
     */
    public IProcess newProcess(ILaunch launch, Process process, String label, Map attributes) {
        IProgressMonitor monitor = FireclipsePlugin.getDefault().getCurrentProgressMonitor();
        IProcess theProcess = new RuntimeProcess(launch, process, label, attributes);
        monitor.beginTask(NLS.bind("",new String[]{label}), IProgressMonitor.UNKNOWN); //$NON-NLS-1$
   
        
        createConsole(label);
       
        monitor.subTask(Messages.LaunchConfigurationDelegate_monitoring_Firefox);
        // Called only for its side effects: the constructor reports progress and blocks this
        // thread for up to about 30 or 60 seconds of polling.
        new FirebugMonitor(theProcess, launch, monitor);
        FirebugStreamListener streamListener = new FirebugStreamListener();
        // Error and standard output share one listener, so both streams appear interleaved in the
        // same console.
        theProcess.getStreamsProxy().getErrorStreamMonitor().addListener(streamListener);
        theProcess.getStreamsProxy().getOutputStreamMonitor().addListener(streamListener);
        
        
        return theProcess;
    }
    
    private void createConsole (String consoleName) {
        
        IConsoleManager consoleManager = ConsolePlugin.getDefault().getConsoleManager();

        if (console_ferry==null)
        {
        	console_ferry=new FireclipseConsoleFerry();
        	consoleManager.addConsoleListener(console_ferry);
        }
        
        // Lookup order: a console named after the process label, then one named after the current
        // launch configuration's type. A new IOConsole is created only if both lookups fail.
        console = FireclipseConsoleFerry.findConsole(consoleName);
        if (console == null) {
        	try
        	{
        		// try to  get the name generally used by Debugger
        		console = FireclipseConsoleFerry.findConsole(FireclipsePlugin.getDefault().getCurrentLaunchConfiguration().getType().getName());
        	}
        	catch (Exception anException)
        	{
        		// that didn't work, set console to null for next 'if' to catch;
        		// java.lang.Exception is thrown by too many things to list
        		console = null;
        	}
        	if (console == null)
            {
                console = new IOConsole(consoleName, null, null, true);
            }
            // Runs whenever the lookup by label failed, including when the lookup by type name
            // found an existing console.
            consoleManager.addConsoles(new IConsole[]{console});
        }
     
        // Clearing first means each launch starts with an empty console. A fresh stream is opened
        // each time and handed to the plugin, so other plugin code writes into the same console.
        console.clearConsole();
        out = console.newOutputStream();
        FireclipsePlugin.getDefault().setConsoleOutputStream(out);
    }
    /**
     * Removes the shared ferry from the console manager. It does nothing if no ferry was ever
     * created or the console plugin is no longer available.
     */
    public static void disconnectConsoleFerry() {
        if (console_ferry != null) {
            ConsolePlugin plugin = ConsolePlugin.getDefault();
            if ( plugin == null ) {
                return;
            }
            IConsoleManager consoleManager = plugin.getConsoleManager();
            consoleManager.removeConsoleListener(console_ferry);
        } 
        }
    
    
    private IProgressMonitor getProgressMonitor() {

        if (debug()) {
            return new StdoutProgressMonitor(console.newOutputStream());
        }
        return new NullProgressMonitor();
    }
    
    private class FirebugStreamListener implements IStreamListener {
        
        public void streamAppended (String text,  IStreamMonitor monitor) {
            try {
                out.write(text);
                out.flush();
            } catch (IOException e) {
                FireclipseLogger.showError(e,"Failed to write to console"); //$NON-NLS-1$
            }
        }
    }
    
    
}
