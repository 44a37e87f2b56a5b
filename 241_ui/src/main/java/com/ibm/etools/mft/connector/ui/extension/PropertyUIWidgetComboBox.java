/*
 * Specializes the property-group combo for project values: it exposes the inherited event sender
 * so callers can fire change notifications, ignores widget events while the combo text is empty,
 * and maps values to display names.
 */
package com.ibm.etools.mft.connector.ui.extension;

import com.ibm.propertygroup.IProperty;
import com.ibm.propertygroup.ui.internal.utilities.IPropertyUIWidgetFactory;
import com.ibm.propertygroup.ui.internal.utilities.PropertyUIChangeEventSender;

import org.eclipse.core.resources.IProject;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;

public class PropertyUIWidgetComboBox extends
		com.ibm.propertygroup.ui.internal.widgets.PropertyUIWidgetComboBox {
	private static final String copyright= "Licensed Material - Property of Example Corp " + //$NON-NLS-1$
	" 5724-I66 (C) Copyright Example Corporation 2005, 2011 - All Rights Reserved." + //$NON-NLS-1$
	"Note to U.S. Government Users Restricted Rights - Use, duplication or " + //$NON-NLS-1$
	"disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	public PropertyUIWidgetComboBox(IProperty aProperty,
			IPropertyUIWidgetFactory aWidgetFactory) {
		super(aProperty, aWidgetFactory);
	}

	public PropertyUIWidgetComboBox(IProperty aProperty,
			IPropertyUIWidgetFactory aWidgetFactory, int aStyle) {
		super(aProperty, aWidgetFactory, aStyle);
	}
	
	/**
	 * Gives outside code such as the New button callback access to the inherited eventSender_.
	 */
	public PropertyUIChangeEventSender getEventSender() {
		return eventSender_;
	}
	
	/**
	 * Text is read from either a Combo or a CCombo; any other control leaves it empty, so the
	 * event is dropped.
	 */
	public void handleEvent(Event event) {
		Composite control = getComboBox();
		String currentText = "";
		if (control instanceof Combo) {
			currentText = ((Combo) control).getText();
		} else if (control instanceof CCombo) {
			currentText = ((CCombo) control).getText();
		} 
		// Do not call super when current value is ""
		if (!"".equals(currentText)) {
			super.handleEvent(event);
		}
	}
	
	
	/**
	 * Get the mnemonic name for a value.
	 * 
	 * @param aValue -
	 *            value to match on.
	 * @return the mnemonic name or if it does not exist then the value is
	 *         returned.
	 */
	protected Object getMnemonicsValue(Object aValue) {
		// The name is found by position in values_; with values [A, B] and names ["a"], B's index
		// 1 is out of range, so an IProject B falls back to its own name.
		int pos = -1;
		if (values_ != null) {
			pos = values_.indexOf(aValue);
		}
		if (mnemonics_ != null && pos != -1 && pos < mnemonics_.size()) {
			return mnemonics_.get(pos);
		}		
		if (aValue instanceof IProject) {
			return ((IProject)aValue).getName();
		}
		return aValue;
	}


}
