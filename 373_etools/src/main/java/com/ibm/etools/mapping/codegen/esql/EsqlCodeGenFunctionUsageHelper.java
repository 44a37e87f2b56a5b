/*
 * Classifies a function call only by its name, testing exact membership in name arrays from
 * IEsqlCodeGenFunctions. Every check builds a fresh list from those arrays, so nothing is cached
 * between calls. The narrow predicates test one array each, and the group predicates combine them.
 * isMapUDRFunctionCall is the remaining case: a call that no XPath, map script, ESQL-equivalent or
 * "esql:"-prefixed check claims.
 */
package com.ibm.etools.mapping.codegen.esql;

import com.ibm.etools.model.gplang.FunctionCallExpression;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Classifies function calls for ESQL code gen
 */
public class EsqlCodeGenFunctionUsageHelper implements
		IEsqlCodeGenFunctions {

	/**
	 * Fall-through class: true only when all four checks fail. Example: a name in no array and
	 * without the "esql:" prefix returns true, while "esql:foo" not listed as ESQL-equivalent is
	 * claimed by isESQLUDRCall and returns false. The order of checks does not change the result
	 * since each one returns false.
	 */
	public static boolean isMapUDRFunctionCall(FunctionCallExpression funcCall) {
		if (isXPathFunctionCall(funcCall))
			return false;
		if (isMapScriptFunctionCall(funcCall))
			return false;

		if (isESQLEquivalentFunctionCall(funcCall))
			return false;

		if (isESQLUDRCall(funcCall))
			return false;

		return true;
	}

	public static boolean isXPathFunctionCall(FunctionCallExpression funcCall) {
		// Union of seven arrays: the built-in XPath functions, both constructor groups and the
		// datetime, date, time and duration extraction groups, so it also covers everything
		// isXPathDataTypeConstructor and isXPathExtractionFunction accept.
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInXPathFunctions));

		temp.addAll(Arrays.asList(IEsqlCodeGenFunctions.xPathDataTypeConstructors));
		temp
				.addAll(Arrays
						.asList(IEsqlCodeGenFunctions.xPathDateTimeDurationConstructors));

		temp.addAll(Arrays.asList(IEsqlCodeGenFunctions.xPathDateTimeExtractionFunctions));
		temp.addAll(Arrays.asList(IEsqlCodeGenFunctions.xPathDateExtractionFunctions));
		temp.addAll(Arrays.asList(IEsqlCodeGenFunctions.xPathTimeExtractionFunctions));
		temp.addAll(Arrays.asList(IEsqlCodeGenFunctions.xPathDurationExtractionFunctions));
		
		// contains compares with equals on the whole String name, so a prefix or a different
		// letter case does not match.
		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}

	public static boolean isXPathDataTypeConstructor(
			FunctionCallExpression funcCall) {
		// Joins only the two constructor arrays, a subset of the XPath union above.
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.xPathDataTypeConstructors));
		ArrayList temp2 = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.xPathDateTimeDurationConstructors));
		temp.addAll(temp2);
		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;

	}

	public static boolean isMapScriptFunctionCall(
			FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInMapFunctions));
		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;

	}

	/**
	 * True when the name is in any of six ESQL groups: datetime, database state, comparison,
	 * datetime-duration constructor, string or direct-call. These names take priority over the
	 * "esql:" prefix test in isESQLUDRCall.
	 */
	public static boolean isESQLEquivalentFunctionCall(
			FunctionCallExpression funcCall) {
		String name = funcCall.getName();
		if (isEsqlDateTimeFunction(funcCall))
			return true;
		if (isEsqlDatabaseStateFunction(funcCall))
			return true;
		if (isEsqlComparisonFunction(funcCall))
			return true;
		if (isEsqlDateTimeDurationConstructor(funcCall))
			return true;
		if (isEsqlStringFunction(funcCall))
			return true;
		if (isESQLDirectCallFunction(funcCall))
			return true;
		return false;
	}

	

	/**
	 * The name must be non-null because startsWith is called on it. A name counts as a user
	 * routine only if it starts with "esql:" and is not already ESQL-equivalent, so a listed name
	 * with that prefix stays ESQL-equivalent.
	 */
	public static boolean isESQLUDRCall(FunctionCallExpression funcCall) {
		String name = funcCall.getName();
		if (isESQLEquivalentFunctionCall(funcCall))
			return false;
		if (name.startsWith("esql:")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Each single-array check copies one array and tests the name against it; an empty array
	 * yields false.
	 */
	public static boolean isEsqlDateTimeFunction(FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInEsqlDateTimeFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}
	
	public static boolean isEsqlDateTimeDurationConstructor(FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInESQLDateTimeDurationConstructors));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}	
	
	public static boolean isEsqlDatabaseStateFunction(FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInEsqlDatabaseStateFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}
	
	
	public static boolean isEsqlComparisonFunction(FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInEsqlComparisonFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}
	
	public static boolean isESQLDirectCallFunction(FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.esqlDirectFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}
	
	public static boolean isEsqlStringFunction(FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.builtInEsqlStringFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}
	
	

	public static boolean isXPathDateTimeExtractionFunction(
			FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.xPathDateTimeExtractionFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}

	public static boolean isXPathDateExtractionFunction(
			FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.xPathDateExtractionFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}

	public static boolean isXPathDurationExtractionFunction(
			FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.xPathDurationExtractionFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;

	}

	public static boolean isXPathTimeExtractionFunction(
			FunctionCallExpression funcCall) {
		ArrayList temp = new ArrayList(Arrays
				.asList(IEsqlCodeGenFunctions.xPathTimeExtractionFunctions));

		if (temp.contains(funcCall.getName())) {
			return true;
		}
		return false;
	}

	/**
	 * True when the name is in any of the four extraction arrays, each of which is also part of
	 * the isXPathFunctionCall union.
	 */
	public static boolean isXPathExtractionFunction(
			FunctionCallExpression funcCall) {
		if (isXPathDateTimeExtractionFunction(funcCall))
			return true;
		if (isXPathDateExtractionFunction(funcCall))
			return true;
		if (isXPathTimeExtractionFunction(funcCall))
			return true;
		if (isXPathDurationExtractionFunction(funcCall))
			return true;

		return false;

	}

}
