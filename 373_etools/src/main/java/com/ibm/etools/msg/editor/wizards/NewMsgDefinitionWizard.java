/*
 * Runs the workbench wizard that creates a new message definition file inside a message set. Two
 * pages share one options object: the file page collects the message set and file name, and the
 * namespace page supplies an optional target namespace, prefixes and a schema-for-schema prefix.
 * On finish, the code works out the file location and runs a creation operation in the wizard
 * container. Any failure is reported and logged. If the file then exists, it is tagged for a
 * specific editor, selected and opened.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.CoreModelUIPlugin;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.ide.IDE;

public class NewMsgDefinitionWizard extends NewMSGWizard {

    static final public String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory
            .register(NewMsgDefinitionWizard.class,
                    "WBIMessageModel"); //$NON-NLS-1$

    private NewMsgDefinitionWizardPage fNewMsgFilePage;
    private NewMsgDefinitionNamespaceWizardPage fNamespacePage;

    /**
     * Besides the base initialisation, sets only the banner image and the window title; the pages
     * themselves are built later in addPages.
     */
    public void init(IWorkbench workbench, IStructuredSelection selection) {
        super.init(workbench, selection);
        setDefaultPageImageDescriptor(CoreModelUIPlugin.getPlugin().getImageDescriptor(
                "icons/full/wizban/new_msgfile_wiz.gif")); //$NON-NLS-1$
        setWindowTitle(MSGEditorPlugin
                .getMSGString("Messages.NewWizard.NewMsgDefinition.Title")); //$NON-NLS-1$
    }

    public void addPages() {
        // One options instance goes to both pages, so values one page stores are visible to the
        // other; the file page's validation reads the namespace URI from it.
        NewMsgDefinitionOptions options = new NewMsgDefinitionOptions();
        this.fNewMsgFilePage = new NewMsgDefinitionWizardPage(fSelection, options);
        fNewMsgFilePage.setTitle(MSGEditorPlugin
                .getMSGString("Messages.NewWizard.NewMsgDefinition.Name")); //$NON-NLS-1$
        fNewMsgFilePage
                .setDescription(MSGEditorPlugin
                        .getMSGString("Messages.WizardPage.NewMsgDefinition.Description")); //$NON-NLS-1$
        addPage(fNewMsgFilePage);

        fNamespacePage = new NewMsgDefinitionNamespaceWizardPage(fSelection, options);
        fNamespacePage.setTitle(MSGEditorPlugin
                .getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace.Name")); //$NON-NLS-1$
        fNamespacePage
                .setDescription(MSGEditorPlugin
                        .getMSGString("Messages.WizardPage.NewMsgDefinition.Namespace.Desc")); //$NON-NLS-1$
        addPage(fNamespacePage);
    }

    public boolean performFinish() {
        // Appends the configured extension to the typed name first, so getFileName below returns
        // the final suffixed name.
        fNewMsgFilePage.ensureCorrectExtension();

        String namespacePrefix = null;
        String namespaceURI = null;
        String schemaForSchemaPrefix = null;
        Object initialContents = null;

        IFile newFile = null;
        IFolder mSet = fNewMsgFilePage.getSelectedMessageSet();
        String fileName = fNewMsgFilePage.getFileName();
        // With a target namespace, the file goes under a subfolder path derived from the URI
        // inside the message set (message set, then derived path, then "order.ext"). Otherwise it
        // goes straight into the message set folder, and the prefixes and URI stay null when
        // passed to the operation.
        if (fNamespacePage.useTargetNamespace()) {
            namespacePrefix = fNamespacePage.getTargetNamespacePrefix();
            namespaceURI = fNamespacePage.getTargetNamespace();
            schemaForSchemaPrefix = fNamespacePage.getSchemaForSchemaPrefix();
            IPath path = MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(namespaceURI);
            newFile = mSet.getFile(path.append(fileName));
        } else {
            newFile = mSet.getFile(fileName);
        }

        // Returning false keeps the wizard open.
        if (newFile == null)
            return false;

        NewMsgDefinitionOperation op = new NewMsgDefinitionOperation(newFile, namespacePrefix,
                namespaceURI, schemaForSchemaPrefix);
        try {
            // Runs the operation on the UI thread (fork false) with cancel enabled; exceptions
            // thrown inside the operation arrive wrapped in InvocationTargetException.
            getContainer().run(false, true, op);
        } catch (InvocationTargetException e) {
            // A CoreException cause also passes its status to the error dialog, while other causes
            // report only the exception; both paths then log through the trace component.
            if (e.getTargetException() instanceof CoreException) {
                CoreException coreException = (CoreException) e.getTargetException();
                String title = CoreModelUtilitiesPlugin
                        .getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
                Object[] additionalInfo = new Object[] { newFile.getFullPath().toOSString() };
                CoreModelUtilitiesPlugin.getPlugin().postError(
                        116, title, null,
                        additionalInfo, e, coreException.getStatus());
            } else {
                String title = CoreModelUtilitiesPlugin
                        .getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
                Object[] additionalInfo = new Object[] { newFile.getFullPath().toOSString() };
                CoreModelUtilitiesPlugin.getPlugin().postError(
                        116, title, null,
                        additionalInfo, e);
            }
            tc
                    .error("performFinish(), Error creating Message Collection resource " + newFile.getFullPath().toOSString(), new Object[] { e, e.getTargetException() }); //$NON-NLS-1$
        } catch (Exception e) {
            String title = CoreModelUtilitiesPlugin
                    .getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
            Object[] additionalInfo = new Object[] { newFile.getFullPath().toOSString() };
            CoreModelUtilitiesPlugin.getPlugin().postError(
                    116, title, null,
                    additionalInfo, e);
            tc
                    .error("performFinish(), Error creating Message Collection resource " + newFile.getFullPath().toOSString(), new Object[] { e }); //$NON-NLS-1$
        }

        // Reached after success or after a reported failure; the method returns true in both
        // cases, which closes the wizard.
        updatePerspective();

        // The exists() check guards the follow-up steps, since after a failed or cancelled run the
        // file may not be there.
        if (newFile.exists()) {
            try {
                // Records the editor id on the file so the IDE opens it with that editor; a
                // failure here is ignored and the file is still selected and opened.
                newFile.setPersistentProperty(IDE.EDITOR_KEY, "com.ibm.etools.msg.editor.ui.edit.MXSDEditor.id"); //$NON-NLS-1$
            } catch (CoreException e) {
                // do Nothing
            }
            selectAndReveal(newFile);
            WorkbenchUtil.openEditor(newFile);
        }

        return true;
    }

}
