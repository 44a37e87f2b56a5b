/*
 * Binds radio buttons to a data-model property. Each radio holds its value in its widget data:
 * selecting a radio writes that value to the property, and a model update selects the radio whose
 * data equals the value. Other buttons keep the inherited behaviour.
 */
package com.ibm.etools.portlet.personalization.internal.wizard;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.internal.datamodel.ui.DataModelSynchHelper;

public class PznDataModelSynchHelper extends DataModelSynchHelper {
	private SelectionListener radioButtonSelectionListener;
	public PznDataModelSynchHelper(IDataModel dm) {
		super(dm);
	}
	public void synchRadio(Button radio, final String propertyName, Control[] dependentControls) {
		synchComposite(radio, propertyName, dependentControls);
		// One listener is created on first use and shared by every radio; the listener finds each
		// button's property in the widget-to-property map.
		if(radioButtonSelectionListener == null){
			radioButtonSelectionListener = new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					Button button = (Button) event.getSource();
					if (currentWidget == button)
						return;
					String prop = (String) widgetToPropertyHash.get(button);
					// Only the radio that becomes selected writes its data, and the radio losing
					// selection is ignored.
					if (button.getSelection())
						setProperty(prop, button.getData());
				}
			};
		}
		radio.addSelectionListener(radioButtonSelectionListener);
	}
	protected void setWidgetValue(String prop, int dirtyFlag, Button widget) {
		if((widget.getStyle() & SWT.RADIO) == SWT.RADIO){
			Object property = dataModel.getProperty(prop);
			// A null property leaves the radio's selection as it is.
			if(property != null) {
				widget.setSelection(property.equals(widget.getData()));					
			}
		}
		else {
			super.setWidgetValue(prop, dirtyFlag, widget);
		}

	}
}
