// Stand-in for the Eclipse Web Tools web services UI (org.eclipse.wst.ws.ui, not served by any registry):
// only the members the project calls.
package org.eclipse.wst.ws.internal.ui.utils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.ws.internal.wsfinder.WSDLURLStringWrapper;

/** Finds the WSDL behind a selected object through the platform's adapters. */
public class AdapterUtils {
	/** The WSDL URL the object adapts to, or that of the .wsdl file it is; null if none. */
	public static String getAdaptedWSDL(Object object) {
		Object wrapper = Platform.getAdapterManager().loadAdapter(object, WSDLURLStringWrapper.class.getName());
		if (wrapper instanceof WSDLURLStringWrapper) {
			return ((WSDLURLStringWrapper) wrapper).getWSDLURLString();
		}
		Object resource = Platform.getAdapterManager().getAdapter(object, IResource.class);
		if (resource instanceof IFile && "wsdl".equalsIgnoreCase(((IFile) resource).getFileExtension())) {
			return ((IFile) resource).getLocationURI().toString();
		}
		return null;
	}
}
