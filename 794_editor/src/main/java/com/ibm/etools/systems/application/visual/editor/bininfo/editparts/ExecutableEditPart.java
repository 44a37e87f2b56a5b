package com.ibm.etools.systems.application.visual.editor.bininfo.editparts;

import com.ibm.etools.systems.application.visual.editor.editparts.impl.ArtifactNodeEditPart;

import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of an executable (Executable: a program) of the binary information model.
 */
public class ExecutableEditPart extends ArtifactNodeEditPart {

	public ExecutableEditPart(View view) {
		super(view);
	}
}
