/*
 * Holds localized message strings as public static fields that the static initializer fills from a
 * resource bundle. The bundle's keys are matched to fields by name. The fields fall into groups:
 * exception dialog text, log entries, progress dialog text, a timestamp, paired description and
 * value texts for converter documentation, and preference labels. The class is never instantiated,
 * and callers read the fields directly, for example AnnotationConstants when it picks
 * documentation text by id.
 */
package com.ibm.etools.mft.map.msgmap;

import org.eclipse.osgi.util.NLS;

public final class MsgmapConverterPluginMessages extends NLS {
	/**
	 * Base name of the resource bundle, resolved as a properties file named messages in this
	 * package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.mft.map.msgmap.messages"; //$NON-NLS-1$

	/**
	 * Texts for exceptions and the title of the exception message dialog.
	 */
	public static String Exception_Unexpected;
	public static String Exception_WithText;
	public static String Exception_NoText;
	public static String Exception_MessageDialog_Title;

	/**
	 * Texts written to the conversion log, covering failures and successful outcomes.
	 */
	public static String Log_Exception_Unexpected;
	public static String Log_Exception_FailToLoad;
	public static String Log_Exception_FailToSave;
	public static String Log_Exception_FailToRename;
	public static String Log_Exception_CreatingLogFile;
	public static String Log_Successful;
	public static String Log_Succeeded_NameConflict;

	/**
	 * Texts for the progress dialog and its status lines.
	 */
	public static String Progress_DialogTile;
	public static String Progress_Default;
	public static String Progress_Done;
	public static String Progress_ConvertingInProject;
	public static String Progress_LogLocation;
	public static String Progress_CreateAndBackup;

	public static String Doc_TimeStamp;

	/**
	 * Description and value texts come in pairs under matching suffixes. AnnotationConstants
	 * returns the Description field from getDocumentationDescriptionKey and the Value field from
	 * getDocumentationTextKey.
	 */
	public static String Doc_Description_CannotConvertStatement;
	public static String Doc_Value_CannotConvertStatement;
	public static String Doc_Description_CannotConvertMappingExpression;
	public static String Doc_Value_CannotConvertMappingExpression;
	public static String Doc_Value_CannotConvertMappingExpressionForTarget;
	public static String Doc_Description_XPathFunctionUnsupported;
	public static String Doc_Value_XPathFunctionUnsupported;
	public static String Doc_Description_JavaCallError;
	public static String Doc_Value_JavaCallError;
	public static String Doc_Description_ConvertedErroneousMsgmapExp;
	public static String Doc_Value_ConvertedErroneousMsgmapExp;
	public static String Doc_Description_EsqlWithReferenceParameter;
	public static String Doc_Value_EsqlWithReferenceParameter;
	public static String Doc_Description_EsqlWithInoutParameter;
	public static String Doc_Value_EsqlWithInoutParameter;
	

	public static String Doc_Description_FunctionExtraInput;
	public static String Doc_Value_FunctionExtraInput;
	public static String Doc_Description_FunctionLackInput;
	public static String Doc_Value_FunctionLackInput;
	public static String Doc_Description_SubmapInputNotReference;
	public static String Doc_Value_SubmapInputNotReference;
	public static String Doc_Value_SubmapInputNotReference_Entry;
	public static String Doc_Description_UnresolvedJavaMethod;
	public static String Doc_Value_UnresolvedJavaMethod;

	public static String Doc_Description_ReviewAmbiguousCastMultiSchema;
	public static String Doc_Value_ReviewAmbiguousCastMultiSchema;
	public static String Doc_Description_ReviewAmbiguousInput;
	public static String Doc_Value_ReviewAmbiguousInput;
	public static String Doc_Description_ReviewCustomCode;
	public static String Doc_Value_ReviewCustomCode;
	public static String Doc_Description_ReviewForEachOutputNotRepeat;
	public static String Doc_Value_ReviewForEachOutputNotRepeat;
	public static String Doc_Description_ReviewFunction;
	public static String Doc_Value_ReviewFunction;
	public static String Doc_Description_ReviewGeneral;
	public static String Doc_Value_ReviewGeneral;
	public static String Doc_Description_ReviewMayRequireExistCheck;
	public static String Doc_Value_ReviewMayRequireExistCheck;
	public static String Doc_Description_ReviewMayRequireXsParamCheck;
	public static String Doc_Value_ReviewMayRequireXsParamCheck;
	public static String Doc_Description_ReviewMsgmapExactTypeConversion;
	public static String Doc_Value_ReviewMsgmapExactTypeConversion;
	public static String Doc_Value_ReviewTextContent_Input;
	public static String Doc_Value_ReviewTextContent_Output;
	public static String Doc_Description_ReviewTextContent;
	public static String Doc_Value_ReviewTextContent;
	public static String Doc_Description_ReviewXPathFunction;
	public static String Doc_Value_ReviewXPathFunction;
	
	/**
	 * Pair that AnnotationConstants returns for PrioritizedId_AllowEsqlWithReferenceParameter.
	 */
	public static String Doc_Description_AllowEsqlWithReferenceParameter;
	public static String Doc_Value_AllowEsqlWithReferenceParameter;

	/**
	 * Labels for the preference whose default is set in MsgmapConverterPlugin.
	 */
	public static String Preference_allowEsqlWithReferenceParameter_Note;
	public static String Preference_allowEsqlWithReferenceParameter;

	// initialize resource bundle
	static {
		// Fills every field above by matching its name to a bundle key, so renaming a field
		// requires renaming its key in the properties file as well.
		NLS.initializeMessages(BUNDLE_NAME, MsgmapConverterPluginMessages.class);
	}

	/**
	 * Private, so the class is only used through its static fields.
	 */
	private MsgmapConverterPluginMessages() {
	}

}
