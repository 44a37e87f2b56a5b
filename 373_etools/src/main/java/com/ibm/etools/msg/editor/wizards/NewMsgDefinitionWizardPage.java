/*
 * Builds and validates the first page of the new message definition wizard: a tree for choosing a
 * message set plus a text field for the file name. Each edit, and each change of visibility,
 * reruns validatePage. That check looks at the selection, the name syntax and whether a file
 * already exists at the target location, and when everything passes it writes the chosen set and
 * name into the options object shared with the namespace page. Error text is held back until the
 * user has edited the name. The wizard calls ensureCorrectExtension before reading the final name.
 */
package com.ibm.etools.msg.editor.wizards;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGenerator;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

public class NewMsgDefinitionWizardPage extends MessageSetProjectSelectionWizardPage implements
        ModifyListener {
    static final public String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";//$NON-NLS-1$

    private Text fMSDFileText;

    private NewMsgDefinitionOptions fOptions;
    /**
     * Set to true on the first edit of the name field and never reset; until then validation
     * errors are not displayed.
     */
    private boolean fMSDNameModified = false;

    /**
     * @param selection
     * @param options
     */
    public NewMsgDefinitionWizardPage(IStructuredSelection selection,
            NewMsgDefinitionOptions options) {
        super("NewMsgDefinitionWizardPage.id", selection); //$NON-NLS-1$
        this.fOptions = options;
    }

    public void createControl(Composite parent) {
        super.createControl(parent);
        List sets = MSGMessageSetUtils.getAllMessageSets();
        if (!sets.isEmpty()) {
            IStructuredSelection selection = null;
            // Picks the initial selection in this order: a selected message set folder, else the
            // first message set of a selected project, else the first of all message sets; with no
            // message sets at all, nothing is selected.
            Object sel = WorkbenchUtil.getSelection(this.fSelection);
            if (sel instanceof IFolder && MSGMessageSetUtils.isMessageSetFolder((IFolder) sel)) {
                selection = new StructuredSelection(sel);
            } else if (sel instanceof IProject
                    && MSGMessageSetUtils.getFirstMessageSet((IProject) sel) != null) {
                selection = new StructuredSelection(MSGMessageSetUtils
                        .getFirstMessageSet((IProject) sel));
            } else {
                selection = new StructuredSelection(sets.get(0));
            }

            fSourceFileViewer.setSelection(selection, true);
        }

        Composite container = (Composite) this.getControl();
        Composite rightContainer = this.getWidgetFactory().createComposite(container,
                SWT.NULL, 1);
        String msdNameLabel = MSGEditorPlugin
                .getMSGString("Messages.WizardPage.NewMsgDefinition.MSDFileName.Label"); //$NON-NLS-1$
        this.getWidgetFactory().createLabel(rightContainer, msdNameLabel);

        fMSDFileText = this.getWidgetFactory().createText(rightContainer, null);
        // Gives the name field focus, and its listener drives revalidation on every keystroke.
        fMSDFileText.setFocus();

        fMSDFileText.addModifyListener(this);

        // Sets the initial completion state; no error text appears yet because the name has not
        // been edited.
        this.setPageComplete(this.validatePage());
        this.setControl(container);
    }

    /**
     * @return The file name that has been entered for the new message definition file.
     */
    public String getFileName() {
        // Null before createControl has built the field; otherwise the text with surrounding
        // whitespace removed.
        if (fMSDFileText != null)
            return fMSDFileText.getText().trim();

        return null;
    }

    public IFolder getSelectedMessageSet() {
        IFolder messageSet = null;
        Object selObj = WorkbenchUtil.getSelection(fSourceFileViewer.getSelection());
        String fileName = getFileName();

        // Requires both a selected folder and an existing name field; otherwise returns null,
        // which validatePage treats as invalid.
        if (!(selObj instanceof IFolder) || (fileName == null)) {
            return null;
        }
        messageSet = (IFolder) selObj;

        return messageSet;
    }

    /**
     * Returns true for every parent and child pair.
     */
    protected boolean shouldFilterOutChild(Object parent, Object child) {
        return true;
    }

    @Override
    public void modifyText(ModifyEvent e) {
        // Only edits in the name field mark the name as modified; every event still revalidates.
        if (e.widget == fMSDFileText) {
            fMSDNameModified = true;
        }

        setPageComplete(validatePage());
    }

    /**
     * Checks in order: something is selected, it is a folder, the name passes the artifact name
     * validator, and no file already exists at the location derived from the shared namespace URI
     * and the suffixed name.
     */
    public boolean validatePage() {
        boolean valid = true;

        IFolder messageSet = getSelectedMessageSet();
        if (WorkbenchUtil.getSelection(fSourceFileViewer.getSelection()) == null)
            valid = false;
        else if (messageSet == null) {
            valid = false;
        } else {
            String fileName = getFileName();

            String msdNameError = null;
            msdNameError = MSGFilenameValidator.validateMessageArtifactName(fileName);
            if (msdNameError != null) {
                valid = false;
            } else {
                // For the existence check only, "order" with extension "ext" becomes "order.ext";
                // a name already ending in the extension text is left unchanged.
                if (!fileName.endsWith(this.getFileExtension())) {
                    fileName += "." + this.getFileExtension(); //$NON-NLS-1$
                }
                String targetNamespace = fOptions.getNamespaceURI();
                // The duplicate check runs only when the URI is null or accepted by the generator;
                // an invalid URI skips it without setting an error here.
                if (targetNamespace == null
                        || URIToPackageGenerator.getInstance().isValidURI(targetNamespace)) {
                    IFile msdFile = null;
                    msdFile = MSGURIToPackageGeneratorHelper.getFileFromNamespaceURI(messageSet,
                            fOptions.getNamespaceURI(), fileName);
                    // An existing file at the target location makes the page invalid, with a
                    // message naming that file's full path.
                    if (msdFile != null && msdFile.exists()) {
                        msdNameError = MSGEditorPlugin.getPlugin().getMessageFormat(
                                "Messages.WizardPage.NewMsgDefinition.DupMSDErrorMessage", //$NON-NLS-1$
                                msdFile.getFullPath().toString());
                        valid = false;
                    }
                }
            }

            // Selection failures leave the error message untouched; name errors show only after
            // the user has typed in the field.
            if (fMSDNameModified)
                setErrorMessage(msdNameError);
            else
                setErrorMessage(null);

        }

        // On success the folder and the trimmed, unsuffixed name go into the shared options, and
        // both the message and the error text are cleared.
        if (valid) {
            fOptions.setSelectedMessageSet(messageSet);
            fOptions.setNewMessageDefinitionFileName(this.getFileName());
            setMessage(null);
            setErrorMessage(null);
        }

        return valid;
    }

    public void ensureCorrectExtension() {
        // A name lacking the dot and extension gets them appended in the text field itself, which
        // fires modifyText and revalidates; getFileName then returns the suffixed name.
        if (!getFileName().endsWith("." + this.getFileExtension())) { //$NON-NLS-1$
            fMSDFileText.setText(getFileName() + "." + this.getFileExtension()); //$NON-NLS-1$
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#setVisible(boolean)
     */
    public void setVisible(boolean b) {
        super.setVisible(b);

        // Revalidates whenever the page is shown or hidden, so its completion state follows the
        // current selection, name and shared options.
        setPageComplete(validatePage());
    }

    private String getFileExtension() {
        // The extension comes from a preference and is read on every call rather than cached.
        return CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage#getContentProvider()
     */
    protected WorkbenchContentProvider getContentProvider() {
        return new MessageSetContentProvider(true, true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage#getLabelProvider()
     */
    protected WorkbenchLabelProvider getLabelProvider() {
        return new MessageSetLabelProvider();
    }

}
