package com.ibm.etools.iseries.dds.tui.editor;

import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.swt.widgets.Composite;

/**
 * The expandable (twistie) section of the DDS editor's design and preview pages that shows and hides
 * the screen controls: a forms ExpandableComposite of the given style and expansion style.
 */
public class DdsTuiExpandableComposite extends ExpandableComposite {

	public DdsTuiExpandableComposite(Composite parent, int style, int expansionStyle) {
		super(parent, style, expansionStyle);
	}

	/** The tooltip of the twistie that expands and collapses the section. */
	public void setToggleToolTipText(String text) {
		if (toggle != null)
			toggle.setToolTipText(text);
	}
}
