/*
 * Defines the contract that a message model import provider fulfils for a generic import wizard. A
 * provider supplies a button label, registered file extensions and wizard pages, answers page
 * navigation and finish checks, and returns workspace operations for finishing and cancelling,
 * with optional operations around the finish operation. The finish operation receives an
 * IMSGReport, which initializeReport can create. Further methods decide on and perform wire format
 * and parser domain creation for a message set, and expose import options, a message-model flag
 * and a project to preselect.
 */
package com.ibm.etools.msg.importer.framework;

import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public interface IMsgModelImportWizardProvider {

	String getButtonLabel();
	String[] getRegisteredFileExtensions();

	IWizardPage getNextPage(IWizardPage page);
	boolean hasNextPage(IWizardPage page);
	boolean canFinish(IWizardPage page);
	IMSGReport initializeReport();
	boolean performPreFinishWork(Shell shell);

	/**
	 * Each returned operation is an Eclipse WorkspaceModifyOperation, which performs its work as
	 * one batched workspace change when run.
	 */
	WorkspaceModifyOperation getFinishOperation(IMSGReport report);
	WorkspaceModifyOperation getCancelOperation();
	IWizardPage[] getWizardPages(IStructuredSelection selection);

	IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation wmo);
	
	void setContainer(IWizardContainer container);

	WorkspaceModifyOperation operationAfterGetFinishOperation();

	WorkspaceModifyOperation operationBeforeGetFinishOperation(IMSGReport report);
	
	void reInit();
	
	boolean isWireFormatCreationNeeded(MRMessageSetHelper mMessageSet);

	boolean isParserDomainCreationNeeded(MRMessageSetHelper mMessageSet);

	/**
	 * Both creation methods declare throws Exception, so callers must be ready to handle any
	 * checked failure.
	 */
	void createWireFormat(MRMessageSetHelper mMessageSet, IMSGReport report, IProgressMonitor monitor) throws Exception;

	void createParserDomain(MRMessageSetHelper mMessageSet, IProgressMonitor monitor) throws Exception;

	ImportOptions getImportOptions();
	
	// Used by the MXSD provider to decide whether to save the MXSD
	// or keep it open and dirty
	boolean isShouldOpenMXSD();
	
	// Individual context ids for pages
	boolean hasIndividualContextIDsForPages();
	
	// returns true if define msg is the provider
	boolean isCreatingMessageModel();
	
	void setIsCreatingMessageModel(boolean isCreatingMsgModel);
	
	// Preselect project
	IProject getProjectToPreselect();
	
	void setProjectToPreselect(IProject projectToSelect);
}
