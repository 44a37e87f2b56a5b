package org.eclipse.jst.j2ee.internal.plugin;

import org.eclipse.ui.PlatformUI;

/**
 * Stand-in for the Web Tools J2EE UI plug-in's CommonEditorUtility (org.eclipse.jst.j2ee.ui, not
 * served for this release): asks the workbench to save its dirty editors.
 */
public class CommonEditorUtility {
	/** True when every dirty editor was saved (or none was dirty); false when the user cancelled. */
	public static boolean promptToSaveAllDirtyEditors() {
		return PlatformUI.getWorkbench().saveAllEditors(true);
	}
}
