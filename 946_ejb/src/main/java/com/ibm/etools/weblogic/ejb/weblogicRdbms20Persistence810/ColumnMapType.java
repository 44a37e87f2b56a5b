/*
 * EMF object pairing a foreign-key column with the key column it refers to, both kept as plain
 * strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence810;

import org.eclipse.emf.ecore.EObject;

public interface ColumnMapType extends EObject {
	String getForeignKeyColumn();
	void setForeignKeyColumn(String value);
	
	String getKeyColumn();
	void setKeyColumn(String value);

}
