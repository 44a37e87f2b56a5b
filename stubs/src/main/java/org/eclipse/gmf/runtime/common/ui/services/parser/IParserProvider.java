// Stand-in: GMF runtime common UI parser service (org.eclipse.gmf.runtime.common.ui.services.parser.IParserProvider);
// GMF runtime is not served by any registry at this release. Only the members the project calls are present.
package org.eclipse.gmf.runtime.common.ui.services.parser;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.gmf.runtime.common.core.service.IProvider;

/** A provider of the parser that makes the label text of the element a hint stands for. */
public interface IParserProvider extends IProvider
{
    IParser getParser(IAdaptable hint);
}
