// Stand-in: the application server's base deployment model (com.ibm.ejs.models.base, outside code): the bindings (ibm-web-bnd.xmi) of a web module.
package com.ibm.ejs.models.base.bindings.webappbnd;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface WebAppBinding extends EObject {
	/** The JNDI bindings of the module's resource references (ResourceRefBinding). */
	EList getResRefBindings();
}
