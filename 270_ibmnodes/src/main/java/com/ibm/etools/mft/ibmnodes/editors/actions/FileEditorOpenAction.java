package com.ibm.etools.mft.ibmnodes.editors.actions;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.fcb.commands.FCBModelEditCommand;
import com.ibm.etools.gef.emf.EMFGraphicalEditorPart;
import com.ibm.etools.mft.ibmnodes.editors.FileNamePropertyEditor;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Book-keeping included to save parameters and models that multiple FileEditorOpenActions require.
 * 
 */
public abstract class FileEditorOpenAction extends ExternalResourceEditorOpenAction {

    public static final String copyright =
        "Licensed Material - Property of Example Corp " //$NON-NLS-1$
    + "5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
    + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
    + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    protected IFile ivTargetFile;
    protected FileNamePropertyEditor ivPropertyEditor;
    protected String ivAttrValue;

    /**
     * The target is resolved once at construction. A path relative to a shared library is used
     * when the message set names one. Otherwise the path is taken as relative to the flow project,
     * and if no file exists there, a file is looked up by name alone.
     */
    public FileEditorOpenAction(EMFGraphicalEditorPart part, FCMBlock node, EAttribute property,
        IEditorInput editorInput, FileNamePropertyEditor propertyEditor) {
        super(part, node, property, editorInput);

        ivPropertyEditor = propertyEditor;
        ivPropertyEditor.setEditorInput(editorInput);

        // Resolve the message set property of the node.
        EAttribute msgsetAttr = MOF.getEAttribute(node, "messageSetProperty"); //$NON-NLS-1$
        Object msgset = msgsetAttr == null ? null : node.eGet(msgsetAttr);
        String msgsetId = msgset instanceof String ? (String) msgset : null;

        Object obj = node.eGet(property);
        // Values that are not strings leave ivTargetFile null, and run then prompts the user for a
        // file.
        if (obj instanceof String) {
            ivAttrValue = (String) obj;

            if (WorkspaceHelper.isSharedLibQualifier(msgsetId)) {
                // Unqualified SharedLib relative path
                ivTargetFile = WorkspaceHelper.getSharedLibFromQualifier(msgsetId).getFile(new Path(ivAttrValue));
            } else {
                // Flow project relative path
                ivTargetFile = getFlowProject().getFile(new Path(ivAttrValue));
                if (!ivTargetFile.exists()) {
                    // Just match by name
                    ivTargetFile = ivPropertyEditor.findSpecificFile(ivTargetFile.getName());
                }
            }
        }
    }

    /**
     * Called when the action is run.
     * 
     * @see org.eclipse.jface.action.Action#run()
     */
    @Override
    public void run() {
        // Get the workbench page, if available.
        IWorkbenchPage page =
                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
        if (page == null) {
            return;
        }
        // If the resource property is not set, display the dialog and allow the user to select a
        // value.
        if (ivTargetFile == null && ivPropertyEditor != null) {
            // The property editor's input is swapped for the duration of the dialog and then
            // restored, so the editor can be shared.
            IEditorInput old = ivPropertyEditor.getEditorInput();
            ivPropertyEditor.setEditorInput(getEditorInput());
            String value = (String) ivPropertyEditor.selectFile();
            ivPropertyEditor.setEditorInput(old);

            // The chosen value is stored on the node, but ivTargetFile is not updated, so
            // resourceExists below still sees the earlier target.
            if (value != null) {
                getNode().eSet(getProperty(), value);
                FCBModelEditCommand cmd = new FCBModelEditCommand();
                getCommandStack().execute(cmd);
            }
        }

        // Open the resource editor assuming one is defined.
        if (resourceExists()) {
            openResourceEditor(ivTargetFile);
        }
    }

    @Override
    public boolean resourceExists() {
        if (ivTargetFile != null && ivTargetFile.exists()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean calculateEnabled() {
        return true;
    }
}
