/*
 * Builds the ESQL type expressions written into generated message paths for XSD element and
 * attribute declarations. Each public method picks a branch from the parser domain lists in
 * EsqlParserDomainCategories, resolves the declaration to its type, and asks the overloaded
 * getXMLNSCTypeCode methods for a specific XMLNSC type constant. When that code is DEFAULT_TYPE,
 * the plain Field or Attribute constant (or "0") is returned. Otherwise the two are joined, for
 * example BITOR(XMLNSC.Field, XMLNSC.gDay). All members are static, and no state is kept between
 * calls.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.codegen.preference.CodegenPreferences;
import com.ibm.etools.mapping.xsd.XSDApiHelper;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDContentTypeCategory;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.util.XSDConstants;

/**
 * For PATHs, this class determines the ESQL type expression of XSD element
 * and attribute declarations
 * 
 * for example BITOR(XMLNSC.Field, XMLNSC.gDay)
 * 
 */
public class EsqlMsgPathTypeExpression {


	/**
	 * Specific XMLNSC type codes, chosen by getXMLNSCTypeCode from the name of a built-in XML
	 * Schema root type and combined with Field or Attribute through BITOR.
	 */
	private static final String XMLNSC_GDAY = "XMLNSC.gDay";

	private static final String XMLNSC_GMONTH = "XMLNSC.gMonth";

	private static final String XMLNSC_GMONTHDAY = "XMLNSC.gMonthDay";

	private static final String XMLNSC_GYEAR = "XMLNSC.gYear";

	private static final String XMLNSC_GYEARMONTH = "XMLNSC.gYearMonth";

	private static final String XMLNSC_GBASE64BINARY = "XMLNSC.base64Binary";

	private static final String XMLNSC_GLIST = "XMLNSC.List"; //$NON-NLS-1$

	/**
	 * Sentinel meaning no type expression. isRegularType and the other methods compare against it
	 * with equals, so its text must never equal a real type code.
	 */
	public static final String DEFAULT_TYPE = "0"; //$NON-NLS-1$

	public static final String ATTRIBUTE = ".Attribute"; //$NON-NLS-1$

	public static final String XML_ATTRIBUTE = "XML.Attribute"; //$NON-NLS-1$

	public static final String XMLNSC_ATTRIBUTE = "XMLNSC.Attribute"; //$NON-NLS-1$

	final static String MQRFH2_Field = "MQRFH2.Field"; //$NON-NLS-1$

	final static String MQRFH2C_Field = "MQRFH2C.Field"; //$NON-NLS-1$

	private static final String XMLNSC_ELEMENT = "XMLNSC.Element"; //$NON-NLS-1$

	private static final String XMLNSC_FIELD = "XMLNSC.Field"; //$NON-NLS-1$

	/**
	 * A list type returns XMLNSC.List at once. Otherwise the root type is examined, and only a
	 * root from the 2001 XML Schema namespace with one of the six listed names gives a specific
	 * code. Example: a restriction of xs:gYear has root gYear and gives XMLNSC.gYear, while a
	 * restriction of xs:string falls through to DEFAULT_TYPE.
	 */
	private static String getXMLNSCTypeCode(XSDSimpleTypeDefinition typeDefinition) {
		if (typeDefinition.getVariety() == XSDVariety.LIST_LITERAL)
			return XMLNSC_GLIST;

		XSDSimpleTypeDefinition rr = typeDefinition.getRootTypeDefinition();
		String namespace = rr.getTargetNamespace();
		// The null check keeps a root without a target namespace from throwing; such a root counts
		// as not built-in and gives DEFAULT_TYPE.
		if (namespace != null && namespace.equals(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001)) {
			XSDVariety variety = rr.getVariety();
			if (variety == XSDVariety.ATOMIC_LITERAL) {
				String name = rr.getName();
				if ("gDay".equals(name)) //$NON-NLS-1$
					return XMLNSC_GDAY;
				if ("gMonth".equals(name)) //$NON-NLS-1$
					return XMLNSC_GMONTH;
				if ("gMonthDay".equals(name)) //$NON-NLS-1$
					return XMLNSC_GMONTHDAY;
				if ("gYear".equals(name)) //$NON-NLS-1$
					return XMLNSC_GYEAR;
				if ("gYearMonth".equals(name)) //$NON-NLS-1$
					return XMLNSC_GYEARMONTH;
				if ("base64Binary".equals(name)) //$NON-NLS-1$
					return XMLNSC_GBASE64BINARY;
			} else if (variety == XSDVariety.LIST_LITERAL)
				return XMLNSC_GLIST;
		}
		return DEFAULT_TYPE;
	}

	/**
	 * Only complex types with simple content carry a value to type. Their content type is cast to
	 * a simple type and classified as above, while element-only, mixed or empty content gives
	 * DEFAULT_TYPE.
	 */
	private static String getXMLNSCTypeCode(XSDComplexTypeDefinition typeDefinition) {
		if (typeDefinition.getContentTypeCategory() == XSDContentTypeCategory.SIMPLE_LITERAL) {
			return getXMLNSCTypeCode((XSDSimpleTypeDefinition) typeDefinition.getContentType());
		} else {
			return DEFAULT_TYPE;
		}
	}

	/**
	 * Expects each definition to be simple or complex, since anything that is not simple is cast
	 * to XSDComplexTypeDefinition.
	 */
	private static String getXMLNSCTypeCode(XSDTypeDefinition typeDefinition) {
		if (typeDefinition instanceof XSDSimpleTypeDefinition)
			return getXMLNSCTypeCode((XSDSimpleTypeDefinition) typeDefinition);
		return getXMLNSCTypeCode((XSDComplexTypeDefinition) typeDefinition);
	}

	/**
	 * Uses the XMLNSC form whatever the parser domain, and takes the type from the resolved
	 * declaration so an attribute reference is typed by its target. Example: type xs:base64Binary
	 * gives BITOR(XMLNSC.Attribute, XMLNSC.base64Binary), and xs:int gives XMLNSC.Attribute.
	 */
	public static String getXMLNSCTypeExpression(XSDAttributeDeclaration attrDecl) {
		XSDAttributeDeclaration resolved = attrDecl.getResolvedAttributeDeclaration();
		XSDTypeDefinition typeDefinition = resolved.getTypeDefinition();
		String typeCode = getXMLNSCTypeCode(typeDefinition);
		if (DEFAULT_TYPE.equals(typeCode))
			return XMLNSC_ATTRIBUTE;
		return new StringBuilder("BITOR(").append(XMLNSC_ATTRIBUTE).append(", ").append(typeCode).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.toString();
	}

	/**
	 * Unlike getElementTypeExpression, no simple-content check is made first. A type with no
	 * specific code yields DEFAULT_TYPE here rather than XMLNSC.Field.
	 */
	public static String getXMLNSCTypeExpression(XSDElementDeclaration elementDecl) {

		XSDElementDeclaration resolved = elementDecl.getResolvedElementDeclaration();
		XSDTypeDefinition typeDefinition = resolved.getTypeDefinition();
		String typeCode = getXMLNSCTypeCode(typeDefinition);
		if (DEFAULT_TYPE.equals(typeCode))
			return DEFAULT_TYPE;
		return new StringBuilder("BITOR(").append(XMLNSC_FIELD).append(", ").append(typeCode).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				.toString();
	}

	/**
	 * Returns XML.Attribute whatever the declaration.
	 */
	public static String getXMLTypeExpression(XSDAttributeDeclaration attrDecl) {
		return XML_ATTRIBUTE;
	}

	/**
	 * Returns the type expression of an attribute in the given parser domain
	 * 
	 * @param attrDecl
	 * @param parserDomain
	 * @return the type expression, or DEFAULT_TYPE
	 */
	public static String getAttributeTypeExpression(XSDAttributeDeclaration attrDecl, String parserDomain) {
		// Domains XMLNSC, SOAP and DataObject take the XMLNSC branch. XMLNS, XML, JMSMap and
		// JMSStream get XML.Attribute, and any other domain, including null, gets DEFAULT_TYPE.
		if (EsqlParserDomainCategories.domainsXMLNSCTypeCast.contains(parserDomain)) {
			// XMLNSC values
			XSDAttributeDeclaration resolved = attrDecl.getResolvedAttributeDeclaration();
			XSDTypeDefinition typeDefinition = resolved.getTypeDefinition();
			String typeCode = getXMLNSCTypeCode(typeDefinition);
			if (DEFAULT_TYPE.equals(typeCode))
				return XMLNSC_ATTRIBUTE;
			return new StringBuilder("BITOR(").append(XMLNSC_ATTRIBUTE).append(", ").append(typeCode).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					.toString();
		} else if (EsqlParserDomainCategories.domainsXMLTypeCast.contains(parserDomain)) {
			// XML values
			return XML_ATTRIBUTE;
		} else return DEFAULT_TYPE;
	}

	/**
	 * Returns the type expression of an element in the given parser domain
	 * 
	 * @param elementDecl
	 * @param parserDomain
	 * @return the type expression, or DEFAULT_TYPE
	 */
	public static String getElementTypeExpression(XSDElementDeclaration elementDecl, String parserDomain) {
		if (EsqlParserDomainCategories.domainsXMLNSCTypeCast.contains(parserDomain)) {

			XSDElementDeclaration resolved = elementDecl.getResolvedElementDeclaration();
			XSDTypeDefinition typeDefinition = resolved.getTypeDefinition();
			// Elements with element-only content have no value to cast, so only simple types or
			// simple content reach the type code lookup. Example: in domain SOAP, an element of
			// type xs:gMonth gives BITOR(XMLNSC.Field, XMLNSC.gMonth), while xs:decimal gives
			// XMLNSC.Field.
			if (XSDApiHelper.getInstance().isSimpleOrHasSimpleContent(typeDefinition)) {
				String typeCode = getXMLNSCTypeCode(typeDefinition);
				if (DEFAULT_TYPE.equals(typeCode))
					return XMLNSC_FIELD;
				return new StringBuilder("BITOR(").append(XMLNSC_FIELD).append(", ").append(typeCode).append(")") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						.toString();
			} else {
				// no type conversion for elements with complex content
				return DEFAULT_TYPE;
			}

		} else return DEFAULT_TYPE;
	}

	/**
	 * True only for DEFAULT_TYPE, meaning no type expression is emitted.
	 */
	public static boolean isRegularType(String typeCode) {
		return DEFAULT_TYPE.equals(typeCode);
	}

	/**
	 * Chosen from the domain category alone, without looking at any attribute type.
	 */
	public static String getAttributeTraversalTypeCode(String parserDomain) {
		if (EsqlParserDomainCategories.domainsXMLNSCTypeCast.contains(parserDomain)) {
			return XMLNSC_ATTRIBUTE;
		} else if (EsqlParserDomainCategories.domainsXMLTypeCast.contains(parserDomain)) {
			return XML_ATTRIBUTE;
		} else return DEFAULT_TYPE;
	}

	/**
	 * For simple-valued elements in an XMLNSC-category domain, the codegen preference picks
	 * XMLNSC.Element or XMLNSC.Field; every other case returns DEFAULT_TYPE. The declaration is
	 * resolved first, so an element reference is judged by its target's type.
	 */
	public static String getElementTraversalTypeCode(XSDElementDeclaration elementDecl, String parserDecl) {

		XSDElementDeclaration resolved = elementDecl.getResolvedElementDeclaration();
		XSDTypeDefinition typeDefinition = resolved.getTypeDefinition();
		if (XSDApiHelper.getInstance().isSimpleOrHasSimpleContent(typeDefinition)) {
			if (EsqlParserDomainCategories.domainsXMLNSCTypeCast.contains(parserDecl)) {
				return CodegenPreferences.createEmptyElementForEmptyInputXMLNSC() ? XMLNSC_ELEMENT : XMLNSC_FIELD;
			} else {
				return DEFAULT_TYPE;
			}
		} else {
			// no type conversion for elements with complex content
			return DEFAULT_TYPE;
		}
	}
}
