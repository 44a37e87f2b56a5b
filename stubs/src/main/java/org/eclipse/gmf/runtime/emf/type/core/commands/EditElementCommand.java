/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.type.core.commands;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.emf.commands.core.command.AbstractTransactionalCommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.SetRequest;

/** A transactional command that edits one element, in the editing domain of its request. */
public abstract class EditElementCommand extends AbstractTransactionalCommand
{
    private final EObject elementToEdit;
    private final SetRequest request;

    protected EditElementCommand(String label, EObject elementToEdit, SetRequest request)
    {
        super(request == null ? null : request.getEditingDomain(), label, null);
        this.elementToEdit = elementToEdit;
        this.request = request;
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
