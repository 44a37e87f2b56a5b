package com.ibm.etools.sqlbuilder.internal.gui;

import org.eclipse.core.resources.IFile;

/**
 * The SQL builder's workbench steps (written: no part holds the class; only the member its callers use). The
 * generators' b2b.gui.WorkbenchUtility (642_gen) already opens a file in its editor.
 */
public class WorkbenchUtility {

	/** Opens the file in its editor in the active workbench page (nothing when there is none). */
	public static void openEditor(IFile file) {
		com.ibm.etools.b2b.gui.WorkbenchUtility.openEditor(file);
	}
}
