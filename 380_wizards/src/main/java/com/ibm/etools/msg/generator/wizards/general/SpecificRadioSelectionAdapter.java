/*
 * Reacts to the specific radio button on the JMS address provider page. When that button becomes
 * selected, it activates the provider-specific property controls, lays out the provider group
 * again and revalidates the page.
 */
package com.ibm.etools.msg.generator.wizards.general;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

final class SpecificRadioSelectionAdapter extends SelectionAdapter {
	final JMSAddressProviderWizardPage wizardPage;

	private final Composite providerGroup;

	SpecificRadioSelectionAdapter(JMSAddressProviderWizardPage jmsApwpObj, Composite aCompObj) {
		this.wizardPage = jmsApwpObj;

		providerGroup = aCompObj;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// SWT radio buttons also fire on deselection; this return ignores that event.
		if (!wizardPage.fSpecificRadio.getSelection())
			return;
		wizardPage.activateProviderSpecificProps(providerGroup, true);
		providerGroup.layout();
		wizardPage.setPageComplete(wizardPage.validatePage());
	}
}
