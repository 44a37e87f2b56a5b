package com.ibm.etools.mft.bar.editor.utils;

/**
 * Base of the BAR editor's file utilities. The extension's
 * {@code com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil} builds on it with its static
 * file checks; the build page's deployable-resource lookups by compiler id are not held here.
 */
public class BAREditorFileUtil {
}
