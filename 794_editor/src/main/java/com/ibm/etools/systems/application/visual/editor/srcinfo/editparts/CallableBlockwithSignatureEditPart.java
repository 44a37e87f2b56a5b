package com.ibm.etools.systems.application.visual.editor.srcinfo.editparts;

import org.eclipse.gmf.runtime.notation.View;

/**
 * The node of a callable block that carries a signature (CallableBlockWithSignature), drawn as
 * any callable block.
 */
public class CallableBlockwithSignatureEditPart extends CallableBlockEditPart {

	public CallableBlockwithSignatureEditPart(View view) {
		super(view);
	}
}
