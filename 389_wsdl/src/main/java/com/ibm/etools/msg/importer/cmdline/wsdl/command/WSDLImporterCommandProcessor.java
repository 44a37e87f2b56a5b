/*
 * Drives a command-line WSDL import into a message set project. parseArgs reads the argument array
 * into inherited fields and the fields below, builds the MSGReport, and rejects a missing
 * mandatory option by posting numbered errors through WSDLImporterCommandLinePlugin and throwing
 * ImporterException. createMessageSetFromBase builds the target message set from a base named as
 * project\folder and sets msetProjFolder. processDirectory relies on msetProjFolder already being
 * set: it copies the source directory into an importFiles folder and runs WSDLImporterProcessor on
 * the one WSDL file named by -f. createReport adds the WSDL-specific parameters after the
 * inherited ones.
 */
package com.ibm.etools.msg.importer.cmdline.wsdl.command;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.cmdline.MSGImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.cmdline.command.ImporterCommandProcessor;
import com.ibm.etools.msg.importer.cmdline.command.ImporterException;
import com.ibm.etools.msg.importer.cmdline.command.ImporterProcessor;
import com.ibm.etools.msg.importer.cmdline.wsdl.IWSDLImporterConstants;
import com.ibm.etools.msg.importer.cmdline.wsdl.WSDLImporterCommandLinePlugin;
import com.ibm.etools.msg.importer.wsdl.WsdlPlugin;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetFromBaseOperation;
import com.ibm.etools.msg.msgmodel.utilities.NewMessageSetProjectHelper;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;

/**
 * WSDLImporterCommandProcessor implements the command line interface to
 * the WSDLimporter.
 */
public class WSDLImporterCommandProcessor extends
		ImporterCommandProcessor {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright Examplesoft 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use,duplication or disclosure restricted by GSA "
			+ "ADP Schedule Contract with Examplesoft.";

	/**
	 * WSDL path from -f. processDirectory resolves it relative to the importFiles folder, not the
	 * current directory, and parseArgs uses it as the stem of the default report name.
	 */
	protected String wsdlFilePath;
	/**
	 * Binding from -binding; it stays null when the option is absent and is then passed as null to
	 * WSDLImporterProcessor.
	 */
	protected String bindingName;
	/**
	 * Validation level from -vfa; it defaults to fail, so createReport records it even when -vfa
	 * is not given.
	 */
	protected String wsiValidation = "fail";

	/**
	 * Constructor
	 */
	public WSDLImporterCommandProcessor() {
		// Passes an empty argument array; if parseArgs runs on it, neither -d nor -p is seen and
		// only the syntax error is posted before it throws.
		this(new String[0]);
	}

	/**
	 * Constructor
	 */
	public WSDLImporterCommandProcessor(Object args) {
		super(args);
		// Set after super so createMessageSetFromBase turns namespace support on in the new
		// message set.
		this.namespaceAware = true;
	}

	/**
	 * parse args and set values to member variables
	 */
	protected void parseArgs() {
		// The Flag booleans record that an option was seen and the Name booleans that it also had
		// a value, so a trailing -d or -p is reported differently from an absent one.
		boolean dirFlag = false;
		boolean dirName = false;
		boolean msetProjFlag = false;
		boolean msetProjName = false;
		boolean wsdlFlag = false;
		boolean wbitDataFlag = false;
		
		String[] plugIns = new String[0];
		
		// Anything other than a String array, including null, falls to the final else and throws
		// an ImporterException with no message.
		if (args != null && args instanceof java.lang.String[]) {
			List argList = Arrays
					.asList((String[]) args);
			Iterator iterator = argList.iterator();

			while (iterator.hasNext()) {
				// Tokens that match no option are skipped without error.
				String arg = (String) iterator.next();
				// Value-taking options consume the next token whatever it is, so -d -p leaves
				// srcFilesDirPath set to -p and -p itself unseen. A missing value after -d or -p
				// is not an error here; the checks after the loop catch it.
				if ("-d".equals(arg)) {
					dirFlag = true;
					if (iterator.hasNext()) {
						this.srcFilesDirPath = (String) iterator.next();
						dirName = true;
					}
				} else if ("-wmbtData".equals(arg)) {
					// Only the presence of -wmbtData is recorded; no value is read, so the
					// following token is parsed as the next option.
					wbitDataFlag = true;
				} else if ("-p".equals(arg)) {
					msetProjFlag = true;
					if (iterator.hasNext()) {
						this.msetProjName = (String) iterator.next();
						msetProjName = true;
					}
				} else if ("-base".equals(arg)) {
					// Unlike -d and -p, the options -base, -f, -binding, -log and -vfa fail at
					// once when they end the argument list: the specific error is posted, then the
					// syntax error, then the exception is thrown.
					if (iterator.hasNext()) {
						this.baseMsetPath = (String) iterator.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_NO_BASE_MSET_NAME,
										null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_SYNTAX,
										null, null, null, null);
						throw new ImporterException(
								"Error: <baseMsetName> missing after -base");
					}
				} else if ("-v".equals(arg)) {
					this.verbose = true;
				} else if ("-rmp".equals(arg)) {
					this.replaceExistProj = true;
				} else if ("-rmd".equals(arg)) {
					this.replaceExistDef = true;
				} else if ("-f".equals(arg)) {
					wsdlFlag = true;
					if (iterator.hasNext()) {
						this.wsdlFilePath = (String) iterator.next();
					} else {
						WSDLImporterCommandLinePlugin
								.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_NO_WSDL_FILE_PATH,
										null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_SYNTAX,
										null, null, null, null);
						throw new ImporterException(
								"Error: <wsdlFile> missing after -wsdl");
					}
				} else if ("-binding".equals(arg)) {
					if (iterator.hasNext()) {
						this.bindingName = (String) iterator.next();
					} else {
						WSDLImporterCommandLinePlugin
								.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_NO_BINDINGNAME_SUPPLIED,
										null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_SYNTAX,
										null, null, null, null);
						throw new ImporterException(
								"Error: <bindingName> missing after -binding");
					}
				} else if ("-log".equals(arg)) {
					if (iterator.hasNext()) {
						this.reportFileName = (String) iterator.next();
					} else {
						WSDLImporterCommandLinePlugin.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_NO_REPORT_NAME,
										null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_SYNTAX,
										null, null, null, null);
						throw new ImporterException(
								"Error: <reportFileName> missing after -log");
					}
				} else if ("-vfa".equals(arg)) {
					if (iterator.hasNext()) {
						this.wsiValidation = (String) iterator.next();
					} else {
						WSDLImporterCommandLinePlugin
								.getPlugin()
								.postError(
										IWSDLImporterConstants.WSDL_CMD_NO_WSI_VALIDATION_SUPPLIED,
										null, null, null, null);
						WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: <wsiValidationLevel> missing after -vfa");
					}
				}
			}
			// The report name falls back to the WSDL path plus .report.txt, for example -f
			// orders.wsdl gives orders.wsdl.report.txt. When -f was not given it falls back to
			// DEFAULT_REPORT_FILE_NAME.
			if (this.reportFileName == null) {
				if (this.wsdlFilePath == null) {
					this.reportFileName = IWSDLImporterConstants.DEFAULT_REPORT_FILE_NAME;
				} else {
					this.reportFileName = wsdlFilePath
							+ ".report.txt"; //$NON-NLS-1$
				}
			}
			// The report is built before the mandatory checks below, so it exists even when they
			// throw. It is given the resource bundles of the generic importer, this plugin and the
			// WSDL plugin.
			this.report = new MSGReport(verbose, new ResourceBundle[] {
						MSGImporterCommandLinePlugin.getPlugin().getResourceBundle(),
						WSDLImporterCommandLinePlugin.getPlugin().getResourceBundle(),
						WsdlPlugin.getInstance().getResourceBundle(),
				}, reportFileName, 0);
			// Only the first missing requirement is reported. The checks run in order: -d, its
			// path, -p, its name, -f, then -wmbtData. When both -d and -p are absent, only the
			// syntax error is posted.
			if (dirFlag == false && msetProjFlag == false) {
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException("Error: no arguments");
			} else if (dirFlag == false) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_NO_SRC_DIR_FLAG,
								null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: -d <srcFilesPath> is mandatory");
			} else if (dirName == false) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_NO_SRC_DIR_PATHNAME,
								null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: <srcFilesPath> missing after -d");
			} else if (msetProjFlag == false) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_NO_MSET_PROJECT_FLAG,
								null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: -p <msetProjName> is mandatory");
			} else if (msetProjName == false) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_NO_MSET_PROJECT_NAME,
								null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: <msetProjName> missing after -p");
			} else if (wsdlFlag == false) {
				WSDLImporterCommandLinePlugin
				.getPlugin()
				.postError(
						IWSDLImporterConstants.WSDL_CMD_NO_WSDL_FLAG, null,
						null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: -f <wsdlFile> is mandatory");
			} else if (wbitDataFlag == false) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_NO_WORKSPACE_LOCATION,
								null, null, null, null);
				WSDLImporterCommandLinePlugin.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_SYNTAX,
								null, null, null, null);
				throw new ImporterException(
						"Error: -data <workspace> is mandatory");
			}
		} else {
			throw new ImporterException();
		}
	}

	/**
	 * process directory
	 * 
	 * @param srcDirFile
	 * @throws ImporterException
	 * @throws Exception
	 */
	protected void processDirectory(File srcDirFile)
			throws ImporterException, Exception {

		// create folder under this extended msg set for this
		// source directory
		this.srcFolder = this.msetProjFolder
				.getProject().getFolder("importFiles");
		// The importFiles folder lives in the project that holds msetProjFolder and is created
		// only when absent, so a rerun reuses it.
		if (!srcFolder.exists()) {
			srcFolder.create(true, true, null);
		}

		// copy the source directory into the import folder
		copySrcDir(srcFolder, srcDirFile);

		// process one WSDL file
			IFile wsdl = this.srcFolder.getFile(wsdlFilePath);
			// If the named file is not in the copied tree, nothing is imported and no summary is
			// added, and no error is posted.
			if (wsdl.exists()) {
				// The replace-definition flag, binding, shared report and validation level are
				// handed to the per-file processor, which performs the import.
				ImporterProcessor processor = new WSDLImporterProcessor(
						wsdl, this.msetProjFolder,
						this.replaceExistDef, this.bindingName, this.report, this.wsiValidation);
				try {
					report
							.addInfoExternalFile(
									"MSGImporter.Report.Info.ExportFile",
									wsdl.toString());
					processor.process();
					report.addInfo(
							"MSGImporter.Report.Info.ImportSuccess",
							new String[] { wsdl.toString() });
				} catch (Exception e) {
					// Any failure of the import is posted as message 231 of the utilities plugin,
					// with the file name, and is not rethrown.
					MSGUtilitiesPlugin
							.getPlugin()
							.postError(
									231,
									null,
									new String[] { wsdl.toString() }, null, null);
				} finally {
					// Calculate the countErrors, warnings, elapsed time...
					String[] msgKeys = new String[] {
							"MSGImporter.Report.Summary.ErrorCount",
							"MSGImporter.Report.Summary.WarningCount",
							"MSGImporter.Report.Summary.ObjectCount",
							"MSGImporter.Report.Summary.ElapsedTime" };
					// Runs in finally, so error count, warning count, object count and elapsed
					// time are summarised whether or not the import failed.
					report.addSummary(msgKeys);
				}
			}
	}

	/**
	 * create report file and write report contents
	 * 
	 * @throws ImporterException
	 * @throws IOException
	 */
	protected void createReport() throws ImporterException, IOException {
		// Inherited report content comes first; the WSDL path, binding and validation level
		// follow, each only when non-null.
		super.createReport();
		if (this.wsdlFilePath != null) {
			this.report.addInfo(IWSDLImporterConstants.REPORT_PARAMETER_WSDL,
					new String[] { this.wsdlFilePath });
		}
		if (this.bindingName != null) {
			this.report.addInfo(
					IWSDLImporterConstants.REPORT_PARAMETER_BINDING,
					new String[] { this.bindingName });
		}
		if (this.wsiValidation != null){
			this.report.addInfo(IWSDLImporterConstants.REPORT_PARAMETER_VFA,
					new String[] {this.wsiValidation});
		}

	}

	/**
	 * create a new message set from base message set
	 * 
	 * @throws ImporterException
	 */
	protected void createMessageSetFromBase() throws ImporterException {
		// The base path is split on backslashes: BaseProj\MySet gives project BaseProj and folder
		// MySet. Tokens after the second are ignored and empty tokens are skipped, so BaseProj
		// alone or BaseProj\ is rejected as invalid.
		StringTokenizer st = new StringTokenizer(this.baseMsetPath, "\\");
		String baseMsetProjFolderName = null;
		String baseFolderName = null;

		boolean invalidBaseName = false;

		/**
		 * PREP: check that the base mset path has a project and a folder part
		 * and that the base mset project exists
		 */
		if (st.hasMoreTokens()) {
			baseMsetProjFolderName = (String) st.nextToken();
			if (st.hasMoreTokens()) {
				baseFolderName = (String) st.nextToken();
			} else {
				invalidBaseName = true;
			}
		} else {
			invalidBaseName = true;
		}

		// The project is first checked by name through the helper. The workspace handle below
		// checks it again and also confirms that it is a message set project.
		if (invalidBaseName
				|| !NewMessageSetProjectHelper.doesMessageSetProjectExist(baseMsetProjFolderName)) {
			WSDLImporterCommandLinePlugin
					.getPlugin()
					.postError(
							IWSDLImporterConstants.WSDL_CMD_INVALID_BASE_MSET,
							null,
							null,
							new String[] { this.baseMsetPath },
							null);
			throw new ImporterException(
					"Error: invalid base mset name");
		}

		/**
		 * create message set from base
		 */
		try {

			IProject baseProjectHandle = WorkbenchUtil.getProject(new Path("/"  + baseMsetProjFolderName));
			boolean baseDoesNotExist = false;

			if (baseProjectHandle != null) {
				if (baseProjectHandle.exists()) {
					// A closed base project is opened so that its folder can then be checked as a
					// message set folder.
					if (!baseProjectHandle.isOpen()) {
						baseProjectHandle.open(null);
					}
				} else {
					baseDoesNotExist = true;
				}

			} else {
				baseDoesNotExist = true;
			}

			if (baseDoesNotExist
					|| !MessageSetUtils
							.isMessageSetProject(baseProjectHandle)) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_INVALID_BASE_MSET,
								null,
								null,
								new String[] { baseMsetProjFolderName },
								null);
				throw new ImporterException(
						"Error: invalid base mset name");
			}

			/**
			 * Look up the base message set folder in the base project.
			 */

			IFolder baseFolderHandle = (IFolder) baseProjectHandle
					.getFolder(baseFolderName);
			// The second path token must name a message set folder inside the base project. This
			// error quotes the whole base path, while the project error above quotes only the
			// project name.
			if (baseFolderHandle == null
					|| !MessageSetUtils
							.isMessageSetFolder(baseFolderHandle)) {
				WSDLImporterCommandLinePlugin
						.getPlugin()
						.postError(
								IWSDLImporterConstants.WSDL_CMD_INVALID_BASE_MSET,
								null,
								null,
								new String[] { this.baseMsetPath },
								null);
				throw new ImporterException(
						"Error: invalid base mset name");
			}

			// The new project and its message set folder both take msetProjName, for example -p
			// Orders creates folder Orders in project Orders. The folder is kept in msetProjFolder
			// for processDirectory.
			NewMessageSetProjectHelper projHelper = new NewMessageSetProjectHelper();
			IProject msetProj = projHelper
					.createMessageSetProject(this.msetProjName);
			msetProjFolder = msetProj.getFolder(this.msetProjName);
			NewMessageSetFromBaseOperation msetOp = new NewMessageSetFromBaseOperation(
					msetProjFolder, baseFolderHandle);
			// The constructor sets namespaceAware to true, so this call enables namespaces for the
			// new set.
			if(this.namespaceAware){
				msetOp.setUseNamespaces(this.namespaceAware);
			}
			msetOp.execute(null);
			msetHelper = msetOp.getMessageSetHelper();

		} catch (CoreException e) {
			// error msg 233
			MSGUtilitiesPlugin
					.getPlugin()
					.postError(
							233,
							null,
							new String[] { this.msetProjName },
							new String[] {
									"ImporterCommandProcessor::createMessageSetFromBase",
									e.getMessage() }, null);
			// Core failures and any other failure are both posted as message 233, naming the
			// project and this method, then rethrown as ImporterException carrying the original
			// message.
			throw new ImporterException("Error: core exception\n"
					+ e.getMessage());

		} catch (Exception e) {
			// error msg 233
			MSGUtilitiesPlugin
					.getPlugin()
					.postError(
							233,
							null,
							new String[] { this.msetProjName },
							new String[] {
									"ImporterCommandProcessor::createMessageSetFromBase",
									e.getMessage() }, null);
			throw new ImporterException("Error: core exception\n"
					+ e.getMessage());

		}
	}
}
