/*
 * Turns command-line arguments into a WSDL import into a message set project. parseArgs fills the
 * inherited fields and this class's WSDL path, binding name and WS-I validation level, builds the
 * MSGReport, then checks the mandatory options in a fixed order, posting numbered errors and
 * throwing ImporterException. processDirectory copies the source directory into the project's
 * importFiles folder and runs a WSDLImporterProcessor on the named WSDL file. It needs
 * msetProjFolder set beforehand, which createMessageSetFromBase does by validating a
 * "project\folder" base path and creating the target project from it. createReport appends the
 * WSDL-specific parameters to the common ones.
 */
package com.ibm.etools.msg.importer.cmdline.wsdl.command;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.cmdline.command.ImporterCommandProcessor;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor;
import com.ibm.etools.msg.importer.cmdline.wsdl.WSDLImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * Command line processor that imports a WSDL file into a message set.
 */
public class WSDLImporterCommandProcessor extends ImporterCommandProcessor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	protected String wsdlFilePath;
	protected String bindingName;
	/**
	 * Default WS-I validation level handed to WSDLImporterProcessor and written to the report;
	 * -vfa replaces it with whatever text follows, unchecked.
	 */
	protected String wsiValidation = "fail";

	public WSDLImporterCommandProcessor() {
		// An empty String array passes the instanceof test in parseArgs but then fails its "no
		// arguments" check.
		this(new String[0]);
	}

	public WSDLImporterCommandProcessor(Object args) {
		super(args);
	    // Set after super(args) returns; createMessageSetFromBase reads it to turn on namespace
	    // use for the new message set.
	    this.namespaceAware = true;
	}

	/**
	 * Command line parsing method. This method parses the command line to retrieve the
	 * parameter(s).
	 */
	protected void parseArgs() {

		boolean foundSrcFilesPath = false;
		boolean foundSrcFilesDirPath = false;
		boolean foundMsetProjPath = false;
		boolean foundMsetProjName = false;
		boolean foundWsdlFile = false;
		boolean foundData = false;
		String[] argArray = new String[0];

		// Arguments that are not a String[] fall to the final else, which throws ImporterException
		// without posting any message.
		if ((this.args != null) && (this.args instanceof String[])) {
			argArray = (String[]) this.args;

			// parse the command line to retrieve the commandline parameter(s).
			for (Iterator i = Arrays.asList(argArray).iterator(); i.hasNext();) {
				// Options match exactly and case-sensitively; unknown tokens are skipped silently,
				// and a repeated option keeps its last value, e.g. "-f a.wsdl -f b.wsdl" imports
				// b.wsdl.
				String arg = (String) i.next();

				// A -d with no value only sets foundSrcFilesPath, so the gap is reported later as
				// error 612 once the report exists, unlike -base, -f, -binding, -log and -vfa,
				// which throw at once.
				if ("-d".equals(arg)) { //$NON-NLS-1$
					foundSrcFilesPath = true;
					if (i.hasNext()) {
						srcFilesDirPath = (String) i.next();
						foundSrcFilesDirPath = true;
					}
				} else if ("-wmbtData".equals(arg)) {
					// Takes no value here; its presence alone satisfies the workspace check
					// further down.
					foundData=true;
				} else if ("-p".equals(arg)) { //$NON-NLS-1$
					foundMsetProjPath = true;
					if (i.hasNext()) {
						msetProjName = (String) i.next();
						foundMsetProjName = true;
					}
				} else if ("-base".equals(arg)) { //$NON-NLS-1$
					if (i.hasNext()) {
						baseMsetPath = (String) i.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin().postError(618, null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
						// Errors thrown inside the loop happen before this.report is built, so
						// they reach only the plug-in's posted errors.
						throw new ImporterException("Error: <baseMsetName> missing after -base");
					}
				} else if ("-v".equals(arg)) {
					this.verbose = true;
				} else if ("-rmp".equals(arg)) { //$NON-NLS-1$
					this.replaceExistProj = true;
				} else if ("-rmd".equals(arg)) { //$NON-NLS-1$
					this.replaceExistDef = true;
				} else if ("-f".equals(arg)) {
					foundWsdlFile = true;
					if (i.hasNext()) {
						wsdlFilePath = (String) i.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin().postError(616, null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
						throw new ImporterException("Error: <wsdlFile> missing after -wsdl");
					}
				} else if ("-binding".equals(arg)) {
					if (i.hasNext()) {
						bindingName = (String) i.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin().postError(623, null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
						throw new ImporterException("Error: <bindingName> missing after -binding");
					}
				} else if ("-log".equals(arg)) { //$NON-NLS-1$
					if (i.hasNext()) {
						this.reportFileName = (String) i.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin().postError(617, null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
						throw new ImporterException("Error: <reportFileName> missing after -log");
					}
				} else if ("-vfa".equals(arg)) { //$NON-NLS-1$
					if (i.hasNext()) {
						this.wsiValidation = (String) i.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin().postError(624, null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
						throw new ImporterException("Error: <wsiValidationLevel> missing after -vfa");
					}
				}
			}

			// Default report name, e.g. "-f svc.wsdl" without -log gives "svc.wsdl.report.txt";
			// with no -f a fixed file name is used.
			if (this.reportFileName == null) {
				if (this.wsdlFilePath == null) {
					this.reportFileName = "mqsicreatemsgdefsfromwsdl.report.txt";
				} else {
					this.reportFileName = this.wsdlFilePath + ".report.txt";
				}
			}

			// Report messages are looked up in three bundles: the generic importer's, this
			// plug-in's and the WSDL plug-in's.
			this.report = new MSGReport(this.verbose, new ResourceBundle[] {MSGImporterCommandLinePlugin.getPlugin().getResourceBundle(),
					WSDLImporterCommandLinePlugin.getPlugin().getResourceBundle(), WsdlPlugin.getInstance().getResourceBundle()}, this.reportFileName,
					0);

			// Check the command line

			// If no command-line arguments are found ...
			if (!foundSrcFilesPath && !foundMsetProjPath) {
				// The checks below run in order so that only the first missing piece is reported,
				// each followed by the general usage error 610.
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: no arguments");
			}
			// If no [-d <srcFilesPath>] option is found ...
			if (!foundSrcFilesPath) {
				WSDLImporterCommandLinePlugin.getPlugin().postError(611, null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: -d <srcFilesPath> is mandatory");
			}

			// If no <srcFilesPath> value is found ...
			if (!foundSrcFilesDirPath) {
				WSDLImporterCommandLinePlugin.getPlugin().postError(612, null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: <srcFilesPath> missing after -d");
			}

			// if no [-p <msetProjPath>] option is found ...
			if (!foundMsetProjPath) {
				WSDLImporterCommandLinePlugin.getPlugin().postError(613, null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: -p <msetProjName> is mandatory");
			}

			// if no <msetProjPath> value is found ...
			if (!foundMsetProjName) {
				WSDLImporterCommandLinePlugin.getPlugin().postError(614, null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: <msetProjName> missing after -p");
			}

			if (!foundWsdlFile) {
				WSDLImporterCommandLinePlugin.getPlugin().postError(615, null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: -f <wsdlFile> is mandatory");
			}
			// The workspace requirement is met only by the -wmbtData flag seen in the loop.
			if (!foundData) {
				WSDLImporterCommandLinePlugin.getPlugin().postError(625, null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin().postError(610, null, null, null, null);
				throw new ImporterException("Error: -data <workspace> is mandatory");
			}
		} else {
			// arguments missing or not a String array
			throw new ImporterException();
		}
	}

	/**
	 * Copies the files of a given directory into the workspace and imports the WSDL file.
	 * 
	 * @param srcFilesDir
	 *                 source directory in file system
	 */
	protected void processDirectory(File srcFilesDir) throws ImporterException, Exception {
		// Source files go to an importFiles folder at the root of the message set project, not
		// inside the message set folder.
		this.srcFolder = this.msetProjFolder.getProject().getFolder("importFiles"); //$NON-NLS-1$

		// create directory in workspace if it doesn't already exist ...
		if (!this.srcFolder.exists()) {
			this.srcFolder.create(true, true, null);
		}

		// copy all files from the source file system directory to the workspace ...
		copySrcDir(srcFolder, srcFilesDir);

		// process the WSDL file in the (newly-populated) workspace directory ..
		IFile wsdl = this.srcFolder.getFile(wsdlFilePath);

		// The -f value is resolved inside importFiles, so it must be a path relative to the -d
		// directory, e.g. "-d src -f svc/a.wsdl" reads importFiles/svc/a.wsdl; if absent, nothing
		// is imported and no error is posted here.
		if (wsdl.exists()) {
			ImporterProcessor p = new WSDLImporterProcessor(wsdl, this.msetProjFolder, this.replaceExistDef, bindingName, this.report,wsiValidation);

			// process the file ...
			try {
				this.report.addInfoExternalFile("MSGImporter.Report.Info.ExportFile", wsdl.toString());

				p.process();

				this.report.addInfo("MSGImporter.Report.Info.ImportSuccess", new String[] {wsdl.toString()});
			} catch (Exception e) {
				// Import failures are posted as error 231 and not rethrown; the finally block
				// still writes the summary.
				MSGUtilitiesPlugin.getPlugin().postError(231, null, new String[] {wsdl.toString()}, null, null);
			} finally {
				// Summary lines for error, warning and object counts and elapsed time, added
				// whether the import succeeded or failed.
				String[] msgs = {"MSGImporter.Report.Summary.ErrorCount", "MSGImporter.Report.Summary.WarningCount",
						"MSGImporter.Report.Summary.ObjectCount", "MSGImporter.Report.Summary.ElapsedTime"};
				report.addSummary(msgs);
			}
		}
	}

	/**
	 * Adds the WSDL specific parameters to the report.
	 */
	protected void createReport() throws ImporterException, IOException {
		// Superclass parameters first, so the WSDL ones follow them in the report.
		super.createReport();
		if (wsdlFilePath != null) {
			report.addInfo("WSDLImporter.Report.Parameter.wsdl", new String[] {wsdlFilePath});
		}
		if (bindingName != null) {
			report.addInfo("WSDLImporter.Report.Parameter.binding", new String[] {bindingName});
		}
		if (wsiValidation != null) {
			report.addInfo("WSDLImporter.Report.Parameter.vfa", new String[] {wsiValidation});
		}
	}

	/**
	 * Override superclass method. Creates the target message set from the base message set
	 * given as -base myProject\\Definitions
	 */
	protected void createMessageSetFromBase() throws ImporterException {
		IProject baseProj = null;
		boolean projMissing = false;
		// Break the base message set fully qualified name into tokens
		// using the separator \\
		// Two tokens are allowed : base project name \\ and base message set folder name
		StringTokenizer st = new StringTokenizer(baseMsetPath, "\\");
		if (st.hasMoreTokens()) {
			String baseProjName = st.nextToken();
			if (st.hasMoreTokens()) {
				String baseFolderName = st.nextToken();
				// Checked before any workbench lookup; error 622 carries the full base path as its
				// insert.
				if (NewMessageSetProjectHelper.doesMessageSetProjectExist(baseProjName)==false)
				{
					WSDLImporterCommandLinePlugin.getPlugin().postError(622, null, null, new String[] {baseMsetPath}, null);
					throw new ImporterException("Error: invalid base mset name");
				}
				try {
					baseProj = WorkbenchUtil.getProject(new Path("/" + baseProjName));
					if (baseProj != null) {
						if (baseProj.exists()) {
							// open base project if it is not open
							if (!baseProj.isOpen()) {
								// Opened with no progress monitor so its folders can be inspected
								// below.
								baseProj.open(null);
							}
						} else {
							projMissing = true;
						}
					} else {
						projMissing = true;
					}

					// This error's insert is just the project name, while the other 622 errors use
					// the whole base path.
					if (projMissing || !MessageSetUtils.isMessageSetProject(baseProj)) {
						WSDLImporterCommandLinePlugin.getPlugin().postError(622, null, null, new String[] {baseProjName}, null);
						throw new ImporterException("Error: invalid base mset name");
					}

					IFolder f = baseProj.getFolder(baseFolderName);
					// The folder must be recognised as a message set folder, not merely exist.
					if (f == null || !MessageSetUtils.isMessageSetFolder(f)) {
						WSDLImporterCommandLinePlugin.getPlugin().postError(622, null, null, new String[] {baseMsetPath}, null);
						throw new ImporterException("Error: invalid base mset name");
					}

					// create target message set project
					msetProjFolder = (new NewMessageSetProjectHelper()).createMessageSetProject(msetProjName).getFolder(msetProjName);
					NewMessageSetFromBaseOperation createOper = new NewMessageSetFromBaseOperation(msetProjFolder,f);
			                // namespaceAware is set to true by the constructor, so the operation
			                // is told to use namespaces unless the field is changed.
			                if (this.namespaceAware) {
			                  createOper.setUseNamespaces(this.namespaceAware);					
					}
					createOper.execute(null);
					// Helper for the newly created message set, kept in msetHelper.
					msetHelper = createOper.getMessageSetHelper();
				} catch (CoreException ce) {
					MSGUtilitiesPlugin.getPlugin().postError(233, null, new String[] {msetProjName},
							new String[] {"ImporterCommandProcessor::createMessageSetFromBase", ce.getMessage()}, null);
					throw new ImporterException("Error: core exception\n" + ce.getMessage());
				} catch (Exception e) {
					MSGUtilitiesPlugin.getPlugin().postError(233, null, new String[] {msetProjName},
							new String[] {"ImporterCommandProcessor::createMessageSetFromBase", e.getMessage()}, null);
					throw new ImporterException("Error: core exception\n" + e.getMessage());
				}
			} else {
				// Reached when the path holds only one token, e.g. "proj" with no message set
				// folder name.
				WSDLImporterCommandLinePlugin.getPlugin().postError(622, null, null, new String[] {baseMsetPath}, null);
				throw new ImporterException("Error: invalid base mset name");
			}
		} else {
			// Reached when the base path is empty or consists only of backslashes.
			WSDLImporterCommandLinePlugin.getPlugin().postError(622, null, null, new String[] {baseMsetPath}, null);
			throw new ImporterException("Error: invalid base mset name");
		}
	}
}
