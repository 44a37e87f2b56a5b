/*
 * Classifies a function call in a map expression by looking up its name in the function-name sets
 * of the mapping libraries. This lets code generation tell apart XPath functions, msgmap script
 * functions, ESQL-equivalent functions, ESQL user routines, Java method calls and map user
 * routines. Most checks fetch a library singleton's names and test membership of
 * functionCall.getName(); the ESQL routine and Java checks also rely on the esql: and java:
 * prefixes. isMapUDRFunctionCall is the catch-all built from the other checks.
 * getLibraryFunctionArgumentCount uses the name prefix to choose which libraries to ask for the
 * allowed argument counts.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.mapping.lib.EsqlComparisonFunctionLibrary;
import com.ibm.etools.mapping.lib.EsqlDatabaseStateLibrary;
import com.ibm.etools.mapping.lib.EsqlDateTimeDurationConstructLibrary;
import com.ibm.etools.mapping.lib.EsqlDateTimeFunctionLibrary;
import com.ibm.etools.mapping.lib.EsqlFieldLibrary;
import com.ibm.etools.mapping.lib.EsqlMiscellaneousFunctionLibrary;
import com.ibm.etools.mapping.lib.EsqlNumericLibrary;
import com.ibm.etools.mapping.lib.EsqlStringLibrary;
import com.ibm.etools.mapping.lib.MapFunctionLibrary;
import com.ibm.etools.mapping.lib.MapTargetBuildingLibrary;
import com.ibm.etools.mapping.lib.XPathAggregateLibrary;
import com.ibm.etools.mapping.lib.XPathBooleanLibrary;
import com.ibm.etools.mapping.lib.XPathDateTimeDurationExtractionLibrary;
import com.ibm.etools.mapping.lib.XPathStringLibrary;
import com.ibm.etools.mapping.lib.XsTypeCastLibrary;
import com.ibm.etools.model.gplang.FunctionCallExpression;

import java.util.ArrayList;
import java.util.Set;

/**
 * Helper functions about when a function should be Generated in the given
 * context. ESQL equivalent functions vs XPATH functions
 * 
 */
public class EsqlCodeGenFunctionUsageHelper implements IEsqlCodeGenFunctions {
	
	public static final String copyright = "Licensed Material - Property of Acme Example 5724-E11, 5724-E26 (c)Copyright Acme Example 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Example."; //$NON-NLS-1$
	
	
	/**
	 * True when the call belongs to none of the known function categories.
	 */
	public static boolean isMapUDRFunctionCall(FunctionCallExpression functionCall) {
		// A call counts as a map user routine only when all five other tests fail. Because
		// isESQLUDRCall itself evaluates isESQLEquivalentFunctionCall, that lookup can run twice
		// per call.
		if (! isXPathFunctionCall(functionCall) && //
				! isMapScriptFunctionCall(functionCall) && //
				! isESQLEquivalentFunctionCall(functionCall) && //
				! isESQLUDRCall(functionCall) && //
				! isJavaMethodCall(functionCall) ) {
			return true;

		}
		return false;
	}

	/**
	 * Merges the names of five XPath-related libraries, including the xs: type constructors and
	 * the date/time/duration extraction functions, into a new list on each call. The call's name
	 * is then tested against that list.
	 */
	public static boolean isXPathFunctionCall(FunctionCallExpression functionCall) {
		ArrayList<String> funcNames = new ArrayList<String>();
		funcNames.addAll(XPathBooleanLibrary.getInstance().getFunctionNames());
		funcNames.addAll(XPathAggregateLibrary.getInstance().getFunctionNames());
		funcNames.addAll(XPathStringLibrary.getInstance().getFunctionNames());
		funcNames.addAll(XsTypeCastLibrary.getInstance().getFunctionNames());
		funcNames.addAll(XPathDateTimeDurationExtractionLibrary.getInstance().getFunctionNames());
		
		return funcNames.contains(functionCall.getName());
	}

	public static boolean isXPathDataTypeConstructor(FunctionCallExpression functionCall) {
		return XsTypeCastLibrary.getInstance().getFunctionNames().contains(functionCall.getName());
	}

	/**
	 * Tests the name against the msgmap function library together with the target-building
	 * library.
	 */
	public static boolean isMapScriptFunctionCall(FunctionCallExpression functionCall) {
		Set<String> funcNames = MapFunctionLibrary.getInstance().getFunctionNames();
		funcNames.addAll(MapTargetBuildingLibrary.getInstance().getFunctionNames());
		return funcNames.contains(functionCall.getName());
	}

	/**
	 * Only the java: prefix is checked; the rest of the name is not examined here.
	 */
	public static boolean isJavaMethodCall(FunctionCallExpression functionCall) {
		return functionCall.getName().startsWith("java:"); //$NON-NLS-1$
	}

	/**
	 * True when the name is in any of the ESQL date/time, database state, comparison, duration
	 * constructor, string or direct-call libraries. The tests are joined with or, so their order
	 * does not change the result.
	 */
	public static boolean isESQLEquivalentFunctionCall(FunctionCallExpression functionCall) {
		if (isEsqlDateTimeFunction(functionCall) || isEsqlDatabaseStateFunction(functionCall) ||
				isEsqlComparisonFunction(functionCall) || isEsqlDateTimeDurationConstructor(functionCall) ||
				isEsqlStringFunction(functionCall) || isESQLDirectCallFunction(functionCall) ) {
			return true;
		}
		return false;
	}

	/**
	 * An esql: name counts as a user routine only if no ESQL-equivalent library lists it. So a
	 * library function with an esql: name gives false here and true from
	 * isESQLEquivalentFunctionCall.
	 */
	public static boolean isESQLUDRCall(FunctionCallExpression functionCall) {
		String functionName = functionCall.getName();
		if (isESQLEquivalentFunctionCall(functionCall)) {
			return false;
		}
		if (functionName.startsWith("esql:")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	public static boolean isEsqlDateTimeFunction(FunctionCallExpression functionCall) {
		return EsqlDateTimeFunctionLibrary.getInstance().getFunctionNames().contains(functionCall.getName());
	}

	public static boolean isEsqlDateTimeDurationConstructor(FunctionCallExpression functionCall) {
		return EsqlDateTimeDurationConstructLibrary.getInstance().getFunctionNames().contains(functionCall.getName());
	}

	public static boolean isEsqlDatabaseStateFunction(FunctionCallExpression functionCall) {
		return EsqlDatabaseStateLibrary.getInstance().getFunctionNames().contains(functionCall.getName());
	}

	public static boolean isEsqlComparisonFunction(FunctionCallExpression functionCall) {
		return EsqlComparisonFunctionLibrary.getInstance().getFunctionNames().contains(functionCall.getName());
	}

	/**
	 * Direct-call functions are the names of the field, numeric and miscellaneous ESQL libraries
	 * taken together.
	 */
	public static boolean isESQLDirectCallFunction(FunctionCallExpression functionCall) {
		Set<String> funcNames = EsqlFieldLibrary.getInstance().getFunctionNames();
		funcNames.addAll(EsqlNumericLibrary.getInstance().getFunctionNames());
		funcNames.addAll(EsqlMiscellaneousFunctionLibrary.getInstance().getFunctionNames());
		return funcNames.contains(functionCall.getName());
	}

	public static boolean isEsqlStringFunction(FunctionCallExpression functionCall) {
		return EsqlStringLibrary.getInstance().getFunctionNames().contains(functionCall.getName());
	}

	/**
	 * Covers only the date/time/duration extraction library, one of the five sets that
	 * isXPathFunctionCall accepts.
	 */
	public static boolean isXPathExtractionFunction(FunctionCallExpression functionCall) {
		return XPathDateTimeDurationExtractionLibrary.getInstance().getFunctionNames()
				.contains(functionCall.getName());
	}

	/**
	 * Returns the argument-count array from the first library that knows the name. It returns null
	 * when the prefix is not fn:, xs:, esql: or msgmap:, or when no library in that group lists
	 * the name. The prefix picks the group, and within a group the libraries are asked in a fixed
	 * order, so the earliest library holding a name supplies its counts.
	 */
	public static int[] getLibraryFunctionArgumentCount(FunctionCallExpression functionCall) {
		String functionName = functionCall.getName();
		int[] returnValue = null;
		if (functionName.startsWith("fn:")) { //$NON-NLS-1$
			returnValue = XPathStringLibrary.getInstance().getFunctionArgumentCount(functionName);
			if (returnValue == null) {
				returnValue = XPathBooleanLibrary.getInstance().getFunctionArgumentCount(functionName);
			}
			if (returnValue == null) {
				returnValue = XPathAggregateLibrary.getInstance().getFunctionArgumentCount(functionName);
			}
			if (returnValue == null) {
				returnValue = XPathDateTimeDurationExtractionLibrary.getInstance()
						.getFunctionArgumentCount(functionName);
			}
		} else if (functionName.startsWith("xs:")) { //$NON-NLS-1$
			returnValue = XsTypeCastLibrary.getInstance().getFunctionArgumentCount(functionName);
		} else if (functionName.startsWith("esql:")) { //$NON-NLS-1$
			// Example: an esql: name absent from the string library is tried next in date/time,
			// then field, numeric, duration construct, comparison, database state and
			// miscellaneous, stopping at the first non-null answer.
			returnValue = EsqlStringLibrary.getInstance().getFunctionArgumentCount(functionName);
			if (returnValue == null) {
				returnValue = EsqlDateTimeFunctionLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

			if (returnValue == null) {
				returnValue = EsqlFieldLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

			if (returnValue == null) {
				returnValue = EsqlNumericLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

			if (returnValue == null) {
				returnValue = EsqlDateTimeDurationConstructLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

			if (returnValue == null) {
				returnValue = EsqlComparisonFunctionLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

			if (returnValue == null) {
				returnValue = EsqlDatabaseStateLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

			if (returnValue == null) {
				returnValue = EsqlMiscellaneousFunctionLibrary.getInstance().getFunctionArgumentCount(functionName);
			}

		} else if (functionName.startsWith("msgmap:")) { //$NON-NLS-1$
			returnValue = MapFunctionLibrary.getInstance().getFunctionArgumentCount(functionName);
			if (returnValue == null) {
				returnValue = MapTargetBuildingLibrary.getInstance().getFunctionArgumentCount(functionName);
			}
		}

		return returnValue;
	}

}
