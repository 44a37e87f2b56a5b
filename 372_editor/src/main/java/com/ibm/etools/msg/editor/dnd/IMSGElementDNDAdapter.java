/*
 * Declares what the drop adapter asks of the target element node. Each of the nine cases (move,
 * copy or link, combined with before, after or on the target) has a can-method that gates it and a
 * create-method that builds the command for the dragged source.
 */
package com.ibm.etools.msg.editor.dnd;

import org.eclipse.emf.common.command.Command;

import com.ibm.etools.msg.editor.elements.MSGElementImpl;
import com.ibm.etools.msg.editor.viewers.elements.IMSGElementAdapter;

/** What the editor's drag and drop asks of an element node: may it move, copy or link, and the commands that do it. */
public interface IMSGElementDNDAdapter extends IMSGElementAdapter {
    /**
     * Asked of the first selected element at drag start; false cancels the drag.
     */
    boolean canDragElement();

    boolean canMoveBeforeTarget();

    boolean canMoveAfterTarget();

    boolean canMoveOnTarget();

    boolean canCopyAfterTarget();

    boolean canCopyBeforeTarget();

    boolean canCopyOnTarget();

    boolean canLinkAfterTarget();

    boolean canLinkBeforeTarget();

    boolean canLinkOnTarget();

    /**
     * Called only after the matching can-method answered true. A null or unexecutable command
     * makes the drop position invalid.
     */
    Command createMoveAfterCommand(MSGElementImpl source);

    Command createMoveBeforeCommand(MSGElementImpl source);

    Command createMoveOnCommand(MSGElementImpl source);

    Command createCopyAfterCommand(MSGElementImpl source);

    Command createCopyBeforeCommand(MSGElementImpl source);

    Command createCopyOnCommand(MSGElementImpl source);

    Command createLinkAfterCommand(MSGElementImpl source);

    Command createLinkBeforeCommand(MSGElementImpl source);

    Command createLinkOnCommand(MSGElementImpl source);
}
