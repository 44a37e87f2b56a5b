// Stand-in: GMF runtime common UI parser service (org.eclipse.gmf.runtime.common.ui.services.parser.GetParserOperation);
// GMF runtime is not served by any registry at this release. Only the members the project calls are present.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IOperation;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** Asks a parser provider for the parser of a hint. */
public class GetParserOperation implements IOperation
{
    private final IAdaptable hint;

    public GetParserOperation(IAdaptable hint)
    {
        this.hint = hint;
    }

    public IAdaptable getHint()
    {
        return hint;
    }

    public Object execute(IProvider provider)
    {
        return ((IParserProvider) provider).getParser(hint);
    }
}
