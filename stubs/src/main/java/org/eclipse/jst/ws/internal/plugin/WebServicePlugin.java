// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.plugin;

import org.eclipse.wst.command.internal.env.core.context.ResourceContext;
import org.eclipse.wst.command.internal.env.core.context.TransientResourceContext;

/** The web service tools' shared settings: the resource context file operations follow. */
public class WebServicePlugin {
	private static final WebServicePlugin INSTANCE = new WebServicePlugin();
	private final TransientResourceContext resourceContext = new TransientResourceContext();
	private final org.eclipse.jst.ws.internal.context.UDDIPreferenceContext uddiPreferenceContext =
		new org.eclipse.jst.ws.internal.context.TransientUDDIPreferenceContext();

	public static WebServicePlugin getInstance() {
		return INSTANCE;
	}

	public TransientResourceContext getResourceContext() {
		return resourceContext;
	}

	/** The UDDI preferences: delimiters of user-defined category data files. */
	public org.eclipse.jst.ws.internal.context.UDDIPreferenceContext getUDDIPreferenceContext() {
		return uddiPreferenceContext;
	}
}
