/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.ui.view;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.rse.core.model.ISystemViewInputProvider;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;

/**
 * The base of the input providers of RSE trees: subclasses give the roots; when listing them is
 * cancelled or fails, they answer the message objects made here, which the tree shows instead.
 */
public abstract class SystemAbstractAPIProvider implements ISystemViewInputProvider
{
    /** A one-element list holding the "cancelled" message object. */
    protected Object[] getCancelledMessageObject()
    {
        return new Object[] { new SystemMessageObject(new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.CANCEL, "Operation cancelled"), 2, null) }; //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** A one-element list holding the "failed" message object. */
    protected Object[] getFailedMessageObject()
    {
        return new Object[] { new SystemMessageObject(new SimpleSystemMessage("org.eclipse.rse.ui", IStatus.ERROR, "Operation failed"), 1, null) }; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
