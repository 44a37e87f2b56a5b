/*
 * EMF object mapping one persistent field to a database column and its column type, tagged with a
 * group name.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface FieldMapType extends EObject {
	String getCmpField();
	void setCmpField(String value);
	
	String getDbmsColumn();
	void setDbmsColumn(String value);
	
	String getDbmsColumnType();
	void setDbmsColumnType(String value);
	
	String getGroupName();
	void setGroupName(String value);

}
