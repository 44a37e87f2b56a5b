/*
 * EMF object grouping one persistent field and one relationship field under a group name, all as
 * strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface FieldGroupType extends EObject {
	String getGroupName();
	void setGroupName(String value);

	String getCmpField();
	void setCmpField(String value);
	
	String getCmrField();
	void setCmrField(String value);

}
