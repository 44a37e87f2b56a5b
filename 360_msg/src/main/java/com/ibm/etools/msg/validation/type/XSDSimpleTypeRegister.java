package com.ibm.etools.msg.validation.type;

import java.util.HashMap;
import java.util.Map;

/**
 * The literal checkers of the XML Schema primitive types, by the primitive type's name (written for
 * the build: SimpleTypeDefinitionValidator asks it for the checker of a simple type's primitive type).
 * Primitive types with no checker of their own (string, boolean, decimal, float, anyURI …) get the
 * plain XSDAnySimpleType, which accepts any literal.
 */
public class XSDSimpleTypeRegister {

	private static final Map fImplementers = new HashMap();

	static {
		register("base64Binary", "XSDBase64BinaryType"); //$NON-NLS-1$
		register("date", "XSDDateType"); //$NON-NLS-1$
		register("dateTime", "XSDDateTimeType"); //$NON-NLS-1$
		register("double", "XSDDoubleType"); //$NON-NLS-1$
		register("duration", "XSDDurationType"); //$NON-NLS-1$
		register("gDay", "XSDGDayType"); //$NON-NLS-1$
		register("gMonth", "XSDGMonthType"); //$NON-NLS-1$
		register("gMonthDay", "XSDGMonthDayType"); //$NON-NLS-1$
		register("gYear", "XSDGYearType"); //$NON-NLS-1$
		register("gYearMonth", "XSDGYearMonthType"); //$NON-NLS-1$
		register("hexBinary", "XSDHexBinaryType"); //$NON-NLS-1$
		register("NOTATION", "XSDNotationType"); //$NON-NLS-1$
		register("QName", "XSDQNameType"); //$NON-NLS-1$
		register("time", "XSDTimeType"); //$NON-NLS-1$
	}

	private static final XSDAnySimpleType ANY = new XSDAnySimpleType();

	/** Registers the checker class of this package named typeClass, when it is present. */
	private static void register(String primitiveTypeName, String typeClass) {
		try {
			fImplementers.put(primitiveTypeName, Class.forName(XSDSimpleTypeRegister.class.getPackage().getName() + "." + typeClass).newInstance()); //$NON-NLS-1$
		} catch (Throwable e) {
			// no checker of that type: its literals are checked as anySimpleType
		}
	}

	private XSDSimpleTypeRegister() {
	}

	/** The checker of the named primitive type; XSDAnySimpleType for the others and for null. */
	public static XSDAnySimpleType getTypeImplementer(String primitiveTypeName) {
		XSDAnySimpleType type = primitiveTypeName == null ? null : (XSDAnySimpleType) fImplementers.get(primitiveTypeName);
		return type == null ? ANY : type;
	}
}
