/*
 * EMF object pairing a relationship field and a group name with a nested list of child caching
 * elements, edited in place since it has no setter.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface CachingElementType extends EObject {
	String getCmrField();
	void setCmrField(String value);
	
	String getGroupName();
	void setGroupName(String value);
	
	EList getCachingElement();
}
