/*
 * Page section set up with a header, a description and a collapsible flag, whose client area is a
 * plain bordered composite exposed as container for callers to fill.
 */
package com.ibm.etools.portlet.portletappedit.propertiesview;

import com.ibm.etools.webtools.flatui.FlatPageSection;
import com.ibm.etools.webtools.flatui.WidgetFactory;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class FixedSection extends FlatPageSection {
	public Composite container;

	public FixedSection(WidgetFactory wf, String headerText, String descriptionText, boolean collapsable) {
		super();
		fWf = wf;
		setHeaderText(headerText);
		setDescription(descriptionText);
		setCollapsable(collapsable);
	}

	/**
	 * container is assigned only here, so it stays null until createClient runs.
	 */
	protected Composite createClient(Composite parent) {
		container = fWf.createComposite(parent);
		container.setLayoutData(new GridData(1808));
		GridLayout gl = new GridLayout();
		container.setLayout(gl);
		fWf.paintBordersFor(container);
		return container;
	}

	/**
	 * No selection support: getSelection returns null, and setSelection and refresh do nothing.
	 */
	public ISelection getSelection() {
		return null;
	}

	public void refresh() {

	}

	public void setSelection(ISelection selection, boolean reveal) {

	}
}
