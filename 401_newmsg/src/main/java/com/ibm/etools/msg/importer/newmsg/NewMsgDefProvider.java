/*
 * Supplies a one-page wizard flow, within the import wizard framework, for creating a new message
 * definition file. getWizardPages must run first, because it builds the combined page that
 * canFinish and getFinishOperation read. getFinishOperation works out the target file from the
 * page's message set, file name and optional target namespace, then builds a
 * NewMsgDefinitionOperation. It records that operation against its file so
 * getIFileForWorkspaceOperation can later map the operation back to the file it creates.
 */
package com.ibm.etools.msg.importer.newmsg;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.editor.MSGEditorPluginMessages;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionCombinedPage;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionOperation;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionOptions;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewMsgDefProvider extends AbstractMsgModelImportWizardProvider {
	/**
	 * The button label comes from this plug-in's own bundle, while the page title and description
	 * come from the editor bundle.
	 */
	public static final String _UI_WIZARD_PAGE_NEW_MESSAGE_DEFINITION_LABEL = (NewMsgPluginMessages.GenMsgDefinition_WizardPage_Decision_NewMessageDefinitionFile_button);
	public static final String _UI_WIZARD_NEW_MSGDEF_NAME = MSGEditorPluginMessages.Messages_NewWizard_NewMsgDefinition_Name;
	public static final String _UI_WIZARD_NEW_MSGDEF_DESC = MSGEditorPluginMessages.Messages_WizardPage_NewMsgDefinition_Description;
	
    public static final String _UI_NEW_MSGDEF_NAMESPACE_NAME = MSGEditorPluginMessages.Messages_WizardPage_NewMsgDefinition_Namespace_Name;
    public static final String _UI_NEW_MSGDEF_NAMESPACE_DESC = MSGEditorPluginMessages.Messages_WizardPage_NewMsgDefinition_Namespace_Desc;

	private NewMsgDefinitionCombinedPage fNewMsgFilePage;
	
	/**
	 * Only getFinishOperation adds entries and nothing in this class removes them, so each finish
	 * call adds one operation-to-file pair.
	 */
	private Hashtable fOperationToIFile = new Hashtable();
	
	public String getButtonLabel() {
		return NLS.bind(_UI_WIZARD_PAGE_NEW_MESSAGE_DEFINITION_LABEL, null);
	}

	public String[] getRegisteredFileExtensions() {
		// An empty array registers no file extensions for this provider.
		return new String [] { };
	}

	public IWizardPage getNextPage(IWizardPage currentPage) {
		//THere's no needed page after 
		return null;
	}

	/**
	 * Depends on getWizardPages having already assigned fNewMsgFilePage.
	 */
	public boolean canFinish(IWizardPage currentNextPage) {
		//Method can determine when to enable the Finish button
		return fNewMsgFilePage.isPageComplete();
	}

	public IMSGReport initializeReport() {
		//Don't need to use any special report for this wizard
		return null;
	}

	public WorkspaceModifyOperation getFinishOperation(IMSGReport report) {
		//Ensure that the extension is correctly appended onto the filename
			fNewMsgFilePage.ensureCorrectExtension();
			IFile targetFile = null;
			String schemaForSchemaPrefix = null;
            String targetNamespacePrefix = null;
            String targetNamespace = null;
            IFolder messageset = fNewMsgFilePage.getSelectedMessageSet();
			String fileName = fNewMsgFilePage.getFileName();
			   
            // With a target namespace, the helper derives the file location under the message set
            // from the namespace URI. Without one, the file sits directly in the message set
            // folder.
            if (fNewMsgFilePage.useTargetNamespace())
            {
                targetNamespacePrefix = fNewMsgFilePage.getTargetNamespacePrefix();
                
                targetNamespace = fNewMsgFilePage.getTargetNamespace();
                schemaForSchemaPrefix = fNewMsgFilePage.getSchemaForSchemaPrefix();
                targetFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(messageset, targetNamespace, fileName); 
            }
            else {
                schemaForSchemaPrefix = fNewMsgFilePage.getSchemaForSchemaPrefix();
                targetFile = messageset.getFile(fileName);
            }

            // When no target namespace is used, the prefix and namespace passed here are still
            // null, so the operation gets only the schema-for-schema prefix.
            NewMsgDefinitionOperation op = new NewMsgDefinitionOperation(
			        targetFile ,targetNamespacePrefix, targetNamespace, schemaForSchemaPrefix);	
            //The page provides the operation with the full path to the target file
			fOperationToIFile.put(op, targetFile);
			
		return op;
	}

	public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation opObject) {
		// Returns null for any operation that this instance's getFinishOperation did not produce.
		return (IFile) fOperationToIFile.get(opObject);
	}

	public IWizardPage[] getWizardPages(IStructuredSelection selection) {
		Vector pages = new Vector();

		NewMsgDefinitionOptions options = new NewMsgDefinitionOptions();
		
        // Replaces any earlier page, so canFinish and getFinishOperation read whichever page was
        // built most recently.
        fNewMsgFilePage = new NewMsgDefinitionCombinedPage(selection, options);
		fNewMsgFilePage.setTitle(NLS.bind(MSGEditorPluginMessages.Messages_NewWizard_NewMsgDefinition_Name,null ));
		fNewMsgFilePage.setDescription(NLS.bind(MSGEditorPluginMessages.Messages_WizardPage_NewMsgDefinition_Description,null ));
		pages.addElement(fNewMsgFilePage);
				
		// The Vector holds just the one combined page, so the returned array has length one.
		IWizardPage [] wizPages = new IWizardPage[pages.size()];
		pages.copyInto(wizPages);
		return wizPages;
	}

	/**
	 * The container is ignored, so this provider keeps no reference to it.
	 */
	public void setContainer(IWizardContainer container) {
		
	}
	
}
