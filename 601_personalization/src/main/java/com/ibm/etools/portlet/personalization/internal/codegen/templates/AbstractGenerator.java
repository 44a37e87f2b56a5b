package com.ibm.etools.portlet.personalization.internal.codegen.templates;

import com.ibm.etools.portlet.personalization.internal.model.IResourceColumn;
import com.ibm.etools.portlet.personalization.internal.model.IResourceProperty;
import com.ibm.etools.portlet.personalization.internal.model.IResourceTable;
import com.ibm.etools.portlet.personalization.internal.model.impl.ResourceColumnImpl;

import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers shared by the generators: escaping of values written into Java string literals, the
 * conversions from a String token to a column's Java type, and the column order of the generated
 * statements and properties.
 */
public abstract class AbstractGenerator implements IGenerator {

	/** The text for use between double quotes of a Java string literal; null gives "". */
	protected String escape(String value) {
		if (value == null)
			return ""; //$NON-NLS-1$
		StringBuffer buffer = new StringBuffer(value.length());
		for (int i = 0; i < value.length(); i++) {
			char ch = value.charAt(i);
			switch (ch) {
			case '\\':
				buffer.append("\\\\"); //$NON-NLS-1$
				break;
			case '"':
				buffer.append("\\\""); //$NON-NLS-1$
				break;
			case '\n':
				buffer.append("\\n"); //$NON-NLS-1$
				break;
			case '\r':
				buffer.append("\\r"); //$NON-NLS-1$
				break;
			case '\t':
				buffer.append("\\t"); //$NON-NLS-1$
				break;
			default:
				buffer.append(ch);
			}
		}
		return buffer.toString();
	}

	/**
	 * The code before a String expression that turns it into the Java type of the SQL type, e.g.
	 * "new java.lang.Integer(" for INTEGER; "" for character types.
	 */
	protected String getConvertFromStringLHS(int sqlType) {
		switch (sqlType) {
		case Types.BIT:
		case Types.BOOLEAN:
			return "java.lang.Boolean.valueOf("; //$NON-NLS-1$
		case Types.TINYINT:
			return "new java.lang.Byte("; //$NON-NLS-1$
		case Types.SMALLINT:
		case Types.INTEGER:
			return "new java.lang.Integer("; //$NON-NLS-1$
		case Types.BIGINT:
			return "new java.lang.Long("; //$NON-NLS-1$
		case Types.REAL:
			return "new java.lang.Float("; //$NON-NLS-1$
		case Types.FLOAT:
		case Types.DOUBLE:
			return "new java.lang.Double("; //$NON-NLS-1$
		case Types.DECIMAL:
		case Types.NUMERIC:
			return "new java.math.BigDecimal("; //$NON-NLS-1$
		case Types.DATE:
			return "java.sql.Date.valueOf("; //$NON-NLS-1$
		case Types.TIME:
			return "java.sql.Time.valueOf("; //$NON-NLS-1$
		case Types.TIMESTAMP:
			return "java.sql.Timestamp.valueOf("; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

	/** The code after the String expression, closing what getConvertFromStringLHS opened. */
	protected String getConvertFromStringRHS(int sqlType) {
		switch (sqlType) {
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.BLOB:
			return ".getBytes()"; //$NON-NLS-1$
		default:
			return getConvertFromStringLHS(sqlType).length() > 0 ? ")" : ""; //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * The query framework type (com.ibm.websphere.query.base.Constants, named after the JDBC types)
	 * of the SQL type, as Java code for the generated property type maps; DATATYPE_UNKNOWN for types
	 * it has no name for.
	 */
	protected String getQueryAttributeTypeString(int sqlType) {
		String name;
		switch (sqlType) {
		case Types.BIT:
		case Types.TINYINT:
		case Types.SMALLINT:
		case Types.INTEGER:
		case Types.BIGINT:
		case Types.FLOAT:
		case Types.REAL:
		case Types.DOUBLE:
		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.DATE:
		case Types.TIME:
		case Types.TIMESTAMP:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
		case Types.NULL:
		case Types.BLOB:
		case Types.CLOB:
			name = ResourceColumnImpl.getSQLTypeString(sqlType);
			break;
		default:
			name = "UNKNOWN"; //$NON-NLS-1$
		}
		return "com.ibm.websphere.query.base.Constants.DATATYPE_" + name; //$NON-NLS-1$
	}

	/** Whether the column holds a large object (CLOB or BLOB), which needs its own handling. */
	protected boolean isLOB(IResourceColumn column) {
		return column.getSQLType() == Types.CLOB || column.getSQLType() == Types.BLOB;
	}

	/**
	 * The columns in the order the generated statements list them: grouped by owning table (in the
	 * order the tables first appear), each table's columns in the table's own column order.
	 */
	protected IResourceColumn[] orderForStatement(IResourceColumn[] columns) {
		List ordered = order(columns);
		return (IResourceColumn[]) ordered.toArray(new IResourceColumn[ordered.size()]);
	}

	/**
	 * The properties in their tables' default column order, as orderForStatement; properties that
	 * are not columns (joins) follow their table's columns in their given order.
	 */
	protected IResourceProperty[] orderByDefaultColumnOrder(IResourceProperty[] properties) {
		List ordered = order(properties);
		return (IResourceProperty[]) ordered.toArray(new IResourceProperty[ordered.size()]);
	}

	private static List order(IResourceProperty[] properties) {
		Map byTable = new LinkedHashMap();
		for (int i = 0; i < properties.length; i++) {
			IResourceTable table = properties[i].getOwningTable();
			List group = (List) byTable.get(table);
			if (group == null) {
				group = new ArrayList();
				byTable.put(table, group);
			}
			group.add(properties[i]);
		}
		List result = new ArrayList(properties.length);
		for (Iterator it = byTable.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			IResourceTable table = (IResourceTable) entry.getKey();
			List group = (List) entry.getValue();
			List others = new ArrayList();
			if (table != null) {
				List domainColumns = Arrays.asList(table.getDomainColumns());
				for (Iterator c = domainColumns.iterator(); c.hasNext();) {
					Object column = c.next();
					if (group.contains(column))
						result.add(column);
				}
				for (Iterator p = group.iterator(); p.hasNext();) {
					Object property = p.next();
					if (!domainColumns.contains(property))
						others.add(property);
				}
			} else {
				others.addAll(group);
			}
			result.addAll(others);
		}
		return result;
	}
}
