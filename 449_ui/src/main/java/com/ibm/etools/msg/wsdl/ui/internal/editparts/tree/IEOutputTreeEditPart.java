package com.ibm.etools.msg.wsdl.ui.internal.editparts.tree;

import com.ibm.etools.msg.wsdl.ui.IEGraphicsConstants;

import org.eclipse.swt.graphics.Image;

/**
 * The outline node of a variable of an operation's output.
 */
public class IEOutputTreeEditPart extends IEVariableTreeEditPart {

	protected Image getImage() {
		return getImage(IEGraphicsConstants.OUTPUT_KEY);
	}
}
