package com.ibm.etools.mft.esql.protocol;

import com.ibm.etools.mft.esql.protocol.helper.EsqlProtocolHelper;
import com.ibm.etools.mft.util.ResourceUtils;

import java.util.ArrayList;

import org.eclipse.core.runtime.IPath;

/**
 * Composes esql protocol symbols from ESQL resources.
 */
public class EsqlProtocolComposer {
	public static final String PROTOCOL_ESQL = "esql";

	public static final String _ROUTINE_SYMBOL_SPACE        = "routine";
	public static final String _VARIABLE_SYMBOL_SPACE       = "variable";
	public static final String _BROKER_SCHEMA_SYMBOL_SPACE  = "brokerSchema";
	public static final String _PATH_SYMBOL_SPACE           = "esqlpath";  


	public final static String ESQL_SUBROUTINE_MAIN         = "Main";


	/** Protocol prefix of all esql symbols. */
	public static String ESQL_PROTOCOL                 = "esql://";
	/** Symbol entry for all routine entries */
	public static String ESQL_PROTOCOL_ROUTINE         = ESQL_PROTOCOL + _ROUTINE_SYMBOL_SPACE + "/"; 
	/** Symbol entry for all variable entries */
	public static String ESQL_PROTOCOL_VARIABLE        = ESQL_PROTOCOL + _VARIABLE_SYMBOL_SPACE + "/";       
	/** Symbol entry for broker schema names */
	public static String ESQL_PROTOCOL_BROKER_SCHEMA   = ESQL_PROTOCOL + _BROKER_SCHEMA_SYMBOL_SPACE + "/";
	/** Symbol entry for all path entries */
	public static String ESQL_PROTOCOL_PATH            = ESQL_PROTOCOL + _PATH_SYMBOL_SPACE + "/";


	/**
	 * Recover the name of the schema (or '' if none) that lies between the last '/'
	 * before the '#' and the '#' of the symbol.
	 */
	public static String getSchemaName(String symbol) {
		int delimiterIndex = symbol.lastIndexOf('/');
		int brokerSchemaIndex = symbol.indexOf('#');
		if (brokerSchemaIndex < delimiterIndex) {
			int quoteIndex = symbol.indexOf('"');
			if (quoteIndex > 0 && quoteIndex < delimiterIndex) 
				delimiterIndex = symbol.lastIndexOf('/', quoteIndex);
		}
		
		// An empty schema is returned when '/' and '#' are adjacent, or when there is no '#'
		// (index -1).
		if(( brokerSchemaIndex - delimiterIndex) > 1 ){
			return symbol.substring(delimiterIndex+1, brokerSchemaIndex);
		}
		return "";
	}

	/**
	 * Recover the name of the module contained after the '#' of the symbol.
	 * Nested Modules will be correctly recovered.
	 */
	public static String getModuleName(String symbol) {
		// Without a '#', indexOf gives -1 and the whole symbol is used.
		String reversedSymbol = symbol.substring(symbol.indexOf('#')+1);
		int quoteIndex = -1;
		// For a quoted module, the name is the text from the second character up to the last
		// quote, e.g. "\"My.Mod\".R" gives My.Mod.
		if ( (quoteIndex = reversedSymbol.lastIndexOf('"')) > 0 ) {
			return reversedSymbol.substring(1,quoteIndex);
		}
		else {
			int delimiterIndex = -1;
			if ( (delimiterIndex = reversedSymbol.lastIndexOf('.')) == -1 ) {
				// no delimiter: the whole fragment is the module name
				return reversedSymbol;
			}
			// For an unquoted module, the name is everything before the last '.', so nested
			// "A.B.R" gives "A.B".
			String moduleName = reversedSymbol.substring(0,delimiterIndex);
			return moduleName;
		}
	}

	/**
	 * Recover the name of the routine contained after the '#' of the symbol.
	 */
	public static String getRoutineName(String symbol) {
		String reducedSymbol = "";

		ArrayList quoteIndex = new ArrayList();
		ArrayList delimiterIndex = new ArrayList();

		String truncated = symbol.substring(symbol.indexOf('#')+1);

		int estop = truncated.length();
		int i = 0;

		// count the quotes and periods
		for (; i<estop; ++i) {
			if (truncated.charAt(i) == '"') quoteIndex.add(new Integer(i));
			else if (truncated.charAt(i) == '.') delimiterIndex.add(new Integer(i));
		}

		int countQuotes = quoteIndex.size();
		int countPeriods = delimiterIndex.size();

		// The routine part is chosen by quote count. With 1 or 3 quotes, or more than 4, the whole
		// fragment is kept.
		switch (countQuotes) {
		case 3 :
		case 1 : reducedSymbol = truncated; break;
		// With 4 quotes and the second quote directly followed by '.', the routine is what follows
		// with its quotes kept, e.g. "\"M\".\"R\"" gives "\"R\"".
		case 4 : 
			if (countPeriods == 0) reducedSymbol = truncated;
		if (truncated.charAt(((Integer)quoteIndex.get(1)).intValue() + 1 ) == '.') {
			reducedSymbol = truncated.substring(((Integer)quoteIndex.get(1)).intValue() + 2);
		}
		else {
			reducedSymbol = truncated;
		}
		break;
		// A fragment that is entirely quoted is returned without quotes. Otherwise it is split at
		// the last '.' before the first quote, or failing that at the first '.' after the second
		// quote.
		case 2 :
			if ( ((Integer)quoteIndex.get(1)).intValue() == truncated.length()-1
					&& ((Integer)quoteIndex.get(0)).intValue() == 0 ) {
				reducedSymbol = truncated.substring(1,truncated.length()-1);
				break;
			}
			if (countPeriods ==0) {
				reducedSymbol = truncated;
				break;
			}
			else {
				int firstPeriod = truncated.lastIndexOf(".", ((Integer)quoteIndex.get(0)).intValue());
				if (firstPeriod == -1) {
					firstPeriod = truncated.indexOf(".", ((Integer)quoteIndex.get(1)).intValue());
					if (firstPeriod == -1) {
						reducedSymbol = truncated;
						break;
					}
					else {
						reducedSymbol = truncated.substring(firstPeriod + 1);
						break;
					}
				}
				else {
					reducedSymbol = truncated.substring(firstPeriod+1);
					break;
				}
			}

		case 0:
			if (countPeriods == 0) {
				reducedSymbol = truncated;
				break;
			}
			else {
				// Unquoted: everything after the first '.', so "A.B.R" gives "B.R", unlike
				// getModuleName, which splits at the last '.'.
				reducedSymbol = truncated.substring(((Integer)delimiterIndex.get(0)).intValue() + 1);
			}

			break;

		default :
			reducedSymbol = truncated;
		}
		return reducedSymbol;
	}

	/**
	 * Recover the name of the path entry contained after the '#' of the symbol,
	 * without surrounding quotes.
	 */
	public static String getPathName(String symbol) {
		String symName = symbol.substring(symbol.indexOf('#')+1);
		// This assumes that a leading quote is matched by a closing quote as the last character.
		if ( symName.indexOf('"') == 0 ) symName = symName.substring(1, symName.length()-1);  		
		return symName;
	}

	/**
	 * Recover the name of the variable contained after the '#' of the symbol.
	 */
	public static String getVariableName(String symbol) {
		String reversedSymbol = symbol.substring(symbol.indexOf('#')+1);
		int quoteIndex = -1;
		// Quoted names are handled as in getModuleName. Unquoted names keep only the part after
		// the last '.'.
		if ( (quoteIndex = reversedSymbol.lastIndexOf('"')) > 0 ) {
			return reversedSymbol.substring(1,quoteIndex);
		}
		else {
			int delimiterIndex = -1;
			if ( (delimiterIndex = reversedSymbol.lastIndexOf('.')) == -1 ) {
				return reversedSymbol;
			}
			String variableName = reversedSymbol.substring(delimiterIndex+1);
			return variableName;
		}
	}

	/**
	 * @param symbol
	 * @return true if this URI is for an ESQL entry
	 */
	public static boolean isEsqlProtocol(String symbol) {
		if (symbol == null) return false;
		return symbol.startsWith(ESQL_PROTOCOL);
	}


	/**
	 * @param symbol
	 * @return true if this URI is for an ESQL subroutine entry, regardless of whether that entry is implemented by a Module,
	 * a UDF,....  or One of these entries that has been returned without a main routine.
	 */
	public static boolean isRoutine(String symbol) {
		if(symbol == null){
			return false;
		}
		return symbol.startsWith(ESQL_PROTOCOL_ROUTINE);
	}

	/**
	 * @param symbol
	 * @return true if this URI is for an ESQL module entry
	 */
	public static boolean isModule(String symbol) {
		// Only routine symbols are passed to the helper. Everything else, including null, is
		// false.
		if (!isRoutine(symbol)) {
			return false;
		}
		return new EsqlProtocolHelper().isModule(symbol);
	}
	
	/**
	 * @param symbol
	 * @return true if this URI refers to a module that does not have a Main routine
	 */
	public static boolean isModuleWithoutMain(String symbol) {
		if (!isRoutine(symbol)) {
			return false;
		}
		return new EsqlProtocolHelper().isModuleWithoutMain(symbol);
	}

	/**
	 * @param symbol
	 * @return true if this URI is for an ESQL variable entry
	 */
	public static boolean isVariable(String symbol) {
		if (symbol == null){
			return false;
		}
		return symbol.startsWith(ESQL_PROTOCOL_VARIABLE);
	}

	/**
	 * @param symbol
	 * @return true if this URI is for an ESQL Path entry
	 */
	public static boolean isPath(String symbol) {
		if (symbol == null){
			return false;
		}
		return symbol.startsWith(ESQL_PROTOCOL_PATH);
	}


	/**
	 * @param symbol
	 * @return true if this URI is for an ESQL broker schema entry
	 */
	public static boolean isBrokerSchema(String symbol) {
		if (symbol == null){
			return false;
		}
		return symbol.startsWith(ESQL_PROTOCOL_BROKER_SCHEMA);
	}

	public static boolean isMainModule(String symbol){
		if(! isRoutine(symbol)){
			return false;
		}
		int lsquare =  symbol.indexOf('#');
		if(lsquare == -1){
			return false;
		}
		lsquare++;

		// A quoted module must start right after '#' and be followed directly by '.'. Past those
		// checks, the result depends only on a trailing ".Main".
		int firstQuote = symbol.indexOf('"', lsquare);
		int nameStart = -1;
		int period;
		if (firstQuote != -1) {
			if (firstQuote != lsquare) return false;

			int lastQuote =  symbol.indexOf('"', firstQuote + 1);
			if (lastQuote != -1) {
				period = symbol.indexOf('.', lastQuote);
				if (period != lastQuote + 1) return false;
			}
			else return false;
		}
		else {
			period = symbol.indexOf('.', lsquare);
		}
		return symbol.endsWith(".Main");
	}

	/**
	 * @param brokerSchemaName - the schema name to be used in creating this broker Schema symbol
	 * @return the broker schema symbol for this schema
	 */
	public static String composeESQLBrokerSchemaSymbol(String brokerSchemaName) {
		StringBuffer symbol = new StringBuffer(ESQL_PROTOCOL_BROKER_SCHEMA);
		symbol.append(brokerSchemaName);
		symbol.append('#');
		return symbol.toString();
	}


	/**
	 * @param escapedNamedType -  the escaped PSM name of the type to be used in creating this variable
	 * @param escapedDeclarationName - the declaration symbol name as escaped from a PSM
	 * @return the esql Variable symbol for this PSM.name
	 */
	public static String composeEsqlVariableSymbol(String escapedNamedType, String escapedDeclarationName) {
		StringBuffer symbol = new StringBuffer(ESQL_PROTOCOL_VARIABLE);
		symbol.append(escapedNamedType);
		symbol.append('#');
		symbol.append(ResourceUtils.getEscapedEsqlName(escapedDeclarationName));
		return symbol.toString();
	}

	/**
	 * @param brokerSchemaName
	 * @param pathElementSymbolName
	 * @return the path entry for this. 
	 */
	public static String composeEsqlPathSymbol (String brokerSchemaName, String pathElementSymbolName) {
		StringBuffer symbol = new StringBuffer(ESQL_PROTOCOL_PATH);
		symbol.append(brokerSchemaName);
		symbol.append('#');
		symbol.append(ResourceUtils.getEscapedEsqlName(pathElementSymbolName));		
		return symbol.toString();

	}

	/**
	 * @param brokerSchemaName
	 * @param prefixedRoutineEscapedName the name of the routine
	 * @return the EsqlSymbol for this UDF or Main Subroutine
	 */
	public static String composeEsqlSchemaScopeSubroutineSymbol(String brokerSchemaName, String prefixedRoutineEscapedName) {
		StringBuffer symbol = new StringBuffer(ESQL_PROTOCOL_ROUTINE);
		symbol.append(brokerSchemaName);
		symbol.append('#');
		symbol.append(ResourceUtils.getEscapedEsqlName(prefixedRoutineEscapedName));		
		return symbol.toString();
	}

	/**
	 * @param brokerSchemaName the name of the resolved schema for this esql module
	 * @param moduleEscapedSimpleName the escapedSimpleName of the module containing the routine
	 * @param routineEscapedSimpleName the escapedSimpleName of the routine being declared 
	 * @return <br>converts a local (ie containd in an ESQL file) declaration symbol into a qualified symbol for external reference via esql:// protocol.
	 */
	public static String composeEsqlModuleScopeSubroutineSymbol(String brokerSchemaName, String moduleEscapedSimpleName, String routineEscapedSimpleName) {
		StringBuffer symbol = new StringBuffer(ESQL_PROTOCOL_ROUTINE);
		symbol.append(brokerSchemaName);
		symbol.append('#');
		symbol.append(ResourceUtils.getEscapedEsqlName(moduleEscapedSimpleName));
		symbol.append('.');
		symbol.append(ResourceUtils.getEscapedEsqlName(routineEscapedSimpleName));		
		return symbol.toString();

	}


	/**
	 * @param brokerSchemaName  the name of the resolved schema for this esql module
	 * @param routineEscapedMaybePrefixedName the routine name, or an already composed routine symbol
	 * @return the EsqlSymbol for this UDF or Main Subroutine
	 */
	public static String composeEsqlModuleScopeSymbol(String brokerSchemaName, String routineEscapedMaybePrefixedName) {
		// An already composed routine symbol is returned unchanged, so repeated calls do not add a
		// second prefix.
		if(routineEscapedMaybePrefixedName.startsWith(ESQL_PROTOCOL_ROUTINE)){
			return routineEscapedMaybePrefixedName;
		} else {
			StringBuffer symbol = new StringBuffer(ESQL_PROTOCOL_ROUTINE);
			symbol.append(brokerSchemaName);
			symbol.append('#');
			symbol.append(ResourceUtils.getEscapedEsqlName(routineEscapedMaybePrefixedName));
			return symbol.toString();
		}
	}

	public static String extractBrokerSchema(IPath resourcePath) {
		// With fewer than three segments (project and file only), the resource is in the default
		// schema.
		switch (resourcePath.segmentCount()) {
		case 0 : return ""; //$NON-NLS-1$
		case 1 : return ""; //$NON-NLS-1$
		case 2 : return ""; //$NON-NLS-1$ 
		default : 
			StringBuffer schemaBuffer = new StringBuffer();
			// Dropping the project and file segments turns "/P/a/b/f.esql" into "a.b".
			String[] schemas = resourcePath.removeLastSegments(1).removeFirstSegments(1).segments();
			schemaBuffer.append(schemas[0]);
			for (int i = 1; i < schemas.length; i++) {
				schemaBuffer.append('.');
				schemaBuffer.append(schemas[i]);
			}
		return schemaBuffer.toString();
		}
	}


}
