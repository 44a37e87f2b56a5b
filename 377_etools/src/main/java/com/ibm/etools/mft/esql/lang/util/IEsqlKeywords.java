/*
 * Defines string constants for ESQL tooling: parser and namespace qualifiers, keyword spellings,
 * pseudo-keywords, punctuation symbols with their token names, and arrays that group them.
 * PUNCTUATION_TOKENS and PUNCTUATION_TOKEN_NAMES are parallel arrays of 21 entries matched by
 * index, and SPECIAL_KEYWORDS and SPECIAL_KEYWORDS_REPLACEMENTS are parallel arrays of five.
 * EsqlReservedWordsTable uses keywordINT and keywordCHAR to force those two words into its
 * reserved set.
 */
package com.ibm.etools.mft.esql.lang.util;

/**
 * ESQL keywords, parser names, punctuation tokens and their token names.
 */
public interface IEsqlKeywords {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$
	
	// Name space qualifiers
	public static final String keywordSQL                      = "SQL";
	public static final String keywordBLOB                     = "BLOB";
	/**
	 * MRM, IDOC and MIME together form MRM_LIKE_PARSERS, in that order.
	 */
	public static final String MRM			                   = "MRM"; 
	/**
	 * XML, XMLNS, XMLNSC, JMSMap and JMSStream together form XML_LIKE_PARSERS, in that order.
	 */
	public static final String XML                             = "XML";
	public static final String XMLNS                           = "XMLNS";
	public static final String XMLNSC                          = "XMLNSC";
	/**
	 * JMSMap and JMSStream are mixed case, unlike the other qualifiers here, so an exact-case
	 * comparison must use these spellings.
	 */
	public static final String JMSMap                          = "JMSMap";
	public static final String JMSStream                       = "JMSStream";
	public static final String IDOC                            = "IDOC";
	public static final String MIME                            = "MIME";
	/** Parsers that are like MRM in syntax but which are not really MRM */
	public static final String [] MRM_LIKE_PARSERS             = {MRM, IDOC, MIME};
	/** Parsers that are like XML in syntax but which are not really XML */
	public static final String [] XML_LIKE_PARSERS             = {XML, XMLNS, XMLNSC, JMSMap, JMSStream};

	// Keywords
	public static final String keywordUNCOORDINATED            = "UNCOORDINATED";
	public static final String keywordJAVA                     = "JAVA";
	public static final String keywordASBITSTREAM              = "ASBITSTREAM";
	public static final String keywordALL                      = "ALL";
	public static final String keywordANY                      = "ANY";
	public static final String keywordAS                       = "AS";
	public static final String keywordATTACH                   = "ATTACH";
	public static final String keywordBEGIN                    = "BEGIN";
	/**
	 * First entry of SPECIAL_KEYWORDS; by index it pairs with "AND" in
	 * SPECIAL_KEYWORDS_REPLACEMENTS.
	 */
	public static final String keywordBETWEEN_AND              = "BETWEEN_AND";
	public static final String keywordBITSTREAM                = "BITSTREAM";
	public static final String keywordBROKER                   = "BROKER";
	public static final String keywordCALL                     = "CALL";
	public static final String keywordCASE                     = "CASE";
	/**
	 * CHAR and INT are added to the reserved-word set by EsqlReservedWordsTable even when
	 * Tokens.txt lists them as non-reserved.
	 */
	public static final String keywordCHAR                     = "CHAR";
	public static final String keywordCHARACTER                = "CHARACTER";
	/**
	 * Last entry of SPECIAL_KEYWORDS, at index 4; it pairs with "LENGTH" in the replacements
	 * array.
	 */
	public static final String keywordCHAR_LENGTH              = "CHAR_LENGTH";
	public static final String keywordCOMPUTE                  = "COMPUTE";
	public static final String keywordCONSTANT                 = "CONSTANT";
	public static final String keywordCREATE                   = "CREATE";
	public static final String keywordDATABASE                 = "DATABASE";
	public static final String keywordDECLARE                  = "DECLARE";
	public static final String keywordDELETE                   = "DELETE";
	public static final String keywordDETACH                   = "DETACH";
	public static final String keywordDYNAMIC                  = "DYNAMIC";
	public static final String keywordEND                      = "END";
	public static final String keywordESQL                     = "ESQL";
	public static final String keywordEXTERNAL                 = "EXTERNAL";
	public static final String keywordFIELD                    = "FIELD";
	public static final String keywordFILTER                   = "FILTER";
	public static final String keywordFOR                      = "FOR";
	public static final String keywordFUNCTION                 = "FUNCTION";
	/**
	 * The IDENTIFIER_CA_* names below share the prefix held in pseudoKeywordIDENTIFIER.
	 */
	public static final String keywordIDENTIFIER               = "IDENTIFIER";
	public static final String keywordIDENTIFIER_CA_LABEL      = "IDENTIFIER_CA_LABEL";
	/**
	 * IDENTIFIER_CA_END_LABEL is not one of the five entries in IDENTIFIER_TOKEN_NAMES.
	 */
	public static final String keywordIDENTIFIER_CA_END_LABEL  = "IDENTIFIER_CA_END_LABEL";
	public static final String keywordIDENTIFIER_CA_OFF        = "IDENTIFIER_CA_OFF";
	public static final String keywordIDENTIFIER_CA_SCHEMA     = "IDENTIFIER_CA_SCHEMA";
	public static final String keywordIDENTIFIER_CA_NAMESPACE  = "IDENTIFIER_CA_NAMESPACE";
	public static final String keywordIDENTIFIER_RDB_COLUMN    = "IDENTIFIER_RDB_COLUMN";
	public static final String keywordIF                       = "IF";
	public static final String keywordINSERT                   = "INSERT";
	public static final String keywordIN                       = "IN";
	/**
	 * See keywordCHAR: INT is likewise always reserved in EsqlReservedWordsTable.
	 */
	public static final String keywordINT                      = "INT";
	public static final String keywordINTEGER                  = "INTEGER";
	public static final String keywordINTO                     = "INTO";
	public static final String keywordLANGUAGE                 = "LANGUAGE";
	public static final String keywordLAST                     = "LAST";
	public static final String keywordLASTMOVE                 = "LASTMOVE";
	public static final String keywordLOOP                     = "LOOP";
	public static final String keywordMODULE                   = "MODULE";
	public static final String keywordMOVE                     = "MOVE";
	public static final String keywordNAMESPACE                = "NAMESPACE";
	public static final String keywordNAME                     = "NAME";
	public static final String keywordOF                       = "OF";
	public static final String keywordOUT                      = "OUT";
	public static final String keywordPATH                     = "PATH";
	/**
	 * Index 1 of SPECIAL_KEYWORDS, paired with "IN".
	 */
	public static final String keywordPOSITION_IN              = "POSITION_IN";
	public static final String keywordPROCEDURE                = "PROCEDURE";
	public static final String keywordREFERENCE                = "REFERENCE";
	public static final String keywordREPEAT                   = "REPEAT";
	public static final String keywordRETURNS                  = "RETURNS";
	/**
	 * Index 2 of SPECIAL_KEYWORDS, paired with "AS".
	 */
	public static final String keywordROW_AS                   = "ROW_AS";
	public static final String keywordSCHEMA                   = "SCHEMA";
	public static final String keywordSET                      = "SET";
	public static final String keywordSAMEFIELD                = "SAMEFIELD";
	public static final String keywordSELECT                   = "SELECT";
	public static final String keywordSIMPLE_FUNCTION          = "SIMPLE_FUNCTION";
	public static final String keywordSOME                     = "SOME";
	public static final String keywordTO                       = "TO";
	public static final String keywordTYPE                     = "TYPE";
	/**
	 * Index 3 of SPECIAL_KEYWORDS, paired with "THEN".
	 */
	public static final String keywordWHEN_THEN                = "WHEN_THEN";
	public static final String keywordWHILE                    = "WHILE";
	public static final String keywordUNTIL                    = "UNTIL";
	public static final String keywordUPDATE                   = "UPDATE";
	public static final String keywordVALUE                    = "VALUE";
	// Transactions
	public static final String keywordATOMIC                   = "ATOMIC";
	/**
	 * ATOMIC, SHARED, COMMIT and ROLLBACK make up the transaction group and appear in none of the
	 * arrays.
	 */
	public static final String keywordSHARED                   = "SHARED";
	public static final String keywordCOMMIT                   = "COMMIT";
	public static final String keywordROLLBACK                 = "ROLLBACK";
	// Pseudo keywords
	public static final String pseudoKeywordIDENTIFIER         = "IDENTIFIER_CA_";
	/**
	 * CREATE FIELD and CREATE ROUTINE contain a single space, while CREATEMODULE has none, so
	 * comparisons must use each spelling exactly.
	 */
	public static final String pseudoKeywordCREATEFIELD        = "CREATE FIELD";
	public static final String pseudoKeywordCREATEROUTINE      = "CREATE ROUTINE";
	public static final String pseudoKeywordCREATEMODULE       = "CREATEMODULE";
	// Keywords whose tokens differ in value from their names
	public static final String [] SPECIAL_KEYWORDS       = {
		keywordBETWEEN_AND,
		keywordPOSITION_IN,
		keywordROW_AS,
		keywordWHEN_THEN,
		keywordCHAR_LENGTH};


	// Tokens
	public static final String NE_TOKEN                  = "<>";
	/**
	 * "<" is a prefix of "<>" and "<=", and ">" is a prefix of ">=", so a character-by-character
	 * matcher can find the one-character token inside a longer one.
	 */
	public static final String LT_TOKEN                  = "<";
	public static final String GT_TOKEN                  = ">";
	public static final String LE_TOKEN                  = "<=";
	public static final String GE_TOKEN                  = ">=";
	public static final String EQ_TOKEN                  = "=";
	public static final String PLUS_TOKEN                = "+";
	public static final String MINUS_TOKEN               = "-";
	public static final String TIMES_TOKEN               = "*";
	public static final String DIVIDE_TOKEN              = "/";
	/**
	 * Two vertical bars make up one token; a single "|" is not among these symbols.
	 */
	public static final String CONCATENATE_TOKEN         = "||";
	public static final String COMMA_TOKEN               = ",";
	public static final String PERIOD_TOKEN              = ".";
	public static final String OPEN_BRACKET_TOKEN        = "(";
	public static final String CLOSE_BRACKET_TOKEN       = ")";
	public static final String CLOSE_SET_TOKEN           = "}";
	public static final String CLOSE_SQUARE_TOKEN        = "]";
	public static final String SEMI_COLON_TOKEN          = ";";
	public static final String OPEN_SET_TOKEN            = "{";
	public static final String COLON_TOKEN               = ":";
	public static final String OPEN_SQUARE_TOKEN         = "[";
	// Token names
	public static final String NE                        = "NE";
	/**
	 * Each name sits at the same index in PUNCTUATION_TOKEN_NAMES as its symbol in
	 * PUNCTUATION_TOKENS; for example, index 0 pairs NE with "<>", and index 20 pairs OPEN_SQUARE
	 * with "[".
	 */
	public static final String LT                        = "LT";
	public static final String GT                        = "GT";
	public static final String LE                        = "LE";
	public static final String GE                        = "GE";
	public static final String EQ                        = "EQ";
	public static final String PLUS                      = "PLUS";
	public static final String MINUS                     = "MINUS";
	public static final String TIMES                     = "TIMES";
	public static final String DIVIDE                    = "DIVIDE";
	public static final String CONCATENATE               = "CONCATENATE";
	public static final String COMMA                     = "COMMA";
	public static final String PERIOD                    = "PERIOD";
	public static final String OPEN_BRACKET              = "OPEN_BRACKET";
	public static final String CLOSE_BRACKET             = "CLOSE_BRACKET";
	public static final String CLOSE_SET                 = "CLOSE_SET";
	public static final String CLOSE_SQUARE              = "CLOSE_SQUARE";
	public static final String SEMI_COLON                = "SEMI_COLON";
	public static final String OPEN_SET                  = "OPEN_SET";
	public static final String COLON                     = "COLON";
	/**
	 * Adding a symbol means adding its name at the same position in both arrays, or the index
	 * pairing shifts for every later entry.
	 */
	public static final String OPEN_SQUARE               = "OPEN_SQUARE";
	// Token matchers
	public static final String [] PUNCTUATION_TOKENS      = {
		NE_TOKEN,
		LT_TOKEN,
		GT_TOKEN,
		LE_TOKEN,
		GE_TOKEN,
		EQ_TOKEN,
		PLUS_TOKEN,
		MINUS_TOKEN,
		TIMES_TOKEN,
		DIVIDE_TOKEN,
		CONCATENATE_TOKEN,
		COMMA_TOKEN,
		PERIOD_TOKEN,
		OPEN_BRACKET_TOKEN,
		CLOSE_BRACKET_TOKEN,
		CLOSE_SET_TOKEN,
		CLOSE_SQUARE_TOKEN,
		SEMI_COLON_TOKEN,
		OPEN_SET_TOKEN,
		COLON_TOKEN,
		OPEN_SQUARE_TOKEN
	};
	// Token names
	public static final String [] PUNCTUATION_TOKEN_NAMES = {
		NE,
		LT,
		GT,
		LE,
		GE,
		EQ,
		PLUS,
		MINUS,
		TIMES,
		DIVIDE,
		CONCATENATE,
		COMMA,
		PERIOD,
		OPEN_BRACKET,
		CLOSE_BRACKET,
		CLOSE_SET,
		CLOSE_SQUARE,
		SEMI_COLON,
		OPEN_SET,
		COLON,
		OPEN_SQUARE
	};
	/**
	 * Five identifier token names: four IDENTIFIER_CA_* variants plus IDENTIFIER_RDB_COLUMN, in
	 * that order.
	 */
	public static final String [] IDENTIFIER_TOKEN_NAMES  = {
		keywordIDENTIFIER_CA_LABEL,
		keywordIDENTIFIER_CA_OFF,
		keywordIDENTIFIER_CA_SCHEMA,
		keywordIDENTIFIER_CA_NAMESPACE,
		keywordIDENTIFIER_RDB_COLUMN
	};
	// Special keywords replacements
	public static final String [] SPECIAL_KEYWORDS_REPLACEMENTS = {
		"AND",
		"IN",
		"AS",
		"THEN",
		"LENGTH"
	};
}
