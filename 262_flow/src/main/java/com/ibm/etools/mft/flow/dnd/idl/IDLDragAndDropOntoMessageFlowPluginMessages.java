/*
 * Supplies the localized strings for the IDL drag-and-drop feature. The static initializer has
 * Eclipse NLS fill each public static String field from the messages bundle, matching entries to
 * fields by name. getField lets callers read one of those fields by a name known only at run time.
 */
package com.ibm.etools.mft.flow.dnd.idl;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

public class IDLDragAndDropOntoMessageFlowPluginMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.flow.dnd.idl.messages";

	public static String DnD_CreateCORBARequestNode_command_name;
	public static String DnD_UpdateCORBARequestNode_command_name;
	public static String DnD_Choice_Dialog_Description;
	public static String DnD_Choice_Dialog_Interface_Label;	
	public static String DnD_Choice_Dialog_Operation_Label;
	
	public static String Error_cannot_drop_IDL_file_title;
	public static String Error_cannot_drop_IDL_file_not_from_appropriate_project; 
	public static String Error_cannot_drop_IDL_file_message_set_missing_DataObject_domain;
	public static String Error_cannot_drop_IDL_file_not_from_CORBA_IDLs_folder; 
	public static String Error_cannot_drop_IDL_file_lacking_at_least_one_interface_with_one_operation;

	public static String Error_loading_IDL_file1; 
	public static String Error_loading_IDL_file2; 
	
	public static String Error_adding_messagesetproject_to_messageflowproject_references_title;
	public static String Error_adding_messagesetproject_to_messageflowproject_references_message;
	
	static {
		// This must run before any field is read, because NLS assigns each bundle entry to the
		// public static field of the same name in this class.
		NLS.initializeMessages(BUNDLE_NAME, IDLDragAndDropOntoMessageFlowPluginMessages.class);
	}
	
	private IDLDragAndDropOntoMessageFlowPluginMessages() {
		// Do not instantiate
	}
	/**
	 * Scans the declared fields for an exact, case-sensitive name match and reads that field's
	 * static value. An unknown name or a failed read returns the name wrapped in exclamation
	 * marks, so getField("Foo") with no such field returns "!Foo!".
	 */
	public static String getField(String fieldName) {
		Field[] fields = IDLDragAndDropOntoMessageFlowPluginMessages.class.getDeclaredFields();
		for (int x = 0; x < fields.length; x++) {
			if (fields[x].getName().equals(fieldName))
				try {
					return (String)fields[x].get(null);
				} catch (Exception e) {
					return ("!" + fieldName + "!");
				}
		}
		return ("!" + fieldName + "!");
	}
}
