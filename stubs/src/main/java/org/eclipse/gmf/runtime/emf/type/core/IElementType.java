// Stand-in for GMF's element type (org.eclipse.gmf.runtime.emf.type.core.IElementType; GMF runtime
// is not served by any registry at this release): a kind of model element, by id, name and EClass.
package org.eclipse.gmf.runtime.emf.type.core;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.requests.IEditCommandRequest;

public interface IElementType
{
    String getId();

    String getDisplayName();

    EClass getEClass();

    /** The command that does the request on an element of this type (the advice bound to its id). */
    default ICommand getEditCommand(IEditCommandRequest request)
    {
        return ElementTypeRegistry.getInstance().getEditCommand(this, request);
    }
}
