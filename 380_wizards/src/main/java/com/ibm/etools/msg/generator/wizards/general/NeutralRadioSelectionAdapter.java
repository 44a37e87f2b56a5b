/*
 * Reacts to the neutral radio button on the JMS address provider page. When that button becomes
 * selected, it activates the neutral property controls, lays out the provider group again and
 * revalidates the page.
 */
package com.ibm.etools.msg.generator.wizards.general;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

final class NeutralRadioSelectionAdapter extends SelectionAdapter {

	private final Composite providerGroup;
	final JMSAddressProviderWizardPage wizardPage;

	NeutralRadioSelectionAdapter(JMSAddressProviderWizardPage jmsApwpObj, Composite aCompObj) {
		this.wizardPage = jmsApwpObj;

		providerGroup = aCompObj;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// SWT radio buttons also fire on deselection; this return ignores that event.
		if (!wizardPage.fNeutralRadio.getSelection())
			return;
		wizardPage.activateProviderNeutralProps(providerGroup, true);
		providerGroup.layout();
		wizardPage.setPageComplete(wizardPage.validatePage());
	}
}
