package com.ibm.etools.mft.navigator.resource.actions;

import com.ibm.etools.mft.navigator.AbstractVirtualFolder;
import com.ibm.etools.mft.navigator.NamespaceElement;
import com.ibm.etools.mft.navigator.NavigatorMessages;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.FileTransfer;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.CopyProjectOperation;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Implements a part of the resource navigator pop-up menu. Paste the selected
 * resources
 */

public class ResourcePasteAction extends ResourceBaseAction {

    /** 
     * @generated This field should not be modified 
     */
    public final static String copyright =
        "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * The clipboard to paste from.
     */
    protected Clipboard clipboard;

    private String PROPERTY_QUALIFIER = "ResourcePasteAction."; //$NON-NLS-1$

    /**
     * Constructs a new action with the given label for the shell shell.
     */
    public ResourcePasteAction(Shell shell, Clipboard clipboard) {
        super(shell);
        this.clipboard = clipboard;

        setText(
            NavigatorMessages.getString(PROPERTY_QUALIFIER + "text"));//$NON-NLS-1$

        setToolTipText(
            NavigatorMessages.getString(PROPERTY_QUALIFIER + "toolTip"));//$NON-NLS-1$

        PlatformUI.getWorkbench().getHelpSystem().setHelp(
            shell,
            "com.ibm.etools.mft.navigator.ResourcePasteAction"); //$NON-NLS-1$
    }

    /**
     * The handler for this action. Paste any resources that were copied
     */
    public void run() {
        //first look for MFT objects
        MFTResourceTransfer mftTransfer =
            MFTResourceTransfer.getInstance();
        Object[] mftContents =
            (Object[]) clipboard.getContents(mftTransfer);
        if (mftContents != null) {
            IResource resource = getResource();
            if (resource == null)
                return;
            pasteMFTObjects(mftContents, resource);
            return;
        }

        //look for internal resources
        ResourceTransfer resourceTransfer =
            ResourceTransfer.getInstance();
        IResource[] resourceContents =
            (IResource[]) clipboard.getContents(resourceTransfer);
        if (resourceContents != null) {

            //projects require a different action
            if (resourceContents[0].getType() == IResource.PROJECT) {
                CopyProjectOperation operation =
                    new CopyProjectOperation(shell);
                operation.copyProject((IProject) resourceContents[0]);
            }

            else {
                //paste files or folders
                IContainer container = getContainer();
                CopyFilesAndFoldersOperation operation =
                    new CopyFilesAndFoldersOperation(shell);
                operation.copyResources(resourceContents, container);
            }
            return;
        }

        //look for external files or folders
        FileTransfer fileTransfer = FileTransfer.getInstance();
        String[] fileContents =
            (String[]) clipboard.getContents(fileTransfer);
        if (fileContents != null) {
            IContainer container = getContainer();
            CopyFilesAndFoldersOperation operation =
                new CopyFilesAndFoldersOperation(shell);
            operation.copyFiles(fileContents, container);
        }
    }

    /**
     * Copy the MFT data objects contained on the clipboard, which could be
     * folders and files, or flows.
     * 
     * @param copiedObjects
     * @param destination
     */
    public void pasteMFTObjects(
        Object[] copiedObjects,
        IResource destination) {

        IStructuredSelection sourceSelection =
            new StructuredSelection(copiedObjects);
        Object firstElement = sourceSelection.getFirstElement();

        if (firstElement instanceof FlowNamespace) {
            if (destination instanceof IProject) {
                FlowCopyNamespaceAction action =
                    new FlowCopyNamespaceAction(shell);
                action.selectionChanged(sourceSelection);
                action.setDestAndRun((IProject) destination);
            }
        } else if (firstElement instanceof IResource) {
            if (destination instanceof IFile) {
                destination = destination.getParent();
            }
            if (destination instanceof IContainer) {
                CopyFilesAndFoldersOperation operation =
                    new CopyFilesAndFoldersOperation(shell);
                IResource[] sources = new IResource[copiedObjects.length];
                for (int i = 0; i < copiedObjects.length; i++) {
                    if (!(copiedObjects[i] instanceof IResource)) {
                        return;
                    }
                    sources[i] = (IResource) copiedObjects[i];
                }
                operation.copyResources(sources, (IContainer) destination);
            }
        }
    }

    /**
     * Get the resource currently selected in the model tree viewer.
     * 
     * @return
     */
    private IResource getResource() {
        List selectedResources = getSelectedResources();

        if (selectedResources.isEmpty()) {
            List sel = getStructuredSelection().toList();
            if (sel.isEmpty()) {
                return null;
            }
            Object selectedElement = sel.get(0);
            if (selectedElement
                instanceof com.ibm.etools.mft.navigator.resource.element.DefaultFlowNamespace) {
                if (VirtualFolderUtils.isHideCategories()) {
                    return (IProject) ((DefaultFlowNamespace) selectedElement)
                        .getParent();
                } else {
                    return (IProject) ((AbstractVirtualFolder) ((DefaultFlowNamespace) selectedElement)
                        .getParent()).getParent();
                }
            } else {
                return null;
            }
        }
        return (IResource) selectedResources.get(0);
    }

    /**
     * Get a container to operate on, based on the current selection.
     * @return
     */
    private IContainer getContainer() {
        IResource resource = getResource();
        if (resource == null) {
            return null;
        }

        if (resource instanceof IFile) {
            return resource.getParent();
        } else {
            return (IContainer) resource;
        }
    }

    /**
     * This function determines whether the paste action is enabled
     * @param selection - the structured selection
     * @return boolean
     */
    protected boolean updateSelection(IStructuredSelection selection) {
        if (!super.updateSelection(selection))
            return false;

        MFTResourceTransfer mftTransfer =
            MFTResourceTransfer.getInstance();
        Object[] mftContents =
            (Object[]) clipboard.getContents(mftTransfer);
        ResourceTransfer resourceTransfer =
            ResourceTransfer.getInstance();
        IResource[] resourceContents =
            (IResource[]) clipboard.getContents(resourceTransfer);
        FileTransfer fileTransfer = FileTransfer.getInstance();
        String[] fileContents =
            (String[]) clipboard.getContents(fileTransfer);

        // if there is nothing to paste then disable
        if (mftContents == null
            && resourceContents == null
            && fileContents == null)
            return false;

        // MFT objects
        if (mftContents != null) {
            IResource selectedResource = getResource();
            if (selectedResource == null) {
                return false;
            }
            return isValidTransfer(mftContents, selectedResource);
        }

        //enable paste action, if a project is being copied to a workspace
        if (resourceContents != null
            && resourceContents.length == 1
            && resourceContents[0].getType() == IResource.PROJECT) {
            if (((IProject) resourceContents[0]).isOpen())
                return true;
            else
                return false;
        }

        // make sure nothing is selected that is not selectable by  paste
        // If anything 
        // is selected which is not selectable for paste
        // then disable.
        if (getSelectedNonResources().size() > 0)
            return false;

        //determine if a container (or the contents of a container) is selected
        List selectedResource = getSelectedResources();
        IResource selectedContainer = null;
        // If only one resource is selected
        if (selectedResource.size() == 1) {
            selectedContainer = (IResource) selectedResource.get(0);

            //do not paste into closed projects
            if (selectedContainer instanceof IProject
                && !((IProject) selectedContainer).isOpen())
                return false;
        } else if (selectedResource.size() > 1) { // more than one resource is
                                                  // selected
            for (int i = 0; i < selectedResource.size(); i++) {
                IResource currResource =
                    (IResource) selectedResource.get(i);
                if (currResource.getType() != IResource.FILE)
                    return false;

                if (selectedContainer == null) {
                    selectedContainer = currResource.getParent();
                    continue;
                } else {
                    if (!selectedContainer
                        .equals(currResource.getParent()))
                        return false;
                }
            }
        } else
            //nothing is selected
            return false;

        //if the selection is a folder, and that folder is in the copy resource
        // list, then disable paste
        if (selectedContainer != null
            && selectedContainer.getType() == IResource.FOLDER
            && resourceContents != null) {
            for (int i = 0; i < resourceContents.length; i++) {
                if (selectedContainer.equals((IResource) resourceContents[i]))
                    return false;
            }

        }

        return true;
    }

    /**
     * Return true if all elements of the array of objects can be transferred to
     * the destination resource.
     * 
     * @param sources
     * @param destination
     * @return
     */
    public boolean isValidTransfer(
        Object[] sources,
        IResource destination) {
        for (int i = 0; i < sources.length; i++) {
            if (sources[i] instanceof IProject) {
                return false;
            } else if (sources[i] instanceof IFile) {
                IFile file = (IFile) sources[i];
                //files are always valid transfers
            } else if (sources[i] instanceof IFolder) {
                if (((IFolder) sources[i]).getFullPath().isPrefixOf(
                    destination.getFullPath())) {
                    return false; //source(s) cannot contain the target
                }
            } else if (sources[i] instanceof NamespaceElement) {
                if (!(destination instanceof IProject))
                    return false;

                IResource sourceNamespace =
                    getAdaptedResource((NamespaceElement) sources[i]);
                if (sourceNamespace == null)
                    return false;
                if (sourceNamespace.getProject().equals(destination)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Return an object as an IResource if possible
     * 
     * @param o
     * @return
     */
    private IResource getAdaptedResource(Object o) {
        if (o instanceof IResource) {
            return (IResource) o;
        }
        if (o instanceof IAdaptable) {
            IAdaptable adaptable = (IAdaptable) o;
            return (IResource) adaptable.getAdapter(getCachedIResourceClass());
        }
        return null;
    }

    /*******************************************************************************
     * CACHED CLASSES - START
     ******************************************************************************/

    /** 
     * @generated This field should not be modified 
     */
    static Class cachedIResourceClass;

    /** 
     * @generated This method should not be modified 
     */
    static Class getCachedIResourceClass() {
        if (cachedIResourceClass == null)
            try {
                cachedIResourceClass =
                    Class.forName("org.eclipse.core.resources.IResource");//$NON-NLS-1$
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        return cachedIResourceClass;
    }

    /*******************************************************************************
     * CACHED CLASSES - END
     ******************************************************************************/
}
