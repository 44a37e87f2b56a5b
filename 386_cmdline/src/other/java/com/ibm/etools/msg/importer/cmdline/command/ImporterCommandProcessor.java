/*
 * Imports COBOL, C, XSD and DTD source files into a message set project in the workspace, driven
 * by command-line arguments. process() runs the steps in a fixed order: parse the arguments into
 * the protected fields, check the source directory, load the XML options into an OptionsParser,
 * and open or create the message set (kept, new and empty, or copied from a base set). It then
 * writes the run parameters to the report, copies the source tree into an importFiles folder and
 * hands each recognised file to a type-specific ImporterProcessor. The fields are shared state
 * that earlier steps fill and later steps read, so the steps cannot be reordered. Failures are
 * posted as error messages and leave the returned exit code null.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.modelwalker.DOMWalker;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectAndMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;

public class ImporterCommandProcessor {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Raw command-line arguments; parseArgs() accepts only a String[] and throws ImporterException
     * for anything else, including null.
     */
    protected Object args = null;
    protected String msetProjName = null;
    /**
     * Base message set given as project and folder separated by a backslash, for example
     * "BaseProj\BaseSet"; see createMessageSetFromBase().
     */
    protected String baseMsetPath = null;
    /**
     * Set by -rmp; an existing project is deleted and rebuilt instead of being reused.
     */
    protected boolean replaceExistProj = false;
    /**
     * Set by -rmd and passed unchanged to every importer processor.
     */
    protected boolean replaceExistDef = false;
    protected File srcFilesDir = null;
    protected String srcFilesDirPath = null;
    /**
     * Set by -ns; applied only when a new message set is created, never to one that already
     * exists.
     */
    protected boolean namespaceAware = false;
    /**
     * Set by -msg and passed to every importer processor.
     */
    protected boolean global = false;
    protected File optFile = null;
    protected String optFilePath = null;
    protected boolean verbose = false;
    protected String reportFileName = null;
    /**
     * Message set folder that the imports write into, set by checkMessageSet() or
     * createMessageSetFromBase(); process() closes its project in its finally block.
     */
    protected IFolder msetProjFolder = null;
    protected MSGMessageSetHelper msetHelper = null;
    protected IMSGReport report = null;
    protected IFolder srcFolder = null;
    /**
     * Parallel lists filled by copySrcDir(): index i holds the copied IFile and its workspace full
     * path, so processDirectory() reads report paths by the same index.
     */
    protected List srcFilesList = null;
    protected List srcFilesPath = null;
    /**
     * Built by loadOptionsFile(), which must run before processDirectory() reads per-language
     * options from it.
     */
    protected OptionsParser optParser = null;

    /**
     * An empty array passes the type check, but parseArgs() then sees neither -d nor -p and fails
     * with the "no arguments" error.
     */
    public ImporterCommandProcessor() {
        this(new String[] {});

    }

    public ImporterCommandProcessor(Object args) {
        this.args = args;
        // Both lists start empty and are only appended to, by copySrcDir().
        this.srcFilesList = new ArrayList();
        this.srcFilesPath = new ArrayList();
    }

    /**
     * Invokes the importer function on the src files found in the srcFilesDir.
     */
    public Object process() {
        // Stays null unless every step completes, so callers get null on failure and
        // IPlatformRunnable.EXIT_OK on success.
        Integer exitCode = null;
        try {
            parseArgs();
            // The report is created inside parseArgs(), so parsing must come first.
            report.setVerbose(verbose);
            validateFileOrDir(srcFilesDirPath, true);
            loadOptionsFile();
            // checkMessageSet() must come before createReport() and processDirectory(), because
            // both dereference msetProjFolder.
            checkMessageSet();
            srcFilesDir = new File(srcFilesDirPath);
            createReport();
            processDirectory(srcFilesDir);
            exitCode = IPlatformRunnable.EXIT_OK;
            MSGUtilitiesPlugin.getPlugin().postMessage(225, reportFileName, new String[] {reportFileName});
        } catch (ImporterException e) {
            MSGUtilitiesPlugin.getPlugin().postError(226, null, null, null, null, null);
        } catch (Exception e) {
            MSGUtilitiesPlugin.getPlugin().postError(137, null, null,
                new Object[] {"ImporterCommandProcessor::process", e.toString()}, e); //$NON-NLS-1$
            MSGUtilitiesPlugin.getPlugin().postError(226, null, null, null, null, null);
        } finally {
            // A failed close is swallowed so that it cannot replace the outcome or stop the report
            // from being closed.
            try {
                if (msetProjFolder != null) {
                    msetProjFolder.getProject().close(null);
                }
            } catch (Exception e) {
                // it's ok if the project close fails ...
            }

            // report is still null when parseArgs() threw before reading any token, for example on
            // null or non-array args.
            if (report != null) {
                report.close("MSGImporter.Report.Summary.FileCount"); //$NON-NLS-1$
            }
        }
        return exitCode;
    }

    /** Parses command line arguments and inits the instance vars accordingly. */
    protected void parseArgs() {
        boolean optionSeenD = false;
        boolean optionValD = false;
        boolean optionSeenP = false;
        boolean optionValP = false;
        boolean optionSeenWMBT = false;
        String[] values = (String[]) new String[0];

        // Rejects anything that is not a String[], which also covers the null case.
        if (args == null || !(args instanceof String[])) {
            throw new ImporterException();
        }

        values = (String[]) args;
        List argsList = Arrays.asList(values);
        Iterator iter = argsList.iterator();

        // Tokens are matched exactly and unknown ones are ignored. A value-taking flag consumes
        // the next token whatever it is, so "-d -p X" makes "-p" the source directory and later
        // fails because -p was never seen.
        while (iter.hasNext()) {
            String curr = (String) iter.next();

            if ("-d".equals(curr)) { //$NON-NLS-1$
                optionSeenD = true;
                // A trailing -d or -p with no value only records that the flag was seen; the
                // missing value is reported after the loop. -base, -opt and -log fail at once
                // instead.
                if (iter.hasNext()) {
                    srcFilesDirPath = (String) iter.next();
                    optionValD = true;
                }
            } else if ("-wmbtData".equals(curr)) { //$NON-NLS-1$
                // -wmbtData takes no value here; it only has to be present.
                optionSeenWMBT = true;
            } else if ("-p".equals(curr)) { //$NON-NLS-1$
                optionSeenP = true;
                if (iter.hasNext()) {
                    msetProjName = (String) iter.next();
                    optionValP = true;
                }
            } else if ("-base".equals(curr)) { //$NON-NLS-1$
                if (!iter.hasNext()) {
                    MSGUtilitiesPlugin.getPlugin().postError(219, null, null, null, null);
                    throw new ImporterException("Error: <baseMsetName> missing after -base"); //$NON-NLS-1$
                }
                baseMsetPath = (String) iter.next();
            } else if ("-msg".equals(curr)) { //$NON-NLS-1$
                global = true;
            } else if ("-v".equals(curr)) { //$NON-NLS-1$
                verbose = true;
            } else if ("-rmp".equals(curr)) { //$NON-NLS-1$
                replaceExistProj = true;
            } else if ("-rmd".equals(curr)) { //$NON-NLS-1$
                replaceExistDef = true;
            } else if ("-ns".equals(curr)) { //$NON-NLS-1$
                namespaceAware = true;
            } else if ("-opt".equals(curr)) { //$NON-NLS-1$
                if (!iter.hasNext()) {
                    MSGUtilitiesPlugin.getPlugin().postError(217, null, null, null, null);
                    throw new ImporterException("Error: <optFilePath> missing after -opt"); //$NON-NLS-1$
                }
                optFilePath = (String) iter.next();
            } else if ("-log".equals(curr)) { //$NON-NLS-1$
                if (!iter.hasNext()) {
                    MSGUtilitiesPlugin.getPlugin().postError(216, null, null, null, null);
                    throw new ImporterException("Error: <reportFileName> missing after -log"); //$NON-NLS-1$
                }
                reportFileName = (String) iter.next();
            }

            // The default name applies on every pass until a -log value replaces it.
            if (reportFileName == null) {
                reportFileName = "mqsicreatemsgdefs.report.txt"; //$NON-NLS-1$
            }

            // The report is rebuilt after each token, so the one that is kept is built after the
            // last token, with the final verbose flag and file name in any argument order.
            report = new MSGReport(verbose, MSGImporterCommandLinePlugin.getPlugin().getResourceBundle(),
                reportFileName, 0);
        }
        // Checks run in this order: both flags missing, then -d, then -p, then -wmbtData. Each
        // failure posts its own message followed by 221.
        if (!optionSeenD && !optionSeenP) {
            MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
            throw new ImporterException("Error: no arguments"); //$NON-NLS-1$
        }

        if (!optionSeenD) {
            MSGUtilitiesPlugin.getPlugin().postError(210, null, null, null, null);

            MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
            throw new ImporterException("Error: -d <srcFilesPath> is mandatory"); //$NON-NLS-1$
        } else if (!optionValD) {
            MSGUtilitiesPlugin.getPlugin().postError(211, null, null, null, null);
            MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
            throw new ImporterException("Error: <srcFilesPath> missing after -d"); //$NON-NLS-1$
        }

        if (!optionSeenP) {
            MSGUtilitiesPlugin.getPlugin().postError(214, null, null, null, null);
            MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
            throw new ImporterException("Error: -p <msetProjName> is mandatory"); //$NON-NLS-1$
        } else if (!optionValP) {
            MSGUtilitiesPlugin.getPlugin().postError(215, null, null, null, null);
            MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
            throw new ImporterException("Error: <msetProjName> missing after -p"); //$NON-NLS-1$
        }

        if (!optionSeenWMBT) {
            MSGUtilitiesPlugin.getPlugin().postError(258, null, null, null, null);
            MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
            throw new ImporterException("Error: -data <workspace> is mandatory"); //$NON-NLS-1$
        }

    }

    /**
     * Copy a file to the workspace temp folder.
     * 
     * @param file
     *            File to copy
     * @return IFile object for created file
     */
    protected IFile copyFileToWorkspace(IFolder parentFolder, File file) throws ImporterException {
        // The target name comes from renameExtension(), so COBOL and C copies get lowercase
        // extensions.
        IFile workspaceFile = null;

        try {
            workspaceFile = parentFolder.getFile(renameExtension(file));
            FileInputStream in = new FileInputStream(file);

            // An existing workspace file is deleted first because IFile.create fails on a resource
            // that already exists; this lets repeated runs overwrite earlier copies.
            if (workspaceFile.exists()) {
                workspaceFile.delete(true, true, null);
            }
            workspaceFile.create(in, true, null);

        } catch (Exception e) {
            StringBuffer sb = new StringBuffer();
            sb.append("Can't copy source file to workspace\n"); //$NON-NLS-1$    
            sb.append(e.getMessage());
            throw new ImporterException(sb.toString());
        }

        return workspaceFile;
    }

    /**
     * Change the file extension of COBOL and C source files to lowercase.
     */
    protected String renameExtension(File file) {
        if (file == null) {
            return null;
        }

        // Uses the first dot, unlike isSrcFile()'s last dot, so everything after the first dot is
        // lowercased. For example, "PAY.Rec.CBL" has i = 3, giving temp1 "Rec.CBL" and the result
        // "PAY.rec.cbl".
        int i = file.getName().indexOf('.');

        // Only COBOL (100) and C (101) names are changed; XSD and DTD names are kept as they are,
        // since those types only match lowercase extensions anyway.
        if (isSrcFile(file) == 100 || isSrcFile(file) == 101) {
            String temp1;
            String temp2;
            temp1 = file.getName().substring(i + 1, file.getName().length());
            temp2 = file.getName().substring(0, i) + '.' + temp1.toLowerCase();

            return temp2;
        }
        return file.getName();
    }

    /**
     * Load the options file which is either specified with the -opt argument or located in this plugin's install directory
     * under the name mqsicreatemsgdefs.xml.
     */
    protected void loadOptionsFile() throws ImporterException {
        Document optDocument = null;
        String optFilePathName = null;

        // Load an option file if specified with -opt option
        if (optFilePath != null) {
            // Requires an existing path that is not a directory; otherwise it posts a message and
            // throws.
            validateFileOrDir(optFilePath, false); // throws ImporterException
            optFile = new File(optFilePath);
            try {
                optDocument = DOMWalker.loadXMLFile(optFile);
                this.optParser = new OptionsParser(optDocument, optFilePath);
            } catch (Exception e) {
                MSGUtilitiesPlugin.getPlugin().postError(227, null, new String[] {optFilePath}, null, null);
                throw new ImporterException("Error: Unable to load options file"); //$NON-NLS-1$ 
            }

        } else { // Use the default options xml file in this plugin's install directory
            try {
                URL optUrl = null;
                // Cutting the install URL at its last '/' and adding "/" back locates the file
                // inside the install directory when the URL ends in '/'. For example,
                // ".../plugin/" becomes ".../plugin/mqsicreatemsgdefs.xml".
                URL installURL = MSGImporterCommandLinePlugin.getPlugin().getDescriptor().getInstallURL();
                String localPath = installURL.toExternalForm().substring(0, installURL.toExternalForm().lastIndexOf('/'));

                optUrl = new URL(localPath + "/" + "mqsicreatemsgdefs.xml"); //$NON-NLS-1$ //$NON-NLS-2$
                // The resolved form only names the file for OptionsParser and error messages; the
                // content is read from the unresolved URL.
                optFilePathName = Platform.resolve(optUrl).toExternalForm();

                optDocument = DOMWalker.loadXMLFile(optUrl.openStream());
                this.optParser = new OptionsParser(optDocument, optFilePathName);

            } catch (Exception e) {
                // optFilePathName is still null here if the failure happened before the URL was
                // resolved.
                MSGUtilitiesPlugin.getPlugin().postError(227, null, new String[] {optFilePathName}, null, null);
                throw new ImporterException("Error: Unable to load options file"); //$NON-NLS-1$
            }
        }
    }

    /**
     * Check the message set attributes specified.
     */
    protected void checkMessageSet() throws ImporterException, Exception {

        // Returns a handle whether or not the project exists, so existence is checked next.
        IProject externalProject = WorkbenchUtil.getProject(new Path("/" + msetProjName)); //$NON-NLS-1$

        if (externalProject.exists()) {
            // an existing project may only be based on a base message set if it is replaced
            if (baseMsetPath != null && !replaceExistProj) {
                MSGUtilitiesPlugin.getPlugin().postError(230, null, new String[] {msetProjName}, null, null);
                throw new ImporterException("Error: message set project exists, replace not specified, base specified"); //$NON-NLS-1$
            }

            if (!externalProject.isOpen()) {
                externalProject.open(null);
            }

            // After the delete, msetProjFolder stays null, so control falls through to creating a
            // new set below, either empty or from the base.
            if (this.replaceExistProj) {
                NewMessageSetProjectHelper.deleteMessageSetProject(msetProjName);
            } else {
                if (!MSGMessageSetUtils.hasMessageSetFolder(externalProject)) {
                    MSGUtilitiesPlugin.getPlugin().postError(229, null, new String[] {msetProjName}, null, null);
                    throw new ImporterException("Error: message set project has no message set inside"); //$NON-NLS-1$
                }
                // Uses the first message set in the project. msetHelper is set only if that folder
                // exists, but msetProjFolder is set either way, so neither creation branch below
                // runs.
                this.msetProjFolder = MSGMessageSetUtils.getFirstMessageSet(externalProject);
                if (msetProjFolder.exists()) {
                    msetHelper = new MSGMessageSetHelper(msetProjFolder);
                }
            }
        }
        // Ends in one of three states: the existing set is kept, a new empty set is created, or a
        // set is copied from the base.
        if (this.msetProjFolder == null && baseMsetPath == null) {
            // throws CoreException, Exception
            try {
                NewMessageSetProjectAndMessageSetHelper msMessageSetHelper = new NewMessageSetProjectAndMessageSetHelper(
                    msetProjName);
                msetProjFolder = msMessageSetHelper.getMessageSetHelper().getMessageSetFolder();
                msetHelper = new MSGMessageSetHelper(msetProjFolder);

                MRMessageSet ms = msetHelper.getMessageSet();
                ms.setNamespacesEnabled(namespaceAware);

                // create messageSetId and assign to messageSet
                MRMessageSetID msid = MSGMessageSetUtils.createMessageSetID();
                ms.getMRMessageSetID().add(msid);
                ms.setCurrentMessageSetId(msid);

                msetHelper.saveMessageSet();

            } catch (Exception e) {
                StringBuffer sb = new StringBuffer();
                sb.append("Cannot create message set\n"); //$NON-NLS-1$    
                sb.append(e.getMessage());
                throw new ImporterException(sb.toString());
            }

        } else if (this.msetProjFolder == null && baseMsetPath != null) {
            createMessageSetFromBase();
        }

    }

    /**
     * Create message set from the specified template.
     * 
     * @throws ImporterException
     */
    protected void createMessageSetFromBase() throws ImporterException {

        String baseMsetProjName = null;
        String baseMsetFolderName = null;
        // Splits on backslash only. "BaseProj\BaseSet" gives project "BaseProj" and folder
        // "BaseSet", and any third token is ignored. "BaseProj/BaseSet" is a single token, so it
        // fails as invalid.
        StringTokenizer st = new StringTokenizer(baseMsetPath, "\\"); //$NON-NLS-1$
        IFolder baseMsetFolder = null;
        IProject baseMsetProj = null;
        boolean bPBE = false;

        if (st.hasMoreTokens()) {
            baseMsetProjName = st.nextToken();
            if (st.hasMoreTokens()) {
                baseMsetFolderName = st.nextToken();
            } else {
                // invalid base message set
                MSGUtilitiesPlugin.getPlugin().postError(220, null, null, new String[] {baseMsetPath}, null);
                throw new ImporterException("Error: invalid base mset name"); //$NON-NLS-1$ 
            }
        } else {

            MSGUtilitiesPlugin.getPlugin().postError(220, null, null, new String[] {baseMsetPath}, null);
            throw new ImporterException("Error: invalid base mset name"); //$NON-NLS-1$
        }

        if (!NewMessageSetProjectHelper.doesMessageSetProjectExist(baseMsetProjName)) {
            // invalid base message set
            MSGUtilitiesPlugin.getPlugin().postError(220, null, null, new String[] {baseMsetPath}, null);
            throw new ImporterException("Error: invalid base mset name"); //$NON-NLS-1$
        }

        try {
            baseMsetProj = WorkbenchUtil.getProject(new Path("/" + baseMsetProjName)); //$NON-NLS-1$
            // bPBE marks a base project that cannot be found; it leads to the invalid-base error
            // below.
            if (baseMsetProj != null) {
                if (baseMsetProj.exists()) {
                    if (!baseMsetProj.isOpen()) {
                        baseMsetProj.open(null);
                    }
                } else {
                    bPBE = true;
                }
            } else {
                bPBE = true;
            }
            if (!bPBE && MessageSetUtils.isMessageSetProject(baseMsetProj)) {
                baseMsetFolder = baseMsetProj.getFolder(baseMsetFolderName);

                if (baseMsetFolder != null && MessageSetUtils.isMessageSetFolder(baseMsetFolder)) {

                    // The new project's message set folder has the same name as the project.
                    this.msetProjFolder = new NewMessageSetProjectHelper().createMessageSetProject(msetProjName)
                        .getFolder(msetProjName);

                    NewMessageSetFromBaseOperation newMsetOp = new NewMessageSetFromBaseOperation(msetProjFolder,
                        baseMsetFolder);
                    // setUseNamespaces is called only when -ns was given; otherwise the operation
                    // keeps its own default.
                    if (namespaceAware) {
                        newMsetOp.setUseNamespaces(namespaceAware);
                    }

                    newMsetOp.execute(null);

                    this.msetHelper = newMsetOp.getMessageSetHelper();

                } else {
                    // invalid base message set
                    MSGUtilitiesPlugin.getPlugin().postError(220, null, null, new String[] {baseMsetPath}, null);
                    throw new ImporterException("Error: invalid base mset name"); //$NON-NLS-1$
                }
            } else {
                // invalid base message set
                MSGUtilitiesPlugin.getPlugin().postError(220, null, null, new String[] {baseMsetProjName}, null);
                throw new ImporterException("Error: invalid base mset name"); //$NON-NLS-1$
            }
        } catch (CoreException coreException) {
            MSGUtilitiesPlugin.getPlugin().postError(233, null, new String[] {msetProjName},
                new String[] {"ImporterCommandProcessor::createMessageSetFromBase", coreException.getMessage()}, null); //$NON-NLS-1$
            // error in creating new message set project
            StringBuffer sb = new StringBuffer();
            sb.append("Error: core exception\n"); //$NON-NLS-1$    
            sb.append(coreException.getMessage());
            throw new ImporterException(sb.toString());
        } catch (Exception e) {

            MSGUtilitiesPlugin.getPlugin().postError(233, null, new String[] {msetProjName},
                new String[] {"ImporterCommandProcessor::createMessageSetFromBase", e.getMessage()}, null); //$NON-NLS-1$

            // error in creating new message set project
            StringBuffer sb = new StringBuffer();
            sb.append("Error: core exception\n"); //$NON-NLS-1$    
            sb.append(e.getMessage());
            throw new ImporterException(sb.toString());
        }
    }

    /**
     * Mirrors the source tree recursively, creating missing subfolders. Every plain file is copied
     * whatever its type and appended to both lists in traversal order, which follows listFiles()
     * and is not sorted.
     */
    protected void copySrcDir(IFolder destFolder, File srcFolder) throws CoreException {
        File[] files = srcFolder.listFiles();
        IFolder childFolder = null;
        IFile workspaceFile = null;

        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                childFolder = destFolder.getFolder(files[i].getName());
                if (!childFolder.exists()) {
                    childFolder.create(true, true, null);
                }
                copySrcDir(childFolder, files[i]);
            } else {
                workspaceFile = copyFileToWorkspace(destFolder, files[i]);
                this.srcFilesList.add(workspaceFile);
                this.srcFilesPath.add(workspaceFile.getFullPath());
            }
        }
    }

    /**
     * Classifies by extension: 100 for ccp, cbl, cob or cpy and 101 for h, c or ccs, both ignoring
     * case; 103 for "xsd" and 102 for "dtd", lowercase only. Anything else gives -1, so "a.XSD"
     * gives -1.
     */
    protected int isSrcFile(Object obj) {
        String extension = null;

        if (obj instanceof File) {
            File file = (File) obj;

            if (file.isDirectory()) {
                return -1;
            }

            // Get the extension from the name
            String fileName = file.getName();
            // Takes the text after the last dot; a directory or a name with no dot gives -1.
            int posn = fileName.lastIndexOf('.');
            if (posn == -1) {
                return -1;
            }
            extension = fileName.substring(posn + 1, fileName.length());
        } else if (obj instanceof IFile) {
            IFile wsFile = (IFile) obj;
            // getFileExtension() returns null when there is no extension; none of the equals
            // checks match null, so the result is -1.
            extension = wsFile.getFileExtension();
        } else {
            return -1;
        }

        // Now check if it looks like one of the files we can import
        if ("ccp".equalsIgnoreCase(extension) || "cbl".equalsIgnoreCase(extension) || //$NON-NLS-1$ //$NON-NLS-2$
            "cob".equalsIgnoreCase(extension) || "cpy".equalsIgnoreCase(extension)) { //$NON-NLS-1$ //$NON-NLS-2$
            return 100;
        }
        if ("h".equalsIgnoreCase(extension) || //$NON-NLS-1$
            "c".equalsIgnoreCase(extension) || //$NON-NLS-1$
            "ccs".equalsIgnoreCase(extension)) { //$NON-NLS-1$
            return 101;
        }
        if ("xsd".equals(extension)) { //$NON-NLS-1$
            return 103;
        }
        if ("dtd".equals(extension)) { //$NON-NLS-1$
            return 102;
        }

        return -1;
    }

    /** This fcn uses the srcFileDir instance var */
    protected void processDirectory(File dir) throws ImporterException, Exception {
        IFile workspaceFile = null;
        boolean bFile = false;

        // The copies go into an importFiles folder at the project level, beside the message set
        // folder rather than inside it.
        this.srcFolder = msetProjFolder.getProject().getFolder("importFiles"); //$NON-NLS-1$

        // create a temporary folder named importFiles
        if (!srcFolder.exists()) {
            srcFolder.create(true, true, null);
        }
        // copy the entire source directory
        copySrcDir(srcFolder, dir);
        // Walks the copied files by index, so srcFilesPath.get(i) is the matching path;
        // unrecognised types are skipped by the continue.
        for (int i = 0; i < srcFilesList.size(); i++) {

            workspaceFile = (IFile) srcFilesList.get(i);

            ImporterProcessor importerProcessor = null;

            int type = isSrcFile(workspaceFile);

            if (type == 100) {
                importerProcessor = new CobolImporterProcessor(workspaceFile, msetProjFolder, optParser.getCobolOptions(),
                    global, optParser.getCobolRenderDefaultsFromInitValues(),
                    optParser.getCobolCreateFacetsFromLevel88ValueClauses(), optParser
                        .getPreserveCaseInVariablesNames("COBOL"), //$NON-NLS-1$
                    replaceExistDef, optParser.getCreateNullValueForFields(),
                    optParser.getNullCharacter(), optParser.getPaddingCharacterForString("COBOL"), optParser //$NON-NLS-1$
                        .getSchemaTargetNamespaceURI("COBOL"), report); //$NON-NLS-1$
            } else if (type == 101) {
                importerProcessor = new CImporterProcessor(workspaceFile, msetProjFolder, optParser.getCOptions(),
                    global, optParser.getPreserveCaseInVariablesNames("C"), //$NON-NLS-1$
                    replaceExistDef, optParser.getPaddingCharacterForString("C"), //$NON-NLS-1$
                    optParser.getSchemaTargetNamespaceURI("C"), report); //$NON-NLS-1$
            } else if (type == 103) {
                importerProcessor = new XSDImporterProcessor(workspaceFile, msetProjFolder, optParser.getXSD21Options(),
                    optParser.getPrefixPairsMap(), optParser.getXSIPrefix(), global, replaceExistDef, report);
            } else if (type == 102) {
                importerProcessor = new DTDImporterProcessor(workspaceFile, msetProjFolder, global, replaceExistDef,
                    report);
            } else {
                continue;
            }

            // Marks that at least one importable file was found, even if its import then fails.
            bFile = true;
            try {
                report.addInfoExternalFile("MSGImporter.Report.Info.ExportFile", ((IPath) srcFilesPath.get(i)) //$NON-NLS-1$
                    .toOSString());

                importerProcessor.process();

                report.addInfo("MSGImporter.Report.Info.ImportSuccess", new String[] {((IPath) srcFilesPath //$NON-NLS-1$
                    .get(i)).toOSString()});
            } catch (Exception e) {
                MSGUtilitiesPlugin.getPlugin().postError(231, null,
                    new String[] {((IPath) srcFilesPath.get(i)).toOSString()}, null, null);
            } finally {

                // A summary is added after each recognised file, whether or not it succeeded.
                String[] values = new String[] {"MSGImporter.Report.Summary.ErrorCount", //$NON-NLS-1$
                    "MSGImporter.Report.Summary.WarningCount", "MSGImporter.Report.Summary.ObjectCount", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                    "MSGImporter.Report.Summary.ElapsedTime"}; //$NON-NLS-1$
                report.addSummary(values);
            }
        }

        // Finding nothing importable only posts message 213; no exception follows, so process()
        // still returns EXIT_OK.
        if (!bFile) {
            // display error message:
            // no importable source files were found under
            // the source directory
            MSGUtilitiesPlugin.getPlugin().postError(213, null, new String[] {srcFilesDir.getCanonicalPath()}, null,
                null);

        }
    }

    /**
     * Do basic "is this a readable dir" or "is this an existing file" check. If the given path doesn't pass, then a message
     * is posted and an ImporterException is thrown.
     */
    protected void validateFileOrDir(String value, boolean isDir) throws ImporterException {
        File fileOrDir = new File(value);

        // Passes when the path exists, its kind matches isDir and, for a directory, it is
        // readable; readability of files is not checked. A plain file given to -d fails because
        // isDirectory() is false but isDir is true.
        if (!fileOrDir.exists() || fileOrDir.isDirectory() != isDir || (isDir && !fileOrDir.canRead())) {
            if (isDir) {
                MSGUtilitiesPlugin.getPlugin().postError(212, null, new String[] {fileOrDir.getAbsolutePath()}, null,
                    null);
            } else {
                MSGUtilitiesPlugin.getPlugin().postError(218, null, null, new String[] {fileOrDir.getAbsolutePath()},
                    null);
            }

            throw new ImporterException("Error: \"" + srcFilesDirPath + "\" is not a valid directory or file"); //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$
        }

    }

    /**
     * Records the workspace root, the message set path, the source directory, the base and options
     * paths, and each boolean flag that is on. It needs msetProjFolder and srcFilesDir to be set
     * already.
     */
    protected void createReport() throws ImporterException, IOException {
        report.addInfo("MSGImporter.Report.Parameter.data", new String[] { //$NON-NLS-1$
            WorkbenchUtil.getWorkspace().getRoot().getLocation().toOSString()});
        report.addInfo("MSGImporter.Report.Parameter.p", new String[] {msetProjFolder.getFullPath().toOSString()}); //$NON-NLS-1$
        report.addInfo("MSGImporter.Report.Parameter.d", new String[] {srcFilesDir.getAbsolutePath()}); //$NON-NLS-1$
        if (baseMsetPath != null) {
            report.addInfo("MSGImporter.Report.Parameter.base", new String[] {baseMsetPath}); //$NON-NLS-1$
        }
        if (optFilePath != null) {
            report.addInfo("MSGImporter.Report.Parameter.opt", new String[] {optFile.getAbsolutePath()}); //$NON-NLS-1$
        } else {
            // The default options path is rebuilt from the install URL; the file name is appended
            // directly, so this relies on the converted path ending in a separator.
            URL installURL = MSGImporterCommandLinePlugin.getPlugin().getDescriptor().getInstallURL();
            report.addInfo("MSGImporter.Report.Parameter.opt", //$NON-NLS-1$ 
                new String[] {getProperOptFilePathName(installURL) + "mqsicreatemsgdefs.xml"}); //$NON-NLS-1$
        }

        if (verbose) {
            report.addInfo("MSGImporter.Report.Parameter.v", new String[] {}); //$NON-NLS-1$
        }

        if (replaceExistDef) {
            report.addInfo("MSGImporter.Report.Parameter.rmd", new String[] {}); //$NON-NLS-1$
        }

        if (replaceExistProj) {
            report.addInfo("MSGImporter.Report.Parameter.rmp", new String[] {}); //$NON-NLS-1$
        }

        if (namespaceAware) {
            report.addInfo("MSGImporter.Report.Parameter.ns", new String[] {}); //$NON-NLS-1$
        }

        if (global) {
            report.addInfo("MSGImporter.Report.Parameter.msg", new String[] {}); //$NON-NLS-1$
        }

    }

    /**
     * Gets the proper filepath name that will be used to locate the importers' option.xml file when -opt option isnt
     * specified.This function will cope will varied file separator between platforms.
     */
    protected String getProperOptFilePathName(URL installURL) throws IOException {
        URL localURL = null;
        String localPath = null;
        String temp = null;

        // Resolving turns the plug-in install URL into a local file URL.
        localURL = Platform.resolve(installURL);

        temp = localURL.toExternalForm(); // ie. "file:/somepath/somelocalpath/"

        // Strips the "file:" prefix by length, so this relies on the resolved URL using the file
        // scheme. For example, "file:/opt/p/" becomes "/opt/p/", and then "\opt\p\" where the
        // separator is '\'.
        temp = temp.substring("file:".length()); // ie. "/somepath/somelocalpath/" //$NON-NLS-1$

        // the URL uses '/' as separator on all platforms;
        // however we want a separator that is consistent with the underlying OS
        localPath = temp.replace('/', File.separatorChar);

        return localPath;
    }

}
