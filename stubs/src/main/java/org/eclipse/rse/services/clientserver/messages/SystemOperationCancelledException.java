/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.services.clientserver.messages;

/** The user cancelled a remote operation. */
public class SystemOperationCancelledException extends SystemMessageException
{
    private static final long serialVersionUID = 1L;

    public SystemOperationCancelledException()
    {
        super(new SimpleSystemMessage("org.eclipse.rse.services", 1, CommonMessages.MSG_OPERATION_CANCELLED)); //-NLS-1$
    }
}
