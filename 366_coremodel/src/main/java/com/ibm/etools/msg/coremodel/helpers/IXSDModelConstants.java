package com.ibm.etools.msg.coremodel.helpers;

/**
 * 
 * This interface is used to provide the the constants of XSD model.
 * 
 * 
 * @RBD
 * @PN This interface contains all the constants of XSD model.
 * @RBD
 * 
 */
public interface IXSDModelConstants {
  public static final String copyright = "Licensed Material - Property of Northwind Software 5724-E11, "
      + "5724-E26 (c)Copyright Northwind Software 2002, 2006 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use," + "duplication " + "or disclosure restricted by GSA ADP Schedule "
      + "Contract with Northwind Software.";

  /**
   * These three schema namespaces come from successive XML Schema drafts and the final
   * recommendation. All three are treated as reserved.
   */
  public static final String XSD_NAMESPACE_2001 = "http://www.w3.org/2001/XMLSchema"; //$NON-NLS-1$
  public static final String XSD_NAMESPACE_2000 = "http://www.w3.org/2000/10/XMLSchema"; //$NON-NLS-1$
  public static final String XSD_NAMESPACE_1999 = "http://www.w3.org/1999/XMLSchema"; //$NON-NLS-1$
  /**
   * The XML namespace is fixed by the XML Namespaces standard and is bound to the "xml" prefix.
   */
  public static final String XML_NAMESPACE_URI_1998 = "http://www.w3.org/XML/1998/namespace"; //$NON-NLS-1$

  /**
   * The names of the reserved Schema namespaces.
   * 
   * @see #XML_NAMESPACE_URI_1998
   */
  public static final String[] XSD_RESERVED_NAMESPACES = new String[] {XSD_NAMESPACE_2001, XSD_NAMESPACE_2000,
      XSD_NAMESPACE_1999, XML_NAMESPACE_URI_1998};

  /**
   * These prefixes are compared with exact, case-sensitive matching.
   */
  public static final String[] XSD_RESERVED_PREFIXES = new String[] {"xsd", "xml"}; //$NON-NLS-1$ //$NON-NLS-2$

  /**
   * Location of the schema for the xml namespace
   */
  public static final String XML_NAMESPACE_URI_1998_LOCATION = "http://www.w3.org/2001/xml.xsd"; //$NON-NLS-1$

  /**
   * The xmlns namespace URI ends with a slash, and a comparison without the slash will not match.
   */
  public static final String XMLNS_URI = "http://www.w3.org/2000/xmlns/"; //$NON-NLS-1$
  public static final String XMLNS_DEFAULT_PREFIX = "xmlns"; //$NON-NLS-1$

  public static final String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance"; //$NON-NLS-1$
  public static final String XSI_DEFAULT_PREFIX = "xsi"; //$NON-NLS-1$

  /**
   * This is the name of the attribute on the schema element, not a namespace value.
   */
  public static final String XML_SCHEMA_TARGETNAMESPACE = "targetNamespace"; //$NON-NLS-1$

  /**
   * this interface constants corresponds to enumeration XSDCompositor
   */
  public static final String XSDCompositor_nocontent = "nocontent"; //$NON-NLS-1$
  /**
   * Compositor constants have no array, unlike derivation method and form.
   */
  public static final String XSDCompositor_sequence = "sequence"; //$NON-NLS-1$
  public static final String XSDCompositor_choice = "choice"; //$NON-NLS-1$
  public static final String XSDCompositor_all = "all"; //$NON-NLS-1$

  /**
   * this interface constants corresponds to enumeration XSDDerivationMethod
   */
  public static final String XSDDerivationMethod_extension = "extension"; //$NON-NLS-1$
  public static final String XSDDerivationMethod_restriction = "restriction"; //$NON-NLS-1$
  /**
   * The order follows the listed constants: extension first, then restriction.
   */
  public static final String[] XSDDerivationMethod = {XSDDerivationMethod_extension,
      XSDDerivationMethod_restriction};

  /**
   * this interface constants corresponds to enumeration XSDContentType
   */
  public static final String XSD_CONTENT_TYPE_SIMPLE = "simple"; //$NON-NLS-1$
  public static final String XSD_CONTENT_TYPE_COMPLEX = "complex"; //$NON-NLS-1$

  public static final String XSD_ANY_TYPE_NAME = "anyType"; //$NON-NLS-1$
  public static final String XSD_ANY_SIMPLE_NAME = "anySimpleType"; //$NON-NLS-1$

  /**
   * this interface constants corresponds to enumeration XSDVariety
   */
  public static final String XSDVariety_atomic = "atomic"; //$NON-NLS-1$
  public static final String XSDVariety_list = "list"; //$NON-NLS-1$
  public static final String XSDVariety_union = "union"; //$NON-NLS-1$

  /**
   * this interface constants corresponds to enumeration XSDConstraint, same as
   * corresponding enumeration in eclipse model
   */
  public static final String XSDConstraint_fixed = "fixed"; //$NON-NLS-1$
  public static final String XSDConstraint_default = "default"; //$NON-NLS-1$

  /**
   * this interface constants corresponds to enumeration
   * XSDIdentityConstraintCategory
   */
  public static final String XSDIdentityConstraintCategory_key = "key"; //$NON-NLS-1$
  public static final String XSDIdentityConstraintCategory_keyref = "keyref"; //$NON-NLS-1$
  public static final String XSDIdentityConstraintCategory_unique = "unique"; //$NON-NLS-1$

  /**
   * this interface constant corresponds to enumeration XSDForm
   */
  public static final String XSDForm_qualified = "qualified"; //$NON-NLS-1$
  public static final String XSDForm_unqualified = "unqualified"; //$NON-NLS-1$
  /**
   * Unlike the other arrays, this one lists unqualified first. Code that picks by index gets
   * unqualified at index 0.
   */
  public static final String[] XSDForm = {XSDForm_unqualified, XSDForm_qualified};

  /**
   * this interface constants corresponds to enumeration XSDAttributeUseCategory
   */
  public static final String XSDAttributeUseCategory_optional = "optional"; //$NON-NLS-1$
  public static final String XSDAttributeUseCategory_prohibited = "prohibited"; //$NON-NLS-1$
  public static final String XSDAttributeUseCategory_required = "required"; //$NON-NLS-1$
  public static final String[] XSDAttributeUseCategory = {XSDAttributeUseCategory_optional,
      XSDAttributeUseCategory_prohibited, XSDAttributeUseCategory_required};

  /**
   * this interface constants corresponds to enumeration XSDProcessContents
   */
  public static final String XSDProcessContents_strict = "strict"; //$NON-NLS-1$
  public static final String XSDProcessContents_lax = "lax"; //$NON-NLS-1$
  public static final String XSDProcessContents_skip = "skip"; //$NON-NLS-1$
  /**
   * The order is strict, lax, skip, and positions are significant when callers index into the
   * array.
   */
  public static final String[] XSDProcessContents = {XSDProcessContents_strict, XSDProcessContents_lax,
      XSDProcessContents_skip};

  /**
   * this interface constants corresponds to enumeration
   * XSDNamespaceConstraintCategory
   */
  public static final String XSDNamespaceConstraintCategory_any = "any"; //$NON-NLS-1$
  public static final String XSDNamespaceConstraintCategory_not = "not"; //$NON-NLS-1$
  public static final String XSDNamespaceConstraintCategory_set = "set"; //$NON-NLS-1$
  public static final String[] XSDNamespaceConstraintCategory = {XSDNamespaceConstraintCategory_any,
      XSDNamespaceConstraintCategory_not, XSDNamespaceConstraintCategory_set};

  /**
   * block and final constraint values
   */
  public static final String XSDBlock_extension = "extension"; //$NON-NLS-1$
  /**
   * Block adds "substitution" beyond the final values, so block and final lists are not
   * interchangeable.
   */
  public static final String XSDBlock_restriction = "restriction"; //$NON-NLS-1$
  public static final String XSDBlock_substitution = "substitution"; //$NON-NLS-1$
  public static final String XSDBlock_all = "all"; //$NON-NLS-1$

  /**
   * These repeat the XSDBlock text values. Equality checks cannot tell the two families apart.
   */
  public static final String XSDFinal_extension = "extension"; //$NON-NLS-1$
  public static final String XSDFinal_restriction = "restriction"; //$NON-NLS-1$
  public static final String XSDFinal_all = "all"; //$NON-NLS-1$

  /**
   * The array literals repeat the text of the named constants rather than referring to them.
   * Changing a named constant leaves these arrays unchanged.
   */
  public static final String[] XSDSchema_BLOCK = new String[] {"restriction", "extension", "substitution",
      "all"};
  public static final String[] XSDSchema_FINAL = new String[] {"restriction", "extension", "all"};

  /**
   * Element declarations allow the same block and final values as the schema.
   */
  public static final String[] XSDElementDeclaration_BLOCK = new String[] {"restriction", "extension", "substitution",
      "all"};
  public static final String[] XSDElementDeclaration_FINAL = new String[] {"restriction", "extension", "all"};

  /**
   * Complex type definitions have no "substitution" in their block list.
   */
  public static final String[] XSDComplexTypeDefinition_BLOCK = new String[] {"restriction", "extension", "all"};
  public static final String[] XSDComplexTypeDefinition_FINAL = new String[] {"restriction", "extension", "all"};

  /**
   * Both defaults are 1, which matches the XML Schema default of exactly one occurrence when
   * minOccurs and maxOccurs are absent.
   */
  public static final int DEFAULT_MIN_OCCURS = 1;
  public static final int DEFAULT_MAX_OCCURS = 1;

  /**
   * Facet ids run from 0 to 11 with no gaps. Each id lines up with the name constant of the same
   * facet below, so both lists must be changed together.
   */
  public static final int FACET_FRACTION_DIGITS = 0;
  public static final int FACET_MAX_INCLUSIVE = 1;
  public static final int FACET_MIN_INCLUSIVE = 2;
  public static final int FACET_MAX_EXCLUSIVE = 3;
  public static final int FACET_MIN_EXCLUSIVE = 4;
  public static final int FACET_WHITE_SPACE = 5;
  public static final int FACET_PATTERN = 6;
  public static final int FACET_TOTAL_DIGITS = 7;
  public static final int FACET_ENUMERATION = 8;
  public static final int FACET_LENGTH = 9;
  public static final int FACET_MIN_LENGTH = 10;
  public static final int FACET_MAX_LENGTH = 11;

  /**
   * These names are the facet element names as spelled in XML Schema and are case-sensitive.
   */
  public static final String FACET_FRACTION_DIGITS_NAME = "fractionDigits"; //$NON-NLS-1$
  public static final String FACET_MAX_INCLUSIVE_NAME = "maxInclusive"; //$NON-NLS-1$
  public static final String FACET_MIN_INCLUSIVE_NAME = "minInclusive"; //$NON-NLS-1$
  public static final String FACET_MAX_EXCLUSIVE_NAME = "maxExclusive"; //$NON-NLS-1$
  public static final String FACET_MIN_EXCLUSIVE_NAME = "minExclusive"; //$NON-NLS-1$
  public static final String FACET_WHITE_SPACE_NAME = "whiteSpace"; //$NON-NLS-1$
  public static final String FACET_PATTERN_NAME = "pattern"; //$NON-NLS-1$
  public static final String FACET_TOTAL_DIGITS_NAME = "totalDigits"; //$NON-NLS-1$
  public static final String FACET_ENUMERATION_NAME = "enumeration"; //$NON-NLS-1$
  public static final String FACET_LENGTH_NAME = "length"; //$NON-NLS-1$
  public static final String FACET_MIN_LENGTH_NAME = "minLength"; //$NON-NLS-1$
  public static final String FACET_MAX_LENGTH_NAME = "maxLength"; //$NON-NLS-1$

  /**
   * this interface constants corresponds to enumeration XSDWhiteSpace
   */
  public static final String XSDWhiteSpace_collapse = "collapse"; //$NON-NLS-1$
  public static final String XSDWhiteSpace_replace = "replace"; //$NON-NLS-1$
  public static final String XSDWhiteSpace_preserve = "preserve"; //$NON-NLS-1$
  /**
   * The order is collapse, replace, preserve, which is not the order of increasing normalization.
   */
  public static final String[] XSDWhiteSpace = {XSDWhiteSpace_collapse, XSDWhiteSpace_replace,
      XSDWhiteSpace_preserve};

  /**
   * These are the built-in XML Schema datatype names, so their case must match exactly. For
   * example, "IDREFS" and "NCName" differ from "idrefs" and "ncname".
   */
  public static final String SIMPLE_TYPE_UNSIGNEDINT = "unsignedInt"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_IDREFS = "IDREFS"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NCNAME = "NCName"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_GYEARMONTH = "gYearMonth"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_GMONTHDAY = "gMonthDay"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_UNSIGNEDLONG = "unsignedLong"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NAME = "Name"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_IDREF = "IDREF"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_BASE64BIN = "base64Binary"; //$NON-NLS-1$
  /**
   * The constant name is spelled NORMAILIZED, but the value is the correct "normalizedString".
   */
  public static final String SIMPLE_TYPE_NORMAILIZED_STRING = "normalizedString"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_STRING = "string"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_ANYURI = "anyURI"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_HEXBINARY = "hexBinary"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_BYTE = "byte"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NOTATION = "NOTATION"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_TOKEN = "token"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_UNSIGNED_SHORT = "unsignedShort"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NMTOKEN = "NMTOKEN"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_LANGUAGE = "language"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NON_NEGATIVE_INT = "nonNegativeInteger"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_ID = "ID"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_GDAY = "gDay"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_LONG = "long"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NMTOKENS = "NMTOKENS"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_DURATION = "duration"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_DOUBLE = "double"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_ENTITIES = "ENTITIES"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NEGATIVE_INTEGER = "negativeInteger"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_INTEGER = "integer"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_FLOAT = "float"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_NON_POSITIVE_INTEGER = "nonPositiveInteger"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_INT = "int"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_GYEAR = "gYear"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_TIME = "time"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_POSITIVE_INTEGER = "positiveInteger"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_DATE = "date"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_ENTITY = "ENTITY"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_UNSIGNED_BYTE = "unsignedByte"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_SHORT = "short"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_GMONTH = "gMonth"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_DECIMAL = "decimal"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_DATETIME = "dateTime"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_QNAME = "QName"; //$NON-NLS-1$
  public static final String SIMPLE_TYPE_BOOLEAN = "boolean"; //$NON-NLS-1$
  /**
   * This has the same value as XSD_ANY_SIMPLE_NAME.
   */
  public static final String SIMPLE_TYPE_ANY_SIMPLE_TYPE = "anySimpleType"; //$NON-NLS-1$

}
