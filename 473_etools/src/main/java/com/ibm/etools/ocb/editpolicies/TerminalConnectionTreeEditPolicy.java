/*
 * Lets a tree view reorder a composition's connections by dragging a single item.
 * getMoveChildrenCommand checks the request, finds the drop index among the host's children, and
 * passes the moved model and the edit part it should come before to createMoveChildCommand. That
 * method builds a compound command that first removes the connection from the composition's
 * connections feature and then adds it back at the new place. Add and create requests get no
 * command.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.UnexecutableCommand;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.commands.CompoundCommand;
import com.ibm.etools.gef.editpolicies.AbstractTreeContainerEditPolicy;
import com.ibm.etools.gef.emf.commands.ApplyAttributeSettingCommand;
import com.ibm.etools.gef.emf.commands.CancelAttributeSettingCommand;
import com.ibm.etools.gef.requests.ChangeBoundsRequest;
import com.ibm.etools.gef.requests.CreateRequest;
import com.ibm.etools.gef.requests.GroupRequest;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.OCBUtilities;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.impl.OCMFactoryImpl;

import java.util.List;

/**
 * Tree container edit policy that reorders the connections of a composition.
 */
public class TerminalConnectionTreeEditPolicy
    extends AbstractTreeContainerEditPolicy {

    public static final String copyright =
        "(c) Copyright Sample Vendor 2001.";
        
    /**
     * Removes the connection from Composition.Connections and adds it again
     * before the given edit part's model, or at the end if there is none.
     */
    protected Command createMoveChildCommand(Object child, EditPart after) {

        // The composition is looked up from the host and is the target of both the removal and the
        // re-insertion.
        Composition composition = OCBUtilities.getComposition(getHost());

        CompoundCommand cc =
            new CompoundCommand(
                OCBNls.RESBUNDLE.getString("Reorder_connection_command"));

        // The removal is added before the insertion, so when the compound runs in order the
        // connection leaves its old slot before it is placed in the new one.
        CancelAttributeSettingCommand cmd = new CancelAttributeSettingCommand(
                OCBNls.RESBUNDLE.getString("Delete_connection_command"));
        cmd.setTarget(composition);
        cmd.setAttribute(
            OCMFactoryImpl.getPackage().getComposition_Connections());
        cmd.setAttributeSettingValue(child);
        cc.add(cmd);

        ApplyAttributeSettingCommand cmd_ = new ApplyAttributeSettingCommand(
            OCBNls.RESBUNDLE.getString("Add_connection_command"));

        cmd_.setTarget(composition);

        cmd_.setAttribute(
            OCMFactoryImpl.getPackage().getComposition_Connections());

        cmd_.setAttributeSettingValue(child);

        // The insert-before value is set only when a following edit part exists; otherwise it
        // stays unset.
        if (after != null) {
            cmd_.setInsertBeforeValue(after.getModel());
        }

        cc.add(cmd_);

        return cc;
    }
    
    /**
     * Null means no command, so parts dragged in from elsewhere cannot be added through this
     * policy.
     */
    protected Command getAddCommand(ChangeBoundsRequest req) {
        return null;
    }

    /**
     * Null again: nothing can be created through this tree policy.
     */
    protected Command getCreateCommand(CreateRequest request) {
        return null;
    }

    protected Command getMoveChildrenCommand(ChangeBoundsRequest request) {
        CompoundCommand cc = new CompoundCommand();

        // Reads the dragged edit parts from the request.
        List partsMoving = ((GroupRequest) request).getEditParts();

        // An empty drag gives a compound holding only UnexecutableCommand, so the move cannot run.
        if (partsMoving.isEmpty()) {
            cc.add(UnexecutableCommand.INSTANCE);
            return cc;
        }

        // Only single-item moves are handled; dragging two or more connections is refused the same
        // way.
        if (partsMoving.size() > 1) {
            cc.add(UnexecutableCommand.INSTANCE);
            return cc;
        }

        List childParts = getHost().getChildren();
        // dropAt is the index of the tree item under the pointer; -1 means none was found and is
        // refused below.
        int dropAt = findIndexOfTreeItemAt(request.getLocation());
        EditPart partMoving = (EditPart) partsMoving.get(0);
        int partMovingIndex = childParts.indexOf(partMoving);

        // Confirm it really is a move
        // If dropping position is the position of the dragged item or placing
        // the dragged item after it is already in then it's not really a move.
        if (dropAt == -1 || partMovingIndex == dropAt || partMovingIndex + 1 == dropAt) {
            // Example: the item at index 2 dropped at index 2 or 3 would stay where it is, so it
            // is refused; dropping at 0 or 4 is a real move.
            cc.add(UnexecutableCommand.INSTANCE);
            return cc;
        }

        EditPart after = null;
        // A drop index at or past the end leaves after null, so the connection goes last; with 4
        // children, dropAt 4 moves it to the end.
        if (dropAt < childParts.size()) {
            after = (EditPart) childParts.get(dropAt);
        }
        
        // The commands remove and re-add the connection's model, not its edit part.
        Command command = createMoveChildCommand(partMoving.getModel(), after);
        cc.add(command);
        return cc;
    }

}
