/*
 * Control decoration that reports an empty rectangle while its control has no size.
 */
package com.ibm.etools.mft.flow.pdhelp;

import org.eclipse.jface.fieldassist.ControlDecoration;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

public class PDHelpControlDecoration extends ControlDecoration {
	public PDHelpControlDecoration(Control control, int position) {
		super(control, position);
	}
	
	protected Rectangle getDecorationRectangle(Control control) {
	    Rectangle bounds = getControl().getBounds();
	    // Either dimension being zero is enough, e.g. a 120x0 control still gets a 0,0,0,0
	    // rectangle.
	    if (bounds.height==0 || bounds.width==0) {
	        return new Rectangle(0,0,0,0);
	    }
		return super.getDecorationRectangle(control);
	}
}
