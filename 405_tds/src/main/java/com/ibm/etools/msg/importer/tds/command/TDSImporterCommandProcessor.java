package com.ibm.etools.msg.importer.tds.command;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.importer.cmdline.IMSGImporterConstants;
import com.ibm.etools.msg.importer.cmdline.command.ImporterCommandProcessor;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.tds.ITDSPluginConstants;
import com.ibm.etools.msg.importer.tds.TDSPlugin;
import com.ibm.etools.msg.importer.tds.report.TDSReport;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;

public class TDSImporterCommandProcessor extends ImporterCommandProcessor {

    public static final String copyright = "Licensed Material - Property of Example IA7D (c)Copyright Example Corp. 2006, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected boolean consoleTrace = false;

    /**
     * TDSImporterCommandProcessor with no arguments
     * 
     */
    public TDSImporterCommandProcessor() {

        this(new String[0]);

    }

    /**
     * TDSImporterCommandProcessor
     * 
     * @param args
     *        (must be of type String[])
     */
    public TDSImporterCommandProcessor(Object args) {

        super(args);

    }

    /**
     * Flags may come in any order and unknown tokens are skipped without error. A flag that takes
     * a value consumes the next token whatever it is, so "-d -p" makes "-p" the source path.
     */
    protected void parseArgs() {

        boolean foundSrcDirFlag = false;
        boolean foundSrcDirPath = false;
        boolean foundMsetFlag = false;
        boolean foundMsetName = false;
        boolean foundWorkspace = false;
        
        String[] cmdArgs = new String[0];
        // A null or non-String[] argument cannot be parsed and stops the import at once.
        if (args != null && args instanceof String[]) {
            cmdArgs = (String[]) args;
        } else {
            throw new ImporterException();
        }

        // Parse command line args

        List argsList = Arrays.asList(cmdArgs);
        Iterator argsIt = argsList.iterator();

        while (argsIt.hasNext()) {

            String token = (String) argsIt.next();

            if ("-d".equals(token)) { //$NON-NLS-1$
                foundSrcDirFlag = true;
                if (argsIt.hasNext()) {
                    srcFilesDirPath = (String) argsIt.next();
                    foundSrcDirPath = true;
                } 
            } else if ("-wmbtData".equals(token)) { //$NON-NLS-1$
                // Only the presence of this flag is recorded; its value, if any, is read as an
                // ordinary token and then ignored.
                foundWorkspace = true;
            } else if ("-p".equals(token)) { //$NON-NLS-1$
                foundMsetFlag = true;
                if (argsIt.hasNext()) {
                    msetProjName = (String) argsIt.next();
                    foundMsetName = true;
                }
            } else if ("-base".equals(token)) { //$NON-NLS-1$
                // Unlike -d and -p, a missing value here fails at once rather than after the loop.
                if (argsIt.hasNext()) {
                    baseMsetPath = (String) argsIt.next();
                } else {
                    TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_BASE_MSET_NAME, null, null, null, null);
                    // Output command syntax message as well
                    TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
                    throw new ImporterException("Error: <baseMsetName> missing after -base");
                }
            } else if ("-msg".equals(token)) { //$NON-NLS-1$
                global = true;
            } else if ("-v".equals(token)) { //$NON-NLS-1$
                verbose = true;
            } else if ("-rmp".equals(token)) { //$NON-NLS-1$
                replaceExistProj = true;
            } else if ("-rmd".equals(token)) { //$NON-NLS-1$
                replaceExistDef = true;
            } else if ("-ns".equals(token)) { //$NON-NLS-1$
                namespaceAware = true;
            } else if (token.equals("-consoletrace")) { //$NON-NLS-1$
                consoleTrace = true;
            } else if ("-log".equals(token)) { //$NON-NLS-1$
                if (argsIt.hasNext()) {
                    reportFileName = (String) argsIt.next();
                } else {
                    // Error: the report file was not specified
                    TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_REPORT_NAME, null, null, null, null);
                    // Output command syntax message as well
                    TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
                    throw new ImporterException("Error: <reportFileName> missing after -log");
                }
            }

        } // finish parsing cmd line

        // Use default report file name if none was specified
        if (reportFileName == null) {
            // This default applies only when no -log was given, because a -log with no value has
            // already thrown.
            reportFileName = ITDSPluginConstants.DEFAULT_REPORT_FILE_NAME;
        }

        // Create a report object
        report = new TDSReport(verbose, reportFileName, 0);
        
        // Workspace location is mandatory
        if (!foundWorkspace) {
            // Error: no -data <workspace>
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_WORKSPACE_LOCATION, null, null, null, null);
            // Output command syntax message as well
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
            throw new ImporterException("Error: -data <workspace> is mandatory");
        }

        // Source files folder is a mandatory argument
        if (!foundSrcDirFlag) {
            // Error: no -d <srcFilesPath>
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_SRC_DIR_FLAG, null, null, null, null);
            // Output command syntax message as well
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
            throw new ImporterException("Error: -d <srcFilesPath> is mandatory");
        } else if (!foundSrcDirPath) {
            // Error: no source files directory path name after -d
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_SRC_DIR_PATHNAME, null, null, null, null);
            // Output command syntax message as well
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
            throw new ImporterException("Error: <srcFilesPath> missing after -d");
        }

        // Message set project is a mandatory argument
        if (!foundMsetFlag) {
            // Error: no -p <msetProjName>
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_MSET_PROJECT_FLAG, null, null, null, null);
            // Output command syntax message as well
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
            throw new ImporterException("Error: -p <msetProjName> is mandatory");
        } else if (!foundMsetName) {
            // Error: no message set project name after -p
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_NO_MSET_PROJECT_NAME, null, null, null, null);
            // Output command syntax message as well
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_SYNTAX, null, null, null, null);
            throw new ImporterException("Error: <msetProjName> missing after -p");
        }

    } // finish parsing args

    /**
     * Returns TDS_FILE for a non-directory File or an IFile whose extension is tds in any case,
     * otherwise -1. "a.TDS" matches; "tds" with no dot does not.
     */
    protected int isSrcFile(Object obj) {

        String fileExt = null;

        if (obj instanceof File) {

            File file = (File) obj;

            if (file.isDirectory()) {
                return -1;
            }

            String fileName = file.getName();

            int dotPos = fileName.lastIndexOf('.');
            if (dotPos == -1) {
                return -1;
            }
            // Only the text after the last dot counts, so "x.tds.bak" gives "bak" and is rejected.
            fileExt = fileName.substring(dotPos + 1, fileName.length());

        } else {

            if (!(obj instanceof IFile)) {
                return -1;
            }

            IFile file = (IFile) obj;
            fileExt = file.getFileExtension();
        }

        if (!ITDSPluginConstants.TDS_EXTENSION.equalsIgnoreCase(fileExt)) {
            return -1;
        }

        return ITDSPluginConstants.TDS_FILE;
    }

    /**
     * Relies on copySrcDir filling srcFilesList and copyToFolder with matching indexes, so entry i
     * of one pairs with entry i of the other.
     */
    protected void processDirectory(File dir) throws ImporterException, Exception {

        boolean hasAtLeastOneSrcFile = false;

        TDSImporterProcessor proc = null;

        // Get source files folder
        srcFolder = msetProjFolder.getProject().getFolder("importFiles"); //$NON-NLS-1$
        // The project folder is named importFiles and is created on first use.
        if (!srcFolder.exists()) {
            srcFolder.create(true, true, null);
        }

        // Import all the source files in source files folder.
        copySrcDir(srcFolder, dir);

        // Process each source file
        for (int i = 0; i < srcFilesList.size(); ++i) {

            File srcFile = (File) srcFilesList.get(i);

            if (isSrcFile(srcFile) == ITDSPluginConstants.TDS_FILE) {

                proc = new TDSImporterProcessor(copyFileToWorkspace((IFolder) copyToFolder.get(i), srcFile), msetProjFolder, global, replaceExistDef, report, consoleTrace);

            } else {

                // Files that are not TDS are copied but never processed or summarised.
                continue;
            }

            if (!hasAtLeastOneSrcFile) {
                hasAtLeastOneSrcFile = true;
            }

            // A failure in one file is posted and does not stop the rest; the summary is added in
            // the finally block for every attempt, whether or not it succeeded.
            try {
                //Add in report file - the path of export file that is currently being imported
                report.addInfoExternalFile(IMSGImporterConstants.REPORT_INFO_EXPORT_FILE, ((File) srcFilesList.get(i)).getAbsolutePath());
                
                // Beginning import process
                proc.process();

                report.addInfo(IMSGImporterConstants.REPORT_INFO_IMPORT_SUCCESS, new String[] { ((File) srcFilesList.get(i)).getAbsolutePath() });
                
            } catch (Exception e) {
                // Post an import failure error for this file
                MSGUtilitiesPlugin.getPlugin().postError(231, null, new String[] { ((File) srcFilesList.get(i)).getAbsolutePath() }, null, null);
            } finally {

                String[] msgKeys = { IMSGImporterConstants.REPORT_SUMMARY_ERROR_COUNT, IMSGImporterConstants.REPORT_SUMMARY_WARNING_COUNT, IMSGImporterConstants.REPORT_SUMMARY_OBJECT_COUNT,
                        IMSGImporterConstants.REPORT_SUMMARY_ELAPSED_TIME };

                // Adding summary for each file import attempt
                report.addSummary(msgKeys);
            }

        } // for loop

        // Report for the whole process, when import on -d folder is finished
        if (!hasAtLeastOneSrcFile) {
            // Warning: import operation finished: no source file found
            TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_EMPTY_SRC_DIR, null, new String[] { srcFilesDir.getCanonicalPath() }, null, null);

        }

    } // process function

    protected void postMsetBaseError(Object[] sParams, Object[] rParams) {
        TDSPlugin.getPlugin().postError(ITDSPluginConstants.MSG_TDS_CMD_INVALID_BASE_MSET, null, sParams, rParams, null);
    }

    // Writes a report file containing a result of the execution. Called at the
    // end of the process, after everything done.
    protected void createReport() throws ImporterException, IOException {

        // Parameter lines are written in command order; boolean options appear only when they were
        // set.
        report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_DATA, new String[] { WorkbenchUtil.getWorkspace().getRoot().getLocation().toOSString() });

        // -p <msetName>
        report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_P, new String[] { msetProjFolder.getFullPath().toOSString() });

        // -d <srcFileDir>
        report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_D, new String[] { srcFilesDir.getAbsolutePath() });

        // -base <baseMsetPath>
        if (baseMsetPath != null) {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_BASE, new String[] { baseMsetPath });
        }

        // Display boolean command line options, if present
        if (verbose) {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_V, new String[0]);
        }

        if (replaceExistDef) {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_RMD, new String[0]);
        }

        if (replaceExistProj) {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_RMP, new String[0]);
        }

        if (namespaceAware) {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_NS, new String[0]);
        }

    }

}
