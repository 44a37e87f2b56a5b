/*
 * Handles a click on the Remove button. It deletes the first selected property value from the
 * model and its name from the duplicate map, then refreshes the table. It then selects the last
 * remaining entry, or disables Remove when none remain, and rechecks any typed name.
 */
package com.ibm.etools.msg.generator.wizards.general;

import com.ibm.etools.msg.wsdl.generator.jms.JMSPropertyValues.PropertyValue;

import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

final class RemoveButtonSelectionAdapter extends SelectionAdapter {
	final JMSBindingWizardPage wizardPage;

	RemoveButtonSelectionAdapter(JMSBindingWizardPage jmsBwpObj) {
		this.wizardPage = jmsBwpObj;
	}

	@Override
	public void widgetSelected(SelectionEvent event) {
		StructuredSelection selection = (StructuredSelection) wizardPage.fTableViewer.getSelection();
		Object obj = selection.getFirstElement();
		// An empty selection gives a null first element, so nothing is removed.
		if (obj instanceof PropertyValue) {
			String name = ((PropertyValue) obj).getName();
			wizardPage.fJMSProps.removeJMSProperyValue(name);
			wizardPage.fJMSPropsMap.remove(name);
			wizardPage.fTableViewer.refresh();
			List list = wizardPage.fJMSProps.getJMSPropertyValues();
			if (!list.isEmpty())
				wizardPage.fTableViewer.setSelection(new StructuredSelection(list.get(list.size() - 1)));
			else
				wizardPage.fRemoveButton.setEnabled(false);
			String name1 = GeneratorViewerWizardPage.getText(wizardPage.fNameText);
			// Rechecked because removing a name can turn a duplicate error on the typed name into
			// an accepted one, which enables Add again.
			if (name1 != null)
				wizardPage.checkJMSPropValueName(name1);

		}
	}
}
