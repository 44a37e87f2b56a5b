/*
 * Drives a wizard that imports a precanned XSD into either a message set or a broker project, and
 * builds the operation that performs the import. getWizardPages (or setPage) must run first,
 * because every later method reads fNewMsgFileFromXSDPage and the inherited fImportOptions it
 * sets. The wizard then calls canFinish to enable Finish, initializeReport to create the report,
 * and getFinishOperation to pick one of four operations based on XSD 2.1 mode, broker project and
 * additional files. Each operation is mapped to its target file so getIFileForWorkspaceOperation
 * can return it after the run.
 */
package com.ibm.etools.msg.importer.precannedXsd;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;

import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.ui.wizards.BaseWizardPage;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.GenXSDMsgErrorPage;
import com.ibm.etools.msg.importer.precannedXsd.pages.MSDFromPrecannedXSDWizardPage;
import com.ibm.etools.msg.importer.precannedXsd.pages.MSDFromPrecannedXSDWizardPageV8;
import com.ibm.etools.msg.importer.precannedXsd.pages21.MSDFromXSD21Operation;
import com.ibm.etools.msg.importer.precannedXsd.pages21.MSDFromXSD21OptionsPage;
import com.ibm.etools.msg.importer.precannedXsd.preferences.XSD21ImporterPreferencePage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This provider handles the New MSGModel Wizard for a precanned XSD file.
 */
public class PrecannedXsdProvider extends AbstractMsgModelImportWizardProvider {

	/**
	 * Filled by getFinishOperation, one entry per operation built. Hashtable rejects null values,
	 * so put throws NullPointerException if an operation yields no file.
	 */
	private Hashtable<WorkspaceModifyOperation, IFile> fOperationToIFile = new Hashtable<WorkspaceModifyOperation, IFile> ();


	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private IWizardContainer fContainer;
	/**
	 * Holds either an MSDFromPrecannedXSDWizardPage or an MSDFromPrecannedXSDWizardPageV8; some
	 * methods branch with instanceof and others cast straight to the non-V8 type.
	 */
	private BaseWizardPage fNewMsgFileFromXSDPage;
	private GenXSDMsgErrorPage fGenXSDMsgErrorPage;
	private MSDFromXSD21OptionsPage fMSDFromXSD21OptionsPage;
	

	/**
	 * Replaces the definition file's extension to name the report, e.g. orders.mxsd becomes
	 * orders.xsd.report.txt after removeFileExtension and addFileExtension.
	 */
	protected String fReportExtensionXSD = "xsd.report.txt"; //$NON-NLS-1$

	/**
	 * Passed to the V8 page when getWizardPages builds it; only setIsRepair sets it and reInit
	 * clears it.
	 */
	private boolean fIsRepair = false;

	/**
	 * constructor for this class
	 */
	public PrecannedXsdProvider() {
		super();

	}

	/**
	 * get button label
	 * 
	 * @return label page
	 */
	public String getButtonLabel() {
		return NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_GEN_FROM_XSD_LABEL, null); 
	}

	/*
	 * Get the file extensions registered to this provider.
	 */

	public String[] getRegisteredFileExtensions() {
		return new String[] { "xsd" }; //$NON-NLS-1$
	}

	public void setContainer(IWizardContainer wizardContainer) {
		this.fContainer = wizardContainer;
	}

	/**
	 * Whether the given page has a following page.
	 * 
	 * @param thisPage
	 * @return
	 */
	public boolean hasNextPage(IWizardPage thisPage) {
		return super.hasNextPage(thisPage);
	}

	/**
	 * get Next Page
	 * 
	 * @param currentPage
	 * @return the first page when no page is given, otherwise null
	 */
	public IWizardPage getNextPage(IWizardPage currentPage) {
		// Returns the main page only when there is no current page; from any page, including the
		// main one, the result is null.
		BaseWizardPage newPage = null;

		if (currentPage == null) {
			newPage = fNewMsgFileFromXSDPage;
		} 

		return newPage;
	}
	
	/**
	 * True only when the active page is the non-V8 page and its selected message set has
	 * namespaces disabled; with the V8 page or no page it is false. This flag selects the XSD 2.1
	 * path in canFinish, initializeReport and getFinishOperation.
	 */
	public boolean showXSD21ImportOptions(){
		if(fNewMsgFileFromXSDPage != null &&
				 fNewMsgFileFromXSDPage instanceof MSDFromPrecannedXSDWizardPage){
			  MSGMessageSetHelper helper = new MSGMessageSetHelper(((MSDFromPrecannedXSDWizardPage)fNewMsgFileFromXSDPage).getSelectedMessageSet());
			  return !(helper.isNamespaceEnabled());
		  }
		return false;
	}

	/**
	 * Can the wizard finish.
	 * 
	 * @param currentPage
	 * @return boolean true to allow finish false to cancel
	 */
	public boolean canFinish(IWizardPage currentPage) {
		
		
		
		// Any page other than the main page and the XSD 2.1 options page leaves Finish disabled.
		boolean canFinish = false;
		
		/**
		 * This finish button was pressed from the MSDFromPrecannedXSDWizardPage
		 */
		if (currentPage == fNewMsgFileFromXSDPage) 
		{
		  // A target must be chosen first: a message set on the non-V8 page, a broker project on
		  // the V8 page.
		  boolean msgSetSpecified = false;
		  if(fNewMsgFileFromXSDPage instanceof MSDFromPrecannedXSDWizardPage){
			  msgSetSpecified =  (((MSDFromPrecannedXSDWizardPage)fNewMsgFileFromXSDPage).getSelectedMessageSet() != null);
		  }else{
			  msgSetSpecified =  (((MSDFromPrecannedXSDWizardPageV8)fNewMsgFileFromXSDPage).getSelectedBrokerProject() != null);
		  }
			if(msgSetSpecified){
				// When XSD 2.1 options apply, Finish stays off on the main page, so the user has
				// to complete the options page, where isPageComplete decides.
				if(showXSD21ImportOptions()) 
				  canFinish = false;
				else
				   canFinish = ((BaseWizardPage)fNewMsgFileFromXSDPage)
						.validatePage();
			}
		} 
		else if (currentPage == fMSDFromXSD21OptionsPage) {
			canFinish = currentPage.isPageComplete();
		} 

		return canFinish;
	}

	/**
	 * Creates the import report in the selected project or message set.
	 * 
	 * @return the report, or null if no container or report path is available
	 */
	public IMSGReport initializeReport() {

		IMSGReport report = null;
		IContainer container = null;
		IPath reportPath = null;
		
    IPath pluginSourceFile;
		// The source file comes from whichever page type is active and is recorded first in the
		// report as the imported file.
		if(fNewMsgFileFromXSDPage instanceof MSDFromPrecannedXSDWizardPage){
    pluginSourceFile = new Path(((MSDFromPrecannedXSDWizardPage)fNewMsgFileFromXSDPage).getPluginSourceFile().getAbsolutePath());
		}		else{
			pluginSourceFile = new Path(((MSDFromPrecannedXSDWizardPageV8)fNewMsgFileFromXSDPage).getPluginSourceFile().getAbsolutePath());
		}
		
    // The report lives in the selected project for broker projects and in the selected message set
    // otherwise.
    if (fImportOptions.isMessageBrokerProject()) {
			container = (IContainer) fImportOptions.getSelectedProject();
		} else {
			container = (IContainer) fImportOptions.getSelectedMessageSet();
		}
		if (showXSD21ImportOptions()) {
			// The XSD 2.1 and message set cases drop the first two path segments, e.g.
			// /Proj/Set/sub/orders.mxsd becomes the relative sub/orders.xsd.report.txt; the broker
			// project case keeps the full destination path.
			reportPath = ((PrecannedXSDImportOptions) fImportOptions)
					.getMsdFileNONS().removeFileExtension().addFileExtension(
							fReportExtensionXSD).removeFirstSegments(2);
		}
		
		else if (fImportOptions.isMessageBrokerProject()) {
			reportPath = ((PrecannedXSDImportOptions) fImportOptions)
					.getPrecannedDestinationFile().removeFileExtension()
					.addFileExtension(fReportExtensionXSD);
		} else {
			reportPath = fImportOptions.getMsdFile().removeFileExtension()
					.addFileExtension(fReportExtensionXSD).removeFirstSegments(
							2);
		}
		
		// With no container or no report path, the method returns null and adds nothing.
		if (container == null || reportPath == null) {
			report = null;
		} else {
			report = new MSGReport(true, container, reportPath);
			if (report != null) {
				report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, pluginSourceFile.makeAbsolute().toOSString());

				// Each additional file is listed after the main source as another import file,
				// using its absolute OS path.
				List additionalFiles = ((PrecannedXSDImportOptions)fImportOptions).getAdditionalFiles();
				if(additionalFiles != null && additionalFiles.size() > 0){
					String path = null;
					for(Iterator iter = additionalFiles.iterator(); iter.hasNext();){
						AdditionalFile af = (AdditionalFile)iter.next();
						File file = (File)af.getFile();
						path = new Path(file.getAbsolutePath()).makeAbsolute().toOSString();
						report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, path);
					}
				}

				// Warnings are added only for message sets; the container is cast to IFolder to
				// build the helper.
				if (!fImportOptions.isMessageBrokerProject()) {
					addWarnings(report, new MSGMessageSetHelper((IFolder) container));
				}
			}
		}

		return report;
	}

	/**
	 * Add the warning if necessary to the end of the report
	 * 
	 * @param report
	 * @param msgSetHelper
	 */
	private void addWarnings(IMSGReport report, MSGMessageSetHelper msgSetHelper) {
		// When options are missing or no default wire format is being created, the precanned
		// schema version reports wire format and domain problems as plain report text. The page is
		// cast to the non-V8 type, which holds on the message set path that calls this.
		if (fImportOptions == null
				|| !fImportOptions.isToCreateDefaultWireFormat()) {
			String msg = ((MSDFromPrecannedXSDWizardPage) fNewMsgFileFromXSDPage)
					.getPrecannedSchemaVersion().checkWireFormat(msgSetHelper);
			if (msg != null) {
				report.addText(msg);
			}

			// Pop up warning message about domain not found
			msg = ((MSDFromPrecannedXSDWizardPage) fNewMsgFileFromXSDPage).getPrecannedSchemaVersion()
			.checkDomainFound(msgSetHelper);
			if (msg != null) report.addText(msg);
		}

		// This warning is added whatever the wire format setting, whenever the message set has
		// namespaces disabled.
		if (!msgSetHelper.isNamespaceEnabled()) {
			report.addWarning(235, new String[] {});
		}
	}

	/**
	 * Get a runnable for the finish operation. Preconditions:
	 * Already been asked to provide wizard pages
	 * 
	 * @return Runnable
	 */
	public WorkspaceModifyOperation getFinishOperation(IMSGReport report) {
		// Preconditions: fImportOptions and the main page are set. Four outcomes: XSD 2.1
		// conversion of the non-namespace definition file; copy of the XSD plus additional files
		// or of the XSD alone into a broker project; or generation of a definition file in a
		// message set.
		IFile file = null;
		BaseOperation op;
		if(showXSD21ImportOptions()){
			file = WorkbenchUtil.getFile(fImportOptions.getMsdFileNONS());
			// Prefixes and the XSD 2.1 preference map are read at this moment, so later preference
			// changes do not affect this operation.
			op = new MSDFromXSD21Operation(file, fImportOptions
					.getExternalResourcePath(), fImportOptions
					.getCreateMessageForDefinition(),((PrecannedXSDImportOptions) fImportOptions).getPrefixes(),XSD21ImporterPreferencePage.getPreferencesMap(), report);
		}else if (fImportOptions.isMessageBrokerProject()) {
			List additionalFiles = ((PrecannedXSDImportOptions)fImportOptions).getAdditionalFiles();
			if(additionalFiles != null && additionalFiles.size() > 0){
				op = new CopyPrecannedXSDAndAdditionalFilesOperation(report,
						((PrecannedXSDImportOptions) fImportOptions).getPluginSrcFile(),
						((PrecannedXSDImportOptions) fImportOptions).getSelectedProject(),
						((PrecannedXSDImportOptions) fImportOptions).getPrecannedDestinationFile(),
						((PrecannedXSDImportOptions) fImportOptions).isDFDL(),
						additionalFiles
						);
				// For copy operations the target file is taken from the operation itself after
				// construction, not from the options.
				file = ((CopyPrecannedXSDAndAdditionalFilesOperation) op).getXsdFile();				
			}else{
				op = new CopyPrecannedXSDOperation(report,
						((PrecannedXSDImportOptions) fImportOptions).getPluginSrcFile(),
						((PrecannedXSDImportOptions) fImportOptions).getSelectedProject(),
						((PrecannedXSDImportOptions) fImportOptions).getPrecannedDestinationFile(),
						((PrecannedXSDImportOptions) fImportOptions).isDFDL());
				file = ((CopyPrecannedXSDOperation) op).getXsdFile();
			}
		} else {
			file = WorkbenchUtil.getFile(fImportOptions.getMsdFile());
			op = new MSDFromPrecannedXSDOperation(report, fImportOptions
					.getExternalResourcePath(), file, fImportOptions
					.getCreateMessageForDefinition());
		}
		// Records the target so the caller can look it up by operation once it has run.
		fOperationToIFile.put(op, file);
		return op;
	}

	/**
	 * Returns null for any operation not produced by getFinishOperation.
	 */
	public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation op) {
		return (IFile) fOperationToIFile.get(op);
	}

	/**
	 * Retrieves a new instance of the wizardPage to be used for the wizard
	 * Preconditions: Import options selection needs to be set
	 * 
	 * @return IWizardPage
	 */
	public IWizardPage[] getWizardPages(IStructuredSelection structureSelection) {
		// Each call makes a new PrecannedXSDImportOptions shared by all three pages, replacing any
		// options and pages from an earlier call.
		java.util.Vector<IWizardPage> vWizardPages = new Vector<IWizardPage>();

		fImportOptions = new PrecannedXSDImportOptions();
		fImportOptions.setStructureSelection(structureSelection);

		// isCreatingMessageModel chooses the V8 page, which also gets the repair flag; otherwise
		// the page for message sets is used.
		if (isCreatingMessageModel()) {
			fNewMsgFileFromXSDPage = new MSDFromPrecannedXSDWizardPageV8(
					"genFromXSD.id", structureSelection, ((PrecannedXSDImportOptions) fImportOptions),fIsRepair);
			((MSDFromPrecannedXSDWizardPageV8)fNewMsgFileFromXSDPage).setIsRepair(fIsRepair);
			fNewMsgFileFromXSDPage.setTitle(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE_V8, null));
		} else {
			fNewMsgFileFromXSDPage = new MSDFromPrecannedXSDWizardPage(
					"genFromXSD.id", structureSelection, ((PrecannedXSDImportOptions) fImportOptions));
			fNewMsgFileFromXSDPage.setTitle(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		}
		fNewMsgFileFromXSDPage.setDescription(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_DESC, null));
	
		
		
		// Pages are returned in order: main page, error page, XSD 2.1 options page.
		vWizardPages.addElement(fNewMsgFileFromXSDPage);

		fGenXSDMsgErrorPage = new GenXSDMsgErrorPage("GenXSDMsgErrorPage.id", structureSelection, (PrecannedXSDImportOptions) fImportOptions); //$NON-NLS-1$
		fGenXSDMsgErrorPage.setTitle(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		fGenXSDMsgErrorPage.setDescription(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_ERROR_PAGE, null));
		vWizardPages.addElement(fGenXSDMsgErrorPage);
		
		fMSDFromXSD21OptionsPage = new MSDFromXSD21OptionsPage("MSDFromXSD21OptionsPage.id", structureSelection, (PrecannedXSDImportOptions) fImportOptions); //$NON-NLS-1$
		fMSDFromXSD21OptionsPage.setTitle(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD_TITLE, null));
		fMSDFromXSD21OptionsPage.setDescription(NLS.bind(PrecannedXSDDefinitionConstants._UI_WIZARD_PAGE_XSD21_IMPORT_OPTIONS_PAGE, null));
		vWizardPages.addElement(fMSDFromXSD21OptionsPage);

		IWizardPage[] wizardPages = new IWizardPage[vWizardPages.size()];
		vWizardPages.copyInto(wizardPages);
		return wizardPages;
	}

	/**
	 * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#isWireFormatCreationNeeded(com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper)
	 */
	public boolean isWireFormatCreationNeeded(MRMessageSetHelper msgHelper) {
		// Asks the page only when the superclass says a wire format is needed; the cast assumes
		// the non-V8 page.
		if (super.isWireFormatCreationNeeded(msgHelper)) {
			return ((MSDFromPrecannedXSDWizardPage) fNewMsgFileFromXSDPage).validateWireFormat(msgHelper);
		} else {
			return false;
		}
	}

	/**
	 * Implementation of the super abstract class to create wire format message
	 * 
	 * @see com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider#createWireFormat(com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper,
	 *      com.ibm.etools.msg.coremodel.utilities.report.IMSGReport,
	 *      org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void createWireFormat(MRMessageSetHelper msgSetHelper, IMSGReport report, IProgressMonitor monitor) throws Exception {
		// The single message set file is wrapped in an array because validateEdit takes an array
		// and may prompt through the active shell.
		List<IFile> fListOfMsgSetFiles = new ArrayList<IFile>(1);
		fListOfMsgSetFiles.add(msgSetHelper.getMessageSetFile());
		IFile[] msgSetFile = new IFile[1];
		fListOfMsgSetFiles.toArray(msgSetFile);

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IStatus status = workspace.validateEdit(msgSetFile, WorkbenchUtil.getActiveWorkbenchShell());
		// When the edit is not allowed, no wire format is created and no exception is thrown.
		if (status.getSeverity() == IStatus.OK) {
			((MSDFromPrecannedXSDWizardPage) fNewMsgFileFromXSDPage)
			.getPrecannedSchemaVersion().createWireFormat(msgSetHelper, report, monitor);
		}
	}
	
	/**
	 * Set the is repair flag to re-import or patch a pre-canned XSD
	 * @param isRepair
	 */
	public void setIsRepair(boolean isRepair){
		fIsRepair = isRepair;
	}
	
	/**
	 * Resets the inherited state and clears the repair flag.
	 */
	public void reInit(){
		// Clears the repair flag after the superclass reset so the next import starts without
		// repair unless setIsRepair is called again.
		super.reInit();
		fIsRepair = false;
	}
	
	  /**
	   * The page must be an MSDFromPrecannedXSDWizardPageV8, otherwise the cast below throws
	   * ClassCastException. Its import options replace the provider's, so both share one options
	   * object.
	   */
	  public void setPage(BaseWizardPage page){
		  
		  // When this method is called we are essentially assuming that this is a pre-canned V8XSD import
		  fNewMsgFileFromXSDPage = page;
		  
		  // capture the import options from the page as we will need them later		  
		  fImportOptions = ((MSDFromPrecannedXSDWizardPageV8)fNewMsgFileFromXSDPage).getImportOptions();
	  }
}
