/*
 * EMF object naming a relationship-caching setup and holding its caching elements in a list edited
 * in place.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface RelationshipCachingType extends EObject {
	String getCachingName();
	void setCachingName(String value);
		
	EList getCachingElement();
}
