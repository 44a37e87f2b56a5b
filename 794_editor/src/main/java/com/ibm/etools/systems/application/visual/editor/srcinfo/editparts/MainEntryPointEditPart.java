package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a source container's main entry point (MainEntryPoint), drawn as a callable block.
 */
public class MainEntryPointEditPart extends CallableBlockEditPart {

	public MainEntryPointEditPart(View view) {
		super(view);
	}
}
