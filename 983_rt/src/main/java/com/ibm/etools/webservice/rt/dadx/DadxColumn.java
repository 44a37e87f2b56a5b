package com.ibm.etools.webservice.rt.dadx;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Types;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;

import com.ibm.etools.webservice.rt.dxx.exception.DADXSyntaxException;

/**
 * DadxColumn
 * A column element of a result_set_metadata element: name, SQL type (a java.sql.Types name such
 * as INTEGER or VARCHAR, a length in parentheses is allowed), nullable, the XML name to use (as)
 * and the global element (element, a qualified name) for an XML column.
 */
public class DadxColumn {

	private String name;
	private int type;
	private boolean nullable;
	private String as;
	private QName element;

	public DadxColumn(Element column) throws DADXSyntaxException {
		name = column.getAttribute("name"); //$NON-NLS-1$
		if (name.length() == 0)
			throw new DADXSyntaxException("column: name missing"); //$NON-NLS-1$
		String typeName = column.getAttribute("type"); //$NON-NLS-1$
		int paren = typeName.indexOf('(');
		if (paren >= 0)
			typeName = typeName.substring(0, paren);
		Integer code = findTypeCode(typeName.trim());
		if (code == null)
			throw new DADXSyntaxException("column " + name + ": unknown type " + column.getAttribute("type")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		type = code.intValue();
		nullable = !"false".equals(column.getAttribute("nullable")); //$NON-NLS-1$ //$NON-NLS-2$
		as = column.hasAttribute("as") ? column.getAttribute("as") : null; //$NON-NLS-1$ //$NON-NLS-2$
		if (column.hasAttribute("element")) { //$NON-NLS-1$
			String qname = column.getAttribute("element"); //$NON-NLS-1$
			int colon = qname.indexOf(':');
			String prefix = colon < 0 ? null : qname.substring(0, colon);
			String uri = column.lookupNamespaceURI(prefix);
			element = new QName(uri == null ? "" : uri, qname.substring(colon + 1)); //$NON-NLS-1$
		}
	}

	public String getName() {
		return name;
	}

	public int getType() {
		return type;
	}

	public boolean isNullable() {
		return nullable;
	}

	public String getAs() {
		return as;
	}

	public QName getElement() {
		return element;
	}

	/**
	 * The java.sql.Types name of a type code, or null for a code that is not one.
	 */
	public static String findTypeName(int typeCode) {
		Field[] fields = Types.class.getFields();
		for (int i = 0; i < fields.length; i++) {
			try {
				if (Modifier.isStatic(fields[i].getModifiers()) && fields[i].getInt(null) == typeCode)
					return fields[i].getName();
			} catch (Exception e) {
				// not an int constant
			}
		}
		return null;
	}

	public static Integer findTypeCode(String typeName) {
		try {
			Field field = Types.class.getField(typeName.toUpperCase());
			return new Integer(field.getInt(null));
		} catch (Exception e) {
			return null;
		}
	}
}
