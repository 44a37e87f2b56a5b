// Stand-in: Web Tools' web module load strategy (org.eclipse.jst.j2ee.web plug-in, not served); it reads a web component's files through the served component load strategy.
package org.eclipse.jst.j2ee.internal.web.archive.operations;

import org.eclipse.jst.j2ee.internal.archive.operations.ComponentLoadStrategyImpl;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class WebComponentLoadStrategyImpl extends ComponentLoadStrategyImpl {

	/** Loads the web component, its class path components included. */
	public WebComponentLoadStrategyImpl(IVirtualComponent vComponent) {
		this(vComponent, true);
	}

	public WebComponentLoadStrategyImpl(IVirtualComponent vComponent, boolean includeClasspathComponents) {
		super(vComponent, includeClasspathComponents);
	}
}
