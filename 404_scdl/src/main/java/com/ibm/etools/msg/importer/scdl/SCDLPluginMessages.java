/*
 * Holds the importer's message strings. The static block has NLS.initializeMessages fill each
 * public static String field from the properties bundle whose key matches the field name. Most
 * callers read the fields directly: the drag-and-drop tip binds a file name into one, and the
 * archive operation uses others as progress task names and report texts. getString serves callers
 * that only have the key as a string at runtime. It finds the field by reflection and returns a
 * fixed missing-key text instead of throwing.
 */
package com.ibm.etools.msg.importer.scdl;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Provides Externalised message strings.
 */
public final class SCDLPluginMessages extends NLS {

	/**
	 * Base name of the properties bundle. It is also quoted in getString's missing-key text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.importer.scdl.messages"; //$NON-NLS-1$


	/**
	 * Look up the message of the field with the given name.
	 */
	public static String getString(String key) {

		// Reflection errors and a failed String cast all land in the catch below.
		try {

			// Obtain the fields defined by this class.
			Field[] fields = SCDLPluginMessages.class.getDeclaredFields();
			// Linear scan of every declared field; the first one whose name equals the key is
			// used. A null key matches nothing and yields "Resource key: null is missing in ...".
			for (int i = 0; i < fields.length; i++) {

				Field field = fields[i];
				if (field.getName().equals(key)) {
					// All message fields are static, so no receiver object is needed.
					Object obj = field.get(null);
					// The value goes through NLS.bind with no arguments, so it is formatted the
					// same way as messages bound with arguments, not returned raw.
					return NLS.bind((String) obj, null);
				}
			}

			// No field matched. For key "Foo" this gives "Resource key: Foo is missing in
			// com.ibm.etools.msg.importer.scdl.messages".
			return "Resource key: " + key + " is missing in " + BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$

		} catch (Exception e) {

			// Uses the same text as the no-match case, so callers can't tell a failed lookup from
			// a missing key.
			return "Resource key: " + key + " is missing in " + BUNDLE_NAME; //$NON-NLS-1$ //$NON-NLS-2$
		}

	}

	static {
		// load message values from bundle file
		NLS.initializeMessages(BUNDLE_NAME, SCDLPluginMessages.class);
	}

	/**
	 * Private constructor, so the class is used only through its static members.
	 */
	private SCDLPluginMessages() {
	}

	/**
	 * Each field name must equal a bundle key for initializeMessages to fill it. Renaming a field
	 * without changing its key breaks the lookup.
	 */
	public static String GenMsgDefinition_SCDL_ButtonLabel;
	public static String GenMsgDefinition_WizardPage_SCDL_name;
	public static String GenMsgDefinition_WizardPage_SCDL_desc;
	public static String GenMsgDefinition_WizardPage_SCDL_name_v8;
	public static String GenMsgDefinition_WizardPage_SCDL_desc_v8;
	public static String GenMsgDefinition_WizardPage_SCDL_Select_Desc;
	public static String GenMsgDefinition_WizardPage_SCDL_Select_Add_Domain;
	public static String GenMsgDefinition_WizardPage_SCDL_Select_Add_XWF;
	public static String GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInWorkspaceForSCDL;
	public static String GenMsgDefinition_WizardPage_LanguageSourceSelection_locateInFileSystemForSCDL;
	public static String GenMsgDefinition_WizardPage_SCDLError_NeedAnInterface;
	public static String GenMsgDefinition_WizardPage_SCDLError_NeedABinding;
	public static String GenMsgDefinition_WizardPage_SCDLError_NeedASupportedBinding;
	public static String GenMsgDefinition_WizardPage_SCDLError_CannotResolveWSDLPort;
	public static String GenMsgDefinition_WizardPage_SCDLError_CannotResolveInterface;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoService;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoPort;
	public static String GenMsgDefinition_WizardPage_SCDLError_CannotResolveService;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoBindingForPort;
	public static String GenMsgDefinition_WizardPage_SCDLError_UnconnectedPortType;
	public static String GenMsgDefinition_WizardPage_SCDLError_NeedAnOperation;
	public static String GenMsgDefinition_WizardPage_SCDLError_NeedASupportedWSBinding;
	public static String GenMsgDefinition_WizardPage_SCDLError_InvalidFormat;
	public static String GenMsgDefinition_WizardPage_SCDLError_ExternalFile_DNE;
	public static String GenMsgDefinition_WizardPage_SCDLError_NotAZip;
	public static String GenMsgDefinition_WizardPage_SCDLError_WsdlProblem;
	public static String GenMsgDefinition_WizardPage_SCDLError_ErrorReadingSCDL;
	public static String GenMsgDefinition_WizardPage_SCDLError_DuplicateWSDLName;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoSendQueue;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoReceiveQueue;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoReponseCorrelation;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoResponseQueueCorrelation;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoResponseQueueReplyTo;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoResponseQueueManager;
	public static String GenMsgDefinition_WizardPage_SCDLError_NoRequestQueueManager;
	public static String GenMsgDefinition_WizardPage_SCDLError_NotAllOperationsSelectedInBinding;
	public static String GenMsgDefinition_WizardPage_SCDLError_BindingDefinesExtraOperations;
	public static String GenMsgDefinition_WizardPage_SCDLError_WantInbound;
	public static String GenMsgDefinition_WizardPage_SCDLError_WantOutbound;
	public static String GenMsgDefinition_WizardPage_SCDLError_SameInput;
	public static String GenMsgDefinition_WizardPage_SCDLError_CorrelIDIsPreserve;
	public static String GenMsgDefinition_WizardPage_SCDLError_MissingTargetOnRequest;
	public static String GenMsgDefinition_WizardPage_SCDLError_MissingTargetOnResponse;
	public static String GenMsgDefinition_WizardPage_SCDLError_multipartMessage;
	public static String GenMsgDefinition_WizardPage_SCDLError_JNDI_has_Queues;
	public static String GenMsgDefinition_WizardPage_SelectSCA_text;
	public static String GenMsgDefinition_WizardPage_WSDLErrors_text;
	/**
	 * Takes one argument, the imported file name, which the drag-and-drop tip binds.
	 */
	public static String GenMsgDefinition_SCADialog_NextSteps;
	/**
	 * The archive operation reports this with the new archive's absolute location when the file
	 * did not exist yet.
	 */
	public static String GenMsgDefinition_SCALog_CreateZip;
	/**
	 * Reported once per file written, with two arguments: the source path and its entry name in
	 * the archive.
	 */
	public static String GenMsgDefinition_SCALog_FileAdded;
	public static String GenMsgDefinition_WizardPage_Summary_title;
	public static String GenMsgDefinition_WizardPage_Summary_desc;
	public static String GenMsgDefinition_WizardPage_Summary_BrokerSCAToCreate;
	public static String GenMsgDefinition_WizardPage_Summary_WSDLToCreate;
	public static String GenMsgDefinition_WizardPage_Summary_BindingsToCreate;
	public static String GenMsgDefinition_WizardPage_Summary_no_files;
	public static String GenMsgDefinition_WizardPage_Summary_MXSDToCreate;
	public static String GenMsgDefinition_WizardPage_Summary_BindingsNotCreated;
	public static String GenMsgDefinition_FlowDependency_Warning;
	/**
	 * The archive operation sets these four as task names in declaration order as it goes.
	 */
	public static String GenMsgDefinition_SCAOpStatus_CreateArchive;
	public static String GenMsgDefinition_SCAOpStatus_WhichAddFiles;
	public static String GenMsgDefinition_SCAOpStatus_AddFiles;
	public static String GenMsgDefinition_SCAOpStatus_SaveArchive;
}
