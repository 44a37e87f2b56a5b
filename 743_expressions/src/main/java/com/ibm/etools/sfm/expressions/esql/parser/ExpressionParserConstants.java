package com.ibm.etools.sfm.expressions.esql.parser;

/**
 * Token literal values and constants.
 */
public interface ExpressionParserConstants {

	/** End of File. */
	int EOF = 0;
	/** RegularExpression Id. */
	int TRUE = 5;
	/** RegularExpression Id. */
	int FALSE = 6;
	/** RegularExpression Id. */
	int NULL = 7;
	/** RegularExpression Id. */
	int EQ = 8;
	/** RegularExpression Id. */
	int NEQ = 9;
	/** RegularExpression Id. */
	int GT = 10;
	/** RegularExpression Id. */
	int GTE = 11;
	/** RegularExpression Id. */
	int LT = 12;
	/** RegularExpression Id. */
	int LTE = 13;
	/** RegularExpression Id. */
	int PLUS = 14;
	/** RegularExpression Id. */
	int MINUS = 15;
	/** RegularExpression Id. */
	int TIMES = 16;
	/** RegularExpression Id. */
	int DIVIDE = 17;
	/** RegularExpression Id. */
	int CONCAT = 18;
	/** RegularExpression Id. */
	int NOT = 19;
	/** RegularExpression Id. */
	int IS = 20;
	/** RegularExpression Id. */
	int AND = 21;
	/** RegularExpression Id. */
	int OR = 22;
	/** RegularExpression Id. */
	int SUBSTRING = 23;
	/** RegularExpression Id. */
	int FROM = 24;
	/** RegularExpression Id. */
	int FOR = 25;
	/** RegularExpression Id. */
	int OVERLAY = 26;
	/** RegularExpression Id. */
	int SELECT = 27;
	/** RegularExpression Id. */
	int PLACING = 28;
	/** RegularExpression Id. */
	int CURRENT_DATE = 29;
	/** RegularExpression Id. */
	int CURRENT_TIME = 30;
	/** RegularExpression Id. */
	int CURRENT_TIMESTAMP = 31;
	/** RegularExpression Id. */
	int CASE = 32;
	/** RegularExpression Id. */
	int WHEN = 33;
	/** RegularExpression Id. */
	int THEN = 34;
	/** RegularExpression Id. */
	int ELSE = 35;
	/** RegularExpression Id. */
	int END = 36;
	/** RegularExpression Id. */
	int CAST = 37;
	/** RegularExpression Id. */
	int AS = 38;
	/** RegularExpression Id. */
	int SIMPLE_FUNCTION = 39;
	/** RegularExpression Id. */
	int LP = 40;
	/** RegularExpression Id. */
	int RP = 41;
	/** RegularExpression Id. */
	int LPCURLY = 42;
	/** RegularExpression Id. */
	int RPCURLY = 43;
	/** RegularExpression Id. */
	int LPSQ = 44;
	/** RegularExpression Id. */
	int RPSQ = 45;
	/** RegularExpression Id. */
	int COLON = 46;
	/** RegularExpression Id. */
	int SEMI = 47;
	/** RegularExpression Id. */
	int COMMA = 48;
	/** RegularExpression Id. */
	int DOT = 49;
	/** RegularExpression Id. */
	int CHARACTER = 50;
	/** RegularExpression Id. */
	int INTEGER = 51;
	/** RegularExpression Id. */
	int FLOAT = 52;
	/** RegularExpression Id. */
	int UNQUOTED_ID = 53;
	/** RegularExpression Id. */
	int QUOTED_ID = 56;
	/** RegularExpression Id. */
	int STRING_LITERAL = 60;
	/** RegularExpression Id. */
	int DECIMAL_LITERAL = 62;
	/** RegularExpression Id. */
	int FLOAT_LITERAL = 63;
	/** RegularExpression Id. */
	int INTEGER_LITERAL = 64;
	/** RegularExpression Id. */
	int BLOB_LITERAL = 65;

	/** Lexical state. */
	int DEFAULT = 0;
	/** Lexical state. */
	int QuotedIDState = 1;
	/** Lexical state. */
	int StringLiteralState = 2;

	/** Literal token values. */
	String[] tokenImage = { "<EOF>", "\" \"", "\"\\t\"", "\"\\r\"",
			"\"\\n\"", "\"true\"", "\"false\"", "<NULL>", "\"=\"", "\"<>\"",
			"\">\"", "\">=\"", "\"<\"", "\"<=\"", "\"+\"", "\"-\"", "\"*\"",
			"\"/\"", "\"||\"", "\"not\"", "\"is\"", "\"and\"", "\"or\"",
			"\"substring\"", "\"from\"", "\"for\"", "\"overlay\"",
			"\"select\"", "\"placing\"", "\"current_date\"",
			"\"current_time\"", "\"current_timestamp\"", "\"case\"",
			"\"when\"", "\"then\"", "\"else\"", "\"end\"", "\"cast\"",
			"\"as\"", "<SIMPLE_FUNCTION>", "\"(\"", "\")\"", "\"{\"", "\"}\"",
			"\"[\"", "\"]\"", "\":\"", "\";\"", "\",\"", "\".\"",
			"<CHARACTER>", "<INTEGER>", "\"float\"", "<UNQUOTED_ID>",
			"\"\\\"\"", "\"\\\"\\\"\"", "<QUOTED_ID>", "<token of kind 57>",
			"\"\\'\"", "\"\\'\\'\"", "\"\\'\"", "<token of kind 61>",
			"<DECIMAL_LITERAL>", "<FLOAT_LITERAL>", "<INTEGER_LITERAL>",
			"<BLOB_LITERAL>", };

}
