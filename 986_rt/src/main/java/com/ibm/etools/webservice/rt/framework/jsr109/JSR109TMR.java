package com.ibm.etools.webservice.rt.framework.jsr109;

import java.util.Hashtable;

import javax.xml.namespace.QName;

import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;

/**
 * JSR109TMR
 * The JAX-RPC 1.1 standard mappings between the XML Schema built-in types and Java (the same in
 * every encoding style); stateless.
 */
public class JSR109TMR extends TypeMappingRegistry
{
	public static final String XSD = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$

	private static final Object[][] MAPPINGS = {
		{ "string", String.class }, //$NON-NLS-1$
		{ "int", int.class }, { "int", Integer.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "long", long.class }, { "long", Long.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "short", short.class }, { "short", Short.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "byte", byte.class }, { "byte", Byte.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "float", float.class }, { "float", Float.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "double", double.class }, { "double", Double.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "boolean", boolean.class }, { "boolean", Boolean.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "decimal", java.math.BigDecimal.class }, //$NON-NLS-1$
		{ "integer", java.math.BigInteger.class }, //$NON-NLS-1$
		{ "dateTime", java.util.Calendar.class }, { "dateTime", java.util.Date.class }, //$NON-NLS-1$ //$NON-NLS-2$
		{ "dateTime", java.sql.Timestamp.class }, //$NON-NLS-1$
		{ "date", java.sql.Date.class }, //$NON-NLS-1$
		{ "time", java.sql.Time.class }, //$NON-NLS-1$
		{ "base64Binary", byte[].class }, //$NON-NLS-1$
		{ "QName", QName.class }, //$NON-NLS-1$
		{ "anyURI", java.net.URI.class }, //$NON-NLS-1$
	};

	private static final Hashtable classes = new Hashtable();
	private static final Hashtable types = new Hashtable();

	static {
		for (int i = MAPPINGS.length - 1; i >= 0; i--) {
			QName type = new QName(XSD, (String) MAPPINGS[i][0]);
			classes.put(type, MAPPINGS[i][1]);
			types.put(MAPPINGS[i][1], type);
		}
	}

	public JSR109TMR()
	{
		super();
	}

	public Class getClassForQName(QName qname, String encodingStyle)
	{
		return (Class) classes.get(qname);
	}

	public QName queryElementType(Class javaType, String encodingStyle)
	{
		QName type = (QName) types.get(javaType);
		if (type == null)
			throw new IllegalArgumentException(javaType.getName());
		return type;
	}
}
