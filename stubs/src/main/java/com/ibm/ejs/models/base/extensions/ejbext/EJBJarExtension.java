/*
 * Stand-in for the application server's base deployment model (com.ibm.ejs.models.base, the
 * maker's, not served): the application server's extension (ibm-ejb-jar-ext.xmi) of an EJB module.
 */
package com.ibm.ejs.models.base.extensions.ejbext;

import org.eclipse.emf.ecore.EObject;

public interface EJBJarExtension extends EObject {
	/** The module's deployment descriptor (not written to the file). */
	EObject getEjbJar();
	void setEjbJar(EObject value);
}
