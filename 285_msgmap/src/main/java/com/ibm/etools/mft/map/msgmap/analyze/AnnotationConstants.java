/*
 * Gives each documentation annotation kind a small integer id and maps that id to its localized
 * description and value text. The ids are numbered 0 through 19 by a static counter, in the order
 * the fields are declared. The two lookup methods test the id against each field in turn and
 * return the matching message field from MsgmapConverterPluginMessages. Any id outside the 20
 * defined ones returns an empty string.
 */
package com.ibm.etools.mft.map.msgmap.analyze;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPluginMessages;

public class AnnotationConstants {
	/**
	 * Incremented once per id while the class is initialized, in textual order. It must stay
	 * declared above the ids, because reading it earlier is an illegal forward reference.
	 * Inserting or reordering id fields renumbers every id that follows.
	 */
	private static int _counter_ = 0;

	/**
	 * The first id declared, so it is 0.
	 */
	public final static int PrioritizedId_General = _counter_++;
	public final static int PrioritizedId_ConvertedErroneousExp = _counter_++;

	public final static int PrioritizedId_XPathFunction = _counter_++;
	public final static int PrioritizedId_Function = _counter_++;
	public final static int PrioritizedId_CustomCode = _counter_++;
	public final static int PrioritizedId_ForEachOutputNotRepeat = _counter_++;
	public final static int PrioritizedId_EsqlWithInoutParameter = _counter_++;
	public final static int PrioritizedId_TextContent = _counter_++;
	public final static int PrioritizedId_AmbiguousInput = _counter_++;
	public final static int PrioritizedId_UnresolvedJavaMethod = _counter_++;
	public final static int PrioritizedId_FunctionLackInput = _counter_++;
	public final static int PrioritizedId_FunctionExtraInput = _counter_++;
	public final static int PrioritizedId_SubmapInputNotReference = _counter_++;
	public final static int PrioritizedId_MayRequireXsParamCheck = _counter_++;
	public final static int PrioritizedId_MayRequireExistCheck = _counter_++;
	public final static int PrioritizedId_EsqlWithReferenceParameter = _counter_++;
	/**
	 * Its value is 16, because it follows fifteen earlier increments after General's 0.
	 */
	public final static int PrioritizedId_AllowEsqlWithReferenceParameter = _counter_++;
	public final static int PrioritizedId_JavaCallError = _counter_++;
	public final static int PrioritizedId_MsgmapExactType = _counter_++;
	/**
	 * The last id declared, so it is 19, and the counter ends at 20.
	 */
	public final static int PrioritizedId_UnconvertibleExpression = _counter_++;

	/**
	 * Returns the already-localized description text rather than a bundle key. The ids are not
	 * compile-time constants because they are set from the counter, so they cannot be switch case
	 * labels and are compared with if statements. For example, id 8 (PrioritizedId_AmbiguousInput)
	 * returns Doc_Description_ReviewAmbiguousInput.
	 */
	public static final String getDocumentationDescriptionKey(int id) {
		if (id == PrioritizedId_AmbiguousInput)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewAmbiguousInput;
		if (id == PrioritizedId_ConvertedErroneousExp)
			return MsgmapConverterPluginMessages.Doc_Description_ConvertedErroneousMsgmapExp;
		if (id == PrioritizedId_CustomCode)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewCustomCode;
		if (id == PrioritizedId_EsqlWithInoutParameter)
			return MsgmapConverterPluginMessages.Doc_Description_EsqlWithInoutParameter;
		if (id == PrioritizedId_EsqlWithReferenceParameter)
			return MsgmapConverterPluginMessages.Doc_Description_EsqlWithReferenceParameter;
		if (id == PrioritizedId_ForEachOutputNotRepeat)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewForEachOutputNotRepeat;
		if (id == PrioritizedId_Function)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewFunction;
		if (id == PrioritizedId_FunctionExtraInput)
			return MsgmapConverterPluginMessages.Doc_Description_FunctionExtraInput;
		if (id == PrioritizedId_FunctionLackInput)
			return MsgmapConverterPluginMessages.Doc_Description_FunctionLackInput;
		if (id == PrioritizedId_General)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewGeneral;
		if (id == PrioritizedId_JavaCallError)
			return MsgmapConverterPluginMessages.Doc_Description_JavaCallError;
		if (id == PrioritizedId_MayRequireExistCheck)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewMayRequireExistCheck;
		if (id == PrioritizedId_MayRequireXsParamCheck)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewMayRequireXsParamCheck;
		if (id == PrioritizedId_MsgmapExactType)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewMsgmapExactTypeConversion;
		if (id == PrioritizedId_SubmapInputNotReference)
			return MsgmapConverterPluginMessages.Doc_Description_SubmapInputNotReference;
		if (id == PrioritizedId_TextContent)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewTextContent;
		// PrioritizedId_UnconvertibleExpression, which is 19, uses the
		// CannotConvertMappingExpression description.
		if (id == PrioritizedId_UnconvertibleExpression)
			return MsgmapConverterPluginMessages.Doc_Description_CannotConvertMappingExpression;
		if (id == PrioritizedId_UnresolvedJavaMethod)
			return MsgmapConverterPluginMessages.Doc_Description_UnresolvedJavaMethod;
		if (id == PrioritizedId_XPathFunction)
			return MsgmapConverterPluginMessages.Doc_Description_ReviewXPathFunction;
		if (id == PrioritizedId_AllowEsqlWithReferenceParameter)
			return MsgmapConverterPluginMessages.Doc_Description_AllowEsqlWithReferenceParameter;
		// Reached for ids outside 0 to 19, such as -1 or 20.
		return "";
	}

	/**
	 * Mirrors getDocumentationDescriptionKey, covers the same 20 ids, and returns the Value text
	 * of each pair. For example, id 12 (PrioritizedId_SubmapInputNotReference) returns
	 * Doc_Value_SubmapInputNotReference.
	 */
	public static final String getDocumentationTextKey(int id) {
		if (id == PrioritizedId_AmbiguousInput)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewAmbiguousInput;
		if (id == PrioritizedId_ConvertedErroneousExp)
			return MsgmapConverterPluginMessages.Doc_Value_ConvertedErroneousMsgmapExp;
		if (id == PrioritizedId_CustomCode)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewCustomCode;
		if (id == PrioritizedId_EsqlWithInoutParameter)
			return MsgmapConverterPluginMessages.Doc_Value_EsqlWithInoutParameter;
		if (id == PrioritizedId_EsqlWithReferenceParameter)
			return MsgmapConverterPluginMessages.Doc_Value_EsqlWithReferenceParameter;
		if (id == PrioritizedId_ForEachOutputNotRepeat)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewForEachOutputNotRepeat;
		if (id == PrioritizedId_Function)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewFunction;
		if (id == PrioritizedId_FunctionExtraInput)
			return MsgmapConverterPluginMessages.Doc_Value_FunctionExtraInput;
		if (id == PrioritizedId_FunctionLackInput)
			return MsgmapConverterPluginMessages.Doc_Value_FunctionLackInput;
		if (id == PrioritizedId_General)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewGeneral;
		if (id == PrioritizedId_JavaCallError)
			return MsgmapConverterPluginMessages.Doc_Value_JavaCallError;
		if (id == PrioritizedId_MayRequireExistCheck)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewMayRequireExistCheck;
		if (id == PrioritizedId_MayRequireXsParamCheck)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewMayRequireXsParamCheck;
		if (id == PrioritizedId_MsgmapExactType)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewMsgmapExactTypeConversion;
		if (id == PrioritizedId_SubmapInputNotReference)
			return MsgmapConverterPluginMessages.Doc_Value_SubmapInputNotReference;
		if (id == PrioritizedId_TextContent)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewTextContent;
		if (id == PrioritizedId_UnconvertibleExpression)
			return MsgmapConverterPluginMessages.Doc_Value_CannotConvertMappingExpression;
		if (id == PrioritizedId_UnresolvedJavaMethod)
			return MsgmapConverterPluginMessages.Doc_Value_UnresolvedJavaMethod;
		if (id == PrioritizedId_XPathFunction)
			return MsgmapConverterPluginMessages.Doc_Value_ReviewXPathFunction;
		if (id == PrioritizedId_AllowEsqlWithReferenceParameter)
			return MsgmapConverterPluginMessages.Doc_Value_AllowEsqlWithReferenceParameter;
		// Empty result for any unknown id, matching the description lookup.
		return "";
	}
}
