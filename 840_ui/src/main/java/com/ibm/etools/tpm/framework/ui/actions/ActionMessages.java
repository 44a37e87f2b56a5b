/*
 * Supplies localized strings for the transform actions and dialogs. NLS fills each public static
 * String field from the bundle named by BUNDLE_NAME, matching keys to field names, so callers read
 * the fields directly.
 */
package com.ibm.etools.tpm.framework.ui.actions;

import org.eclipse.osgi.util.NLS;

public class ActionMessages extends NLS {
	/**
	 * Must match the properties file's package path and base name, or the fields cannot be filled.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.tpm.framework.ui.actions.actions"; //$NON-NLS-1$

	/**
	 * Private because the class is only a holder for static fields.
	 */
	private ActionMessages() {
		// Do not instantiate
	}

	public static String CreateTransformAction_RemoveTransformationDialog_Description;
	public static String CreateTransformAction_RemoveTransformationDialog_Remove;
	public static String CreateTransformAction_RemoveTransformationDialog_Title;
	public static String DisableTransformAction_Description;
	public static String DisableTransformAction_Title;
	public static String EnableTransformAction_Description;
	public static String EnableTransformAction_Title;
	public static String OpenEditorAction_Description;
	public static String OpenEditorAction_OpenEditorMessage;
	public static String OpenEditorAction_ResolveTargetMessage;
	public static String OpenEditorAction_ResolveTPMMessage;
	public static String OpenEditorAction_Title;
	public static String OptionalMessageDialog_DoNotShowAgain_Label;
	public static String TransformSelectionDialog_Add_Label;
	public static String TransformSelectionDialog_AvailableTransforms_Label;
	public static String TransformSelectionDialog_Description;
	public static String TransformSelectionDialog_MoveDown_Label;
	public static String TransformSelectionDialog_MoveUp_Label;
	public static String TransformSelectionDialog_Remove_Label;
	public static String TransformSelectionDialog_SelectedTransforms_Label;
	public static String TransformSelectionDialog_Title;

	static {
		// Runs on first use of the class, before any field is read, binding each field to the
		// bundle entry of the same name.
		NLS.initializeMessages(BUNDLE_NAME, ActionMessages.class);
	}
}
