/*
 * Defines the key strings under which the message set importer's options are stored, together with
 * a few fixed values those options take. The keys cover the import type names, settings shared by
 * the parsers, settings for C, COBOL and DTD sources, XSD feature switches, and the tokens for URI
 * and prefix pairs and for the accept, modify and reject choices. Fields of an interface are
 * implicitly public, static and final, so the many keys declared without public can still be read
 * from any package.
 */
package com.ibm.etools.msg.importer.cmdline;

/**
 * This class contains the keys into the message set creator options
 */
public interface IMSGImporterOptionsConstants {
  static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11,"
      + // $NON-NLS-1$
      " 5724-E26"
      + // $NON-NLS-1$
      " (c)Copyright Sample Vendor 2002," + " 2005 - All Rights Reserved." + // $NON-NLS-1$
      // $NON-NLS-2$
      " US Government Users Restricted Rights - Use," + // $NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; // $NON-NLS-1$

  public static final String OPTIONS = "OPTIONS";
  /**
   * Type attribute
   */
  public static final String TYPE_C = "C";
  public static final String TYPE_COBOL = "COBOL";
  /**
   * The value differs from the constant name, so code comparing a type attribute must use the
   * value.
   */
  public static final String TYPE_XSD21 = "XSD_NO_NS";

  /**
   * Common parser info
   */
  static final String COMPILER_NAME = "COMPILER_NAME";

  static final String CODEPAGE = "CODEPAGE";

  static final String FLOATING_POINT_FORMAT = "FLOATING_POINT_FORMAT";

  static final String BYTE_ORDER = "BYTE_ORDER";

  static final String ADDRESS_SIZE = "ADDRESS_SIZE";

  static final String SIZE_OF_LONG_DOUBLE = "SIZE_OF_LONG_DOUBLE";

  static final String ALIGNMENT_RULE = "ALIGNMENT_RULE";

  static final String PACK_LEVEL = "PACK_LEVEL";

  static final String SIZE_OF_ENUM = "SIZE_OF_ENUM";

  static final String STRING_ENCODING = "STRING_ENCODING";

  static final String THROW_EXCEPTION_AT_PARSE_ERROR = "THROW_EXCEPTION_AT_PARSE_ERROR";
  static final String TREAT_UNKNOWN_TYPE_AS_ERROR = "TREAT_UNKNOWN_TYPE_AS_ERROR";
  static final String INCLUDE_PATH = "INCLUDE_PATH";

  /***************************************************************************
   * 
   * Parser Specific info
   * 
   **************************************************************************/
  static final String PRESERVE_CASE_IN_VARIABLES = "PRESERVE_CASE_IN_VARIABLE_NAMES";
  static final String SCHEMA_TARGET_NAMESPACE_URI = "SCHEMA_TARGET_NAMESPACE_URI";
  /**
   * C parser variables
   */
  static final String PLATFORM_SELECTION = "PLATFORM_SELECTION";
  static final String ENDIAN = "ENDIAN";
  static final String REMOTE_ENDIAN = "REMOTE_ENDIAN";
  /**
   * Cobol parser variables
   */
  static final String EXT_DECIMAL_SIGN = "EXT_DECIMAL_SIGN";
  static final String TRUNC = "TRUNC";
  static final String NUMPROC = "NUMPROC";
  static final String NSYMBOL = "NSYMBOL";
  static final String QUOTE = "QUOTE";
  /**
   * These values are longer than their constant names; option files must use the values.
   */
  static final String CREATE_DEFAULT_FROM_INIT = "CREATE_DEFAULT_VALUES_FROM_INITIAL_VALUES";
  static final String CREATE_FACETS_FOR_LEVEL_88 = "CREATE_FACETS_FROM_LEVEL_88_VALUE_CLAUSES";
  static final String CREATE_NULL_VALUES_FOR_FIELDS = "CREATE_NULL_VALUES_FOR_FIELDS";

  /**
   * The value lacks the _VALUE suffix that the constant name carries.
   */
  static final String NULL_CHARACTER_VALUE = "NULL_CHARACTER";
  static final String STRING_PADDING_CHARACTER = "STRING_PADDING_CHARACTER";

  /**
   * DTD parser variables
   */
  static final String XSD_PREFIX = "XSD_PREFIX";

  /**
   * XSD parser variables
   */

  static final String IMPORT = "IMPORT";
  static final String REDEFINE = "REDEFINE";
  static final String LIST = "LIST";
  static final String UNION = "UNION";
  static final String ABSTRACT_CT = "ABSTRACT_CT";
  static final String ABSTRACT_ELEMENT = "ABSTRACT_ELEMENT";
  static final String SUBSTITUTION_GROUP = "SUBSTITUTION_GROUP";
  static final String RECURSION = "RECURSION";
  static final String URI_PREFIX_PAIRS = "URI_PREFIX_PAIRS";

  /**
   * Unlike the upper-case option keys, these tokens are lower case, so an exact string comparison
   * does not match an upper-case spelling.
   */
  static final String URI_PREFIX_PAIRS_URI = "uri";
  static final String URI_PREFIX_PAIRS_PREFIX = "prefix";
  static final String REJECT = "reject";
  static final String MODIFY = "modify";
  static final String ACCEPT = "accept";
}
