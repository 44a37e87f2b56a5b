/*
 * Accepts an object only when it adapts to an IFile whose project-relative path has the extension
 * "wsdl" or "xsd", matched case-sensitively; non-adaptable objects and other files are rejected.
 */
package com.ibm.etools.mft.quickstartwizards.wsdlandxsd;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IAdaptable;

public class WSDLXSDFilter implements IObjectFilter {
	static Class iFileClass;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.mft.quickstartwizards.wsdlandxsd.IObjectFilter#accept(java.lang.Object)
	 */
	public boolean accept(Object object) {
		if (object instanceof IAdaptable) {
			IAdaptable adaptable = (IAdaptable) object;
			// The IFile class is looked up by name once and cached in the static field; a failed
			// lookup becomes a NoClassDefFoundError.
			Class c = iFileClass;
			if (c == null) {
				try {
					c = Class
					        .forName("org.eclipse.core.resources.IFile"); //$NON-NLS-1$
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				iFileClass = c;
			}

			IFile file = (IFile) adaptable.getAdapter(c);
			if (file != null) {
				String ext = file.getProjectRelativePath().getFileExtension();
				if ("wsdl".equals(ext) || "xsd".equals(ext)) { //$NON-NLS-1$ //$NON-NLS-2$
					return true;
				}
			}
		}
		return false;
	}
}
