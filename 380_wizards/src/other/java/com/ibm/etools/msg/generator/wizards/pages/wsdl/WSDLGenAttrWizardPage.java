/*
 * Lets the user choose where the generated WSDL files go: a folder in the workspace tree, or an
 * external file system directory when toExportFile is set. The tree filter shows only projects
 * that contain the message set selected in the WSDLGenWizard. validatePage warns when any of the
 * three output files named after that message set already exists. setDefaults clears the workspace
 * destination, so the page stays incomplete until a destination is chosen.
 */
package com.ibm.etools.msg.generator.wizards.pages.wsdl;

import com.ibm.etools.msg.generator.wizards.IMSGGenWizardsConstants;
import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWithExternalPathWizardPage;
import com.ibm.etools.msg.generator.wizards.general.IDefaultValuesWizardPage;
import com.ibm.etools.msg.generator.wizards.general.WSDLGenWizard;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

/**
 * 
 * Wizard page that selects the destination of the generated WSDL files.
 *  
 */
public class WSDLGenAttrWizardPage extends GeneratorViewerWithExternalPathWizardPage implements IMSGGenWizardsConstants,
        IDefaultValuesWizardPage {

    public final static String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Only setDefaults sets this.
     */
    private boolean isDefaultSet;

    /**
     * Constructor
     * 
     * @param pageName
     * @param selection
     */
    public WSDLGenAttrWizardPage(String pageName, IStructuredSelection selection) {
        super(pageName, selection);
    }

    protected String getContextID() {
        return "com.ibm.etools.msg.generator.wizards.WSDLGenWizard"; //$NON-NLS-1$
    }

    /**
     * Lays out the tree with a fixed size hint.
     */
    protected void setTreeLayout() {
        Control leftContent = fViewer.getTree();
        // The tree spans both columns of the parent grid and asks for a size of about 320 by 200
        // pixels.
        GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
        gridData.horizontalSpan = 2;
        gridData.widthHint = 320;
        gridData.heightHint = 200;
        leftContent.setLayoutData(gridData);
    }

    protected ViewerFilter getFilter() {
        return new ViewerFilter() {
            public boolean select(Viewer viewer, Object parentElement, Object element) {
                // The workspace root and every folder pass, which keeps the folders of a shown
                // project visible. A project passes only when one of its message sets equals the
                // wizard's selected message set folder.
                if (element instanceof IWorkspaceRoot) {
                    return true;
                } else if (element instanceof IProject) {
                    IProject project = (IProject) element;
                    if (MSGMessageSetUtils.hasMessageSetFolder(project)) {
                        // if it is only current selected message set folder
                        List nestedMessageSets = MSGMessageSetUtils.getAllMessageSets(project);
                        WSDLGenWizard wsdlWizard = (WSDLGenWizard) getWizard();
                        for (int i = 0; i < nestedMessageSets.size(); i++) {
                            IFolder aMessageSet = (IFolder) nestedMessageSets.get(i);
                            if (aMessageSet.equals(wsdlWizard.getSelectedMessageSetFolder())) {
                                return true;
                            }
                        }
                    }
                } else if (element instanceof IFolder) {
                    return true;
                }
                return false;
            }
        };
    }

    /**
     * Validate the input
     * 
     * @return boolean Whether the input is valid
     */
    public boolean validatePage() {
        setErrorMessage(null);
        setMessage(null);

        // In workspace mode, having no chosen container makes the page invalid, and no message is
        // shown.
        if (!toExportFile) {
            if (fDestContainer == null)
                return false;

            // Three file names come from the message set name; for example, Orders gives
            // Orders.wsdl, OrdersBinding.wsdl and OrdersService.wsdl.
            String messageSetName = ((WSDLGenWizard) getWizard()).getMessageSetName();
            String wsdlName = messageSetName;
            IFile dstFile = fDestContainer.getFile(new Path(wsdlName + '.'
                    + "wsdl"));
            IFile bindFile = fDestContainer.getFile(new Path(wsdlName + "Binding" + '.'
                    + "wsdl"));
            IFile servFile = fDestContainer.getFile(new Path(wsdlName + "Service" + '.'
                    + "wsdl"));
            // Existing files only raise a warning, and the method still returns true.
            if (dstFile.exists() || bindFile.exists() || servFile.exists()) {
                setMessage(MSGGenWizardsPlugin.getStringNoFormat("XGenSchema.WizardPage.Contents.Exist.Msg"),
                        IMessageProvider.WARNING);
            }
        } else {
            if (fexternalTargetPath == null)
                return false;

            // An external path that is not an existing directory gives a warning rather than an
            // error message, and it makes the page invalid.
            if (!fexternalTargetPath.toFile().isDirectory()) {
                setMessage(MSGGenWizardsPlugin.getStringNoFormat("WSDLGen.WizardPage.Folder.Not.Exist"),
                        IMessageProvider.WARNING);
                return false;
            }
            String messageSetName = ((WSDLGenWizard) getWizard()).getMessageSetName();
            // Builds the same three names as the workspace case, as OS paths under the chosen
            // directory.
            String basePath = fexternalTargetPath.append(messageSetName).toOSString();
            File dstFile = new File(new Path(basePath + '.' + "wsdl")
                    .toOSString());
            File bindFile = new File(new Path(basePath + "Binding" + '.'
                    + "wsdl").toOSString());
            File servFile = new File(new Path(basePath + "Service" + '.'
                    + "wsdl").toOSString());
            if (dstFile.exists() || bindFile.exists() || servFile.exists()) {
                setMessage(MSGGenWizardsPlugin.getStringNoFormat("XGenSchema.WizardPage.Contents.Exist.Msg"),
                        IMessageProvider.WARNING);
            }

        }

        return true;
    }

    /**
     * @return boolean to indicate if defaults are set
     */
    public boolean isDefaultSet() {
        return isDefaultSet;
    }

    /**
     * Clear the destination and mark the defaults as set
     */
    public void setDefaults(String wizardName) {
        // Clearing the container and marking the page incomplete makes the user choose a
        // destination before the page can be completed.
        fDestContainer = null;
        setPageComplete(false);
        isDefaultSet = true;
    }

} //WSDLGenAttrWizardPage
