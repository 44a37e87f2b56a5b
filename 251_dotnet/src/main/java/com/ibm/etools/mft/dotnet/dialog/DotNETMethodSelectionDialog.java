package com.ibm.etools.mft.dotnet.dialog;

import com.ibm.etools.fcb.dialogs.SimpleSelectValueDialog;

public class DotNETMethodSelectionDialog extends SimpleSelectValueDialog {

	// Lists the selectable methods; the list is created with isFixedList set to 'false'.
	
	public DotNETMethodSelectionDialog(String message, String[] listed, int initialSelection, int shellWidth,
			String listHeader) {
		
		// The final false passes isFixedList as false to the superclass.
		super(message, listed, initialSelection, shellWidth, listHeader, false);
		
	}
	
	
	/**
	 * The shell closes as soon as it loses focus.
	 */
	@Override
	public boolean closeShellOnDeactivate() {
		return true;
	}
}
