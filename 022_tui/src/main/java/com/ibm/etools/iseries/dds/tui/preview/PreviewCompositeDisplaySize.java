/*
 * Shows the size of the screen selected in the preview toolbar by supplying the base display-size
 * composite with that screen as its current screen.
 */
package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.tui.screens.Screen;
import com.ibm.etools.iseries.dds.tui.screens.ScreenPreviewControls;
import com.ibm.etools.iseries.dds.tui.util.CompositeDisplaySize;

import org.eclipse.swt.widgets.Composite;

/**
 * Composite for displaying the preview screen size
 */
public class PreviewCompositeDisplaySize extends CompositeDisplaySize {
	
	public static final String copyright =
			"(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	/**
	 * Preview toolbar controls
	 */
	protected ScreenPreviewControls _previewControls = null;	
			
	/**
	 * class constructor
	 */
	
	public PreviewCompositeDisplaySize(Composite compositeParent, ScreenPreviewControls previewControls) {
		
		super(compositeParent);
		_previewControls = previewControls;
		
	}

	@Override
	protected Screen getCurrentScreen() {
		
		int iScreen = _previewControls.getSelectedScreenIndex();
		// Toolbar index i maps to assembly i+1, so the first listed screen (index 0) is assembly
		// 1; the cast assumes that assembly is a Screen.
		return (Screen)_screenManager.getAssembly(iScreen+1); // skip the first assembly
		
	}

}
