package com.ibm.etools.msg.mrp.importer.command;

import com.ibm.etools.msg.mrp.importer.core.MSDFromMRPOperation;
import com.ibm.etools.msg.mrp.importer.utils.MRPException;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;

import org.eclipse.core.runtime.IPlatformRunnable;

/**
 * MRPCommandProcessor is the control class for the various command line options that may be specified for
 * a migration from MRP. It parses the command line options and, based on them, configures an
 * MSDFromMRPOperation for each MRP file found: verbose, global, replace, attributes, etc.
 */
public class MRPCommandProcessor {

    // Set the following items so they can be used by the instance methods

    public static final String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved."; //$NON-NLS-1$

    private Object args = null;

    private File mrpDir = null;

    private File workspaceDir = null;

    private MRPReport report = null;

    private MSDFromMRPOperation fMSDFromMRPOperation = null;

    private String mrpDirPath = null;

    private String logPath = "mqsimigratemsgsets.report.txt"; //$NON-NLS-1$

    private boolean global = false;

    private boolean verbose = false;

    private boolean replace = false;

    private boolean attributes = false;

    private boolean multipleMXSD = false;

    private boolean saxTrace = false;

    private boolean prefixedAlwaysLocal = false;

    @SuppressWarnings("unused")
    private MRPCommandProcessor() {
        // ignore
    }

    /**
     * Initialize the MRPCommandProcessor with the specific command string args.
     *
     * @param _args
     *            the command string args.
     */
    public MRPCommandProcessor(Object _args) {
        args = _args;
    }

    /**
     * Process the original string args that were set in the constructor. This involves parsing the command
     * string to configure the selected command line options and then using these options to perform the
     * required function. Return a status.
     *
     * @return the exit status, or null on failure.
     */
    public Object process() {

        Integer exitStatus = null;

        try {
            // Order matters: parseArgs sets mrpDirPath, validateDirectory builds mrpDir from it,
            // and createReport reads mrpDir, so none of these steps can run before the one above
            // it.
            parseArgs();
            validateDirectory();
            createReport();
            processDirectory();
            exitStatus = IPlatformRunnable.EXIT_OK;

            MSGUtilitiesPlugin.getPlugin().postError(130, null, null, null, null, null);
        } catch (MRPException e) {
            MSGUtilitiesPlugin.getPlugin().postError(131, null, null, null, null, null);
        } catch (Exception e) {
            MSGUtilitiesPlugin.getPlugin().postError(137, null, null, new Object[] { "MRPCommandProcessor::process", e.toString() }, e); //$NON-NLS-1$
            MSGUtilitiesPlugin.getPlugin().postError(131, null, null, null, null, null);
        } finally {
            // The report is null when parsing or directory validation failed, because it is only
            // created once both have passed; when it exists it is closed on success and on every
            // failure.
            if (report != null) {
                report.close("MRP2Msg.Report.Summary.FileCount"); //$NON-NLS-1$
            }
        }

        // Return the status.
        return exitStatus;
    }

    private void parseArgs() {
        boolean valid = true;
        boolean dParam = false;
        boolean dSet = false;
        boolean logParam = false;
        boolean logSet = false;
        boolean wp = false;

        String[] cmdArgs = new String[0]; // so we don't have a null initially

        // Arguments arrive as an Object; anything other than a String array, including null, takes
        // the else branch and is reported as a missing directory.
        if ((args != null) && (args instanceof String[])) {
            cmdArgs = (String[]) args;
            for (Iterator it1 = Arrays.asList(cmdArgs).iterator(); it1.hasNext();) {
                String next = (String) it1.next();
                if (next.equals("-d")) { //$NON-NLS-1$
                    dParam = true;
                    // A trailing "-d" with no value leaves dSet false, which the
                    // required-directory check below rejects. The value is taken as is, even when
                    // it starts with "-".
                    if (it1.hasNext()) {
                        mrpDirPath = (String) it1.next();
                        dSet = true;
                    }
                } else if (next.equals("-log")) { //$NON-NLS-1$
                    logParam = true;
                    if (it1.hasNext()) {
                        // The value after "-log" is consumed even when it starts with "-", so that
                        // token is not also read as an option; logSet stays false and the syntax
                        // check below fails.
                        logPath = (String) it1.next();
                        if (!logPath.startsWith("-")) { //$NON-NLS-1$
                            logSet = true;
                        }
                    }
                } else if (next.equals("-wmbtData")) { //$NON-NLS-1$
                    wp = true;
                } else if (next.equals("-g")) { //$NON-NLS-1$
                    global = true;
                } else if (next.equals("-v")) { //$NON-NLS-1$
                    verbose = true;
                } else if (next.equals("-rm")) { //$NON-NLS-1$
                    replace = true;
                } else if (next.equals("-part")) { //$NON-NLS-1$
                    multipleMXSD = true;
                } else if (next.equals("-saxtrace")) { //$NON-NLS-1$
                    saxTrace = true;
                } else if (next.equals("-pl")) { //$NON-NLS-1$
                    prefixedAlwaysLocal = true;
                }
            }

            // Test for valid parameters - first for -wmbtData
            if (!wp) {
                MSGUtilitiesPlugin.getPlugin().postError(259, null, null, null, null);
                valid = false;
            }

            // Test for the required mrpdir directory path
            if (!dParam || !dSet) {
                MSGUtilitiesPlugin.getPlugin().postError(132, null, null, null, null);
                valid = false;
            }

            // Test for a log location - syntax.
            if (logParam && !logSet) {
                MSGUtilitiesPlugin.getPlugin().postError(140, null, null, null, null);
                valid = false;
            }

            // Every failed check posts its own message first, so one run reports all problems
            // together before the summary error and the exception.
            if (!valid) {
                MSGUtilitiesPlugin.getPlugin().postError(138, null, null, null, null);
                throw new MRPException();
            }

        } else { // no cmd String args

            MSGUtilitiesPlugin.getPlugin().postError(132, null, null, null, null);
            MSGUtilitiesPlugin.getPlugin().postError(138, null, null, null, null);

            throw new MRPException();

        }
    }

    private void processDirectory() throws MRPException {
        File mrpFiles[] = mrpDir.listFiles();
        boolean mrpFound = false;
        // listFiles returns null when the directory cannot be listed; validateDirectory has
        // already checked that it exists, is a directory and can be read.
        for (int i = 0; i < mrpFiles.length; i++) {
            if (mrpFiles[i].isFile()) {
                String file = mrpFiles[i].getName();
                int index = file.lastIndexOf('.');
                // Only regular files whose extension after the last dot is exactly "mrp" are
                // imported; the match is case-sensitive, so "a.MRP" is skipped, and a name with no
                // dot is skipped.
                if ((index != -1) && file.substring(index + 1, file.length()).equals("mrp")) { //$NON-NLS-1$
                    mrpFound = true;
                    // A new operation is built for each matching file, and the field keeps only
                    // the most recent one. An exception thrown by importMRPFile stops the loop for
                    // the remaining files.
                    fMSDFromMRPOperation = new MSDFromMRPOperation(mrpFiles[i], report, global, replace, attributes,
                            multipleMXSD, saxTrace, prefixedAlwaysLocal);
                    fMSDFromMRPOperation.importMRPFile();
                }
            }
        }
        // A directory with no matching .mrp files is treated as an error, not as an empty success.
        if (mrpFound == false) {
            MSGUtilitiesPlugin.getPlugin().postError(134, null, new String[] { mrpDirPath }, null, null, null);
            throw new MRPException();
        }
    }

    private void validateDirectory() throws MRPException {
        mrpDir = new File(mrpDirPath);

        if (!mrpDir.exists() || !mrpDir.isDirectory() || !mrpDir.canRead()) {
            MSGUtilitiesPlugin.getPlugin().postError(133, null, new String[] { mrpDirPath }, null, null, null);
            throw new MRPException();
        }
    }

    /**
     * Create the output report.
     *
     */
    private void createReport() throws MRPException {
        report = new MRPReport(verbose, logPath);
        // The directory is always recorded. Each other option is recorded only when it is set.
        report.addInfo("MRP2Msg.Report.Parameter.d", new String[] { mrpDir.getAbsolutePath() }); //$NON-NLS-1$
        if (verbose) {
            report.addInfo("MRP2Msg.Report.Parameter.v", new String[0]); //$NON-NLS-1$
        }
        if (global) {
            report.addInfo("MRP2Msg.Report.Parameter.g", new String[0]); //$NON-NLS-1$
        }
        if (replace) {
            report.addInfo("MRP2Msg.Report.Parameter.rm", new String[0]); //$NON-NLS-1$
        }
        if (attributes) {
            report.addInfo("MRP2Msg.Report.Parameter.a", new String[0]); //$NON-NLS-1$
        }
        if (multipleMXSD) {
            report.addInfo("MRP2Msg.Report.Parameter.part", new String[0]); //$NON-NLS-1$
        }
        if (prefixedAlwaysLocal) {
            report.addInfo("MRP2Msg.Report.Parameter.pl", new String[0]); //$NON-NLS-1$
        }

    }
}
