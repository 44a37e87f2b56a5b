// Stand-in for GMF's DestroyElementCommand (GMF runtime is not served): removes the element of a
// destroy request from its container and drops the references to it in its resource set.
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.emf.type.core.requests.DestroyElementRequest;

public class DestroyElementCommand extends EditElementCommand
{
    private final DestroyElementRequest destroyRequest;

    public DestroyElementCommand(DestroyElementRequest request)
    {
        super(request.getLabel(), request.getElementToDestroy(), request);
        this.destroyRequest = request;
    }

    public static void destroy(EObject eObject)
    {
        if (eObject != null)
            EcoreUtil.delete(eObject, true);
    }

    public boolean canExecute()
    {
        return destroyRequest.getElementToDestroy() != null;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        EObject destructee = destroyRequest.getElementToDestroy();
        destroy(destructee);
        return CommandResult.newOKCommandResult(destructee);
    }
}
