/*
 * A theme policy dropdown whose last entry opens a dialog for entering a custom theme policy path
 * instead of choosing a fixed value.
 */
package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.portal.internal.attrview.data.AVEMFValueItem;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;

public class ThemePolicyPart extends AVEMFDropdownPart {

	public ThemePolicyPart(AVData dataComp, Composite parent, String label, boolean autoSubmit) {
		super(dataComp, parent, label, autoSubmit);
	}

	public ThemePolicyPart(AVData dataComp, Composite parent, String label) {
		super(dataComp, parent, label);
	}	
	
	@Override
	protected void handleComboSelected() {
		// If the dialog is cancelled, or it returns the current value, update() resets the combo
		// from the data. Otherwise the new path is written into the selected item before the base
		// class handles the selection.
		if(getSelectionIndex() == getItemCount()-1){
			CustomThemePolicyDialog dialog = new CustomThemePolicyDialog(Display.getCurrent().getActiveShell(), Messages._UI_ThemePolicyPart_0, getDataComponent().getValue());
			if(dialog.open() == Window.OK) {
				String value = dialog.getCustomThemePolicyPath();
				if(value.equals(getDataComponent().getValue())){
					update();
				} else {
					AVEMFValueItem item = (AVEMFValueItem)getItems()[getSelectionIndex()];
					item.setValue(value);
				}
			} else {
				update();
			}
		}
		super.handleComboSelected();
	}
}
