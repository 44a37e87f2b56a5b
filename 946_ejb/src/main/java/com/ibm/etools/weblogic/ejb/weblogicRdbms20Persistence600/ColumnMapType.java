/*
 * Declares an EMF model object pairing a foreign key column name with a key column name, both held
 * as strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms20Persistence600;

import org.eclipse.emf.ecore.EObject;

public interface ColumnMapType extends EObject {
	public String getForeignKeyColumn();
	public void setForeignKeyColumn(String foreignKeyColumn);
	public String getKeyColumn();
	public void setKeyColumn(String keyColumn);

}
