package com.ibm.etools.systems.application.visual.editor.bininfo.editparts;

import com.ibm.etools.systems.application.visual.editor.editparts.impl.ArtifactNodeEditPart;

import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a library (Library: a service program) of the binary information model.
 */
public class LibraryEditPart extends ArtifactNodeEditPart {

	public LibraryEditPart(View view) {
		super(view);
	}
}
