package com.ibm.etools.performance.optimize.core.internal.rules;

import com.ibm.etools.performance.optimize.core.AbstractOptimizeWorkspaceRule;
import com.ibm.etools.performance.optimize.core.IOptimizeWorkspaceResult;
import com.ibm.etools.performance.optimize.core.OptimizeResultPriority;
import com.ibm.etools.performance.optimize.core.internal.Activator;
import com.ibm.etools.performance.optimize.core.internal.CommandLauncher;
import com.ibm.etools.performance.optimize.core.internal.Trace;
import com.ibm.support.trace.core.InternalTrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.service.debug.DebugTrace;

/**
 * Rule used to analyze the fragmentation of the partition containing the workspace and the
 * partition containing the IDE.  The defrag command is only run in analysis mode and its output
 * is recorded in the result.
 */
public class FragmentationRule extends AbstractOptimizeWorkspaceRule {

    /** Private instance variable used to track the priority of this rule */
    private int priority = 0;

    /** Instance of the trace object used to log informational/debug statements. */
    private final DebugTrace trace = Activator.getTrace();
    
    /** Prefix for the Windows code page, appears in the output of the chcp command */
    private static final String CP_PREFIX = "Cp";

    /** Reset the priority of this rule. */
    public final void init() {
        // Only the priority is reset; init does not touch the ticks or any earlier results.
        priority = 0;
    }

    /**
     * This always reports priority 1, overwriting whatever init or an earlier call left in the
     * field.
     */
    public OptimizeResultPriority getResultPriority() {
        priority = 1;
        return new OptimizeResultPriority(priority);
    }

    /**
     * At most two drives are scanned, the workspace drive first, and each drive's defrag output
     * becomes one child element of the result.
     */
    public void executeRule(IProgressMonitor monitor, IOptimizeWorkspaceResult result) {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation"); }  // $NON-NLS-1$
        
        String pathToDefrag =  getDefragCommand();
        if (pathToDefrag != null) {
            String workspaceDrive = getWorkspaceLocationDrive();
            String installDrive   = getInstallLocationDrive();
            
            // twoDrives is true only when the install drive is known and differs from the
            // workspace drive, including when the workspace drive is null.
            boolean twoDrives = installDrive != null && !installDrive.equals(workspaceDrive);
            // The rule's ticks are split evenly between the scans, using integer division, so with
            // 25 ticks and two drives each scan gets 12 and one tick is never reported.
            int maxTicks =  getTicks() / (twoDrives ?  2 : 1);
            
            // A cancelled monitor skips the scan and reports no ticks for it.
            if (workspaceDrive != null && !monitor.isCanceled()) {
                String reason = null;
                // A shared drive is scanned once, and the reason records that it holds both the
                // workspace and the install.
                if (workspaceDrive.equals(installDrive)) {
                    reason = Messages.WorkspaceProductInstallDrive;  
                } else {
                    reason = Messages.WorkspaceDrive;
                }
                
                // Perform defrag on workspace drive
                String defragResult = performDefrag(pathToDefrag, workspaceDrive, monitor);
                // A null result means the command could not be run, so all of this scan's ticks
                // are reported together and nothing is recorded.
                if (defragResult != null) {
                    // Record the result... multiply the ticks by .80 leaving 20% for recording
                    int ticks = (int)(maxTicks * .8);
                    monitor.worked(ticks);
                    analyzeDefragResult(pathToDefrag, workspaceDrive, defragResult, reason, result);
                    
                    // Using the remainder rather than another 20% keeps the total exact: with
                    // maxTicks 12, 9 ticks are reported first and 3 here.
                    ticks = maxTicks - ticks;
                    monitor.worked(ticks);
                } else {
                    monitor.worked(maxTicks);
                } 
            }
            
            // The cancel check is repeated because the workspace scan can run for up to ten
            // minutes.
            if (twoDrives && !monitor.isCanceled()) { 
                String reason = Messages.ProductInstallDrive;
                
                // Perform defrag on install drive
                String defragResult = performDefrag(pathToDefrag, installDrive, monitor);
                if (defragResult != null) {
                    // Record the result... multiply the ticks by .80 leaving 20% for recording
                    int ticks = (int)(maxTicks * .80);
                    monitor.worked(ticks);
                    analyzeDefragResult(pathToDefrag, installDrive, defragResult, reason, result);
                    
                    ticks = maxTicks - ticks;
                    monitor.worked(ticks);
                } else {
                    monitor.worked(maxTicks);
                } 
            }
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation"); }  // $NON-NLS-1$
    }

    /**
     * Locate the defrag command in the system32 directory.
     * @return the absolute path to the defrag command.
     */
    private final String getDefragCommand() {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation"); }  // $NON-NLS-1$
        
        File sys32Dir = getWindowsSystem32Directory();
        String result = null;
        
        if (sys32Dir != null) {
            File defragCommand = new File(sys32Dir, "defrag.exe");  // $NON-NLS-1$
            // A missing executable is logged at INFO level and returns null, which makes
            // executeRule skip every scan.
            if (defragCommand.exists()) {
                result = defragCommand.getAbsolutePath();
            } else {
                Activator.log(new FileNotFoundException(defragCommand.getAbsolutePath()),
                        IStatus.INFO);
            }
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", result); }  // $NON-NLS-1$
        return result;
    }

    /**
     * Get the SystemRoot\system32 directory from the environment variables (this is where the defrag
     * command is found).
     * @return the Windows System32 directory.
     */
    private final File getWindowsSystem32Directory() {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation"); }  // $NON-NLS-1$
        
        // result is never assigned, so the exit trace always logs null rather than the returned
        // directory.
        String result = null;
        String root = System.getenv("SystemRoot");  // $NON-NLS-1$
        
        File system32Path = null;
        // Without SystemRoot the result is null, and both the defrag and chcp lookups return null.
        if (root != null) {
            system32Path = new File(root, "system32"); // $NON-NLS-1$
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", result); }  // $NON-NLS-1$
        return system32Path;
    }

    /**
     * @return the drive on which the workspace is located or null if for whatever reason that can't
     *         be determined
     */
    private final String getWorkspaceLocationDrive() {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation"); }  // $NON-NLS-1$
        
        String result = null;
        
        IPath workspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation();
        // getLocation can return null, and in that case the drive is reported as null.
        if (workspacePath != null) { 
            File workspaceFile = workspacePath.toFile();
            File rootFile = getRootForLocation(workspaceFile);
            
            // For a root such as C:\ this gives "C:\", which is passed to defrag as the target.
            result = rootFile.getAbsolutePath();
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", result); }  // $NON-NLS-1$
        return result;
    }
    
    /**
     * @return the drive on which the product is installed or null if for whatever reason that can't
     *         be determined
     */
    private final String getInstallLocationDrive() {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation"); }  // $NON-NLS-1$
        
        String result = null;
      
        // getInstallLocation is dereferenced directly, so a missing install location throws a
        // NullPointerException.
        URL installPath = Platform.getInstallLocation().getURL();
        if (installPath != null) { 
            File installFile = null;
            try {
                // toURI decodes escapes such as %20; the fallback keeps the raw URL path, which
                // may still contain them.
                installFile = new File(installPath.toURI());
            } catch (URISyntaxException ex) {
                // can't convert to URI, convert to the path with file seperators instead
                installFile = new File(installPath.getPath());
            } 
            File rootFile = getRootForLocation(installFile);
            result = rootFile.getAbsolutePath();
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", result); }  // $NON-NLS-1$
        return result;
    }
    
    /**
     * Determine the root of the path supplied.  (ie: in Windows this will be the drive letter).
     * @param location  the location to be scanned
     * @return the root file for the location.
     */
    private final File getRootForLocation(File location) {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation", location.getAbsolutePath()); }  // $NON-NLS-1$
      
        // The walk starts from the parent, so the location itself needs at least one parent; a
        // bare root makes parent null and this throws a NullPointerException.
        File parent = location.getParentFile();
        while (parent.getParentFile() != null) {
            parent = parent.getParentFile();
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", parent.getAbsolutePath()); }  // $NON-NLS-1$
        return parent;
    }

    /**
     * Run the defrag command without modifying any files.
     * @param defragCommand  The absolute path to the defrag command to run
     * @param directory  the drive (or directory) to be defragged
     * @param monitor  the progress monitor for the rule
     * @return the analysed data or null if there were problems with running the command.
     */
    private final String performDefrag(String defragCommand, String directory, IProgressMonitor monitor) {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation", new Object[] {  // $NON-NLS-1$ 
                defragCommand, directory });
        }
        
        // Get the default local code page
        String fullCHCPCommand = getCHCPCommand();
        // A timeout of 0 is passed for chcp, unlike the 10-minute limit on defrag; how
        // CommandLauncher treats 0 is decided there.
        String chcpOutput = CommandLauncher.executeCommand(monitor, 0, true, null, fullCHCPCommand);
        String activeCodePage = null;
        if (chcpOutput != null) {
            // Output is "Active code page: 1252", parse out the value of the code page
            String chcpOutputSplit[] = chcpOutput.trim().split(" ");  // $NON-NLS-1$
            // If chcp prints nothing parsable, the last token is used as it stands; a null output
            // leaves the code page null.
            activeCodePage = CP_PREFIX + chcpOutputSplit[chcpOutputSplit.length - 1];  // $NON-NLS-1$
        }
        
        String[] fullDefragCommand = getFullDefragCommand(defragCommand, directory);
        // The chcp output is decoded using CommandLauncher's default encoding, while the defrag
        // output uses the active console code page so that localized text is read correctly.
        String defragResult = CommandLauncher.executeCommand(monitor,  TimeUnit.MINUTES.toMillis(10), // 10 mins
                                                             true, activeCodePage, fullDefragCommand);
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", defragResult); }  // $NON-NLS-1$
        return defragResult;
    }
    
    /**
     * Locate the chcp command in the system32 directory.
     * @return the absolute path to the chcp command.
     */
    private final String getCHCPCommand() {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation"); }  // $NON-NLS-1$
        
        File sys32Dir = getWindowsSystem32Directory();
        String result = null;
        
        if (sys32Dir != null) {
            File chcpCommand = new File(sys32Dir, "chcp.com");  // $NON-NLS-1$
            if (chcpCommand.exists()) {
                result = chcpCommand.getAbsolutePath();
            } else {
                Activator.log(new FileNotFoundException(chcpCommand.getAbsolutePath()),
                        IStatus.INFO);
            }
        }
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation", result); }  // $NON-NLS-1$
        return result;
    }
    
    /**
     * @param defragCommand  The absolute path to the defrag command
     * @param directory  the drive (or directory) to be defragged
     * @return a list of parameters used to run the defrag command (no actual defrag) to provide an
     *         analysis
     */
    private final String[] getFullDefragCommand(String defragCommand, String directory) {
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceEntry("/debug/fragmentation", new Object[] {  // $NON-NLS-1$ 
                defragCommand, directory });
        }
        
        // The arguments are passed as an array, so a drive path containing spaces is not split.
        final String[] fullDefragCommand = new String[] { 
                defragCommand,              // path to windows defrag command
                directory,                  // drive (or folder) to be analyzed for fragmentation
                "-a",                       // analyze only
                "-v"                        // full report
        };
        
        if (Trace.FRAGMENTATION_RULE_TRACE) { trace.traceExit("/debug/fragmentation",  // $NON-NLS-1$
                InternalTrace.convertToString("full defrag command", fullDefragCommand)); }  // $NON-NLS-1$
        return fullDefragCommand;
    }
    
    /**
     * Store the output of the defrag command in the result.
     * @param defragCommand  the absolute path to the defrag command
     * @param driveName  the name of the drive which was scanned
     * @param defragResult  the result of the defrag command (full report)
     * @param reason  reason this defrag command (no defrag) was executed
     * @param result  the result to which the defrag element is added
     */
    private void analyzeDefragResult(final String defragCommand, final String driveName,
            final String defragResult, final String reason, IOptimizeWorkspaceResult result) {
        // Each call adds a new child element, so a scanned drive appears once per run of the rule.
        IOptimizeWorkspaceResult defragOpResult = result.createChildElement(RuleConstants.DEFRAG_RESULT_ELEMENT);
        defragOpResult.putStringAttribute(RuleConstants.DEFRAG_COMMAND_PROPERTY, defragCommand);
        defragOpResult.putStringAttribute(RuleConstants.DRIVE_PROPERTY, driveName);
        defragOpResult.putStringAttribute(RuleConstants.REASON_FOR_SCAN_PROPERTY, reason);
        defragOpResult.putStringAttribute(RuleConstants.OUTPUT_PROPERTY, defragResult);
    }
}
