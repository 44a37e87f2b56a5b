package com.ibm.etools.mft.admin.ui.workbenchpart;

import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.widgets.Composite;

/** The scrolling graphical viewer of the console's graphical editors. */
public class AdminScrollingGraphicalViewer extends ScrollingGraphicalViewer {

	/** Creates the viewer's control in the parent. */
	public void initControl(Composite parent) {
		createControl(parent);
	}
}
