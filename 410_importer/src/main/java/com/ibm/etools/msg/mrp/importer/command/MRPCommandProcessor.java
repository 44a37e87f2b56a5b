/*
 * Runs a batch import of every .mrp file in one directory, driven by command-line arguments.
 * process calls parseArgs, validateDirectory, createReport and processDirectory in that order, and
 * each step relies on a field set by the step before it: first the directory path, then the
 * directory File, then the report that every import writes to. A step that fails posts its own
 * plugin messages and throws MRPException, which process turns into a null result instead of
 * EXIT_OK. Once the report exists, it is closed whether or not the run succeeds.
 */
package com.ibm.etools.msg.mrp.importer.command;

import com.ibm.etools.msg.mrp.importer.IMRP2MsgConstants;
import com.ibm.etools.msg.mrp.importer.core.MSDFromMRPOperation;
import com.ibm.etools.msg.mrp.importer.utils.MRPException;
import com.ibm.etools.msg.mrp.importer.utils.MRPReport;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.equinox.app.IApplication;

/**
 * Command-line processor that imports every .mrp file found in a directory.
 */
public class MRPCommandProcessor {

    public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private MRPCommandProcessor() {
    }

    /**
     * These are the raw arguments from the launcher; parseArgs accepts them only when they are a
     * String array.
     */
    private Object args = null;
    private File mrpDir = null;
    private File workspaceDir = null;
    private MRPReport report = null;
    private MSDFromMRPOperation fMSDFromMRPOperation = null;

    private String mrpDirPath = null;
    private String logPath = "mqsimigratemsgsets.report.txt";

    /**
     * parseArgs sets these flags, and each one is passed unchanged to every MSDFromMRPOperation.
     */
    private boolean global = false;
    private boolean verbose = false;
    private boolean replace = false;
    private boolean attributes = false;
    private boolean multipleMXSD = false;
    private boolean saxTrace = false;
    private boolean prefixedAlwaysLocal = false;

    public MRPCommandProcessor(Object args) {
        this.args = args;
    }

    /**
     * Returns EXIT_OK only when all four steps finish. On MRPException the steps have already
     * posted their messages, so only 131 is added, while any other exception is first logged with
     * its text.
     */
    public Object process() {

        Integer result = null;

        try {

            parseArgs();

            validateDirectory();

            createReport();

            processDirectory();

            result = IApplication.EXIT_OK;

            MSGUtilitiesPlugin.getPlugin().postError(130, null, null, null, null, null);

        } catch (MRPException e) {

            MSGUtilitiesPlugin.getPlugin().postError(131, null, null, null, null, null);
        } catch (Exception e) {
            MSGUtilitiesPlugin.getPlugin().postError(137, null, null,
                    new Object[] { "MRPCommandProcessor::process", e.toString() }, e);
            MSGUtilitiesPlugin.getPlugin().postError(131, null, null, null, null, null);
        } finally {

            // report is still null when the failure came before createReport, so this check skips
            // closing a report that was never opened.
            if (report != null)
                report.close(IMRP2MsgConstants.REPORT_SUMMARY_FILE_COUNT);
        }
        return result;

    }

    private void parseArgs() {

        boolean dChosen = false;
        boolean dArgSupplied = false;
        boolean logChosen = false;
        boolean logArgSupplied = false;
        boolean wmbtDataChosen = false;

        boolean error = false;

        // A null or non-String[] argument object fails at once, before any option is examined.
        if (args == null || !(args instanceof String[])) {
            MSGUtilitiesPlugin.getPlugin().postError(132, null, null, null, null);
            MSGUtilitiesPlugin.getPlugin().postError(138, null, null, null, null);
            throw new MRPException();
        }

        List argList = Arrays.asList((String[]) args);
        Iterator it = argList.iterator();
        while (it.hasNext()) {
            String arg = (String) it.next();

            if (arg.equals("-d")) {
                dChosen = true;
                if (it.hasNext()) {
                    // Unlike -log, any next token is taken as the directory, even one starting
                    // with '-'. A trailing -d leaves dArgSupplied false.
                    mrpDirPath = (String) it.next();
                    dArgSupplied = true;
                }
            } else if (arg.equals("-log")) {
                logChosen = true;
                if (it.hasNext()) {
                    // The next token is consumed even when it is another option. For "-log -v",
                    // the -v is stored in logPath and never sets verbose, and the check below
                    // reports message 140.
                    logPath = (String) it.next();
                    // a value starting with '-' is another option, not a log path
                    if (!logPath.startsWith("-")) {
                        logArgSupplied = true;
                    }
                }
            } else if (arg.equals("-wmbtData")) {
                wmbtDataChosen = true;
            } else if (arg.equals("-g")) {
                global = true;
            } else if (arg.equals("-v")) {
                verbose = true;
            } else if (arg.equals("-rm")) {
                replace = true;
            } else if (arg.equals("-part")) {
                multipleMXSD = true;
            } else if (arg.equals("-saxtrace")) {
                saxTrace = true;
            } else if (arg.equals("-pl")) {
                prefixedAlwaysLocal = true;
            }

        }

        // All three checks run before anything is thrown, so every missing option is reported
        // together, followed by message 138.
        if (!wmbtDataChosen) {
            MSGUtilitiesPlugin.getPlugin().postError(259, null, null, null, null);
            error = true;
        }

        if (!dChosen || !dArgSupplied) {
            MSGUtilitiesPlugin.getPlugin().postError(132, null, null, null, null);
            error = true;
        }

        if (logChosen && !logArgSupplied) {
            MSGUtilitiesPlugin.getPlugin().postError(140, null, null, null, null);
            error = true;
        }

        if (error) {
            MSGUtilitiesPlugin.getPlugin().postError(138, null, null, null, null);
            throw new MRPException();
        }

    }

    private void processDirectory() throws MRPException {

        // Files are imported in whatever order listFiles returns them, and all of them share one
        // report.
        File[] files = mrpDir.listFiles();
        boolean mrpFileFound = false;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String name = files[i].getName();
                // The extension is the text after the last dot and must be exactly mrp. "a.b.mrp"
                // matches, while "x.MRP", names without a dot and subdirectories are skipped.
                int dotIndex1 = name.lastIndexOf('.');
                if (dotIndex1 != -1) {
                    String extension = name.substring(dotIndex1 + 1, name.length());
                    if (extension.equals("mrp")) {
                        mrpFileFound = true;
                        fMSDFromMRPOperation = new MSDFromMRPOperation(files[i], report, global, replace, attributes, multipleMXSD, saxTrace, prefixedAlwaysLocal);
                        fMSDFromMRPOperation.importMRPFile();
                    }
                }
            }
        }

        // Finding no .mrp file counts as a failure, so process returns null.
        if (!mrpFileFound) {
            MSGUtilitiesPlugin.getPlugin().postError(134, null, new String[] { mrpDirPath }, null, null, null);
            throw new MRPException();
        }

    }

    private void validateDirectory() throws MRPException {

        mrpDir = new File(mrpDirPath);
        // The path must name an existing, readable directory. Otherwise message 133 quotes the
        // path exactly as it was typed.
        if (!(mrpDir.exists() && mrpDir.isDirectory() && mrpDir.canRead())) {
            MSGUtilitiesPlugin.getPlugin().postError(133, null, new String[] { mrpDirPath }, null, null, null);
            throw new MRPException();
        }

    }

    private void createReport() throws MRPException {

        // Records the settings in effect at the top of the report. The directory is shown as an
        // absolute path, each flag appears only when set, and saxTrace is never listed.
        report = new MRPReport(verbose, logPath);

        report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_D, new String[] { mrpDir.getAbsolutePath() });

        if (verbose)
            report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_V, new String[0]);
        if (global)
            report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_G, new String[0]);
        if (replace)
            report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_RM, new String[0]);
        if (attributes)
            report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_A, new String[0]);
        if (multipleMXSD)
            report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_PART, new String[0]);
        if (prefixedAlwaysLocal)
            report.addInfo(IMRP2MsgConstants.REPORT_PARAMETER_PL, new String[0]);
    }
}
