package com.ibm.etools.rdbschemagen.formatter;

import org.eclipse.emf.ecore.EStructuralFeature;

import com.ibm.etools.rdbschema.RDBPredefinedType;

/**
 * The DDL text of relational-model types (written: the schema generator's formatter is in no part; only the member
 * the routine builder calls). A type prints as its name with its size: "VARCHAR(20)", "DECIMAL(9,2)", "CLOB(2M)",
 * "CHAR(8) FOR BIT DATA".
 */
public class RDBSchemaTextFormatter {
	private static Object feature(RDBPredefinedType type, String name) {
		EStructuralFeature f = type.eClass().getEStructuralFeature(name);
		return f == null ? null : type.eGet(f);
	}
	private static int number(RDBPredefinedType type, String name) {
		Object v = feature(type, name);
		return v instanceof Integer ? ((Integer) v).intValue() : 0;
	}
	public static String getDDLTypeString(RDBPredefinedType type) {
		String name = type.getName() == null ? "" : type.getName().trim();
		String upper = name.toUpperCase();
		StringBuffer ddl = new StringBuffer(name);
		int length = number(type, "length"), precision = number(type, "precision"), scale = number(type, "scale");
		if ((upper.startsWith("DEC") || upper.startsWith("NUM")) && precision > 0)
			ddl.append('(').append(precision).append(',').append(scale).append(')');
		else if (length > 0 && name.indexOf('(') < 0) {
			ddl.append('(').append(length);
			Object multiplier = feature(type, "multiplier");
			if (multiplier != null && multiplier.toString().trim().length() > 0) ddl.append(multiplier.toString().trim());
			ddl.append(')');
		}
		Object subtype = feature(type, "subtype");
		if (subtype != null && subtype.toString().trim().length() > 0 && upper.indexOf(subtype.toString().trim().toUpperCase()) < 0)
			ddl.append(' ').append(subtype.toString().trim());
		return ddl.toString();
	}
}
