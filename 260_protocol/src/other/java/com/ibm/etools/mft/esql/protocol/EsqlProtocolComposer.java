package com.ibm.etools.mft.esql.protocol;

import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;

public class EsqlProtocolComposer {
	public static final String PROTOCOL_ESQL = "sfesql";
	public static final String _ROUTINE_SYMBOL_SPACE = "routine";
	public static final String _VARIABLE_SYMBOL_SPACE = "variable";
	public static final String _BROKER_SCHEMA_SYMBOL_SPACE = "brokerSchema";
	public static final String _PATH_SYMBOL_SPACE = "esqlpath";

	public static final String ESQL_SUBROUTINE_MAIN = "Main";

	/**
	 * These prefixes are built from the constants above when the class initializes, so each one
	 * ends in a '/' that separates the symbol space from the schema.
	 */
	public static String ESQL_PROTOCOL = PROTOCOL_ESQL + "://";
	public static String ESQL_PROTOCOL_ROUTINE = ESQL_PROTOCOL
			+ _ROUTINE_SYMBOL_SPACE + "/";
	public static String ESQL_PROTOCOL_VARIABLE = ESQL_PROTOCOL
			+ _VARIABLE_SYMBOL_SPACE + "/";
	public static String ESQL_PROTOCOL_BROKER_SCHEMA = ESQL_PROTOCOL
			+ _BROKER_SCHEMA_SYMBOL_SPACE + "/";
	public static String ESQL_PROTOCOL_PATH = ESQL_PROTOCOL
			+ _PATH_SYMBOL_SPACE + "/";

	public static String getSchemaName(String esqlProtocol) {
		int startIndex = esqlProtocol.lastIndexOf('/');
		int endIndex = esqlProtocol.indexOf('#');
		if ((endIndex - startIndex) > 1) {
			return esqlProtocol.substring(startIndex + 1, endIndex);
		}
		return "";
	}

	/**
	 * A quote after the first character means a quoted module, and the text inside it is returned:
	 * "\"a.b\".Run" gives "a.b". Otherwise "Mod.Run" gives "Mod", and "Run" with no dot is
	 * returned whole.
	 */
	public static String getModuleName(String esqlProtocol) {
		int startIndex = esqlProtocol.indexOf('#');
		String symbol = esqlProtocol.substring(startIndex + 1);
		int endIndex;
		if ((endIndex = symbol.lastIndexOf('"')) > 0) {
			return symbol.substring(1, endIndex);
		} else if ((endIndex = symbol.lastIndexOf('.')) == -1) {
			return symbol;
		} else {
			return symbol.substring(0, endIndex);
		}
	}

	public static String getRoutineName(String esqlProtocol) {
		int startIndex = esqlProtocol.indexOf('#');
		String symbol = esqlProtocol.substring(startIndex + 1);
		int endIndex;
		if ((endIndex = symbol.lastIndexOf('"')) > 0) {
			// Adding 2 skips the closing quote and the dot after it, so "\"a.b\".Run" gives "Run".
			return symbol.substring(endIndex + 2);
		} else if ((endIndex = symbol.lastIndexOf('.')) == -1) {
			return symbol;
		} else {
			return symbol.substring(endIndex + 1);
		}
	}

	public static String getPathName(String esqlProtocol) {
		int startIndex = esqlProtocol.indexOf('#');
		String symbol = esqlProtocol.substring(startIndex + 1);
		// Only a symbol that starts with a quote is unquoted, and both its first and last
		// characters are dropped.
		if (symbol.indexOf('\"') == 0) {
			return symbol.substring(1, symbol.length() - 1);
		} else {
			return symbol;
		}
	}

	public static String getVariableName(String esqlProtocol) {
		int startIndex = esqlProtocol.indexOf('#');
		String symbol = esqlProtocol.substring(startIndex + 1);
		int endIndex;
		// A quoted variable name gives the text inside the quotes; otherwise the text after the
		// last dot is returned.
		if ((endIndex = symbol.lastIndexOf('"')) > 0) {
			return symbol.substring(1, endIndex);
		} else if ((endIndex = symbol.lastIndexOf('.')) == -1) {
			return symbol;
		} else {
			return symbol.substring(endIndex + 1);
		}
	}

	/**
	 * The uri must not be null, because startsWith is called on it directly.
	 */
	public static boolean isEsqlProtocol(String uri) {
		return uri.startsWith(ESQL_PROTOCOL);
	}

	public static boolean isRoutine(String esqlProtocol) {
		if (esqlProtocol == null)
			return false;
		return esqlProtocol.startsWith(ESQL_PROTOCOL_ROUTINE);
	}

	public static boolean isModule(String esqlProtocol) {
		if (!isRoutine(esqlProtocol))
			return false;
		// The helper is only consulted once the string is known to carry the routine prefix.
		return new EsqlProtocolHelper().isModule(esqlProtocol);
	}

	public static boolean isVariable(String esqlProtocol) {
		if (esqlProtocol == null)
			return false;
		return esqlProtocol.startsWith(ESQL_PROTOCOL_VARIABLE);
	}

	public static boolean isPath(String esqlProtocol) {
		if (esqlProtocol == null)
			return false;
		return esqlProtocol.startsWith(ESQL_PROTOCOL_PATH);
	}

	public static boolean isBrokerSchema(String esqlProtocol) {
		if (esqlProtocol == null)
			return false;
		return esqlProtocol.startsWith(ESQL_PROTOCOL_BROKER_SCHEMA);
	}

	/*
	 * Checks whether the part after the (possibly quoted) module name of a
	 * routine symbol starts with "Main".
	 */
	public static boolean isMainModule(String esqlProtocol) {
		if (!isRoutine(esqlProtocol))
			return false;
		// For example, "#Mod.Main" passes the check, and so does "#\"a.b\".Main". A quote not
		// right after '#', or a closing quote not followed at once by '.', gives false.
		int hashIndex = esqlProtocol.indexOf('#');
		if (hashIndex == -1)
			return false;
		int quoteIndex = esqlProtocol.indexOf('\"', hashIndex);
		int dotIndex = -1;

		if (quoteIndex != -1) {
			if (quoteIndex != (hashIndex + 1))
				return false;
			int closeQuoteIndex = esqlProtocol.indexOf('\"', quoteIndex + 1);
			if (closeQuoteIndex == -1)
				return false;
			dotIndex = esqlProtocol.indexOf('.', closeQuoteIndex);
			if (dotIndex != (closeQuoteIndex + 1))
				return false;
		} else {
			dotIndex = esqlProtocol.indexOf('.', hashIndex);
		}

		// With no dot found, dotIndex is -1 and the comparison starts at index 0, which holds the
		// protocol prefix, so the result is false.
		return ESQL_SUBROUTINE_MAIN.regionMatches(0, esqlProtocol, dotIndex + 1,
				ESQL_SUBROUTINE_MAIN.length());
	}

	public static String composeESQLBrokerSchemaSymbol(
			String dotSeparatedSchemaName) {
		return ESQL_PROTOCOL_BROKER_SCHEMA + dotSeparatedSchemaName + "#";
	}

	public static String composeEsqlVariableSymbol(
			String dotSeparatedSchemaName, String variableName) {
		return ESQL_PROTOCOL_VARIABLE + dotSeparatedSchemaName + '#'
				+ getEscapedName(variableName);
	}

	public static String composeEsqlPathSymbol(String dotSeparatedSchemaName,
			String pathName) {
		return ESQL_PROTOCOL_PATH + dotSeparatedSchemaName + '#'
				+ getEscapedName(pathName);
	}

	public static String composeEsqlSchemaScopeSubroutineSymbol(
			String dotSeparatedSchemaName, String routineName) {
		return ESQL_PROTOCOL_ROUTINE + dotSeparatedSchemaName + '#'
				+ getEscapedName(routineName);
	}

	public static String composeEsqlModuleScopeSubroutineSymbol(
			String dotSeparatedSchemaName, String moduleName, String routineName) {
		return ESQL_PROTOCOL_ROUTINE + dotSeparatedSchemaName + "#"
				+ getEscapedName(moduleName) + "." + getEscapedName(routineName);
	}
	
	/**
	 * Quoting applies only when a dot appears after the first character; a leading dot alone
	 * leaves the name unquoted.
	 */
	private static String getEscapedName(String name) {
		if (name.indexOf('.') > 0) {
			return "\"" + name + "\"";
		}
		return name;
	}
}
