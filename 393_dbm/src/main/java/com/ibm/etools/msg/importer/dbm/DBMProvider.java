/*
 * Supplies the wizard pages, page order, finish check and finish operation for building message
 * definition schemas from a .dbm database model file. getWizardPages creates one
 * DBTableImportOptions object that all four pages receive. getNextPage then walks from message set
 * and DBM selection to table selection, then validation messages, then an overwrite page that
 * appears only when files would conflict. The report is built lazily and cached in the options.
 * The finish operation may first add a DataObject domain to the message set, then runs
 * CreateMXSDsFromDBMDBTableOperation with the same options and report. getWizardPages must run
 * before the other page-related methods, since they dereference the page fields.
 */
package com.ibm.etools.msg.importer.dbm;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.tables.WSDLTable;
import com.ibm.etools.msg.importer.dbm.operation.CreateMXSDsFromDBMDBTableOperation;
import com.ibm.etools.msg.importer.dbm.pages.DBTableImportOptions;
import com.ibm.etools.msg.importer.dbm.pages.GenDBMMSetAndDBMSelectionPage;
import com.ibm.etools.msg.importer.dbm.pages.GenDBMMSetAndDBMSelectionPageV8;
import com.ibm.etools.msg.importer.dbm.pages.GenDBMMsgErrorPage;
import com.ibm.etools.msg.importer.dbm.pages.GenDBMOverwriteFilesPage;
import com.ibm.etools.msg.importer.dbm.pages.GenDBMSelectionPage;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.msgmodel.utilities.IMSGUtilitiesNLConstants;
import com.ibm.etools.msg.msgmodel.utilities.WireFormatRestriction;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class DBMProvider extends AbstractMsgModelImportWizardProvider {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Filled only by setIFileForWorkspaceOperation. Hashtable rejects null keys and values, so
	 * passing a null operation or file there throws NullPointerException.
	 */
	private Hashtable<WorkspaceModifyOperation, IFile> fOperationToIFile = new Hashtable<WorkspaceModifyOperation, IFile>();

	private IWizardContainer fContainer;

	/**
	 * Typed as WizardPage because it holds either the V8 or the older selection page, depending on
	 * isCreatingMessageModel when the pages are built.
	 */
	private WizardPage fGenDBMMSetAndDBMSelectionPage;

	private GenDBMMsgErrorPage fGenDBMMsgErrorPage;

	private GenDBMOverwriteFilesPage fGenDBMOverwriteFilesPage;

	private GenDBMSelectionPage fGenDBMSelectionPage;

	public String getButtonLabel() {
		return DBMImporterPluginMessages.GenMsgDefinition_WizardPage_Decision_GenFromDBM_button;
	}

	public String[] getRegisteredFileExtensions() {
		// Only files with the dbm extension are offered to this importer.
		return new String[] { "dbm" }; //$NON-NLS-1$
	}

	public void setContainer(IWizardContainer container) {
		this.fContainer = container;
	}

	/**
	 * Builds a new list each call, so callers may change it freely. It is empty when the overwrite
	 * page returns null.
	 */
	protected List<IPath> getFilesToCheck() {
		ArrayList<IPath> iPathArray = new ArrayList<IPath>();

		if (fGenDBMOverwriteFilesPage.getOverwriteFiles() != null) {
			iPathArray.addAll(fGenDBMOverwriteFilesPage.getOverwriteFiles());
		}

		return iPathArray;
	}

	/**
	 * Only the overwrite page and the error page can finish. Any other page, including the first
	 * two, returns false, so the user must reach validation before finishing.
	 */
	public boolean canFinish(IWizardPage page) {

		if (page == fGenDBMOverwriteFilesPage) {
			return fGenDBMOverwriteFilesPage.validatePage();
		} else if (page == fGenDBMMsgErrorPage) {
			// validate messages; finishing is possible only if no conflicts exist
			fGenDBMMsgErrorPage.validatePage();

			// The error page's validatePage result is discarded. Only the overwrite page's
			// conflict state decides here: no conflicts means finish is allowed straight from the
			// error page.
			if (fGenDBMOverwriteFilesPage.conflictsExist()) {
				return false;
			} else {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns the cached report if the options already hold one, so later calls reuse the same
	 * report. Otherwise it places the report under the project for a broker project, or under the
	 * selected message set. For source /x/orders.dbm and database SALES, the relative path is
	 * sales/orders.dbm.report.txt.
	 */
	public IMSGReport initializeReport() {

		if (((DBTableImportOptions) fImportOptions).getReport() != null) {
			return (((DBTableImportOptions) fImportOptions).getReport());
		}

		IMSGReport report = null;
		Object reportContainer = null;

		IPath sourceResourceAbsolutePath = fImportOptions.getSourceResourceAbsolutePath();
		if (fImportOptions.isMessageBrokerProject()) {
			reportContainer = fImportOptions.getSelectedProject();
		} else {
			reportContainer = fImportOptions.getSelectedMessageSet();
		}
		
		IPath reportRelPathToContainer = null;

		// sourceResourceAbsolutePath is dereferenced here, so it must be set in the options before
		// this call, despite the later null check.
		IPath reportAppend = new Path(sourceResourceAbsolutePath.lastSegment() + "." + //$NON-NLS-1$
					"report.txt"); //$NON-NLS-1$

		
		
		// The database name is lowercased for the folder, and getDatabase() must return a database
		// by now.
		reportRelPathToContainer = (IPath) new Path(((DBTableImportOptions) fImportOptions).getDatabase().getName().toLowerCase()).append(reportAppend);

		// With no container the report stays null.
		if (reportContainer != null && reportRelPathToContainer != null) {
			report = new MSGReport(true, (IContainer) reportContainer, reportRelPathToContainer);

			if (report != null && sourceResourceAbsolutePath != null) {
				report.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, sourceResourceAbsolutePath.toOSString());
			}
		}

		((DBTableImportOptions) fImportOptions).setReport(report);
		// A null report is also stored, so the cache check at the top misses and the next call
		// tries to build it again.
		return report;
	}

	public WorkspaceModifyOperation getFinishOperation(final IMSGReport msgReport) {
		return new WorkspaceModifyOperation() {
			// Runs inside a workspace operation. The domain step applies only to message sets, not
			// broker projects, and only when the user asked to add domains.
			protected void execute(IProgressMonitor pm) throws CoreException, InvocationTargetException, InterruptedException {

				if (!fImportOptions.isMessageBrokerProject() && ((DBTableImportOptions) fImportOptions).isAddDomains()) {
					MSGMessageSetHelper helper = new MSGMessageSetHelper(fImportOptions.getSelectedMessageSet());
					MRMessageSetHelper.addSupportedMessageDomains(helper.getMessageSet(), "DataObject"); //$NON-NLS-1$
					ResourceSetHelper rsh = MSGResourceSetHelperFactory.getResourceSetHelper(helper.getMessageSet().eResource().getResourceSet(), 1);

					// save the message set
					try {
						rsh.saveEMFFile(pm, helper.getMessageSet(), helper.getMessageSetFile(), 1000);
					} catch (Exception e) {
						// Wraps any save failure so it can leave execute, which only declares
						// CoreException, InvocationTargetException and InterruptedException.
						throw new MSGModelCoreException(e);
					}
				}

				// One unit of progress is reported even when the domain step was skipped, before
				// schema creation starts.
				pm.worked(1);
				pm.setTaskName(DBMImporterPluginMessages.GenMsgDefinition_DBM_Operation_Create_MXSD);
				(new CreateMXSDsFromDBMDBTableOperation(msgReport, (DBTableImportOptions) fImportOptions)).run(pm);
			}
		};
	}

	public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation op) {
		// The op argument plays no part. The file always comes from the msd file path in the
		// current options.
		return (WorkbenchUtil.getFile(fImportOptions.getMsdFile()));
	}

	public void setIFileForWorkspaceOperation(WorkspaceModifyOperation op, IFile ifile) {
		fOperationToIFile.put(op, ifile);
	}

	/**
	 * Creates fresh import options on every call, replacing any earlier ones, and hands that
	 * single instance to every page. The shared title depends on isCreatingMessageModel.
	 */
	public IWizardPage[] getWizardPages(IStructuredSelection selection) {
		Vector<IWizardPage> pages = new Vector<IWizardPage>();

		fImportOptions = new DBTableImportOptions();
		fImportOptions.setStructureSelection(selection);

		String title = (isCreatingMessageModel() ? DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_name_v8 : DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_name);

		if (isCreatingMessageModel()) {
			// Both selection page variants use the same page id.
			fGenDBMMSetAndDBMSelectionPage = new GenDBMMSetAndDBMSelectionPageV8("genFromDBTable.id", selection, (DBTableImportOptions) fImportOptions); //$NON-NLS-1$
			fGenDBMMSetAndDBMSelectionPage.setDescription(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_desc_v8);
		} else {
			fGenDBMMSetAndDBMSelectionPage = new GenDBMMSetAndDBMSelectionPage("genFromDBTable.id", selection, (DBTableImportOptions) fImportOptions); //$NON-NLS-1$
			fGenDBMMSetAndDBMSelectionPage.setDescription(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_desc);
		}
		fGenDBMMSetAndDBMSelectionPage.setTitle(title);


		pages.addElement(fGenDBMMSetAndDBMSelectionPage);

		fGenDBMSelectionPage = new GenDBMSelectionPage("GenDBMBindingSelection.id", selection, (DBTableImportOptions) fImportOptions); //$NON-NLS-1$
		fGenDBMSelectionPage.setTitle(title);
		fGenDBMSelectionPage.setDescription(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_TableChoice_Desc);
		pages.addElement(fGenDBMSelectionPage);


		fGenDBMMsgErrorPage = new GenDBMMsgErrorPage("GenDBMMsgErrorPage.id", selection, (DBTableImportOptions)fImportOptions); //$NON-NLS-1$
		fGenDBMMsgErrorPage.setTitle(title);
		fGenDBMMsgErrorPage.setDescription(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_ErrorPage);

		pages.addElement(fGenDBMMsgErrorPage);

		fGenDBMOverwriteFilesPage = new GenDBMOverwriteFilesPage("GenDBMOverwriteFilesPage.id", selection, (DBTableImportOptions) fImportOptions); //$NON-NLS-1$
		fGenDBMOverwriteFilesPage.setTitle(title);
		fGenDBMOverwriteFilesPage.setDescription(DBMImporterPluginMessages.GenMsgDefinition_WizardPage_DBM_OverwriteFiles_Desc);

		pages.addElement(fGenDBMOverwriteFilesPage);

		IWizardPage[] pageArray = new IWizardPage[pages.size()];
		pages.copyInto(pageArray);
		return pageArray;
	}

	/**
	 * Returns null to mean there is no next page. That happens when the first page is incomplete,
	 * when the error page finds no conflicts, and always after the overwrite page.
	 */
	public IWizardPage getNextPage(IWizardPage page) {
		WizardPage nextPage = null;

		if (page == null) {
			// start with the message set and DBM selection page
			nextPage = fGenDBMMSetAndDBMSelectionPage;
		} else if (page == fGenDBMMSetAndDBMSelectionPage) {

			if (fGenDBMMSetAndDBMSelectionPage.isPageComplete()) {
				fGenDBMSelectionPage.populate();

				nextPage = fGenDBMSelectionPage;
			}
		} else if (page == fGenDBMSelectionPage) {

			// setting wait cursor
			Cursor r_wait_cursor = page.getControl().getCursor();
			Cursor wait_cursor = new Cursor((page.getControl().getDisplay()), SWT.CURSOR_WAIT);
			page.getControl().setCursor(wait_cursor);

			// The report is created or reused before table validation, so it is in the options by
			// the time the error page follows.
			initializeReport();

			if (fGenDBMSelectionPage.validatePage()) {
				nextPage = fGenDBMMsgErrorPage;
			} else {
				// Validation failed, so the wizard stays on the table page.
				nextPage = (WizardPage) page;
			}
			// restore the original cursor
			page.getControl().setCursor(r_wait_cursor);

		} else if (page == fGenDBMMsgErrorPage) {

			// show validation messages; the overwrite page follows only if conflicts exist
			fGenDBMMsgErrorPage.showValidationErrorMessages();

			nextPage = fGenDBMOverwriteFilesPage;
			// The options are handed to the overwrite page before conflictsExist is called.
			fGenDBMOverwriteFilesPage.setImportOptions((DBTableImportOptions) fImportOptions);

			if (!fGenDBMOverwriteFilesPage.conflictsExist()) {
				// With no conflicts there is no overwrite page, so the error page becomes the last
				// step.
				nextPage = null;
			}
		} else if (page == fGenDBMOverwriteFilesPage) {
			// Fills the overwrite table with the schema list's emittable files. nextPage stays
			// null, so this page is always last.
			WSDLTable overwriteFilesTable = fGenDBMOverwriteFilesPage.getWSDLTable();
			overwriteFilesTable.populateTable(((DBTableImportOptions) fImportOptions).getSchemaList().getEmittableFiles());
			overwriteFilesTable.resizeColumns();
		}

		return nextPage;
	}

	/*
	 * Override utility method to allow for wizard options.
	 */
	@Override
	public boolean isWireFormatCreationNeeded(MRMessageSetHelper messageSet) {
		

		// wire formats don't yet make sense for message broker projects
		if (fImportOptions.isMessageBrokerProject()) {
			// Broker projects get no wire format, whatever the base class decides.
			return false;
		} else {
			// Needed only when the base check agrees and the message set has no MRXML
			// representation yet. If it already has one, the result is false.
			if (super.isWireFormatCreationNeeded(messageSet)) {
				// only needed if the message set has no XML wire format yet
				return new MSGMessageSetHelper(messageSet).getMRXMLMessageSetRep().isEmpty();
			}
		}
		return false;
	}

	/**
	 * Creates a wire format in the given message set. The created wire format will be an
	 * MRXMLMessageSetRep.
	 * 
	 * @param messageSet
	 *            the message set
	 * @param report
	 *            the report for information messages
	 * @param pm
	 *            the progress monitor
	 * @throws Exception
	 *             when an exception occurs during wire format creation
	 */
	public void createWireFormat(MRMessageSetHelper messageSet, IMSGReport report, IProgressMonitor pm) throws Exception {
		// Wraps the single message set file in a one-element array, the form validateEdit expects.
		List<IFile> messageSetFileList = new ArrayList<IFile>(1);
		messageSetFileList.add(messageSet.getMessageSetFile());
		IFile[] messageSetFileArray = new IFile[1];
		messageSetFileList.toArray(messageSetFileArray);

		// Goes ahead only if the workspace grants edit permission with status OK. On any other
		// result nothing is created and nothing is reported.
		if (ResourcesPlugin.getWorkspace().validateEdit(messageSetFileArray, WorkbenchUtil.getActiveWorkbenchShell()).getSeverity() == IStatus.OK) {
			MSGMessageSetHelper helper = new MSGMessageSetHelper(messageSet);
			// The new representation is named DEFAULT_XMLWF_NAME plus "_SOAP", and the same name
			// is passed to the report entry below.
			helper.addMRXMLMessageSetRep(IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "_SOAP"); //$NON-NLS-1$
			helper.saveMessageSet(pm);
			report.addInfo(IGenMsgDefinitionConstants.PHYSICAL_FORMAT_CREATED, new String[] { WireFormatRestriction.XML,
					IMSGUtilitiesNLConstants.DEFAULT_XMLWF_NAME + "_SOAP" }); //$NON-NLS-1$
		}
	}

	/**
	 * Replaces only this provider's options field. Pages built earlier by getWizardPages are not
	 * touched here.
	 */
	public void setDBTablemportOptions(DBTableImportOptions fImportOptions) {
		this.fImportOptions = fImportOptions;
	}

	/**
	 * Same assignment as setDBTablemportOptions. A later getWizardPages call overwrites whatever
	 * is set here with new options.
	 */
	public void setImportOptions(DBTableImportOptions fImportOptions) {
		this.fImportOptions = fImportOptions;
	}
}
