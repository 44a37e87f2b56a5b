package com.ibm.etools.portlet.personalization.internal.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

/**
 * A datamodelsynchhelper for synchronizing values of a data model.
 * 
 */
public class PznDataModelSynchHelper extends DataModelSynchHelper {

	/**
	 * One listener is shared by every radio; it looks up the property per button, so one instance
	 * serves all groups.
	 */
	private SelectionListener radioButtonSelectionListener;

	/**
	 * Constructor for DataModelSynchHelper.
	 * @param dm the data model to synchronize with
	 */
	public PznDataModelSynchHelper(IDataModel dm) {
		super(dm);
	}
	
	/**
	 * Synchronizes the value of a radio button with a data model property.
	 * <p>
	 * A shared listener is installed on the given radio. When the radio is selected,
	 * the property is set to the data of the selected radio.
	 * @param radio a radio in the group
	 * @param propertyName a property name to use
	 * @param dependentControls the list of controls that this radio depends on
	 */
	public void synchRadio(Button radio, String propertyName, Control[] dependentControls) {
		synchComposite(radio, propertyName, dependentControls);
		if (radioButtonSelectionListener == null) {
			radioButtonSelectionListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					Button button = (Button)event.getSource();
					// Ignores events for the widget the helper is currently updating, so a
					// model-to-widget update does not write back into the model.
					if (currentWidget == button) return;
					String propertyName = (String)widgetToPropertyHash.get(button);
					// Deselection events are ignored; only the newly selected radio sets the
					// property to its data.
					if (button.getSelection())
						setProperty(propertyName, button.getData());
				}
			};
		}
		// Calling this twice for the same radio adds the shared listener twice.
		radio.addSelectionListener(radioButtonSelectionListener);
	}
	
	/**
	 * Updates the given button with the value of the property given in the datamodel.
	 * <p>
	 * If the button is a radio button, the radio's data is checked against the current
	 * property value and the radio is selected if they match. Other buttons are
	 * handled by the superclass.
	 * @param propertyName name of the property to retrieve the value of
	 * @param type passed on to the superclass for non-radio buttons
	 * @param button the button to update with the value of the datamodel
	 */
	protected void setWidgetValue(String propertyName, int type, Button button) {
		if ((button.getStyle() & SWT.RADIO) == SWT.RADIO) {
			// A null property leaves the radio's current selection untouched instead of clearing
			// it.
			Object value = dataModel.getProperty(propertyName);
			if (value != null) {
				// Compares with equals, so each radio's data must be of the same type as the
				// stored property value.
				button.setSelection(value.equals(button.getData()));
			}
		}
		else
			super.setWidgetValue(propertyName, type, button);
	}
}
