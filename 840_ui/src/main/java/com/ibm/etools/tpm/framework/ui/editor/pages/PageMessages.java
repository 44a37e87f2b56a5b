/*
 * Static text holders that the TPM editor pages read directly off the class; the private
 * constructor keeps other classes from making an instance.
 */
package com.ibm.etools.tpm.framework.ui.editor.pages;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the TPM editor's pages, filled from the properties entry with the same name as each
 * field when the class loads.
 */
public class PageMessages extends NLS {
	/**
	 * NLS resolves this base name as pages.properties in this package, with locale variants tried
	 * first.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.tpm.framework.ui.editor.pages.pages"; //$NON-NLS-1$

	private PageMessages() {
		// Do not instantiate
	}

	/**
	 * Each field name must match a key exactly. NLS fills a field with no key with a
	 * missing-message text instead of leaving it null.
	 */
	public static String TPMEditorHelpPage_Description;
	public static String TPMEditorHelpPage_Title;
	public static String TPMEditorMasterDetailsBlock_FormTitle;
	public static String TPMEditorMasterDetailsBlock_HorizontalLayout_ToolTip;
	public static String TPMEditorMasterDetailsBlock_ManageAppliedTransformations_ToolTip;
	public static String TPMEditorMasterDetailsBlock_MLP_MOP_Label;
	public static String TPMEditorMasterDetailsBlock_NoTransformAction_Label;
	public static String TPMEditorMasterDetailsBlock_ReferencedElementsNode_Label;
	public static String TPMEditorMasterDetailsBlock_RemoveAction_Label;
	public static String TPMEditorMasterDetailsBlock_RunTransforms_Label;
	public static String TPMEditorMasterDetailsBlock_ShowHideReferencedElements_Label;
	public static String TPMEditorMasterDetailsBlock_TransformationSection_Description;
	public static String TPMEditorMasterDetailsBlock_TransformationSection_Label;
	public static String TPMEditorMasterDetailsBlock_VerticalLayout_ToolTip;

	static {
		// Runs once, when the class first loads, so every field is set before any page reads it.
		NLS.initializeMessages(BUNDLE_NAME, PageMessages.class);
	}
}
