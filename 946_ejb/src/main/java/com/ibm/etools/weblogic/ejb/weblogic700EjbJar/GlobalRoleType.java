package com.ibm.etools.weblogic.ejb.weblogic700EjbJar;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;global-role&gt;</code> element of the descriptor.
 */
public interface GlobalRoleType extends EObject {
}
