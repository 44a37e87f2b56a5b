// Stand-in for the Eclipse Web Tools web services tools (org.eclipse.jst.ws, org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.common;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** A selection filter that accepts any object; subclasses narrow statusOf. */
public class AnyFilter {
	public String getName() {
		return "Any"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "Accepts any object"; //$NON-NLS-1$
	}

	/** Why the object is or is not accepted. */
	public IStatus statusOf(Object object) {
		return Status.OK_STATUS;
	}

	/** Whether statusOf reports no error for the object. */
	public boolean accepts(Object object) {
		return statusOf(object).getSeverity() != IStatus.ERROR;
	}
}
