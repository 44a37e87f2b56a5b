package com.ibm.etools.systems.editor;

/** The system editor's image ids: paths of its icons in the plug-in. */
public interface ISystemEditorConstants {

	public static final String ICON_PATH = "icons/full/"; //$NON-NLS-1$

	public static final String ICON_EDITOR_EDIT_ID = ICON_PATH + "obj16/edit_mode.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_BROWSE_ID = ICON_PATH + "obj16/browse_mode.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_EDIT_LOCKED_ID = ICON_PATH + "obj16/edit_locked.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_COMPILE_ID = ICON_PATH + "elcl16/compile.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_COMPILE_D_ID = ICON_PATH + "dlcl16/compile.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_NEXT_ERROR_ID = ICON_PATH + "elcl16/next_error.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_NEXT_ERROR_D_ID = ICON_PATH + "dlcl16/next_error.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_PREVIOUS_ERROR_ID = ICON_PATH + "elcl16/prev_error.gif"; //$NON-NLS-1$

	public static final String ICON_EDITOR_PREVIOUS_ERROR_D_ID = ICON_PATH + "dlcl16/prev_error.gif"; //$NON-NLS-1$
}
