package com.ibm.etools.portlet.cooperative.dialogs.ext;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Written for the build (in no part): makes the action provider of a page framework for a module's
 * page; isFactoryFor tells whether the page uses that framework.
 */
public interface ActionProviderFactory {
	ActionProvider getActionProvider(IVirtualComponent module, IDOMModel model, Object defaultInput, boolean isTarget);

	boolean isFactoryFor(IDOMModel model);
}
