/*
 * Imports a directory of COBOL, C, DTD and XSD sources, run from the command line, into a message
 * set project in the Eclipse workspace, and writes a report of the run. process() checks for a
 * display, parses the arguments (parseArgs also creates the report), locks the workspace,
 * validates the source directory and loads the options file. Inside one workspace runnable it then
 * prepares or creates the message set, records the parameters in the report and imports the
 * directory. processDirectory mirrors the source tree under the project's importFiles folder
 * through copySrcDir, which fills the parallel lists srcFilesList and copyToFolder, and then hands
 * each recognised file to a type-specific ImporterProcessor. The fields are shared state filled in
 * this order: report must exist before setVerbose, and msetProjFolder must be set before
 * createReport and processDirectory use it.
 */
package com.ibm.etools.msg.importer.cmdline.command;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.modelwalker.DOMWalker;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.c.utils.IDocHeaderTweak;
import com.ibm.etools.msg.importer.cmdline.IMSGImporterConstants;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePluginMessages;
import com.ibm.etools.msg.importer.framework.IFileTweaker;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectAndMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.icu.util.StringTokenizer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPlatformRunnable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.w3c.dom.Document;

@SuppressWarnings("restriction")
public class ImporterCommandProcessor
{
    public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved."; //$NON-NLS-1$

    /**
     * Raw command line; only parseArgs reads it.
     */
    protected String[] args = null;

    /**
     * Value of -p; also used as the workspace project path "/" + name.
     */
    protected String msetProjName = null;
    /**
     * Value of -base, expected as "project\set" or "project/set" and split by
     * createMessageSetFromBase.
     */
    protected String baseMsetPath = null;
    /**
     * Set by -rmp: an existing project is deleted and recreated instead of reused.
     */
    protected boolean replaceExistProj = false;
    /**
     * Set by -rmd and passed unchanged to every importer processor.
     */
    protected boolean replaceExistDef = false;

    /**
     * Built from srcFilesDirPath only after validateFileOrDir has accepted that path as a readable
     * directory.
     */
    protected File srcFilesDir = null;
    protected String srcFilesDirPath = null;
    /**
     * Set by -ns; applied to a newly created message set or to the from-base operation.
     */
    protected boolean namespaceAware = false;
    /**
     * Set by -msg and passed to every importer processor.
     */
    protected boolean global = false;

    /**
     * Assigned only when -opt is given; createReport reads it only in that case.
     */
    protected File optFile = null;
    protected String optFilePath = null;

    protected boolean verbose = false;
    /**
     * Value of -log, or the default name set at the end of parseArgs.
     */
    protected String reportFileName = null;

    /**
     * Target message set folder, set by checkMessageSet or createMessageSetOperation; when
     * non-null, process also saves the workspace in its finally block.
     */
    protected IFolder msetProjFolder = null;
    protected MSGMessageSetHelper msetHelper = null;
    protected IMSGReport report = null;
    protected IFolder srcFolder = null;
    /**
     * Filled by copySrcDir in parallel with copyToFolder: entry i of each list is a source file
     * and the workspace folder it is copied into.
     */
    protected List<File> srcFilesList = null;
    protected List<IFolder> copyToFolder = null;

    /**
     * Set by loadOptionsFile; left null when the options XML cannot be read, which stops the run
     * before the workspace runnable.
     */
    protected OptionsParser optParser = null;

    /**
     * With an empty argument array, parseArgs finds neither -d nor -p and fails with its "no
     * arguments" error.
     */
    public ImporterCommandProcessor()
    {
        this(new String[0]);
    }

    public ImporterCommandProcessor(String[] args)
    {
        this.args = args;
        this.srcFilesList = new ArrayList<File>();
        this.copyToFolder = new ArrayList<IFolder>();
    }

    /**
     * Returns IPlatformRunnable.EXIT_OK only when every step finished and every recognised file
     * imported without an exception; any failure returns Integer 1 after error 226 is posted. The
     * report is closed in the finally block whenever parseArgs got far enough to create it.
     */
    public Object process()
    {
        // Stays 1 unless the flow reaches the assignment of EXIT_OK after the import and build
        // wait.
        Object result = new Integer(1); // prepare default to be error
        try
        {
            // Ensure there is a display attached to this JVM
            try
            {
                // Returns before parseArgs runs, so no report exists and the finally block has
                // nothing to close.
                Display.getDefault();
            }
            catch (SWTError error)
            {
                System.out.println(MSGImporterCommandLinePluginMessages.MSGImporter_Report_No_Display);
                MSGUtilitiesPlugin.getPlugin().postError(226, null, null, null, null, null);
                return new Integer(1);
            }

            // Parse the command line
            parseArgs();

            // Make sure the workspace can be locked; otherwise report the
            // workspace location as an error.
            Location instanceLoc = Platform.getInstanceLocation();
            // When the lock fails, the workspace location is added to error 271 and the run stops
            // through the ImporterException handler.
            if (!instanceLoc.lock())
            {
                IWorkspace ws = ResourcesPlugin.getWorkspace();
                String wsPathName = ws.getRoot().getLocation().toString();
                MSGUtilitiesPlugin.getPlugin().postError(271, null, new Object[] { wsPathName }, null, null, null);
                throw new ImporterException();
            }

            // Safe to dereference here because parseArgs either created the report or threw.
            report.setVerbose(verbose);

            // The source directory is checked before the options file, so a bad -d path is
            // reported even if the options file is also bad.
            validateFileOrDir(this.srcFilesDirPath, true);
            loadOptionsFile();

            this.srcFilesDir = new File(srcFilesDirPath);

            // Running the steps as one workspace runnable batches their resource changes, so
            // change notifications and the auto-build are deferred until run() returns.
            ResourcesPlugin.getWorkspace().run(new IWorkspaceRunnable()
            {
                public void run(IProgressMonitor monitor) throws CoreException
                {
                    try
                    {
                        // Order matters: checkMessageSet sets msetProjFolder, which createReport
                        // and processDirectory both dereference.
                        checkMessageSet();
                        createReport();
                        processDirectory(srcFilesDir);
                    }
                    catch (ImporterException e)
                    {
                        // Re-wrapped so the outer catch still sees an ImporterException and posts
                        // only error 226.
                        throw new ImporterException(e);
                    }
                    catch (ProcessingException e)
                    {
                        // Passed through unchanged so the outer handler can still wait for the
                        // build of the files that did import.
                        throw e;
                    }
                    catch (Exception e)
                    {
                        // Any other failure becomes a CoreException with the original as cause;
                        // process's generic catch then posts error 137 and error 226.
                        throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.msg.importer.cmdline", 0, "", e));
                    }
                }

            }, null);

            // Wait for auto-build to complete in headless mode.
            if (!PlatformUI.isWorkbenchRunning())
            {
                // Blocks until the auto-build job family started by the workspace changes has
                // finished, so the headless run does not end mid-build.
                Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
            }

            result = IPlatformRunnable.EXIT_OK;
            MSGUtilitiesPlugin.getPlugin().postMessage(225, reportFileName, new String[] { reportFileName });
            

        }
        catch (ImporterException e)
        {
            // The specific message was already posted where the exception was raised; only the
            // closing error is added here.
            MSGUtilitiesPlugin.getPlugin().postError(226, null, null, null, null, null);
        }
        catch (ProcessingException e)
        {
            // A ProcessingException means at least one file failed or none was recognised; the
            // build is still awaited before error 226 is posted.
            try
            {
                // Wait for auto-build to complete in headless mode.
                if (!PlatformUI.isWorkbenchRunning())
                {
                    Platform.getJobManager().join(ResourcesPlugin.FAMILY_AUTO_BUILD, null);
                }
            }
            catch (Exception ex)
            {
                MSGUtilitiesPlugin.getPlugin().postError(137, null, null, new Object[]
                { "ImporterCommandProcessor::process", e.toString() }, e); //$NON-NLS-1$
            }
            finally
            {
                MSGUtilitiesPlugin.getPlugin().postError(226, null, null, null, null, null);
            }
        }
        catch (Exception e)
        {
            MSGUtilitiesPlugin.getPlugin().postError(137, null, null, new Object[]
            { "ImporterCommandProcessor::process", e.toString() }, e); //$NON-NLS-1$
            MSGUtilitiesPlugin.getPlugin().postError(226, null, null, null, null, null);
        }
        finally
        {
            try
            {
                // Failures while saving are swallowed so the report below is still closed.
                if (msetProjFolder != null)
                {
                    ResourcesPlugin.getWorkspace().save(true, null);
                }
            }
            catch (Exception e)
            {
            }
            if (report != null)
            {
                // The summary is written with the source file count key.
                report.close(IMSGImporterConstants.REPORT_SUMMARY_FILE_COUNT);
            }
        }
        return result;
    }

    /**
     * Scans the arguments once, left to right; unknown tokens are ignored, and a repeated option
     * keeps its last value. An option's value is taken from the next token, whatever it is: "-d -p
     * X" sets srcFilesDirPath to "-p", then ignores "X", so p stays false and the "-p is
     * mandatory" error follows. -wmbtData is only a presence flag; the token after it is examined
     * like any other argument and normally ignored.
     */
    protected void parseArgs()
    {
        boolean d = false;
        boolean dArg = false;
        boolean p = false;
        boolean pArg = false;
        boolean data = false;

        if (args != null && args instanceof String[])
        {
            for (Iterator<String> iterator = Arrays.asList(args).iterator(); iterator.hasNext();)
            {

                String currentArg = iterator.next();
                if ("-d".equals(currentArg)) //$NON-NLS-1$
                {
                    d = true;
                    if (iterator.hasNext())
                    {
                        // dArg records that a value followed -d, so "-d" as the last token is
                        // reported differently from a missing -d.
                        srcFilesDirPath = iterator.next();
                        dArg = true;
                    }
                }
                else if ("-wmbtData".equals(currentArg)) //$NON-NLS-1$
                {
                    data = true;
                }
                else if ("-p".equals(currentArg)) //$NON-NLS-1$
                {
                    p = true;
                    if (iterator.hasNext())
                    {
                        msetProjName = iterator.next();
                        pArg = true;
                    }
                }
                else if ("-base".equals(currentArg)) //$NON-NLS-1$
                {
                    // Unlike -d and -p, a missing value for -base, -opt or -log fails immediately,
                    // before the report exists.
                    if (iterator.hasNext())
                    {
                        baseMsetPath = iterator.next();
                    }
                    else
                    {
                        MSGUtilitiesPlugin.getPlugin().postError(219, null, null, null, null);
                        throw new ImporterException("Error: <baseMsetName> missing after -base");
                    }
                }
                else if ("-msg".equals(currentArg)) //$NON-NLS-1$
                {
                    global = true;
                }
                else if ("-v".equals(currentArg)) //$NON-NLS-1$
                {
                    verbose = true;
                }
                else if ("-rmp".equals(currentArg)) //$NON-NLS-1$
                {
                    replaceExistProj = true;
                }
                else if ("-rmd".equals(currentArg)) //$NON-NLS-1$
                {
                    replaceExistDef = true;
                }
                else if ("-ns".equals(currentArg)) //$NON-NLS-1$
                {
                    namespaceAware = true;
                }
                else if ("-opt".equals(currentArg)) //$NON-NLS-1$
                {
                    if (iterator.hasNext())
                    {
                        optFilePath = iterator.next();
                    }
                    else
                    {
                        MSGUtilitiesPlugin.getPlugin().postError(217, null, null, null, null);
                        throw new ImporterException("Error: <optFilePath> missing after -opt");
                    }
                }
                else if ("-log".equals(currentArg)) //$NON-NLS-1$
                {
                    if (iterator.hasNext())
                    {
                        reportFileName = iterator.next();
                    }
                    else
                    {
                        MSGUtilitiesPlugin.getPlugin().postError(216, null, null, null, null);
                        throw new ImporterException("Error: <reportFileName> missing after -log");
                    }
                }
            }

            // Log file default name
            if (reportFileName == null)
            {
                // Default report name, used when -log is absent.
                reportFileName = "mqsicreatemsgdefs.report.txt";
            }
            // The report is created before the mandatory-argument checks, so a run that fails on
            // those checks still has a report for process to close.
            report = new MSGReport(verbose, reportFileName, 0);

            // The checks run in a fixed order, so only the first missing requirement is reported,
            // each time followed by error 221.
            if (!d && !p)
            {
                MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
                throw new ImporterException("Error: no arguments");
            }
            else if (!d)
            {
                MSGUtilitiesPlugin.getPlugin().postError(210, null, null, null, null);
                MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
                throw new ImporterException("Error: -d <srcFilesPath> is mandatory");
            }
            else if (!dArg)
            {
                MSGUtilitiesPlugin.getPlugin().postError(211, null, null, null, null);
                MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
                throw new ImporterException("Error: <srcFilesPath> missing after -d");
            }
            else if (!p)
            {
                MSGUtilitiesPlugin.getPlugin().postError(214, null, null, null, null);
                MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
                throw new ImporterException("Error: -p <msetProjName> is mandatory");
            }
            else if (!pArg)
            {
                MSGUtilitiesPlugin.getPlugin().postError(215, null, null, null, null);
                MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
                throw new ImporterException("Error: <msetProjName> missing after -p");
            }
            else if (!data)
            {
                MSGUtilitiesPlugin.getPlugin().postError(258, null, null, null, null);
                MSGUtilitiesPlugin.getPlugin().postError(221, null, null, null, null);
                throw new ImporterException("Error: -data <workspace> is mandatory");
            }
        }
        else
        {
            // Reached only when args is null.
            throw new ImporterException();
        }
    }

    /**
     * Copies a source file into a workspace folder under the name from renameExtension, replacing
     * any existing file of that name. The content passes through the tweaker on its way in. Any
     * failure, including an I/O error opening the source, becomes an ImporterException carrying
     * the cause's message.
     */
    protected IFile copyFileToWorkspace(IFolder folder, File file, IFileTweaker tweaker) throws ImporterException
    {
        try
        {
            IFile inWsFile = folder.getFile(renameExtension(file));
            // The existing file is deleted with force and keep-history both true before create,
            // because create would otherwise meet an existing resource.
            if (inWsFile.exists())
                inWsFile.delete(true, true, null);

            inWsFile.create(tweaker.tweak(new FileInputStream(file)), true, null);
            return inWsFile;
        }
        catch (Exception e)
        {
            throw new ImporterException("Can't copy source file to workspace\n" + e.getMessage());
        }
    }

    /**
     * Same copy with an identity tweaker that returns the input stream unchanged.
     */
    protected IFile copyFileToWorkspace(IFolder folder, File file) throws ImporterException
    {
        // copies the file content unchanged
        return copyFileToWorkspace(folder, file, new IFileTweaker()
        {
            @Override
            public InputStream tweak(InputStream in)
            {
                return in;
            }
        });
    }

    /**
     * Only COBOL and C names are changed: the text after the first dot is lower-cased, so
     * "PAYROLL.CBL" becomes "PAYROLL.cbl". isSrcFile classifies by the last dot but the split here
     * uses the first, so "A.B.CBL" becomes "A.b.cbl". Every other name is returned as is, and null
     * gives null.
     */
    protected String renameExtension(File file)
    {

        if (file == null)
            return null;

        int index = file.getName().indexOf('.');

        // COBOL (100) and C (101) sources get a lower case extension
        if (isSrcFile(file) == 100
                || isSrcFile(file) == 101)
        {

            String ext = file.getName().substring(index + 1, file.getName().length());

            return file.getName().substring(0, index) + '.' + ext.toLowerCase();
        }

        return file.getName();
    }

    // Reads the options file given with -opt, or the default mqsicreatemsgdefs.xml
    protected void loadOptionsFile() throws ImporterException
    {

        // The -opt path must name an existing file, not a directory; validateFileOrDir throws
        // otherwise.
        if (optFilePath != null)
        {
            // we use "-opt"
            validateFileOrDir(optFilePath, false);
            this.optFile = new File(optFilePath);

            try
            {
                Document optFileDoc = DOMWalker.loadXMLFile(this.optFile);
                optParser = new OptionsParser(optFileDoc, optFilePath);
            }
            catch (Exception e)
            {
                // A parse failure posts error 227 with the path and leaves optParser null, so the
                // check at the end of the method throws.
                MSGUtilitiesPlugin.getPlugin().postError(227, null, new String[] { optFilePath }, null, null);
                optParser = null;
            }
        }
        else
        {
            // we use the default option file, mqsicreatemsgdefs.xml, located
            // in the folder containing the plugin
            String absPath = null;
            try
            {
                // When the external form of the bundle's root entry ends with '/', lastIndexOf
                // removes just that slash, and the default options file name is appended to the
                // bundle root.
                URL pluginUrl = MSGImporterCommandLinePlugin.getPlugin().getBundle().getEntry("/");
                String baseFolder = pluginUrl.toExternalForm().substring(0, pluginUrl.toExternalForm().lastIndexOf('/'));
                URL url = new URL(baseFolder + "/" + "mqsicreatemsgdefs.xml");
                // The resolved form is used only for messages and for OptionsParser; the content
                // is read through the unresolved URL on the next line.
                absPath = FileLocator.resolve(url).toExternalForm();
                Document optFileDoc = DOMWalker.loadXMLFile(url.openStream());
                optParser = new OptionsParser(optFileDoc, absPath);
            }
            catch (Exception e)
            {
                MSGUtilitiesPlugin.getPlugin().postError(227, null, new String[] { absPath }, null, null);
                optParser = null;
            }
        }

        // Single exit for both branches, so a missing or unreadable options file always stops the
        // run.
        if (optParser == null)
            throw new ImporterException("Error: Unable to load options file");
    }

    /**
     * Makes msetProjFolder point at a usable message set. An existing project with -base but
     * without -rmp is an error. With -rmp the project is deleted and a new one created. Without
     * -rmp the project's first message set folder is used, and a project without one is an error.
     * A missing project is created. When -base is given, the chosen folder is then rebuilt from
     * the base message set.
     */
    protected void checkMessageSet() throws ImporterException, Exception
    {

        // check if message set project exists
        IProject project = WorkbenchUtil.getProject(new Path("/" + msetProjName));
        if (project.exists())
        {
            // This check runs before the project is opened or deleted, so the error leaves the
            // existing project untouched.
            if (baseMsetPath != null && !replaceExistProj)
            {
                // base specified, but replaceExistProj == false
                String[] msgs = new String[] { msetProjName };
                MSGUtilitiesPlugin.getPlugin().postError(230, null, msgs, null, null);
                throw new ImporterException("Error: message set project exists, replace not specified, base specified");
            }
            // open project first
            if (!project.isOpen())
                project.open(null);

            if (replaceExistProj)
            {
                NewMessageSetProjectHelper.deleteMessageSetProject(msetProjName);
            }
            else
            {
                // not to replace project, should have message set in place,
                // valid message set
                if (!MSGMessageSetUtils.hasMessageSetFolder(project))
                {
                    String[] msgs = new String[] { msetProjName };
                    MSGUtilitiesPlugin.getPlugin().postError(229, null, msgs, null, null);
                    throw new ImporterException("Error: message set project has no message set inside");
                }
                else
                {
                    // If the returned folder does not exist, msetProjFolder is still set, so no
                    // new message set is created below.
                    msetProjFolder = MSGMessageSetUtils.getFirstMessageSet(project);
                    if (msetProjFolder.exists())
                    {
                        msetHelper = new MSGMessageSetHelper(msetProjFolder);
                    }
                }
            }
        }
        // Null here after a deletion by -rmp or when the project did not exist.
        if (msetProjFolder == null)
        {
            // no message set yet (new or replaced project), create one
            createMessageSetOperation(msetProjName);
        }
        if (baseMsetPath != null)
        {
            createMessageSetFromBase();
        }
    }

    /**
     * Creates the project together with its message set, applies the -ns setting, adds a new
     * message set ID and makes it current, then saves. Any failure becomes an ImporterException.
     */
    protected void createMessageSetOperation(String projName)
    {
        try
        {
            NewMessageSetProjectAndMessageSetHelper newMsgProj = new NewMessageSetProjectAndMessageSetHelper(projName);
            msetProjFolder = newMsgProj.getMessageSetHelper().getMessageSetFolder();
            msetHelper = new MSGMessageSetHelper(msetProjFolder);
            MRMessageSet mset = msetHelper.getMessageSet();
            mset.setNamespacesEnabled(namespaceAware);
            MRMessageSetID mid = MSGMessageSetUtils.createMessageSetID();
            mset.getMRMessageSetID().add(mid);
            mset.setCurrentMessageSetId(mid);
            msetHelper.saveMessageSet();
        }
        catch (Exception e)
        {
            throw new ImporterException("Cannot create message set\n" + e.getMessage());
        }
    }

    /**
     * Splits baseMsetPath into project and set names. Backslash is the separator unless the path
     * has none and contains '/': "BaseProj/BaseSet" splits on '/' into "BaseProj" and "BaseSet". A
     * single token such as "BaseProj" is rejected, and tokens after the second are ignored. The
     * project must exist and be a message set project, and the named folder must be a message set
     * folder. The current message set folder is then deleted and recreated from the base.
     */
    protected void createMessageSetFromBase() throws ImporterException
    {
        String separator = "\\"; //$NON-NLS-1$
        if (baseMsetPath.indexOf(separator) < 0 && baseMsetPath.indexOf("/") > -1) //$NON-NLS-1$
        {
            separator = "/"; //$NON-NLS-1$
        }
        StringTokenizer st = new StringTokenizer(baseMsetPath, separator);
        String baseMsgProjName = null;
        String baseMsgSetName = null;
        if (st.hasMoreTokens())
        {
            baseMsgProjName = st.nextToken();
            if (st.hasMoreTokens())
            {
                baseMsgSetName = st.nextToken();
            }
            else
            {
                postMsetBaseError(null, new String[] { baseMsetPath });
                throw new ImporterException("Error: invalid base mset name");
            }
        }
        else
        {
            postMsetBaseError(null, new String[] { baseMsgSetName });
            throw new ImporterException("Error: invalid base mset name");
        }

        // Each validation failure posts error 220 through postMsetBaseError and stops with an
        // ImporterException.
        if (!NewMessageSetProjectHelper.doesMessageSetProjectExist(baseMsgProjName))
        {
            postMsetBaseError(null, new String[] { baseMsetPath });
            throw new ImporterException("Error: invalid base mset name");
        }
        else
        {
            try
            {
                IProject project = WorkbenchUtil.getProject(new Path("/" + baseMsgProjName));

                if (project == null)
                {
                    postMsetBaseError(null, new String[] { baseMsgProjName });
                    throw new ImporterException("Error: invalid base mset name");
                }
                if (!MessageSetUtils.isMessageSetProject(project))
                {
                    postMsetBaseError(null, new String[] { baseMsgProjName });
                    throw new ImporterException("Error: invalid base mset name");
                }

                // Resolving a folder handle does not need the project open; the project is opened
                // below before the folder is tested as a message set.
                IFolder baseMsetFolder = project.getFolder(baseMsgSetName);
                // open project first
                if (project.exists() && !project.isOpen())
                    project.open(null);

                // valid message set
                if (!MessageSetUtils.isMessageSetFolder(baseMsetFolder))
                {
                    postMsetBaseError(null, new String[] { baseMsetPath });
                    throw new ImporterException("Error: invalid base mset name");
                }
                else
                {
                    // Deleting first leaves the target path free, since the from-base operation is
                    // given the same folder to create.
                    if (msetProjFolder.exists())
                    {
                        msetProjFolder.delete(true, new NullProgressMonitor());
                    }
                    NewMessageSetFromBaseOperation op = new NewMessageSetFromBaseOperation(msetProjFolder, baseMsetFolder);
                    // The namespace setting is passed only when -ns was given; otherwise the
                    // operation keeps its own default.
                    if (namespaceAware)
                    {
                        op.setUseNamespaces(namespaceAware);
                    }
                    op.execute(null);
                    // Replaces any helper set by checkMessageSet so later code sees the message
                    // set built from the base.
                    this.msetHelper = op.getMessageSetHelper();
                }
            }
            catch (CoreException e)
            {
                MSGUtilitiesPlugin.getPlugin().postError(233, null,
                        new String[] { msetProjName }, new String[]
                        {
                        "ImporterCommandProcessor::createMessageSetFromBase", e.getMessage() }, null);
                throw new ImporterException("Error: core exception\n" + e.getMessage());
            }
            catch (Exception e)
            {
                MSGUtilitiesPlugin.getPlugin().postError(233, null,
                        new String[] { msetProjName }, new String[]
                        {
                        "ImporterCommandProcessor::createMessageSetFromBase", e.getMessage() }, null);
                throw new ImporterException("Error: exception\n" + e.getMessage());
            }
        }
    }

    /**
     * Posts error 220 with the given message arguments.
     */
    protected void postMsetBaseError(Object[] args, Object[] msgArgs)
    {
        MSGUtilitiesPlugin.getPlugin().postError(220, null, args, msgArgs, null);
    }

    /**
     * Walks dir recursively, creating a workspace folder for each subdirectory, and appends every
     * regular file with its target folder to the two parallel lists. For src/a.cbl and src/sub/b.h
     * this creates importFiles/sub and records (a.cbl, importFiles) and (b.h, importFiles/sub).
     * Files are recorded whatever their type; processDirectory filters them later.
     */
    protected void copySrcDir(IFolder folder, File dir) throws CoreException
    {
        // Mirrors the directory tree in the workspace and collects the files
        File[] contents = dir.listFiles();
        for (int i = 0; i < contents.length; i++)
        {
            if (contents[i].isDirectory())
            {
                IFolder f = folder.getFolder(contents[i].getName());
                if (!f.exists())
                    f.create(true, true, null);
                // The recursion uses the handle of the folder just checked or created, so nested
                // levels land in the matching workspace folder.
                copySrcDir(folder.getFolder(contents[i].getName()), contents[i]);
            }
            else
            {
                srcFilesList.add(contents[i]);
                copyToFolder.add(folder);
            }
        }
    }

    // Returns 100 for COBOL, 101 for C, 102 for DTD, 103 for XSD, -1 otherwise
    protected int isSrcFile(Object obj)
    {
        String ext = null;
        if (obj instanceof File)
        {
            File f = (File) obj;
            if (f.isDirectory())
                return -1;
            String name = f.getName();
            int index = name.lastIndexOf('.');
            if (index == -1)
                return -1;
            else
                ext = name.substring(index + 1, name.length());
        }
        else if (obj instanceof IFile)
        {
            ext = ((IFile) obj).getFileExtension();
        }
        else
        {
            return -1;
        }

        // look for cobol supported file extensions
        if ("ccp".equalsIgnoreCase(ext) || "cbl".equalsIgnoreCase(ext) || "cob".equalsIgnoreCase(ext) || "cpy".equalsIgnoreCase(ext))
        {
            return 100;
        }
        else if ("h".equalsIgnoreCase(ext) || "c".equalsIgnoreCase(ext) || "ccs".equalsIgnoreCase(ext))
        {
            return 101;
        }
        else if ("xsd".equals(ext))
        {
            return 103;
        }
        else if ("dtd".equals(ext))
        {
            return 102;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Works in two passes over the collected files. The first copies every recognised file into
     * the workspace, sending C files through an IDocHeaderTweak. The second builds a processor for
     * each file's type and runs it. A failing file is reported and the loop continues, with a
     * summary written after every file. The method throws ProcessingException if any file failed
     * or no file was recognised.
     */
    protected void processDirectory(File srcFilesDir) throws ImporterException, Exception
    {

        boolean warningOrErrors = false;
        // Takes the C pre-processing option out of the map from getCOptions; null means the
        // options file did not set it, and the NONE default is then applied below.
        String cPreProcessingText = (String) optParser.getCOptions().remove("com.ibm.etools.c.C_PRE_PROCESSING_OPTION");
        boolean found = false;
        boolean anyProcessed = false;
        ImporterProcessor processor = null;

        // The sources are mirrored under importFiles at the project root, not inside the message
        // set folder.
        this.srcFolder = msetProjFolder.getProject().getFolder("importFiles");
        if (!srcFolder.exists())
        {
            srcFolder.create(true, true, null);
        }

        copySrcDir(srcFolder, srcFilesDir);

        // Maps each source File to its copy in the workspace
        Hashtable<File, IFile> fileHash = new Hashtable<File, IFile>();

        for (int i = 0; i < srcFilesList.size(); i++)
        {
            // Files of unrecognised types are never copied, although their folders were already
            // created by copySrcDir.
            int importerType = isSrcFile(srcFilesList.get(i));
            if (importerType == 100 || importerType == 101
                    || importerType == 102 || importerType == 103)
            {

                IFile tmp = null;
                if (importerType == 101)
                {
                    if (cPreProcessingText == null)
                        cPreProcessingText = IDocHeaderTweak.NONE; // provide default value for C preProcessing option
                    // The C pre-processing setting is given to the tweaker, so the copied C
                    // content depends on it.
                    tmp = copyFileToWorkspace(copyToFolder.get(i), srcFilesList.get(i), new IDocHeaderTweak(cPreProcessingText));
                }
                else
                {
                    tmp = copyFileToWorkspace(copyToFolder.get(i), srcFilesList.get(i));
                }
                // Keyed by the source File, so the second pass finds the workspace copy of each
                // file.
                fileHash.put(srcFilesList.get(i), tmp);
            }
        }

        for (int i = 0; i < srcFilesList.size(); i++)
        {
            int importerType = isSrcFile(srcFilesList.get(i));
            found = false;
            if (importerType == 100)
            {
                processor = new CobolImporterProcessor(fileHash.get(srcFilesList.get(i)), msetProjFolder, optParser.getCobolOptions(), global, optParser
                        .getCobolRenderDefaultsFromInitValues(), optParser.getCobolCreateFacetsFromLevel88ValueClauses(), optParser.getPreserveCaseInVariablesNames("COBOL"),
                        replaceExistDef, optParser.getCreateNullValueForFields(), optParser.getNullCharacter(), optParser.getPaddingCharacterForString("COBOL"), optParser
                                .getSchemaTargetNamespaceURI("COBOL"), optParser.getMessagePrefix("COBOL"), report);
                found = true;
            }
            else if (importerType == 101)
            {
                // Same default as in the first pass, so a run without C pre-processing behaves as
                // NONE.
                if (cPreProcessingText == null)
                    cPreProcessingText = IDocHeaderTweak.NONE; // provide default value for C preProcessing option
                // With pre-processing NONE, the padding character and message prefix come from the
                // options file; any other setting forces padding "SPACE" and an empty prefix.
                processor = new CImporterProcessor(fileHash.get(srcFilesList.get(i)), msetProjFolder, optParser.getCOptions(), global, optParser
                        .getPreserveCaseInVariablesNames("C"), replaceExistDef, IDocHeaderTweak.NONE.equals(cPreProcessingText) ? optParser.getPaddingCharacterForString("C")
                        : "SPACE", optParser.getSchemaTargetNamespaceURI("C"), IDocHeaderTweak.NONE
                        .equals(cPreProcessingText) ? optParser.getMessagePrefix("C") : "", report);
                found = true;
            }
            else if (importerType == 103)
            {
                processor = new XSDImporterProcessor(fileHash.get(srcFilesList.get(i)), msetProjFolder, optParser.getXSD21Options(), optParser.getPrefixPairsMap(), optParser
                        .getXSIPrefix(), global, optParser.getMSGMeaning("XSD"), replaceExistDef, report);
                found = true;
            }
            else if (importerType == 102)
            {
                processor = new DTDImporterProcessor(fileHash.get(srcFilesList.get(i)), msetProjFolder, global, replaceExistDef, report);
                found = true;
            }

            if (found)
            {
                anyProcessed = true;

                try
                {
                    // The source path is recorded before processing; the success line is added
                    // only if process() returns normally.
                    report.addInfoExternalFile(IMSGImporterConstants.REPORT_INFO_EXPORT_FILE, srcFilesList.get(i).getAbsolutePath());
                    processor.process();
                    report.addInfo(IMSGImporterConstants.REPORT_INFO_IMPORT_SUCCESS, new String[] { srcFilesList.get(i).getAbsolutePath() });
                }
                catch (Exception e)
                {
                    // Marks the run as failed but continues with the next file, so one bad source
                    // does not block the others.
                    warningOrErrors = true;
                    MSGUtilitiesPlugin.getPlugin().postError(231, null,
                            new String[] { srcFilesList.get(i).getAbsolutePath() }, null, null);
                }
                finally
                {
                    String[] excludedKeys = new String[] { (IMSGImporterConstants.REPORT_SUMMARY_ERROR_COUNT) , //
                            (IMSGImporterConstants.REPORT_SUMMARY_WARNING_COUNT),  //
                            (IMSGImporterConstants.REPORT_SUMMARY_OBJECT_COUNT), //
                            (IMSGImporterConstants.REPORT_SUMMARY_ELAPSED_TIME),
                    };
                    // Runs after every file, whether it succeeded or failed, with the error,
                    // warning, object and elapsed-time keys in the excluded array.
                    report.addSummary(excludedKeys);
                }
            }
        }

        // Reached when none of the files collected under the source directory had a recognised
        // extension; the canonical path of the directory is reported.
        if (!anyProcessed)
        {
            warningOrErrors = true;
            MSGUtilitiesPlugin.getPlugin().postError(213, null, new String[]
            { srcFilesDir.getCanonicalPath() }, null, null);
        }

        // Thrown only after all files are tried; process then waits for the build and returns 1.
        if (warningOrErrors)
            throw new ProcessingException();
    }

    /**
     * Accepts the path only if it exists and its directory status matches isDir; directories must
     * also be readable, while readability of files is not tested. A directory given where a file
     * is expected fails, and the reverse fails too. Directories post error 212 and files post
     * error 218, with the absolute path in different argument positions.
     */
    protected void validateFileOrDir(String dirPath, boolean isDir) throws ImporterException
    {
        File dir = new File(dirPath);

        if (!dir.exists() || dir.isDirectory() != isDir || (isDir && !dir.canRead()))
        {
            if (isDir)
                MSGUtilitiesPlugin.getPlugin().postError(212, null, new String[]
                { dir.getAbsolutePath() }, null, null);
            else
                MSGUtilitiesPlugin.getPlugin().postError(218, null, null, new String[]
                { dir.getAbsolutePath() }, null);

            throw new ImporterException("Error: \"" + dirPath + "\" is not a valid directory or file");
        }
    }

    /**
     * Writes the parameters of the run into the report. It needs msetProjFolder and srcFilesDir,
     * so it runs after checkMessageSet. Flags appear only when set.
     */
    protected void createReport() throws ImporterException, IOException
    {
        // By this stage we know all params should be valid so we can write them
        // to the report
        report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_DATA, new String[] { WorkbenchUtil.getWorkspace().getRoot().getLocation().toOSString() });
        report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_P, new String[] { msetProjFolder.getFullPath().toOSString() });
        report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_D, new String[] { srcFilesDir.getAbsolutePath() });
        if (baseMsetPath != null)
        {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_BASE, new String[] { baseMsetPath });
        }
        if (optFilePath != null)
        {
            // -opt is used in command
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_OPT, new String[] { optFile.getAbsolutePath() });
        }
        else
        {
            // use default opt file
            URL url = MSGImporterCommandLinePlugin.getPlugin().getBundle().getEntry("/");
            // Reports the default options file as the resolved bundle root path followed by the
            // file name, matching the location loadOptionsFile reads.
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_OPT, new String[] { this.getProperOptFilePathName(url) + "mqsicreatemsgdefs.xml" });
        }
        if (verbose)
        {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_V, new String[] {});
        }
        if (replaceExistDef)
        {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_RMD, new String[] {});
        }
        if (replaceExistProj)
        {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_RMP, new String[] {});
        }
        if (namespaceAware)
        {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_NS, new String[] {});
        }
        if (global)
        {
            report.addInfo(IMSGImporterConstants.REPORT_PARAMETER_MSG, new String[] {});
        }
    }

    /**
     * Resolves the URL, drops the first five characters, which this method expects to be a "file:"
     * prefix, and switches '/' to the platform separator. For "file:/a/b/" it returns "/a/b/" on
     * Unix and "\a\b\" on Windows.
     */
    protected String getProperOptFilePathName(URL url) throws IOException
    {

        String rawOptFilePathName = null;
        String properOptFilePathName = null;
        rawOptFilePathName = FileLocator.resolve(url).toExternalForm();
        // strip the "file:" prefix and use the platform separator
        properOptFilePathName = rawOptFilePathName.substring(5).replace('/', File.separatorChar);
        return properOptFilePathName;
    }

}
