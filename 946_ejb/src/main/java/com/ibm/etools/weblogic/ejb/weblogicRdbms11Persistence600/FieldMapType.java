/*
 * Pairs one CMP field name with the DBMS column it maps to, both held as plain strings.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;field-map&gt;</code> element of the descriptor.
 */
public interface FieldMapType extends EObject {
	String getCmpField();

	void setCmpField(String value);

	String getDbmsColumn();

	void setDbmsColumn(String value);
}
