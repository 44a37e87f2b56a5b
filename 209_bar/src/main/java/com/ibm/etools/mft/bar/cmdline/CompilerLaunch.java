/*
 * Runs as an Eclipse application that turns the platform's program arguments into one command run.
 * It copies the arguments and appends -wmbtData when -data appeared on the raw launch command
 * line. It returns 1 with no further work if no arguments remain, or if the workspace is not
 * usable. Otherwise it hands the arguments to CommandProcessor and returns its result as the exit
 * value. Any exception thrown on the way is printed and also turned into 1, and stop does nothing.
 */
package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.osgi.util.NLS;

public class CompilerLaunch implements IApplication {
    //The copyright notice
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

    /**
     * Returns false and prints the failing path if the workspace root is missing, not a directory,
     * or not both readable and writable, or if .metadata exists but is not a readable, writable
     * directory; an absent .metadata passes, and the argument array is not consulted.
     */
    private boolean workspaceAvailable(final String[] _cmdLineArgs) {
        boolean available = true;
        final File file = ResourcesPlugin.getWorkspace().getRoot().getLocation().toFile();
        final Path dirPath = Paths.get(file.toString() + File.separator + ".metadata"); //$NON-NLS-1$

        // The root is checked first and the .metadata test sits in the else branch, so at most one
        // message is printed.
        if (!Files.exists(Paths.get(file.toString()))
            || !Files.isDirectory(Paths.get(file.toString()))
            || !Files.isReadable(Paths.get(file.toString()))
            || !Files.isWritable(Paths.get(file.toString()))) {
            //Workspace is not accessible for read and / or write
            available = false;
            System.out.println(NLS.bind(BARCmdMessages.workspace_Not_Available_Error, file));
        } else if (Files.exists(dirPath)
            && (!Files.isDirectory(dirPath)
                || !Files.isReadable(dirPath)
                || !Files.isWritable(dirPath))) {
            //Metadata directory is not accessible for read and / or write
            available = false;
            System.out.println(NLS.bind(BARCmdMessages.workspace_Not_Available_Error, dirPath.toString()));
        }
        return available;
    }

    /* (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
     */
    public Object start(final IApplicationContext context) throws Exception {
        try {
            // Create a mutable copy of the unmodifiable program arguments.
            final List<String> programArgs = new ArrayList<String>(Arrays.asList(Platform.getApplicationArgs()));

            // If "-data" was given on the raw command line, pass "-wmbtData" on to the CommandProcessor.
            final String rawCmd = System.getProperty("eclipse.commands"); //$NON-NLS-1$
            // The eclipse.commands property holds the launcher's command line one token per line,
            // so contains matches only a whole -data token; if the property is unset, split throws
            // and the catch below returns 1.
            final List<String> rawCmdList = Arrays.asList(rawCmd.split("\n")); //$NON-NLS-1$
            // The second test keeps -wmbtData from being added twice when the caller already
            // passed it.
            if (rawCmdList.contains("-data") && !programArgs.contains("-wmbtData")) { //$NON-NLS-1$ //$NON-NLS-2$
                programArgs.add("-wmbtData"); //$NON-NLS-1$
            }

            final String[] args = programArgs.toArray(new String[0]);
            // With no arguments an error is posted through UtilityPlugin and 1 is returned before
            // the workspace is looked at.
            if (args.length == 0) {

                UtilityPlugin.getInstance().postError(955, null, null, null, null);

                return new Integer(1);
            }
            if (!workspaceAvailable(args))
                return new Integer(1);

            CommandProcessor processor = new CommandProcessor(args);
            return processor.process();

        } catch (Exception e) {

            // Only the message is printed, so an exception without one prints the text null.
            System.out.println(e.getMessage());
            return new Integer(1);
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#stop()
     */
    public void stop() {
    }

}
