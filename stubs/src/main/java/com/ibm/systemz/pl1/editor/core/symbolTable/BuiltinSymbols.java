/*
 * Stand-in for the maker's PL/I editor symbol table (com.ibm.systemz.pl1.editor.core.symbolTable): the table
 * of PL/I builtin functions, subroutines and pseudovariables. Only the members the project calls.
 */
package com.ibm.systemz.pl1.editor.core.symbolTable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lpg.runtime.IAst;

/** Looks a name up among the PL/I builtins (the language's builtin names, upper case). */
public class BuiltinSymbols {
	private static final String[] NAMES = { "ABS", "ACOS", "ADD", "ADDR", "ADDRDATA", "ALL", "ALLOCATION",
			"ALLOCSIZE", "ANY", "ASIN", "ATAN", "ATAND", "ATANH", "BINARY", "BIT", "BOOL", "CEIL", "CENTER",
			"CHAR", "CHARACTER", "COLLATE", "COMPARE", "COPY", "COS", "COSD", "COSH", "COUNT", "CURRENTSTORAGE",
			"DATAFIELD", "DATE", "DATETIME", "DAYS", "DECIMAL", "DIM", "DIVIDE", "EMPTY", "ENTRYADDR", "ERF",
			"EXP", "FIXED", "FLOAT", "FLOOR", "HBOUND", "HEX", "HIGH", "INDEX", "LBOUND", "LEFT", "LENGTH",
			"LINENO", "LOG", "LOG10", "LOG2", "LOW", "LOWERCASE", "MAX", "MAXLENGTH", "MIN", "MOD", "MULTIPLY",
			"NULL", "ONCHAR", "ONCODE", "ONFILE", "ONKEY", "ONSOURCE", "PLIRETV", "POINTER", "PTRADD", "RANK",
			"REPEAT", "REVERSE", "RIGHT", "ROUND", "SEARCH", "SIGN", "SIN", "SIND", "SINH", "SIZE", "SQRT",
			"STORAGE", "STRING", "SUBSTR", "SUM", "SYSNULL", "TALLY", "TAN", "TAND", "TANH", "TIME", "TRANSLATE",
			"TRIM", "TRUNC", "UNSPEC", "UPPERCASE", "VALID", "VERIFY" };

	private static BuiltinSymbols instance;

	private final Map<String, String> symbols = new HashMap<String, String>();

	private BuiltinSymbols() {
		for (String name : NAMES) {
			this.symbols.put(name, name);
		}
	}

	public static synchronized BuiltinSymbols getBuiltinSymbols() {
		if (instance == null) {
			instance = new BuiltinSymbols();
		}
		return instance;
	}

	/** The builtin of that name (case-insensitive), or null; the context node is not consulted. */
	public Object getSymbol(String name, IAst context) {
		return name == null ? null : this.symbols.get(name.toUpperCase(Locale.ENGLISH));
	}
}
