/*
 * Decides what may be dropped onto a message flow diagram and turns a dropped workspace file into
 * a command that adds a subflow node. canDrop accepts drops only onto a composition: either from
 * the namespace navigator when exactly one msgflow resource is selected there, or from any
 * workspace resource transfer. getTransferTypes declares the same two transfers. getEmbedCommand
 * checks that the file exists and has readable contents before building an AddSubFlowNodeCommand.
 */
package com.ibm.etools.mft.flow.editor;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.geometry.Point;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.fcb.plugin.FCBDropTargetHelper;
import com.ibm.etools.fcb.plugin.FCBTargetInfo;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.navigator.resource.dnd.MFTResourceTransfer;
import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ResourceTransfer;

/**
 * Drop target helper for the msgflow diagrams.
 */
public class MFTFlowDropTargetHelper extends FCBDropTargetHelper {
    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * MFTFlowDropTargetHelper constructor.
     */
    public MFTFlowDropTargetHelper(MFTModelHelper modelHelper) {
        super(modelHelper);
    }

    /**
     * creates Embedded Composite for the resource
     * @param		parentComposition - Composition to embed node within
     * @param		resource - resource to create embedded node for.
     * @param		location - Point at which the node should be added.
     */
    protected Command getEmbedCommand(Composition parentComposition, IResource resource, Point location) {
        Command command = null;

        if (resource.getType() == 1) //File
        {
            IFile file = (IFile) resource;
            if (file.exists()) {
                String errorTitle = ((MFTAbstractUIPlugin) MsgFlowToolingPlugin.getInstance()).getResourceBundle()
                        .getString("MFTFlowDropTargetHelper.errorTitle");
                InputStream is = null;
                // The stream is opened only to see whether any bytes are available; an empty file
                // is reported with error 891 and no node is created.
                try {
                    is = file.getContents();
                    if (is.available() == 0) {
                        UtilityPlugin.getInstance().postError(891, errorTitle,
                                null, null, null);
                        return null;
                    }
                } catch (CoreException e2) {
                    Object[] noOfServerClassesSub = { e2.getClass().getName() };
                    Object[] noOfServerClassesFmt = { e2.getClass().getName(), e2.getLocalizedMessage() };
                    UtilityPlugin.getInstance().postError(800, errorTitle,
                            noOfServerClassesSub, noOfServerClassesFmt, e2, e2.getStatus());
                    return null;
                } catch (Exception e3) {
                    Object[] noOfServerClassesSub = { e3.getClass().getName() };
                    Object[] noOfServerClassesFmt = { e3.getClass().getName(), e3.getLocalizedMessage() };
                    UtilityPlugin.getInstance().postError(800, errorTitle,
                            noOfServerClassesSub, noOfServerClassesFmt, e3);
                    return null;
                } finally {
                    // Closing always runs. A failed close also posts an error and returns null,
                    // and because this return sits in finally it replaces a normal exit, so no
                    // command is built even though the contents were read.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        Object[] noOfServerClassesSub = { e.getClass().getName() };
                        Object[] noOfServerClassesFmt = { e.getClass().getName(), e.getLocalizedMessage() };
                        UtilityPlugin.getInstance().postError(800, errorTitle,
                                noOfServerClassesSub, noOfServerClassesFmt, e);
                        return null;
                    }
                }
                // Reached only when the file had content and its stream was opened and closed
                // without error.
                command = new AddSubFlowNodeCommand(parentComposition, resource, location);
            }
        }
        return command;
    }

    /* (non-Javadoc)
     * @see com.ibm.etools.fcb.plugin.FCBDropTargetHelper#getTransferTypes()
     */
    public Transfer[] getTransferTypes() {
        // MFTResourceTransfer is listed first and ResourceTransfer second; canDrop accepts exactly
        // these two data types.
        Transfer[] types = new Transfer[2];
        MFTResourceTransfer transfer = MFTResourceTransfer.getInstance();
        types[0] = transfer;

        ResourceTransfer resource = ResourceTransfer.getInstance();
        types[1] = resource;

        return types;
    }

    public boolean canDrop(FCBTargetInfo targetInfo, DropTargetEvent dte) {
        // The operation is forced to copy on every call, whatever detail the drag proposed.
        if (dte.detail != DND.DROP_COPY)
            dte.detail = DND.DROP_COPY;

        // Without a data type there is nothing to match against either transfer.
        if (dte.currentDataType == null)
            return false;

        if (targetInfo.getTargetModel() instanceof Composition) {
            // A navigator transfer is accepted only when the active workbench part is the
            // namespace navigator and its structured selection holds exactly one element that
            // adapts to a resource with extension msgflow, in any letter case. For example, a
            // selection of two flows fails here, and the drop is then allowed only if the data
            // type is also a ResourceTransfer type.
            if (MFTResourceTransfer.getInstance().isSupportedType(dte.currentDataType)) {
                IWorkbenchPart part = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage()
                        .getActivePart();

                if (part instanceof NamespaceNavigator) {
                    ISelection selection = ((NamespaceNavigator) part).getSelection();

                    if (selection instanceof IStructuredSelection) {
                        IStructuredSelection structSelection = (IStructuredSelection) selection;

                        if (structSelection.size() == 1) {
                            IResource resource = NavigatorUtils.getAdaptedResource(structSelection.getFirstElement());

                            if (resource != null && "msgflow".equalsIgnoreCase(resource.getFileExtension()))
                                return true;
                        }
                    }
                }
            }

            // A plain workspace resource transfer is accepted without checking file type or
            // selection size.
            if (ResourceTransfer.getInstance().isSupportedType(dte.currentDataType))
                return true;
        }

        return false;
    }
}
