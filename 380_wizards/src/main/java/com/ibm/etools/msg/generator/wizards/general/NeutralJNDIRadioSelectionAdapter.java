/*
 * Reacts to the neutral JNDI radio button on the JMS address provider page. When that button
 * becomes selected, it activates the matching property controls in the provider group, lays the
 * group out again and revalidates the page.
 */
package com.ibm.etools.msg.generator.wizards.general;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Composite;

final class NeutralJNDIRadioSelectionAdapter extends SelectionAdapter {
	final JMSAddressProviderWizardPage wizardPage;

	private final Composite providerGroup;

	NeutralJNDIRadioSelectionAdapter(JMSAddressProviderWizardPage jmsApwpObj, Composite aCompObj) {
		this.wizardPage = jmsApwpObj;
		providerGroup = aCompObj;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		// SWT radio buttons also fire on deselection; this return ignores that event.
		if (!wizardPage.fNeutralJNDIRadio.getSelection())
			return;
		wizardPage.activateProviderNeutralJNDIProps(providerGroup, true);
		providerGroup.layout();
		wizardPage.setPageComplete(wizardPage.validatePage());
	}
}
