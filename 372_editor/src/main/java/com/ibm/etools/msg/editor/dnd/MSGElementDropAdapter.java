/*
 * Builds a command for every hover position, chosen from the current operation and location, and
 * keeps it from validateDrop until performDrop. On drop it consumes that command and runs it on
 * the domain model's command stack.
 */
package com.ibm.etools.msg.editor.dnd;

import org.eclipse.emf.common.command.Command;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerDropAdapter;
import org.eclipse.swt.custom.TableTreeItem;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.TransferData;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.model.DomainModel;

/**
 * Drops an editor element before, after or on another: the target's drag and drop adapter says
 * whether the move, copy or link is allowed there and makes the command, which runs on the
 * domain model's command stack (so it can be undone).
 */
public class MSGElementDropAdapter extends ViewerDropAdapter {

    private final DomainModel fDomainModel;

    /**
     * Command built by the latest validateDrop. performDrop takes it, so a drop without a fresh
     * validation does nothing.
     */
    private Command fCommand;

    public MSGElementDropAdapter(DomainModel domainModel, Viewer viewer) {
        super(viewer);
        fDomainModel = domainModel;
    }

    public boolean validateDrop(Object target, int operation, TransferData transferType) {
        // Cleared first so that a refused position never leaves behind the command built for an
        // earlier position.
        fCommand = null;
        // The source comes from the transfer, which answers null when the native time stamp does
        // not match the last drag. Dropping an element onto itself is refused below.
        MSGElementImpl source = toElement(MSGElementTransfer.getInstance().nativeToJava(transferType));
        MSGElementImpl dropTarget = toElement(target);
        if (source == null || dropTarget == null || source == dropTarget)
            return false;
        IMSGElementDNDAdapter adapter = (IMSGElementDNDAdapter) dropTarget.getAdapter(IMSGElementDNDAdapter.class);
        if (adapter == null)
            return false;
        int location = getCurrentLocation();
        // Copy and link are picked out explicitly; any other operation, including the default
        // move, falls to the move cases.
        if (operation == DND.DROP_COPY) {
            // Any location other than before or after, including on and none, uses the on-target
            // case.
            if (location == LOCATION_BEFORE)
                fCommand = adapter.canCopyBeforeTarget() ? adapter.createCopyBeforeCommand(source) : null;
            else if (location == LOCATION_AFTER)
                fCommand = adapter.canCopyAfterTarget() ? adapter.createCopyAfterCommand(source) : null;
            else
                fCommand = adapter.canCopyOnTarget() ? adapter.createCopyOnCommand(source) : null;
        } else if (operation == DND.DROP_LINK) {
            if (location == LOCATION_BEFORE)
                fCommand = adapter.canLinkBeforeTarget() ? adapter.createLinkBeforeCommand(source) : null;
            else if (location == LOCATION_AFTER)
                fCommand = adapter.canLinkAfterTarget() ? adapter.createLinkAfterCommand(source) : null;
            else
                fCommand = adapter.canLinkOnTarget() ? adapter.createLinkOnCommand(source) : null;
        } else {
            if (location == LOCATION_BEFORE)
                fCommand = adapter.canMoveBeforeTarget() ? adapter.createMoveBeforeCommand(source) : null;
            else if (location == LOCATION_AFTER)
                fCommand = adapter.canMoveAfterTarget() ? adapter.createMoveAfterCommand(source) : null;
            else
                fCommand = adapter.canMoveOnTarget() ? adapter.createMoveOnCommand(source) : null;
        }
        // A command that exists but cannot execute still refuses the drop.
        return fCommand != null && fCommand.canExecute();
    }

    public boolean performDrop(Object data) {
        // Taken and cleared before running, so a repeated performDrop cannot execute the same
        // command twice.
        Command command = fCommand;
        fCommand = null;
        if (command == null)
            return false;
        fDomainModel.getCommandStack().execute(command);
        return true;
    }

    /**
     * Accepts a selection (its first element is used), a table tree item (its data is used) or an
     * element itself; anything else gives null.
     */
    private static MSGElementImpl toElement(Object o) {
        if (o instanceof IStructuredSelection)
            o = ((IStructuredSelection) o).getFirstElement();
        if (o instanceof TableTreeItem)
            o = ((TableTreeItem) o).getData();
        return o instanceof MSGElementImpl ? (MSGElementImpl) o : null;
    }
}
