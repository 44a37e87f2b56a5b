/*
 * Describes one finder by its name, query text, SQL and a find-for-update value, each held as a
 * string, plus its list of parameters.
 */
package com.ibm.etools.weblogic.ejb.weblogicRdbms11Persistence600;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;finder&gt;</code> element of the descriptor.
 */
public interface FinderType extends EObject {
	String getFinderName();

	void setFinderName(String value);

	/**
	 * List-valued, so there is no setter; callers edit the returned list in place.
	 */
	EList getFinderParam();

	String getFinderQuery();

	void setFinderQuery(String value);

	String getFinderSql();

	void setFinderSql(String value);

	String getFindForUpdate();

	void setFindForUpdate(String value);
}
