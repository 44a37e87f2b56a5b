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
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.w3c.dom.Document;

/**
 * Runs a command-line message definition import: parses arguments, loads the options XML, finds or
 * creates the message set, copies the -d tree into the project and imports each recognised source
 * file.
 */
public class ImporterCommandProcessor {

  public static final String copyright =
    "Licensed Material - Property of Example Corp. " + "5724-E11, 5724-E26 "
      + "(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use,"
      + "duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Corp.";

  protected Object args = null; // set by the constructor

  // The following fields are used for storing the parms
  // supplied through the command line.
  protected String msetProjName = null; // -p
  protected String baseMsetPath = null; // -base
  protected boolean replaceExistProj = false; // -rmp
  protected boolean replaceExistDef = false; // -rmd
  protected File srcFilesDir = null; // -d
  protected String srcFilesDirPath = null; // -d
  protected boolean namespaceAware = false; // -ns
  protected boolean global = false; // -msg
  protected File optFile = null; // -opt
  protected String optFilePath = null; // -opt
  protected boolean verbose = false; // -v
  protected String reportFileName = null; // -log

  // Initialized in checkMessageSet.
  protected IFolder msetProjFolder = null; // -p or -base
  /** Initialized in checkMessageSet. */
  protected MSGMessageSetHelper msetHelper = null;

  protected IMSGReport report = null;

  // /////////////////////////////////////////
  // Initialized in processDirectory
  protected IFolder srcFolder = null; // -d
  protected List srcFilesList = null;
  protected List srcFilesPath = null;

  // /////////////////////////////////////////
  // Initialized in loadOptionsFile
  protected OptionsParser optParser = null; // -opt

  // ////////////////////////////////////////////////////////

  /**
   * No-arguments constructor; uses an empty argument list.
   */
  public ImporterCommandProcessor() {
    this(new String[0]);
  }

  /**
   * Constructor where the command-line arguments are passed in.
   * 
   * @param args
   *          Object containing the string[] of arguments. The process() method may be called
   *          immediately thereafter.
   */
  public ImporterCommandProcessor(Object args) {
    this.args = args;
    this.srcFilesList = new ArrayList();
    this.srcFilesPath = new ArrayList();
  }

  // ////////////////////////////////////////////////////////////

  /**
   * Runs the import using the command-line arguments given to the constructor.
   * 
   * @return IApplication.EXIT_OK on success, or null if there is an error.
   */
  public Object process() {

    Integer returnValue = null;

    try {
      // parseArgs must run first because it creates report; a null or non-String[] argument object
      // throws before report exists, which is why finally checks it for null.
      parseArgs();
      // Hook the report to the verbose settings.
      report.setVerbose(verbose);

      // validate the source directory before loading the options file
      validateFileOrDir(srcFilesDirPath, true);

      // Loaded before checkMessageSet so a bad options file stops the run before any project is
      // created or deleted.
      loadOptionsFile();

      checkMessageSet();

      // Safe to build the File here because validateFileOrDir has already confirmed the path is a
      // readable directory.
      this.srcFilesDir = new File(srcFilesDirPath);

      // createReport reads msetProjFolder, so it must follow checkMessageSet.
      createReport();

      // disable builder here, so we can build one time after process
      WorkbenchUtil.disableBuilder();
      // Every copied file is written while the builder is off, so the project is built once below
      // instead of after each write.
      processDirectory(srcFilesDir);

      // build message set project
      if (msetProjFolder != null) {
        // Skipped when no message set folder was resolved; then no build and no close happen.
        msetProjFolder.getProject().build(
          IncrementalProjectBuilder.AUTO_BUILD,
          null);

        // wait for the background build job to finish before closing the
        // project
        org.eclipse.core.runtime.jobs.Job.getJobManager().join(
          ResourcesPlugin.FAMILY_AUTO_BUILD,
          null);
      }

      // Set only when every step completes; any ImporterException or other exception leaves the
      // null return.
      returnValue = IApplication.EXIT_OK;
      MSGUtilitiesPlugin.getPlugin().postMessage(
        225,
        reportFileName,
        new String[] {reportFileName});

    } catch (ImporterException ie) {
      MSGUtilitiesPlugin.getPlugin().postError(
        226,
        null,
        null,
        null,
        null,
        null);
    } catch (Exception e) {
      MSGUtilitiesPlugin.getPlugin().postError(
        137,
        null,
        null,
        new Object[] {"ImporterCommandProcessor::process", e.toString()}, //$NON-NLS-1$
        e);
      MSGUtilitiesPlugin.getPlugin().postError(
        226,
        null,
        null,
        null,
        null,
        null);
    } finally {
      // Failures while closing, saving or re-enabling the builder are swallowed so the report is
      // still closed and the earlier result stands.
      try {
        // close the project, then save the workspace
        if (msetProjFolder != null) {
          msetProjFolder.getProject().close(null);
          ResourcesPlugin.getWorkspace().save(true, null);
        }
        WorkbenchUtil.enableBuilder();
      } catch (Exception e) {

      };

      // Closing writes the file-count summary; this is skipped when parsing failed before a report
      // existed.
      if (this.report != null) report.close(
        "MSGImporter.Report.Summary.FileCount");
    }

    return returnValue;
  }

  // ///////////////////////////////////////////////////////////

  protected void parseArgs() {
    // These 0/1 flags separate "option never given" from "option given with no value", so each
    // case posts its own error code.
    int optData_eSeen = 0;
    int optProj_pSeen = 0;
    int optData_eArgSeen = 0;
    int optProj_pArgSeen = 0;

    int optdata_datap = 0;

    // Default the arguments in case they were not specified.
    String[] args = new String[0];

    // Convert the arguments to a String[]
    if ((this.args != null) && (this.args instanceof String[])) {
      args = (String[]) this.args;
    } else {
      // If the arguments were not specified properly,
      // just throw an exception and leave.
      throw new ImporterException();
    }

    Iterator tmpArgs = Arrays.asList(args).iterator();
    while (tmpArgs.hasNext()) {
      String s = (String) tmpArgs.next();
      if ("-d".equals(s)) {
        optData_eSeen = 1;
        if (tmpArgs.hasNext()) {
          this.srcFilesDirPath = (String) tmpArgs.next();
          optData_eArgSeen = 1;
        }
      } else if ("-wmbtData".equals(s)) {
        // Only the presence of -wmbtData is recorded; it takes no value, and its absence fails
        // validation below.
        optdata_datap = 1;
      } else if ("-p".equals(s)) {
        optProj_pSeen = 1;
        if (tmpArgs.hasNext()) {
          this.msetProjName = (String) tmpArgs.next();
          optProj_pArgSeen = 1;
        }
      } else if ("-base".equals(s)) {
        if (tmpArgs.hasNext()) {
          this.baseMsetPath = (String) tmpArgs.next();
        } else {
          MSGUtilitiesPlugin.getPlugin().postError(
            219,
            null,
            null,
            null,
            null);
          throw new ImporterException(
            "Error: <baseMsetName> missing after -base"); //$NON-NLS-1$
        }
      } else if ("-msg".equals(s)) {
        this.global = true;
      } else if ("-v".equals(s)) {
        this.verbose = true;
      } else if ("-rmp".equals(
        s)) {
        this.replaceExistProj = true;
      } else if ("-rmd".equals(
        s)) {
        this.replaceExistDef = true;
      } else if ("-ns".equals(
        s)) {
        this.namespaceAware = true;
      } else if ("-opt".equals(s)) {
        if (tmpArgs.hasNext()) {
          this.optFilePath = (String) tmpArgs.next();
        } else {
          MSGUtilitiesPlugin.getPlugin().postError(
            217,
            null,
            null,
            null,
            null);
          throw new ImporterException(
            "Error: <optFilePath> missing after -opt"); //$NON-NLS-1$
        }
      } else if ("-log".equals(s)) {
        if (tmpArgs.hasNext()) {
          this.reportFileName = (String) tmpArgs.next();
        } else {
          MSGUtilitiesPlugin.getPlugin().postError(
            216,
            null,
            null,
            null,
            null);
          throw new ImporterException(
            "Error: <reportFileName> missing after -log");
        }
      }// end if (s.equals())...
      // The default report name applies only while no -log has been read yet; a later -log still
      // replaces it because the report is rebuilt afterwards.
      if (null == reportFileName) {
        reportFileName =
          "mqsicreatemsgdefs.report.txt";
      }
      // The report is rebuilt on every pass of the loop, so the last one created uses the -log
      // name, or the default if -log never appeared; with no arguments at all the loop never runs
      // and report stays null.
      this.report =
        new MSGReport(
          verbose,
          MSGImporterCommandLinePlugin.getPlugin().getResourceBundle(),
          reportFileName,
          0);
    }// end while(), principal parsing loop

    // now validate input
    if (optData_eSeen == 0 && optProj_pSeen == 0) {
      MSGUtilitiesPlugin.getPlugin().postError(
        221,
        null,
        null,
        null,
        null);
      throw new ImporterException("Error: no arguments"); //$NON-NLS-1$
    }

    if (optData_eSeen == 0) {
      MSGUtilitiesPlugin.getPlugin().postError(
        210,
        null,
        null,
        null,
        null);
      MSGUtilitiesPlugin.getPlugin().postError(
        221,
        null,
        null,
        null,
        null);
      throw new ImporterException("Error: -d <srcFilesPath> is mandatory"); //$NON-NLS-1$
    } else if (optData_eArgSeen == 0) {
      MSGUtilitiesPlugin.getPlugin().postError(
        211,
        null,
        null,
        null,
        null);
      MSGUtilitiesPlugin.getPlugin().postError(
        221,
        null,
        null,
        null,
        null);
      throw new ImporterException("Error: <srcFilesPath> missing after -d"); //$NON-NLS-1$
    }
    if (optProj_pSeen == 0) {
      MSGUtilitiesPlugin.getPlugin().postError(
        214,
        null,
        null,
        null,
        null);
      MSGUtilitiesPlugin.getPlugin().postError(
        221,
        null,
        null,
        null,
        null);
      throw new ImporterException("Error: -p <msetProjName> is mandatory");
    } else if (optProj_pArgSeen == 0) {
      MSGUtilitiesPlugin.getPlugin().postError(
        215,
        null,
        null,
        null,
        null);
      MSGUtilitiesPlugin.getPlugin().postError(
        221,
        null,
        null,
        null,
        null);
      throw new ImporterException("Error: <msetProjName> missing after -p");
    }

    if (optdata_datap == 0) {
      MSGUtilitiesPlugin.getPlugin().postError(
        258,
        null,
        null,
        null,
        null);
      MSGUtilitiesPlugin.getPlugin().postError(
        221,
        null,
        null,
        null,
        null);
      throw new ImporterException("Error: -data <workspace> is mandatory");
    }
  }

  // ////////////////////////////////////////////////////////////////////////////////

  /**
   * Copies a file system file into the given workspace folder, replacing any existing file.
   */
  protected IFile copyFileToWorkspace(IFolder dir, File f)
    throws ImporterException {
    try {
      // The workspace file name comes from renameExtension, so "PROG.CBL" is stored as "PROG.cbl".
      IFile f2 = dir.getFile(renameExtension(f));

      FileInputStream fis = new FileInputStream(f);
      // Any existing file of that name is overwritten.
      if (f2.exists()) {
        f2.delete(true, true, null);
      }
      f2.create(fis, true, null);
      return f2;
    } catch (Exception e) {
      // Every failure, including a missing source file, becomes one ImporterException carrying the
      // cause's message.
      throw new ImporterException(
        "Can't copy source file to workspace\n"
          + e.getMessage()); //$NON-NLS-1$
    }
  }

  /**
   * For COBOL and C source files, the extension is changed to lower case.
   */
  protected String renameExtension(File srcFile) {

    // Only the extension is lower-cased, and only for COBOL (100) and C (101) files; other names
    // are kept as they are.
    if (srcFile == null) return null;

    // Splits at the first dot, not the last, so "A.B.CBL" becomes "A.b.cbl".
    int lastDot = srcFile.getName().indexOf('.');
    if (isSrcFile(srcFile) == 100
      || isSrcFile(srcFile) == 101)
    {
      String ext =
        srcFile.getName().substring(
          lastDot + 1,
          srcFile.getName().length());
      return srcFile.getName().substring(0, lastDot) + '.' + ext.toLowerCase();
    }
    return srcFile.getName();
  }

  /**
   * @throws ImporterException
   */
  protected void loadOptionsFile() throws ImporterException {
    // An explicit -opt file must exist and not be a directory; if it cannot be parsed, error 227
    // names that path.
    if (optFilePath != null) {
      // use the file specified
      validateFileOrDir(optFilePath, false);
      optFile = new File(optFilePath);

      Document optDoc = null;
      try {
        optDoc = DOMWalker.loadXMLFile(optFile);
        optParser = new OptionsParser(optDoc, optFilePath);
        return;
      } catch (Exception e) {
        MSGUtilitiesPlugin.getPlugin().postError(
          227,
          null,
          new String[] {optFilePath},
          null,
          null);
      }
    } else {
      // use the default options file next to the plugin install location
      String errorFilePath = null;
      try {
        URL location =
          MSGImporterCommandLinePlugin
            .getPlugin()
            .getBundle()
            .getEntry("/");
        // Cuts the install URL at its last '/', so the default options file is looked for in the
        // directory containing the plugin, not inside it.
        String pathToJAR =
          location.toExternalForm().substring(
            0,
            location.toExternalForm().lastIndexOf('/'));
        URL defaultOpts =
          new URL(
            pathToJAR
              + "/" //$NON-NLS-1$
              + "mqsicreatemsgdefs.xml");
        // Resolved first so error 227 can name a concrete location; if resolving fails, the path
        // in the message is still null.
        errorFilePath = Platform.resolve(defaultOpts).toExternalForm();
        Document optDoc = DOMWalker.loadXMLFile(defaultOpts.openStream());
        optParser = new OptionsParser(optDoc, errorFilePath);
        return;
      } catch (Exception e) {
        MSGUtilitiesPlugin.getPlugin().postError(
          227,
          null,
          new String[] {errorFilePath},
          null,
          null);
      }
    }

    // we don't know which options to use;
    // the appropriate messages are already out, so throw exception
    throw new ImporterException("Error: Unable to load options file");
  }

  // ////////////////////////////////////////////////////////////////

  protected void checkMessageSet() throws ImporterException, Exception {
    IProject msetProject = null;

    // -p given and message set project exists?
    IProject project =
      WorkbenchUtil.getProject(new Path("/" + this.msetProjName)); //$NON-NLS-1$
    // If the -p project exists: with -base it must also have -rmp, a closed project is opened, and
    // then it is either deleted (-rmp) or reused.
    if (project.exists()) {
      // Handle base mset name missing or exists
      if (baseMsetPath != null && replaceExistProj == false) {
        MSGUtilitiesPlugin.getPlugin().postError(
          230,
          null,
          new String[] {msetProjName},
          null,
          null);
        throw new ImporterException(
          "Error: message set project exists, replace not specified, base specified"); //$NON-NLS-1$
      } else if (!project.isOpen()) {
        project.open(null);
      }
      if (replaceExistProj) { // -rmp
        // deletes entire project
        NewMessageSetProjectHelper.deleteMessageSetProject(msetProjName);
      } else {
        msetProject = project;
        if (!MSGMessageSetUtils.hasMessageSetFolder(msetProject)) {
          MSGUtilitiesPlugin.getPlugin().postError(
            229,
            null,
            new String[] {msetProjName},
            null,
            null);
          throw new ImporterException(
            "Error: message set project has no message set inside"); //$NON-NLS-1$
        }
        // Open existing message set folder
        msetProjFolder = MSGMessageSetUtils.getFirstMessageSet(msetProject);
        // When the folder handle does not exist, msetHelper stays null while msetProjFolder is
        // still set, so no new message set is created.
        if (msetProjFolder.exists())
          msetHelper = new MSGMessageSetHelper(msetProjFolder);
      }
    } // end if() exists

    // Determine how the user wants the project or message set folder
    // to be created.

    if (msetProjFolder == null && baseMsetPath == null) {
      // -base option not specified
      // Create a new message set project named by -p from scratch.
      try {
        // Creates both the project and its message set; the -ns flag and a newly created current
        // message set ID are applied and saved immediately.
        msetProjFolder =
          new NewMessageSetProjectAndMessageSetHelper(msetProjName).getMessageSetHelper().getMessageSetFolder();

        // Set up a handle to the message set helper
        msetHelper = new MSGMessageSetHelper(msetProjFolder);
        MRMessageSet mset = msetHelper.getMessageSet();
        // apply the -ns setting to the message set
        mset.setNamespacesEnabled(namespaceAware);

        MRMessageSetID msetId = MSGMessageSetUtils.createMessageSetID();
        mset.getMRMessageSetID().add(msetId);
        mset.setCurrentMessageSetId(msetId);
        msetHelper.saveMessageSet();
      } catch (Exception e) {
        throw new ImporterException(
          "Cannot create message set\n"
            + e.getMessage()); //$NON-NLS-1$
      }

    } else if (msetProjFolder == null && baseMsetPath != null) {
      // -base is specified and there is no project named by -p
      // Create from base message set
      createMessageSetFromBase();
    }

  }

  // ////////////////////////////////////////////////////////////////

  /**
   * Creates the message set project named by -p from the base message set given as
   * "project\folder" by -base.
   */
  protected void createMessageSetFromBase() throws ImporterException {
    // -base must be "project\folder" separated by a backslash; one token, or none, is rejected
    // with error 220.
    StringTokenizer token = new StringTokenizer(baseMsetPath, "\\"); //$NON-NLS-1$
    IProject project = null;
    IFolder baseMsetFolder = null;

    boolean inv = false;

    if (token.hasMoreTokens()) {
      String temp = token.nextToken();
      if (!token.hasMoreTokens()) {
        // invalid
        MSGUtilitiesPlugin.getPlugin().postError(
          220,
          null,
          null,
          new String[] {baseMsetPath},
          null);
        throw new ImporterException("Error: invalid base mset name");
      }
      // Tokens after the second are ignored.
      String baseFolderName = token.nextToken();

      if (!NewMessageSetProjectHelper.doesMessageSetProjectExist(temp)) {
        // invalid, message set of that name doesnt exist
        MSGUtilitiesPlugin.getPlugin().postError(
          220,
          null,
          null,
          new String[] {baseMsetPath},
          null);
        throw new ImporterException("Error: invalid base mset name");
      }

      try {
        project = WorkbenchUtil.getProject(new Path("/" + temp)); //$NON-NLS-1$
        if (project != null) {
          if (!project.exists()) {
            // invalid
            inv = true;
          } else if (!project.isOpen()) {
            project.open(null);
          }

        } else {
          inv = true;
        }

        // Fails when the project handle is missing, does not exist, or is not a message set
        // project.
        if (inv || !MessageSetUtils.isMessageSetProject(project)) {
          // invalid
          MSGUtilitiesPlugin.getPlugin().postError(
            220,
            null,
            null,
            new String[] {temp},
            null);
          throw new ImporterException("Error: invalid base mset name");
        }

        baseMsetFolder = project.getFolder(baseFolderName);
        if (baseMsetFolder == null || !MessageSetUtils.isMessageSetFolder(
          baseMsetFolder)) {
          // invalid
          MSGUtilitiesPlugin.getPlugin().postError(
            220,
            null,
            null,
            new String[] {baseMsetPath},
            null);
          throw new ImporterException("Error: invalid base mset name");
        }

        // The new message set folder has the same name as the new project.
        msetProjFolder =
          (new NewMessageSetProjectHelper()).createMessageSetProject(
            msetProjName).getFolder(msetProjName);

        NewMessageSetFromBaseOperation op =
          new NewMessageSetFromBaseOperation(msetProjFolder, baseMsetFolder);
        // The operation's namespace setting is changed only when -ns is given; otherwise it keeps
        // its own default.
        if (namespaceAware) {
          op.setUseNamespaces(namespaceAware);
        }
        op.execute(null);

        msetHelper = op.getMessageSetHelper();

      } catch (CoreException ce) {
        MSGUtilitiesPlugin.getPlugin().postError(
          233,
          null,
          new String[] {msetProjName},
          new String[] {
            "ImporterCommandProcessor::createMessageSetFromBase", //$NON-NLS-1$
            ce.getMessage()},
          null);
        throw new ImporterException(
          "Error: core exception\n"
            + ce.getMessage()); //$NON-NLS-1$
      } catch (Exception e) {
        MSGUtilitiesPlugin.getPlugin().postError(
          233,
          null,
          new String[] {msetProjName},
          new String[] {
            "ImporterCommandProcessor::createMessageSetFromBase", //$NON-NLS-1$
            e.getMessage()},
          null);
        throw new ImporterException(
          "Error: core exception\n"
            + e.getMessage()); //$NON-NLS-1$
      }

    } else {
      // invalid
      MSGUtilitiesPlugin.getPlugin().postError(
        220,
        null,
        null,
        new String[] {baseMsetPath},
        null);
      throw new ImporterException("Error: invalid base mset name");
    }
  }

  // //////////////////////////////////////////////////////////////

  /**
   * Recursively copies the contents of srcDir into dir, recording each copied file.
   */
  protected void copySrcDir(IFolder dir, File srcDir) throws CoreException {
    // listFiles returns null for a directory that cannot be listed, which would fail the loop; the
    // top-level -d directory was checked to be readable.
    File[] contents = srcDir.listFiles();
    for (int i = 0; i < contents.length; i++) {
      if (contents[i].isDirectory()) {
        IFolder f = dir.getFolder(contents[i].getName());
        if (!f.exists()) {
          f.create(true, true, null);
        }
        copySrcDir(f, contents[i]);
      } else {
        IFile file = copyFileToWorkspace(dir, contents[i]);
        // srcFilesList and srcFilesPath are filled together, so index i refers to the same file in
        // both lists.
        this.srcFilesList.add(file);
        this.srcFilesPath.add(file.getFullPath());
      }
    }
  }

  /**
   * @param srcObject
   *          either a File or IFile object representing a file system/workspace file
   * @return 100 for COBOL, 101 for C, 102 for DTD, 103 for XSD, -1 for anything else
   */
  protected int isSrcFile(Object srcObject) {
    File objFile = null;
    String ext = null;
    String tempStr = null;
    int i = -1;

    // test for the kind, file first
    if (srcObject instanceof File) {
      objFile = (File) srcObject;

      if (objFile.isDirectory()) {
        return i; // -1
      }
      tempStr = objFile.getName();
      // Unlike renameExtension, this uses the last dot; a name with no dot returns -1.
      i = tempStr.lastIndexOf('.');
      if (i == -1) {
        return i; // -1
      }
      ext = tempStr.substring(i + 1, tempStr.length());
      // test for the kind, ifile
    } else if (srcObject instanceof IFile) {
      ext = ((IFile) srcObject).getFileExtension();
    } else {
      return i; // i is -1
    }

    // COBOL and C extensions are matched in any case, while "xsd" and "dtd" must be lower case;
    // "X.XSD" returns -1 and is copied but not imported.
    if ("ccp".equalsIgnoreCase(ext)
      || "cbl".equalsIgnoreCase(ext)
      || "cob".equalsIgnoreCase(ext)
      || "cpy".equalsIgnoreCase(ext))
    { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      return 100;
    } else if (
      "h".equalsIgnoreCase(ext)
        || "c".equalsIgnoreCase(ext)
        || "ccs".equalsIgnoreCase(ext))
    {
      return 101;
    } else if ("xsd".equals(ext)) { //$NON-NLS-1$
      return 103;
    } else if ("dtd".equals(ext)) { //$NON-NLS-1$
      return 102;
    }

    return -1;
  }

  /**
   * Copies a source directory of COBOL, C, XSD, DTD files into the workspace and runs an
   * ImporterProcessor for each.
   * 
   * @param srcDir
   *          of COBOL, C, XSD, and DTD files to be imported
   */
  protected void processDirectory(File srcDir) throws ImporterException,
    Exception {
    boolean found = false;
    ImporterProcessor ip = null;
    // Files are always copied into an "importFiles" folder at the project root, not into the
    // message set folder, and are added to whatever that folder already holds.
    srcFolder = msetProjFolder.getProject().getFolder("importFiles");
    if (!srcFolder.exists()) {
      srcFolder.create(true, true, null);
    }
    copySrcDir(srcFolder, srcDir);
    for (int i = 0; i < srcFilesList.size(); i++) {
      ip = null;
      IFile file = (IFile) srcFilesList.get(i);

      int fileType = isSrcFile(file);
      if (fileType == 100) {
        ip =
          new CobolImporterProcessor(
            file,
            msetProjFolder,
            optParser.getCobolOptions(),
            global, // -msg
            optParser.getCobolRenderDefaultsFromInitValues(),
            optParser.getCobolCreateFacetsFromLevel88ValueClauses(),
            optParser.getPreserveCaseInVariablesNames("COBOL"),
            replaceExistDef, // -rmd
            optParser.getCreateNullValueForFields(),
            optParser.getNullCharacter(),
            optParser.getPaddingCharacterForString("COBOL"),
            optParser.getSchemaTargetNamespaceURI("COBOL"),
            this.report);
      } else if (fileType == 101) {
        // Get all the option values for C files
        ip =
          new CImporterProcessor(
            file,
            msetProjFolder,
            optParser.getCOptions(),
            global, // -msg
            optParser.getPreserveCaseInVariablesNames("C"),
            replaceExistDef, // -rmd
            optParser.getPaddingCharacterForString("C"),
            optParser.getSchemaTargetNamespaceURI("C"),
            this.report);
      } else if (fileType == 103) {
        ip =
          new XSDImporterProcessor(
            file,
            msetProjFolder,
            optParser.getXSD21Options(),
            optParser.getPrefixPairsMap(),
            optParser.getXSIPrefix(),
            global, // -msg
            replaceExistDef, // -rmd
            this.report);
      } else if (fileType == 102) {
        ip = new DTDImporterProcessor(
          file,
          msetProjFolder,
          global, // -msg
          replaceExistDef, // -rmd
          this.report);
      } else {
        // Unrecognised files are still copied to the workspace but are neither processed nor
        // counted.
        continue;
      }

      if (!found) {
        found = true;
      }
      // A failure in one file posts error 231 and the loop moves on; a summary line is written for
      // every recognised file whether it succeeded or not.
      try {
        report.addInfoExternalFile(
          "MSGImporter.Report.Info.ExportFile",
          ((IPath) this.srcFilesPath.get(i)).toOSString());
        ip.process();
        report.addInfo(
          "MSGImporter.Report.Info.ImportSuccess",
          new String[] {((IPath) this.srcFilesPath.get(i)).toOSString()});
      } catch (Exception e) {
        MSGUtilitiesPlugin.getPlugin().postError(
          231,
          null,
          new String[] {((IPath) this.srcFilesPath.get(i)).toOSString()},
          null,
          null);
        // continue processing other files
      } finally {
        String[] summaryKeys =
          {
            "MSGImporter.Report.Summary.ErrorCount",
            "MSGImporter.Report.Summary.WarningCount",
            "MSGImporter.Report.Summary.ObjectCount",
            "MSGImporter.Report.Summary.ElapsedTime"};
        report.addSummary(summaryKeys);
      }
    }

    // Error 213 is posted when no supported file was found, but the run still returns EXIT_OK.
    if (!found) {
      MSGUtilitiesPlugin.getPlugin().postError(
        213,
        null,
        new String[] {srcFilesDir.getCanonicalPath()},
        null,
        null);
    }
  }

  // //////////////////////////////////////////////////////////////////////////////////

  /**
   * @param path
   *          file or directory to check
   * @param bool
   *          true if path must be a readable directory, false if it must be a file
   * @throws ImporterException
   */
  protected void validateFileOrDir(String path, boolean bool)
    throws ImporterException {
    File f = new File(path);
    // With bool true the path must be an existing, readable directory; with false it must be an
    // existing non-directory; readability is not checked in that case.
    if (!f.exists() || f.isDirectory() != bool || (bool && !f.canRead())) {
      if (bool) {
        MSGUtilitiesPlugin.getPlugin().postError(
          212,
          null,
          new String[] {f.getAbsolutePath()},
          null,
          null);
      } else {
        MSGUtilitiesPlugin.getPlugin().postError(
          218,
          null,
          null,
          new String[] {f.getAbsolutePath()},
          null);
      }
      throw new ImporterException(
        "Error: \"" + path + "\" is not a valid directory or file"); //$NON-NLS-1$
    }
  }

  // //////////////////////////////////////////////////////////////

  /**
   * this function makes up the initial part of the report contents
   * 
   * @throws IOException
   * @throws ImporterException
   */
  protected void createReport() throws ImporterException, IOException {
    // first do parms
    //
    report.addInfo(
      "MSGImporter.Report.Parameter.data",
      new String[] {
        WorkbenchUtil.getWorkspace().getRoot().getLocation().toOSString()});
    report.addInfo(
      "MSGImporter.Report.Parameter.p",
      new String[] {this.msetProjFolder.getFullPath().toOSString()});
    report.addInfo(
      "MSGImporter.Report.Parameter.d",
      new String[] {srcFilesDir.getAbsolutePath()});
    if (baseMsetPath != null) {
      report.addInfo(
        "MSGImporter.Report.Parameter.base",
        new String[] {baseMsetPath});
    }
    if (optFilePath != null) {
      report.addInfo(
        "MSGImporter.Report.Parameter.opt",
        new String[] {optFile.getAbsolutePath()});
    } else {
      URL location =
        MSGImporterCommandLinePlugin
          .getPlugin()
          .getBundle()
          .getEntry("/");
      report.addInfo(
        "MSGImporter.Report.Parameter.opt",
        new String[] {
          getProperOptFilePathName(location)
            + "mqsicreatemsgdefs.xml"});
    }
    if (verbose == true) {
      report.addInfo("MSGImporter.Report.Parameter.v", new String[] {});
    }
    if (replaceExistDef == true) {
      report.addInfo("MSGImporter.Report.Parameter.rmd", new String[] {});
    }
    if (replaceExistProj == true) {
      report.addInfo("MSGImporter.Report.Parameter.rmp", new String[] {});
    }
    if (namespaceAware == true) {
      report.addInfo("MSGImporter.Report.Parameter.ns", new String[] {});
    }
    if (global == true) {
      report.addInfo("MSGImporter.Report.Parameter.msg", new String[] {});
    }
  }

  /**
   * @param location
   * @return the resolved location as a platform file path
   * @throws IOException
   */
  protected String getProperOptFilePathName(URL location) throws IOException {
    URL defaultOpts = null;
    String path = "file:"; //$NON-NLS-1$
    int pathLength = path.length();

    defaultOpts = Platform.resolve(location);

    // Removes the "file:" scheme prefix by its length, 5 characters, so "file:/opt/p/" becomes
    // "/opt/p/"; any other scheme would lose its first five characters instead.
    String tempStr = defaultOpts.toExternalForm().substring(pathLength);
    // replace every '/', a possible problem character, with the proper file
    // separator for the platform
    tempStr = tempStr.replace('/', File.separatorChar);
    return tempStr;
  }

}
