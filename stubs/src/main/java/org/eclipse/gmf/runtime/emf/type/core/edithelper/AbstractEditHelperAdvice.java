// Stand-in for GMF's AbstractEditHelperAdvice (GMF runtime is not served): advice bound to an element
// type adds a command before and/or after the base edit command; by default it adds none. A create
// request is handed to getBeforeCreateCommand.
package org.eclipse.gmf.runtime.emf.type.core.edithelper;

import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public abstract class AbstractEditHelperAdvice
{
    public ICommand getBeforeEditCommand(IEditCommandRequest request)
    {
        if (request instanceof CreateElementRequest)
            return getBeforeCreateCommand((CreateElementRequest) request);
        return null;
    }

    protected ICommand getBeforeCreateCommand(CreateElementRequest request)
    {
        return null;
    }

    public ICommand getAfterEditCommand(IEditCommandRequest request)
    {
        return null;
    }
}
