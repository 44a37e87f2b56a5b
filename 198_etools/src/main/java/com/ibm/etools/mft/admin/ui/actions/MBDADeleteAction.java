package com.ibm.etools.mft.admin.ui.actions;

import com.ibm.etools.mft.admin.model.ICMPModelConstants;
import com.ibm.etools.mft.admin.model.command.ArtifactCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveListCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.ui.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigContainer;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.MBDAElement;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.MbdaModelUtil;

import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class is responsible for deleting the selected MBDA elements or
 * removing deployed resources.
 */
public class MBDADeleteAction extends MBDAElementAction implements ICMPModelConstants {

    public static final String copyright = 
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
        "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use,duplication or " +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    public MBDADeleteAction() {
        super("DeleteMBDAElementAction"); 
    }

    /** Checks whether this action would be enabled by the selection */
    public boolean isValid() {
        // Types 6, 7, 8, 9 and 14 can be deleted or removed. changeId treats 8 and 9 as removal of
        // deployed resources.
        return super.isValid()
               && (getType() == 6
                || getType() == 7 || getType() == 8
                || getType() == 9 || getType() == 14);
    }

    /**
     * Run the action
     * <ol>
     * <li>Confirm that we want to delete the element</li>
     * <li>Check that a CMP change can be started on the element</li>
     * <li>Create the delete command and send it to CMP</li>
     * </ol>
     */
    public void run() {

        // get the MBDA selected object so that we can confirm the user really
        // wants to delete
        IMBDANavigObject navigObject = null;
        // The navigation object is passed to the confirmation only when a single element is
        // selected; with several elements it stays null.
        if (getStructuredSelection().size() == 1) {
            navigObject = getMBDANavigObject();
        }

        boolean proceed;
        // confirm - the confirm message depends on the type of the selection
        if (!(getType() == 6 || getType() == 7 || getType() == 14)) {
            proceed = confirm("RemoveMbdaElementAction", navigObject);
        } else {
            proceed = confirm("DeleteMBDAElementAction", navigObject);
        }

        // dialog was cancelled
        if (!proceed) {
            return;
        }

        // check to be sure we can change the element before going any further
        if (!MbdaModelUtil.canInitiateCMPChangeOn(getMBDAElement())) {
            return;
        }

        WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
            public void execute(IProgressMonitor pm) throws CoreException {
                // The task size is five units per selected element plus five for building the
                // command. For example, 3 selected elements give 20 units; only 5 are reported
                // here, and the model is given the monitor for the rest.
                int nb = 5 * (getStructuredSelection().size() + 1);
                pm.beginTask(IUiActionsConstants.DELETE_PROGRESS_BEGINTASK, nb);
                final IArtifactElementCommand command = createDeleteCommand();
                pm.worked(5);

                // A null command means createDeleteCommand has already shown an error, so nothing
                // is sent.
                if (command != null) {
                    BAWorkbenchModel baWorkbenchModel = getActionContext()
                            .getSelectionModel();
                    baWorkbenchModel.setProgressMonitor(pm);
                    baWorkbenchModel.sendCommandToCMP(getMBDAElement(), command);
                }
                pm.done();
            }

        };
        getActionContext().run(op);
    }

    /**
     * Overrides to change the id of the action if removing
     * deployed resources
     */
    protected void changeId() {
        int type = getType();
        if (type == 9 || type == 8) {
            setId("RemoveDeployedResourceAction");
        } else {
            setId("DeleteMBDAElementAction");
        }
    }

   /**
    * Override to indicate that we can handle multiple selection
    * 
    * @see com.ibm.etools.mft.admin.ui.actions.MBDAElementAction#isMultiSelection()
    */
   protected boolean isMultiSelection() {
       return true;
   }
    
    /**
     * Create the adequate delete command.
     * <ol>
     * <li> Gets the parent of the MBDA element</li>
     * <li> If the parent is of type 7 then does a remove list
     * command</li>
     * <li> Otherwise if we are deleting all the children of the parent then
     * the parent will be deleted and we cannot do that so display an error
     * message and return</li>
     * <li> Otherwise append delete commands for each selected element</li>
     * </ol>
     * 
     * @return The delete command to send to CMP
     */
    final IArtifactElementCommand createDeleteCommand() {
        // The parent of the primary element stands for the whole selection. This relies on the
        // selection being homogeneous, which isSelectionHomogeneous checks through hasSameParent.
        final IMBDANavigContainer element = ((MBDANavigObject)getMBDAElement())
                .getParent();
        // When the parent is of type 7, a single remove-list command is built over the whole
        // selection, and the empty-parent check below is skipped.
        if (element.getType() == 7) {
            ArtifactRemoveListCommand command = new ArtifactRemoveListCommand(true,
                    getStructuredSelection().toList());
            command.setEditedElement((IMBDAElement) element);
            return command;
        }
        
        if (getType() == 7) {
            // Selecting every child of the parent would leave it empty, so this case is refused
            // with error 857.
            if (element.getChildren().size() == getStructuredSelection()
                    .size()) {
                // the parent cannot be left empty, so
                // display an error message
                Object[] args = new Object[] { element.getLabel() };
                MbdaMessagesUtil.openError(857,
                        args, args);
                return null;
            }
        }

        Iterator iter = getStructuredSelection().iterator();
        ArtifactCommandList list = new ArtifactCommandList(true);
        while (iter.hasNext()) {
            ArtifactCommand command = ((MBDAElement) iter.next()).deleteCommand();
            // Elements that give no delete command are skipped silently, so the returned list can
            // be empty but is never null.
            if (command != null) {
                list.append(command);
            }
        }

        return list;
    }
    
    protected boolean isSelectionHomogeneous() {
        return getActionContext().hasSameParent();
    }
}
