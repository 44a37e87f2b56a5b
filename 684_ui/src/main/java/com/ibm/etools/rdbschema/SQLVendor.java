package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EObject;

/**
 * The vendor (product and version) of a database of the relational schema model (written: no part
 * holds the model; members as its callers, 628's SQL statement creator, use them).
 */
public interface SQLVendor extends EObject {

	/** The vendor's domain type: the number of its product and version (the SQLVendorType literal's value). */
	int getValueDomainType();
	/** The vendor's domain type as a literal (by getValueDomainType), or null when the number names none. */
	SQLVendorType getDomainType();

	/** Whether the text is an SQL identifier: a regular one (a letter, then letters, digits or '_') or a delimited one ("..." with inner quotes doubled). */
	boolean isValidIdentifier(String name);

	/** The identifier as the database stores it: a regular one in upper case, any other text delimited in double quotes. */
	String generateIdentifier(String name);

	/** Whether the vendor's databases keep their tables in schemas. */
	boolean isAllowSchemas();

	/** The vendor's name (its product and version as shown). */
	String getName();

	/** Whether two identifiers name the same object: their canonical forms (see generateIdentifier) are equal. */
	boolean isEqualIdentifiers(String first, String second);

	/** Whether the vendor keeps comments on schema objects (tables, columns). */
	boolean allowSchemaObjectComments();

	/** The vendor's ON DELETE rules for foreign keys (String). */
	org.eclipse.emf.common.util.EList getFKOnDeleteOptions();

	/** The vendor's ON UPDATE rules for foreign keys (String). */
	org.eclipse.emf.common.util.EList getFKOnUpdateOptions();

	/** The vendor's data type set (its predefined types). */
	SQLPrimitives getDataTypeSet();

	/** The vendor's JDBC drivers (JDBCDriver), in order. */
	org.eclipse.emf.common.util.EList getDrivers();

	/** The vendor's driver of that name, or null. */
	JDBCDriver findJdbcDriver(String name);
}
