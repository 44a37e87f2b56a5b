/*
 * Overrides setGridData so each control handed to the section fills its grid cell both
 * horizontally and vertically.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

public class ScaledSection extends FixedSection {
	/**
	 * Constructor for ScaledSection.
	 */
	public ScaledSection(final WidgetFactory wf, String headerText, String descriptionText, boolean collapsable) {
		super(wf, headerText, descriptionText, collapsable);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.portlet.portletappedit.propertiesview.FixedSection#setGridData(org.eclipse.swt.widgets.Control)
	 */
	@Override
	public void setGridData(Control control) {
		// A new GridData is created for each call because SWT layout data cannot be shared between
		// controls.
		control.setLayoutData(new GridData(GridData.FILL_BOTH));
	}

}
