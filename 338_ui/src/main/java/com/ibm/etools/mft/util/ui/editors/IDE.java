package com.ibm.etools.mft.util.ui.editors;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.ISaveablePart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Written (no part holds it): editor helpers of the message flow tools, with the members their
 * callers use: saving a given set of open editors or parts.
 */
public class IDE {

	private IDE() {
	}

	/**
	 * Saves the given parts that are dirty: editors through their workbench page (which asks the
	 * user first when confirm is true), other saveable parts directly. Returns false as soon as a
	 * save is cancelled, true when all of them were handled.
	 */
	public static boolean saveAllEditors(List<? extends IWorkbenchPart> parts, boolean confirm) {
		for (Iterator<? extends IWorkbenchPart> it = parts.iterator(); it.hasNext();) {
			IWorkbenchPart part = it.next();
			if (part instanceof IEditorPart) {
				IEditorPart editor = (IEditorPart) part;
				if (editor.isDirty() && !editor.getSite().getPage().saveEditor(editor, confirm)) {
					return false;
				}
			} else if (part instanceof ISaveablePart && ((ISaveablePart) part).isDirty()) {
				((ISaveablePart) part).doSave(new NullProgressMonitor());
			}
		}
		return true;
	}
}
