/*
 * Adds a two-page flow for creating a new message definition file to the import wizard framework.
 * getWizardPages builds a file page and a namespace page. getNextPage and canFinish step through
 * them in that order, and getFinishOperation reads both pages to pick the target file and build a
 * workspace operation. Each operation is stored in a table with its file, so the framework can
 * later ask which file it creates. getWizardPages must run first, because the navigation and
 * finish methods dereference the page fields it sets.
 */
package com.ibm.etools.msg.importer.newmsg;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionNamespaceWizardPage;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionOperation;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionOptions;
import com.ibm.etools.msg.editor.wizards.NewMsgDefinitionWizardPage;
import com.ibm.etools.msg.importer.framework.AbstractMsgModelImportWizardProvider;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;

import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardContainer;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class NewMsgDefProvider extends AbstractMsgModelImportWizardProvider {
  public static final String _UI_WIZARD_PAGE_NEW_MESSAGE_DEFINITION_LABEL = "GenMsgDefinition.WizardPage.Decision.NewMessageDefinitionFile.button";
  public static final String _UI_WIZARD_NEW_MSGDEF_NAME = "Messages.NewWizard.NewMsgDefinition.Name";
  public static final String _UI_WIZARD_NEW_MSGDEF_DESC = "Messages.WizardPage.NewMsgDefinition.Description";
  public static final String _UI_NEW_MSGDEF_NAMESPACE_NAME = "Messages.WizardPage.NewMsgDefinition.Namespace.Name";
  public static final String _UI_NEW_MSGDEF_NAMESPACE_DESC = "Messages.WizardPage.NewMsgDefinition.Namespace.Desc";

  // For each operation keep track of the file so that they can complete but still be able to obtain
  // the file
  private Hashtable fOperationToIFile = new Hashtable();

  // Pages
  private NewMsgDefinitionWizardPage fNewMsgFilePage;
  private NewMsgDefinitionNamespaceWizardPage fNamespacePage;

  @Override
  public String getButtonLabel() {
    // The key is resolved through this plug-in's bundle, and NewmsgPlugin.getMSGString returns the
    // key itself when the resource is missing.
    return NewmsgPlugin.getMSGString(_UI_WIZARD_PAGE_NEW_MESSAGE_DEFINITION_LABEL);
  }

  @Override
  public String[] getRegisteredFileExtensions() {
    // An empty array, so this provider registers no file extensions.
    return new String[] {};
  }

  @Override
  public IWizardPage getNextPage(IWizardPage page) {
    // A null page marks the start of the flow, so the file page comes first; after the namespace
    // page, or any unknown page, there is no next page.
    if (page == null) {
      return fNewMsgFilePage;
    } else if (page == fNewMsgFilePage) {
      return fNamespacePage;
    }
    return null;
  }

  @Override
  public boolean canFinish(IWizardPage page) {
    boolean canFinish = false;

    if (page == fNewMsgFilePage) {
      // From the file page, finishing also needs the namespace page to be complete, since that
      // page may not have been visited yet.
      canFinish = fNewMsgFilePage.isPageComplete() && fNamespacePage.isPageComplete();
    } else if (page == fNamespacePage) {
      canFinish = fNamespacePage.isPageComplete();
    }
    return canFinish;
  }

  @Override
  public IMSGReport initializeReport() {
    // No report is created here, and getFinishOperation does not use the report it receives.
    return null;
  }

  @Override
  public WorkspaceModifyOperation getFinishOperation(IMSGReport report) {
    // Ensure the extension is filled in on the file

    fNewMsgFilePage.ensureCorrectExtension();

    IFile newMsgFile = null;
    String targetNamespacePrefix = null;
    String namespaceURI = null;
    String schemaForSchemaPrefix = null;
    IFolder messageSetFolder = this.fNewMsgFilePage.getSelectedMessageSet();
    String filename = this.fNewMsgFilePage.getFileName();
    // With a target namespace, the helper derives the file's location under the message set folder
    // from the namespace URI. Otherwise the file sits directly in the folder, and the operation
    // receives null for the prefix and the URI.
    if (this.fNamespacePage.useTargetNamespace()) {
      targetNamespacePrefix = this.fNamespacePage.getTargetNamespacePrefix();
      namespaceURI = this.fNamespacePage.getTargetNamespace();
      schemaForSchemaPrefix = this.fNamespacePage.getSchemaForSchemaPrefix();
      newMsgFile =
          MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(messageSetFolder, namespaceURI,
              filename);
    } else {
      schemaForSchemaPrefix = this.fNamespacePage.getSchemaForSchemaPrefix();

      newMsgFile = messageSetFolder.getFile(filename);
    }

    // Get the workspace operation for creating the new Msg file.
    final NewMsgDefinitionOperation fNewMsgDefinitionOperation =
        new NewMsgDefinitionOperation(newMsgFile, targetNamespacePrefix, namespaceURI,
            schemaForSchemaPrefix);

    // Each finish adds an entry and none is removed here, so the file stays retrievable after the
    // operation has run.
    fOperationToIFile.put(fNewMsgDefinitionOperation, newMsgFile);

    return fNewMsgDefinitionOperation;
  }

  @Override
  public IFile getIFileForWorkspaceOperation(WorkspaceModifyOperation workspaceOperation) {
    // Returns null for any operation that getFinishOperation did not produce.
    return (IFile) fOperationToIFile.get(workspaceOperation);
  }

  @Override
  public IWizardPage[] getWizardPages(IStructuredSelection selection) {

    Vector wizPages = new Vector();

    // Both pages receive this same options instance.
    NewMsgDefinitionOptions options = new NewMsgDefinitionOptions();

    // Each call replaces the page fields, so navigation and finish act on the most recently built
    // pages.
    this.fNewMsgFilePage = new NewMsgDefinitionWizardPage(selection, options);
    this.fNewMsgFilePage.setTitle(MSGEditorPlugin
        .getMSGString(_UI_WIZARD_NEW_MSGDEF_NAME));
    this.fNewMsgFilePage.setDescription(MSGEditorPlugin
        .getMSGString(_UI_WIZARD_NEW_MSGDEF_DESC));
    wizPages.addElement(this.fNewMsgFilePage);

    this.fNamespacePage = new NewMsgDefinitionNamespaceWizardPage(selection, options);
    this.fNamespacePage
        .setTitle(MSGEditorPlugin.getMSGString(_UI_NEW_MSGDEF_NAMESPACE_NAME));
    this.fNamespacePage.setDescription(MSGEditorPlugin
        .getMSGString(_UI_NEW_MSGDEF_NAMESPACE_DESC));
    wizPages.addElement(this.fNamespacePage);

    // The array keeps insertion order: the file page first, then the namespace page.
    IWizardPage[] pages = new IWizardPage[wizPages.size()];
    wizPages.copyInto(pages);
    return pages;
  }

  /**
   * The container is ignored.
   */
  @Override
  public void setContainer(IWizardContainer container) {
  }

}
