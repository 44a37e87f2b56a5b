/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/** A transactional command that edits one element, in the editing domain of its request. */
public abstract class EditElementCommand extends AbstractTransactionalCommand
{
    private final EObject elementToEdit;
    private final SetRequest request;
    private final IEditCommandRequest editRequest;

    protected EditElementCommand(String label, EObject elementToEdit, SetRequest request)
    {
        super(request == null ? null : request.getEditingDomain(), label, null);
        this.elementToEdit = elementToEdit;
        this.request = request;
        this.editRequest = request;
    }

    /** An edit command of any kind of edit request (create, destroy, set). */
    protected EditElementCommand(String label, EObject elementToEdit, IEditCommandRequest request)
    {
        super(request == null ? null : request.getEditingDomain(), label, null);
        this.elementToEdit = elementToEdit;
        this.request = request instanceof SetRequest ? (SetRequest) request : null;
        this.editRequest = request;
    }

    /** The request this command was made for, of whatever kind. */
    public IEditCommandRequest getEditRequest()
    {
        return editRequest;
    }

    public EObject getElementToEdit()
    {
        return elementToEdit;
    }

    public SetRequest getRequest()
    {
        return request;
    }
}
