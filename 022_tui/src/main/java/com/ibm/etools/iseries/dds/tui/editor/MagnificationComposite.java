package com.ibm.etools.iseries.dds.tui.editor;

import com.ibm.etools.iseries.dds.tui.design.DesignMagnificationComposite;
import com.ibm.etools.tui.ui.editors.preferences.TuiEditorPreferences;

import org.eclipse.gef.GraphicalViewer;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.swt.widgets.Composite;

/**
 * The magnification and grid controls under the name the design and preview pages use: the design package's
 * DesignMagnificationComposite (slider, 100% and fit-width buttons, grid brightness when a listener is given).
 */
public class MagnificationComposite extends DesignMagnificationComposite {

	public MagnificationComposite(Composite parent, int style, TuiEditorPreferences preferences,
			GraphicalViewer graphicalViewer, IPropertyChangeListener propertyChangeListener) {
		super(parent, style, preferences, graphicalViewer, propertyChangeListener);
	}
}
