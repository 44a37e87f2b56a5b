// Stand-in: the application server's base deployment model (com.ibm.ejs.models.base, outside code): the extension (ibm-web-ext.xmi) of a web module.
package com.ibm.ejs.models.base.extensions.webappext;

import org.eclipse.emf.ecore.EObject;

public interface WebAppExtension extends EObject {
	/** Whether the server reloads the web module's classes when they change. */
	void setReloadingEnabled(boolean value);
}
