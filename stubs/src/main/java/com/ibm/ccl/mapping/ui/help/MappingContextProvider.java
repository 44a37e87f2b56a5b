// Stand-in for the maker's mapping editor framework (com.ibm.ccl.mapping.ui.help, not available): the base
// of a mapping domain's help context provider; a domain answers the help context of an editor part and of
// a transform.
package com.ibm.ccl.mapping.ui.help;

import com.ibm.ccl.mapping.Mapping;
import org.eclipse.help.IContext;

public abstract class MappingContextProvider {
	/** The help context of the editor part the context describes (null for none). */
	protected abstract IContext getPartContext(IMappingContext context);

	/** The help context of the mapping's transform (null for none). */
	protected abstract IContext getTransformContext(Mapping mapping);
}
