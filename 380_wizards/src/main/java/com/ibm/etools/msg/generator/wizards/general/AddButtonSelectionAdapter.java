/*
 * Handles a click on the binding page's Add button. It reads the name, type and value fields and
 * appends a new JMS property value to the page's model, recording the name for duplicate checks.
 * It then selects the new table row, resets the entry fields and revalidates the page.
 */
package com.ibm.etools.msg.generator.wizards.general;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class AddButtonSelectionAdapter extends SelectionAdapter {
	final JMSBindingWizardPage wizardPage;

	AddButtonSelectionAdapter(JMSBindingWizardPage jmsBwpObj) {
		this.wizardPage = jmsBwpObj;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		String name = GeneratorViewerWizardPage.getText(wizardPage.fNameText);

		String xsdType = null;
		// Both index -1 (nothing selected) and index 0 leave xsdType null.
		if (wizardPage.fXSDTypeCombo.getSelectionIndex() > 0)
			xsdType = wizardPage.fXSDTypeCombo.getItem(wizardPage.fXSDTypeCombo.getSelectionIndex());

		String value = GeneratorViewerWizardPage.getText(wizardPage.fValueText);

		wizardPage.fJMSProps.addJMSProperyValue(name, xsdType, value);
		// The keys of this map are what checkJMSPropValueName tests for duplicates.
		wizardPage.fJMSPropsMap.put(name, name);

		wizardPage.fTableViewer.refresh();
		List list = wizardPage.fJMSProps.getJMSPropertyValues();
		wizardPage.fTableViewer.setSelection(new StructuredSelection(list.get(list.size() - 1)));

		wizardPage.fNameText.setText(""); //$NON-NLS-1$
		wizardPage.fXSDTypeCombo.select(wizardPage.fXSDTypeCombo.indexOf("string")); //$NON-NLS-1$
		wizardPage.fValueText.setText(""); //$NON-NLS-1$
		wizardPage.setPageComplete(wizardPage.validatePage());
	}
}
