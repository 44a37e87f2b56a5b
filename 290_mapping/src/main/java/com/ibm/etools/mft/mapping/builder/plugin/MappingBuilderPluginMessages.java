/*
 * Holds the Mapping builder plug-in's user-facing texts as public static String fields that
 * Eclipse NLS fills in once, when the class is first initialised. The static initialiser hands
 * BUNDLE_NAME and this class to NLS.initializeMessages, which matches each properties key to the
 * field of the same name and assigns its value. Callers mostly read the fields directly. getString
 * is used when the message name is only known at run time: it finds the field by reflection and
 * returns the marker form "!key!" when nothing matches or the read fails.
 */
package com.ibm.etools.mft.mapping.builder.plugin;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Externalized messages for the Mapping builder plug-in
 *
 */
public final class MappingBuilderPluginMessages extends NLS {
	/**
	 * Base name of the properties bundle that NLS loads for this class. It is the only private
	 * field, but getDeclaredFields still sees it, so getString("BUNDLE_NAME") returns this bundle
	 * name rather than a message.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.mapping.builder.plugin.messages";//$NON-NLS-1$

	/**
	 * Each field name here doubles as the key in the properties bundle. Renaming a field without
	 * renaming its key leaves the field without its text and changes what getString finds for the
	 * old name.
	 */
	public static String MappingMarkers_missingTarget_start_end;
	public static String MappingMarkers_missingTarget_start;
	public static String MappingMarkers_missingTarget_end;
	public static String MappingMarkers_missingTarget;
	public static String MappingMarkers_missingTarget_start_end_name;
	public static String MappingMarkers_missingTarget_start_name;
	public static String MappingMarkers_missingTarget_end_name;
	public static String MappingMarkers_missingTarget_name;
	public static String MappingMarkers_misplacedTarget;
	public static String MappingMarkers_unresolvedMapRoot;
	public static String MappingMarkers_unresolvedSourceElement;
	public static String MappingMarkers_unresolvedSPSourceElement;
	public static String MappingMarkers_unresolvedSourceColumn;
	public static String MappingMarkers_invalidMre;
	public static String MappingMarkers_invalidMapRootName;
	public static String MappingMarkers_duplicateRootNames;
	public static String MappingMarkers_invalidTargetMapName;
	public static String MappingMarkers_notCallable;
	public static String MappingMarkers_invalidForEachSourcePath;
	public static String MappingMarkers_nonRepeatingForEachSourcePath;
	public static String MappingMarkers_invalidSimple_SimpleTypeMapFrom;
	public static String MappingMarkers_invalidComplexTypeMapFrom1;
	public static String MappingMarkers_invalidComplexTypeMapFrom2;
	public static String MappingMarkers_requiredValueForMapFrom;
	public static String MappingMarkers_invalidRdbColumnMapFrom;
	public static String MappingMarkers_invalidSubMapCall;
	public static String MappingMarkers_invalidSubMapCallMSet;
	public static String MappingMarkers_invalidSubMapCallParams;
	public static String MappingMarkers_invalidSubMapCallParamMismatch;
	public static String MappingMarkers_invalidSubMapCallDomain;
	public static String MappingMarkers_invalidFunctionSourcePath;
	public static String MappingMarkers_invalidFunctionMsgSourcePath;
	public static String MappingMarkers_invalidCardinalityFunction;
	public static String MappingMarkers_invalidExtendsTypeFunctionLeafElement;
	public static String MappingMarkers_invalidExtendsTypeFunctionLiteral;
	public static String MappingMarkers_invalidAggregateFunctionMappableSourceParm;
	public static String MappingMarkers_invalidAggregateFunctionNumericParam;
	public static String MappingMarkers_invalidAggregateFunctionSimpleParam;
	public static String MappingMarkers_invalidAggregateFunctionMessageClausePath;
	public static String MappingMarkers_invalidAggregateFunctionDBSelectClausePath;
	public static String MappingMarkers_invalidAggregateFunctionStoredProcedureClausePath;
	public static String MappingMarkers_invalidAggregateFunctionNested;
	public static String MappingMarkers_invalidFunctionMultiParamCount;
	public static String MappingMarkers_invalidFunctionMultiParamCount2;
	public static String MappingMarkers_invalidFunctionMultiParamCount3;
	public static String MappingMarkers_invalidFunctionParamCount;
	public static String MappingMarkers_invalidFunctionParamCount0;
	public static String MappingMarkers_invalidSourceReferenceArgument;
	public static String MappingMarkers_mapFromOverWriteError1;
	public static String MappingMarkers_mapFromInvalidParentStatement;
	public static String MappingMarkers_callNullOperation;
	public static String MappingMarkers_misplacedElseInIf;
	public static String MappingMarkers_forEachInvalidChildStatement;
	public static String MappingMarkers_forEachInvalidParentStatement;
	public static String MappingMarkers_targetPathNotRepeatingUnderForEach;
	public static String MappingMarkers_identicalSourcePathForNestedForEach;
	public static String MappingMarkers_missingForEachExpression;
	public static String MappingMarkers_multipleMapFrom;
	public static String MappingMarkers_mulitpleMessageBodyInAssembly;
	public static String MappingMarkers_overwriteError;
	public static String MappingMarkers_containedOverwriteError;
	public static String MappingMarkers_invalidFunctionCallExpressionInCondition;
	public static String MappingMarkers_invalidVariableReference;
	public static String MappingMarkers_unsupportedDataType;
	public static String MappingMarkers_mismatchDataType;
	public static String MappingMarkers_conditionBranch_dead;
	public static String MappingMarkers_conditionBranch_unreachable;
	public static String MappingMarkers_conditionBranch_missing;
	public static String MappingMarkers_fixedValueIncorrect;
	public static String MappingMarkers_unsupportedXPathFunctionCall;
	public static String MappingMarkers_unsupportedBuiltInMapFunctionCall;
	public static String MappingMarkers_unsupportedFunctionCall;
	public static String MappingMarkers_unsupportedJavaMethodCall;
	public static String MappingMarkers_ambiguousJavaMethodCall;
	public static String MappingMarkers_javaMethodNotFound;
	public static String MappingMarkers_javaMethodSignatureMismatch;
	public static String MappingMarkers_javaMethodWrongFormat;
	public static String MappingMarkers_IncompatibleTargetForWildcardElement;
	public static String MappingMarkers_IncompatibleTargetForWildcardAttribute;
	public static String MappingMarkers_IncompatibleTargetForWildcardMessage;
	public static String MappingMarkers_missingInputParmValue;
	public static String MappingMarkers_invalidDbpathFunctionPath;
	public static String MappingMarkers_MapFailedLoading;
	public static String MappingMarkers_MapFailedLoadingNoInfo;
	public static String MappingMarkers_ambiguousMsetReference;
	public static String MappingMarkers_duplicateMapReference;
	public static String MappingMarkers_invalidXMLMapFile;
	public static String MappingMarkers_invalidMapOperationName;
	public static String MappingMarkers_missingMapOperation;
	public static String MappingMarkers_invalidMapNameReserved;
	public static String MappingMarkers_missingTargetMsgStmt;
	public static String MappingMarkers_ambiguousElement;
	public static String MappingMarkers_ambiguousAttribute;
	public static String MappingMarkers_ambiguousWildcardElement;
	public static String MappingMarkers_ambiguousWildcardAttribute;
	public static String MappingMarkers_unexpectedElement;
	public static String MappingMarkers_unexpectedAttribute;
	public static String MappingMarkers_unexpectedWildcardElement;
	public static String MappingMarkers_unexpectedWildcardAttribute;
	public static String MappingMarkers_Select;
	public static String MappingMarkers_SelectUnmappedFrom;
	public static String MappingMarkers_InsertColumnUnmapped;
	public static String MappingMarkers_UpdateColumnUnmapped;
	public static String MappingMarkers_SelectWhereRef;
	public static String MappingMarkers_PropertiesMayBeRequired;
	public static String MappingMarkers_failToLoadMapFile;
	public static String MappingMarkers_failToLoadMapFile_invocationTarget;
	public static String MappingMarkers_failToLoadSubMapFile;
	public static String MappingMarkers_unresolvedSymbol;
	public static String MappingMarkers_duplicateSymbol;
	public static String MappingMarkers_SOAPDomainMessageMismatch;
	public static String MappingMarkers_MIMEDomainMessageMismatch;
	public static String MappingMarkers_DomainUnsupportedInMessageSet;
	public static String MappingMarkers_DomainUnsupportedByMap;
	public static String MappingMarkers_AssemblyOnlyMessageForWildcard;
	public static String MappingMarkers_TargetMustBeElement;
	public static String MappingMarkers_TargetMustBeSimpleElement;
	public static String MappingMarkers_NotMapTarget;
	public static String MappingMarkers_ArgumentTypeString;
	public static String MappingMarkers_DomainSpecificFunction;
	public static String MappingMarkers_PredicateUnsupported;
	public static String MappingMarkers_UnsupportedForExpression;
	
	/**
	 * Numbered parser messages; their texts come only from bundle keys of the same names, since
	 * nothing in this class gives the numbers any further meaning.
	 */
	public static String MapExParser_error0;
	public static String MapExParser_error1;
	public static String MapExParser_error2;
	public static String MapExParser_error3;
	public static String MapExParser_error4;
	public static String MapExParser_error5;
	public static String MapExParser_error6;

	/**
	 * Numbered visitor messages, looked up in the bundle exactly like the parser group above, one
	 * key per field.
	 */
	public static String MapExVisitor_error0;
	public static String MapExVisitor_error1;
	public static String MapExVisitor_error2;
	public static String MapExVisitor_error3;
	public static String MapExVisitor_error4;
	public static String MapExVisitor_error5;
	public static String MapExVisitor_error6;
	public static String MapExVisitor_error7;

	/**
	 * Standalone progress text, assigned by NLS from its matching key alongside the marker
	 * messages.
	 */
	public static String Progress_mapping_file;
	
	/**
	 * Standalone validator text, filled in the same way by the static initialiser.
	 */
	public static String ReferentialValidator_successProcessed;
	
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, MappingBuilderPluginMessages.class);
	}

	/**
	 * The private constructor stops instantiation, because all state lives in static fields that
	 * the static initialiser fills.
	 */
	private MappingBuilderPluginMessages() {
	}
	
	/**
	 * Looks up a message by the name of its field.
	 * 
	 * @return the message for the key passed in, or the key enclosed in
	 *         exclamation marks if there is none
	 */
	public static String getString(String key) {
		
		// Reflection is repeated on every call, with no cache, so each lookup costs a scan over
		// all declared fields. The array holds the message fields and the private BUNDLE_NAME
		// field alike.
		Field[] fields = MappingBuilderPluginMessages.class.getDeclaredFields();

		// Field names in one class are unique, so at most one entry can match. The return inside
		// the loop therefore never skips a better candidate, whatever order getDeclaredFields
		// uses.
		for (int i=0; i<fields.length; i++) {
			
			// The match is exact and case-sensitive. A null key never equals a field name, so it
			// falls through to the final return and yields "!null!".
			if (fields[i].getName().equals(key)) {
				try {
					// The null receiver works because every field is static. Access to the private
					// BUNDLE_NAME field succeeds because the reflective call is made from inside
					// its own class.
					return (String)fields[i].get(null);
				} catch (Exception e) {
					// Any reflection or cast failure is mapped to the same marker form used for an
					// unknown key. For example, a failure on key "Progress_mapping_file" returns
					// "!Progress_mapping_file!", so the caller shows a visible marker instead of
					// getting an exception.
					return "!" + key + "!";
				}
			}

		}
		
		// This return is reached when no declared field has the given name. For example,
		// getString("NoSuchKey") returns "!NoSuchKey!", which keeps an unknown key visible in the
		// text shown to the user.
		return "!" + key + "!" ;
		
	}	
}
