/*
 * Keeps the text properties dialog in step with its data type combo, toggling numeric parameters
 * and the orientation shown.
 */
package com.ibm.etools.iseries.webtools.iwcl;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class TableTextDataTypeListener extends SelectionAdapter {
	private final TableTextPropertiesDialog dialog;
	
	TableTextDataTypeListener(TableTextPropertiesDialog dialog) {
		this.dialog = dialog;
	}
	public void widgetSelected(SelectionEvent e) {
	 if(dialog.dataTypeCombo.getSelectionIndex()==0) {

	  		dialog.setEnabledNumericParms(false);
		    // The first data type disables numeric parameters and uses orientation index 0; any
		    // other entry uses index 2.
		    dialog.orientationIndex=0;

	 } else {
	    	  dialog.setEnabledNumericParms(true);
		      dialog.orientationIndex=2;
      }

      // The label is refreshed on both branches, so it matches the chosen data type.
      dialog.orientationLabel.setText(IWCLPluginConstants.orientation[dialog.orientationIndex]);

	}
}
