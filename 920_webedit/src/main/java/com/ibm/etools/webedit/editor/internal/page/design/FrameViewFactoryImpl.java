/*
 * Creates frame views for the design canvas: a view with no parent is built on the shared canvas,
 * a nested one on its parent view, and each gets the same owner.
 */
package com.ibm.etools.webedit.editor.internal.page.design;

import com.ibm.etools.webedit.frame.FrameView;
import com.ibm.etools.webedit.frame.FrameViewFactory;

import org.eclipse.swt.widgets.Canvas;

public class FrameViewFactoryImpl implements FrameViewFactory {
	private Canvas canvas;
	private FrameViewOwner owner;
	public FrameViewFactoryImpl(Canvas canvas, FrameViewOwner o) {
		this.canvas=canvas;
		owner = o;
	}
	public FrameView createView(FrameView parent) {
		FrameViewImpl v = null;
		if (parent==null)
			v=new FrameViewImpl (canvas);
		else
			v=new FrameViewImpl (parent);
		v.setOwner(owner);
		return v;
	}
}
