package com.ibm.etools.mapping.mapexparser;

/**
 * Token kinds; each value is the index of its printable form in tokenImage, so the two must be
 * changed together.
 */
public interface MapExParserConstants {

  /** End of File */
  int EOF = 0;
  /** RegularExpression Id. */
  int LF = 1;
  /** RegularExpression Id. */
  int S = 2;
  /** RegularExpression Id. */
  int COMMA = 3;
  /** RegularExpression Id. */
  int DOT = 4;
  /** RegularExpression Id. */
  int FORWARD_SLASH = 5;
  /** RegularExpression Id. */
  int COLON = 6;
  /** RegularExpression Id. */
  int QMARK = 7;
  /** RegularExpression Id. */
  int DOLLAR = 8;
  /** RegularExpression Id. */
  int ABBREV_ATTR_AXIS = 9;
  /** RegularExpression Id. */
  int OR = 10;
  /** RegularExpression Id. */
  int AND = 11;
  /** RegularExpression Id. */
  int EQUAL = 12;
  /** RegularExpression Id. */
  int NOT_EQUAL = 13;
  /** RegularExpression Id. */
  int LESS_THAN = 14;
  /** RegularExpression Id. */
  int GREATER_THAN = 15;
  /** RegularExpression Id. */
  int LESS_OR_EQUAL = 16;
  /** RegularExpression Id. */
  int GREATER_OR_EQUAL = 17;
  /** RegularExpression Id. */
  int NCN_EQUAL = 18;
  /** RegularExpression Id. */
  int NCN_NOT_EQUAL = 19;
  /** RegularExpression Id. */
  int NCN_LESS_THAN = 20;
  /** RegularExpression Id. */
  int NCN_GREATER_THAN = 21;
  /** RegularExpression Id. */
  int NCN_LESS_OR_EQUAL = 22;
  /** RegularExpression Id. */
  int NCN_GREATER_OR_EQUAL = 23;
  /** RegularExpression Id. */
  int PLUS = 24;
  /** RegularExpression Id. */
  int MINUS = 25;
  /** RegularExpression Id. */
  int TIMES = 26;
  /** RegularExpression Id. */
  int DIVIDE = 27;
  /** RegularExpression Id. */
  int FOR = 28;
  /** RegularExpression Id. */
  int IN = 29;
  /** RegularExpression Id. */
  int RETURN = 30;
  /** RegularExpression Id. */
  int NCName = 31;
  /** RegularExpression Id. */
  int NCNameChar = 32;
  /** RegularExpression Id. */
  int Letter = 33;
  /** RegularExpression Id. */
  int BaseChar = 34;
  /** RegularExpression Id. */
  int Ideographic = 35;
  /** RegularExpression Id. */
  int CombiningChar = 36;
  /** RegularExpression Id. */
  int Digit = 37;
  /** RegularExpression Id. */
  int Extender = 38;
  /** RegularExpression Id. */
  int INTEGER_LITERAL = 39;
  /** RegularExpression Id. */
  int DECIMAL_LITERAL = 40;
  /** RegularExpression Id. */
  int DOUBLE_LITERAL = 41;
  /** RegularExpression Id. */
  int ZERO_OR_MORE_DIGITS = 42;
  /** RegularExpression Id. */
  int ONE_OR_MORE_DIGITS = 43;
  /** RegularExpression Id. */
  int STRING_LITERAL = 44;
  /** RegularExpression Id. */
  int ESCDBLQUOTE = 45;
  /** RegularExpression Id. */
  int ESCSGLQUOTE = 46;
  /** RegularExpression Id. */
  int NOTDBLQUOTE = 47;
  /** RegularExpression Id. */
  int NOTSGLQUOTE = 48;
  /** RegularExpression Id. */
  int DBLQUOTE = 49;
  /** RegularExpression Id. */
  int SGLQUOTE = 50;
  /** RegularExpression Id. */
  int OPEN_BRACKET = 51;
  /** RegularExpression Id. */
  int CLOSE_BRACKET = 52;
  /** RegularExpression Id. */
  int OPEN_SQUARE_BRACKET = 53;
  /** RegularExpression Id. */
  int CLOSE_SQUARE_BRACKET = 54;
  /** RegularExpression Id. */
  int FORWARD_AXIS = 55;
  /** RegularExpression Id. */
  int ATTR_TEST = 56;
  /** RegularExpression Id. */
  int ELMT_TEST = 57;
  /** RegularExpression Id. */
  int ATTRIBUTE = 58;
  /** RegularExpression Id. */
  int ELEMENT = 59;
  /** RegularExpression Id. */
  int RDB_MRE = 60;
  /** RegularExpression Id. */
  int RESERVED_NS = 61;
  /** RegularExpression Id. */
  int MQ_VR = 62;
  /** RegularExpression Id. */
  int RESERVED_MQ_NS = 63;
  /** RegularExpression Id. */
  int ESQL_VR = 64;
  /** RegularExpression Id. */
  int RESERVED_ESQL_NS = 65;

  /** Lexical state. */
  int DEFAULT = 0;

  /** Literal token values. */
  String[] tokenImage = {
    "<EOF>",
    "\"\\n\"",
    "<S>",
    "\",\"",
    "\".\"",
    "\"/\"",
    "\":\"",
    "\"?\"",
    "\"$\"",
    "\"@\"",
    "\"or\"",
    "\"and\"",
    "\"=\"",
    "\"!=\"",
    "\"<\"",
    "\">\"",
    "\"<=\"",
    "\">=\"",
    "\"eq\"",
    "\"ne\"",
    "\"lt\"",
    "\"gt\"",
    "\"le\"",
    "\"ge\"",
    "\"+\"",
    "\"-\"",
    "\"*\"",
    "\"div\"",
    "\"for\"",
    "\"in\"",
    "\"return\"",
    "<NCName>",
    "<NCNameChar>",
    "<Letter>",
    "<BaseChar>",
    "<Ideographic>",
    "<CombiningChar>",
    "<Digit>",
    "<Extender>",
    "<INTEGER_LITERAL>",
    "<DECIMAL_LITERAL>",
    "<DOUBLE_LITERAL>",
    "<ZERO_OR_MORE_DIGITS>",
    "<ONE_OR_MORE_DIGITS>",
    "<STRING_LITERAL>",
    "<ESCDBLQUOTE>",
    "<ESCSGLQUOTE>",
    "<NOTDBLQUOTE>",
    "<NOTSGLQUOTE>",
    "\"\\\"\"",
    "\"\\\'\"",
    "\"(\"",
    "\")\"",
    "\"[\"",
    "\"]\"",
    "<FORWARD_AXIS>",
    "<ATTR_TEST>",
    "<ELMT_TEST>",
    "\"attribute\"",
    "\"element\"",
    "<RDB_MRE>",
    "\"db\"",
    "<MQ_VR>",
    "\"mq\"",
    "<ESQL_VR>",
    "\"esql\"",
  };

}
