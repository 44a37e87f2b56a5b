package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence700;

import org.eclipse.emf.ecore.EObject;

/**
 * @lastgen interface DbCascadeDeleteType extends EObject {}
 */
public interface DbCascadeDeleteType extends EObject{
	
}
