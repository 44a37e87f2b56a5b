// Written gap (kept with its only user, this part) standing in for IBM's pre-Eclipse GEF model layer (com.ibm.etools.gef.emf): the base of graphical
// editors of reflective-library models; its primary viewer holds the diagram's edit parts.
package com.ibm.etools.gef.emf;

import org.eclipse.ui.part.EditorPart;

import com.ibm.etools.gef.EditPartViewer;

public abstract class EMFGraphicalEditorPart extends EditorPart {

	/** The viewer showing the diagram. */
	public abstract EditPartViewer getPrimaryViewer();
}
