// Stand-in for the Eclipse Web Tools web services consumption filter (org.eclipse.jst.ws.consumption,
// not served by any registry): only the members the project calls.
package org.eclipse.jst.ws.internal.consumption.common;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.ws.internal.common.AnyFilter;

/**
 * Accepts what names a WSDL document: a resource whose path, or any other object whose string form,
 * ends in ".wsdl". Everything else (null too) is rejected.
 */
public class WSDLResourceFilter extends AnyFilter {
	private static final String ID = "org.eclipse.jst.ws.consumption"; //$NON-NLS-1$

	public String getName() {
		return "WSDL"; //$NON-NLS-1$
	}

	public String getDescription() {
		return "Accepts WSDL documents (*.wsdl)"; //$NON-NLS-1$
	}

	public IStatus statusOf(Object object) {
		String name = null;
		if (object instanceof IResource)
			name = ((IResource) object).getFullPath().toString();
		else if (object != null)
			name = object.toString();
		if (name != null && name.endsWith(".wsdl")) //$NON-NLS-1$
			return Status.OK_STATUS;
		return new Status(IStatus.ERROR, ID, 0, "Not a WSDL document: " + name, null); //$NON-NLS-1$
	}
}
