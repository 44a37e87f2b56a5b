/*
 * Wizard page where the user picks a message set folder in a tree and types a name for a new
 * message category file. Creating the control preselects a folder from the incoming workbench
 * selection, then adds a name field whose edits rerun validatePage. validatePage also runs
 * whenever the page is shown or hidden. It sets page completion from the selected folder and the
 * typed name, and shows errors only after the name has been edited.
 */
package com.ibm.etools.sfm.external.wizards;

import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetLabelProvider;
import com.ibm.etools.msg.editor.MSGEditorPlugin;
import com.ibm.etools.msg.editor.wizards.MessageSetProjectSelectionWizardPage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGFilenameValidator;
import com.ibm.etools.sfm.neoPlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.help.WorkbenchHelp;
import org.eclipse.ui.model.WorkbenchContentProvider;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 * Neo version of the wizard page that provides a selection of existing
 * message set folders and provides a means to name the new message category
 * file inside that location.
 */
public class NeoNewMsgCategoryWizardPage extends MessageSetProjectSelectionWizardPage implements ModifyListener {
    public static final String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
            "5724-E11 5724-E26 AIMCSFM00 " + //$NON-NLS-1$
            "(C) Copyright IBM Corp. 2002, 2005" + //$NON-NLS-1$
            " All Rights Reserved. " + //$NON-NLS-1$
            "US Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
            "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Name entry field, which stays null until createControl runs, so getFileName and
     * getSelectedFolder return null before then.
     */
    private Text fFileText;
    /**
     * Set by the first edit of the name field; until then validatePage hides error messages, so a
     * fresh page does not open showing an error.
     */
    private boolean fNameModified = false;

    private static final boolean debug = false;

    /**
     * Constructor for NeoNewMsgCategoryWizardPage.
     * 
     * @param selection
     */
    public NeoNewMsgCategoryWizardPage(IStructuredSelection selection) {
        super("NewMsgCategoryWizardPage.id", selection); //$NON-NLS-1$
    }

    /**
     * returns a list of IMessageSet objects in the interface and message
     * projects
     */

    public static List getInterfaceMessageProjectMessageSets() {

        List list = new ArrayList();
        // Message sets are gathered from each interface and message project in turn, so the list
        // follows project order and is empty when there are no such projects.
        IProject[] projs = neoPlugin.getInterfaceAndMessageProjects();
        for (int i = 0; i < projs.length; i++) {
            list.addAll(MessageSetUtils.getAllMessageSets(projs[i]));
        }
        return list;
    }

    public void createControl(Composite parent) {
        super.createControl(parent);
        List msgsets = getInterfaceMessageProjectMessageSets();
        if (!msgsets.isEmpty()) {
            StructuredSelection newSelection = null;
            // Preference order for the initial tree selection is a selected message set folder
            // itself, else the first message set of a selected project, else the first message set
            // found across all interface and message projects.
            Object selObj = WorkbenchUtil.getSelection(fSelection);
            if (selObj instanceof IFolder && MSGMessageSetUtils.isMessageSetFolder((IFolder) selObj)) {
                newSelection = new StructuredSelection(selObj);
            }

            else if (selObj instanceof IProject && MSGMessageSetUtils.getFirstMessageSet((IProject) selObj) != null) {
                newSelection = new StructuredSelection(MSGMessageSetUtils.getFirstMessageSet((IProject) selObj));
            } else {
                newSelection = new StructuredSelection(msgsets.get(0));
            }
            // The second argument asks the viewer to reveal the chosen item.
            fSourceFileViewer.setSelection(newSelection, true);
        }

        Composite superComposite = (Composite) getControl();

        // The name field goes below the superclass controls, inside the same top-level composite.
        Composite composite = getWidgetFactory().createComposite(superComposite, SWT.NONE, 1);

        String labelString = MSGEditorPlugin.getMSGString("Messages.WizardPage.NewMsgCategory.FileName.Label"); //$NON-NLS-1$
        getWidgetFactory().createLabel(composite, labelString);
        fFileText = getWidgetFactory().createText(composite, ""); //$NON-NLS-1$
        fFileText.setFocus();

        fFileText.addModifyListener(this);
        // Validated once here, so the initial completion state reflects the preselected folder and
        // the still-empty name.
        setPageComplete(validatePage());
        setControl(superComposite);

        WorkbenchHelp.setHelp(parent, "com.ibm.etools.sfm.oper0001"); //$NON-NLS-1$
    }

    public String getFileName() {
        // The text is trimmed, so surrounding spaces never reach validation or the created file
        // name.
        if (fFileText != null)
            return fFileText.getText().trim();
        return null;
    }

    public IFolder getSelectedFolder() {

        ISelection firstSelection = fSourceFileViewer.getSelection();
        Object selObject = WorkbenchUtil.getSelection(firstSelection);
        // The name is only checked for presence here; a null name means the controls are not built
        // yet, and then no folder is reported.
        String target = getFileName();
        // Check for validation is no longer needed, since it is validated in
        // validatePage
        if (selObject instanceof IFolder && target != null)
            return (IFolder) selObject;
        return null;
    }

    protected boolean shouldFilterOutChild(Object parent, Object child) {

        // Returns true for every child that is not an IFile, so only file children pass this
        // check.
        return !(child instanceof IFile);
    }

    public void modifyText(ModifyEvent e) {
        // Only edits to the name field mark it as modified, but every event still revalidates.
        if (e.widget == fFileText) {
            fNameModified = true;
        }
        setPageComplete(validatePage());
    }

    public void ensureCorrectExtension() {
        // Appends the extension when the trimmed name lacks it, e.g. orders becomes orders.wsdl,
        // while orders.wsdl is left unchanged.
        if (!getFileName().endsWith(".wsdl")) //$NON-NLS-1$
            fFileText.setText(getFileName() + ".wsdl"); //$NON-NLS-1$

    }

    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Revalidated on each show or hide, so completion reflects the workspace at that moment.
        setPageComplete(validatePage());
    }

    protected WorkbenchContentProvider getContentProvider() {
        // The true flag makes the workspace root list only message set projects taken from the
        // interface and message projects.
        return new SFMMessageSetContentProvider(true, false);
    }

    protected WorkbenchLabelProvider getLabelProvider() {
        return new MessageSetLabelProvider();
    }

    public boolean validatePage() {
        boolean validControlData = true;
        // When no folder is selected, or the controls are not built, the page is incomplete
        // without any error message.
        IFolder folder = getSelectedFolder();
        if (folder == null) {
            validControlData = false;

        } else {
            String errorFileName = getFileName();
            // The validator returns null for an acceptable name, otherwise the text to show.
            String errorMessage = MSGFilenameValidator.validateMessageArtifactName(errorFileName);
            if (errorMessage != null)
                validControlData = false;
            else {

                // The existence check uses the name with .wsdl appended when it is missing, so
                // typing orders or orders.wsdl both look for orders.wsdl in the selected folder.
                if (!errorFileName.endsWith(".wsdl")) //$NON-NLS-1$
                    errorFileName = errorFileName + ".wsdl"; //$NON-NLS-1$

                IFile xsdFile = folder.getFile(errorFileName);

                if (xsdFile.exists()) {
                    errorMessage = "A message category file with this name " //$NON-NLS-1$
                            + xsdFile.getFullPath().toString() + " already exists"; //$NON-NLS-1$
                    validControlData = false;
                }

            }
            // Before the first edit any error is hidden, but the page is still marked incomplete.
            if (fNameModified)
                setErrorMessage(errorMessage);
            else
                setErrorMessage(null);
        }
        // A valid page clears both the info message and any error left from an earlier check.
        if (validControlData) {

            setMessage(null);
            setErrorMessage(null);
        }
        return validControlData;

    }
}
