package com.ibm.etools.pd.ras.util;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.DrillDownComposite;

/**
 * The drill-down frame (back, home, go into) around the symptom database tree.
 */
public class SymptomDBDrillDownComposite extends DrillDownComposite {

	public SymptomDBDrillDownComposite(Composite parent, int style) {
		super(parent, style);
	}
}
