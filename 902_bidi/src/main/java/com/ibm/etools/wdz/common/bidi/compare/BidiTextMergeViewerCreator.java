/*
 * Creates the bidi-aware text merge viewer for a compare session, turning on visual mode when
 * either the shared static flag or a Boolean VISUAL property in the compare configuration is true.
 */
package com.ibm.etools.wdz.common.bidi.compare;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.IViewerCreator;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.widgets.Composite;

public class BidiTextMergeViewerCreator implements IViewerCreator 
{
	public static boolean isVisual = false;

	/**
	 * Creates a new <code>BidiTextMergeViewer</code> and configures
	 * it
	 * using the given Compare configuration.
	 */
	public Viewer createViewer(Composite parent, CompareConfiguration mp) {
		boolean isConfigVisual = false;
		boolean result = false;
		if (mp.getProperty(CommonBidiTools.VISUAL) != null)
			isConfigVisual = ((Boolean)mp.getProperty(CommonBidiTools.VISUAL)).booleanValue();
		result = isVisual || isConfigVisual;
		// The viewer reads this flag from the parent's data while it is being constructed, so it
		// must be set before the viewer is created.
		if (result)
		 parent.setData(CommonBidiTools.VISUAL, new Boolean(result));
		return new BidiTextMergeViewer(parent, mp);
	}
}
