package com.ibm.etools.wdz.devtools.cobol.ui.wizards;

import com.ibm.etools.wdz.devtools.cobol.ui.internal.NLS;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;

/**
 * Name and location page of a new COBOL project, with a choice of making the project pushable
 * (the caller then gives it the com.ibm.etools.pushable.PushableNature).
 */
public class CobolProjectLocationPage extends WizardNewProjectCreationPage {

	private boolean pushable;

	public CobolProjectLocationPage(String pageName) {
		super(pageName);
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		final Button pushableButton = new Button((Composite) getControl(), SWT.CHECK);
		pushableButton.setText(NLS.LocationPagePushableLabel);
		pushableButton.setSelection(pushable);
		pushableButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				pushable = pushableButton.getSelection();
			}
		});
	}

	public boolean isPushable() {
		return pushable;
	}
}
