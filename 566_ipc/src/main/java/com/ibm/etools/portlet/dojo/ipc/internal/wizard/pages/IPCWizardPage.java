package com.ibm.etools.portlet.dojo.ipc.internal.wizard.pages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelWizardPage;

/**
 * Layout shared by the IPC wizard pages: one row per model property, a label and a field bound
 * to the property (tool tip: what it is), with a wrapped explanation below.
 */
abstract class IPCWizardPage extends DataModelWizardPage {

	IPCWizardPage(IDataModel model, String pageName) {
		super(model, pageName);
	}

	Composite createArea(Composite parent) {
		Composite area = new Composite(parent, SWT.NONE);
		area.setLayout(new GridLayout(2, false));
		area.setLayoutData(new GridData(GridData.FILL_BOTH));
		return area;
	}

	/** An editable combo offering the property's valid values. */
	void addCombo(Composite area, String label, String tip, String description, String property) {
		new Label(area, SWT.NONE).setText(label);
		Combo combo = new Combo(area, SWT.DROP_DOWN | SWT.BORDER);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.setToolTipText(tip);
		synchHelper.synchCombo(combo, property, null);
		addDescription(area, description);
	}

	void addText(Composite area, String label, String tip, String description, String property) {
		new Label(area, SWT.NONE).setText(label);
		Text text = new Text(area, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		text.setToolTipText(tip);
		synchHelper.synchText(text, property, null);
		addDescription(area, description);
	}

	private void addDescription(Composite area, String description) {
		Label desc = new Label(area, SWT.WRAP);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 2;
		data.widthHint = 400;
		desc.setLayoutData(data);
		desc.setText(description);
	}
}
