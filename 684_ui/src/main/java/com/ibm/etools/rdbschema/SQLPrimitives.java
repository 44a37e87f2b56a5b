package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The data type set of a vendor of the relational schema model: the predefined types its databases offer.
 */
public interface SQLPrimitives extends EObject {

	/** The vendor's predefined types (RDBPredefinedType). */
	EList getTypes();

	/** The vendor that offers these types. */
	SQLVendor getDomain();

	/** The types whose java.sql.Types number (getJdbcEnumType) is the one given, in the set's order. */
	EList findByTypeEnum(int jdbcType);
}
