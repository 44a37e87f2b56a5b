/*
 * Shows one check box per portlet mode for a single markup type, pre-checked from the modes that
 * markup already supports. On OK it rewrites that markup's modes in the supplied support object:
 * each mode after the first is removed and then re-added only if its box is checked. The first
 * mode in allModes is shown but never changed, because its box is disabled and okPressed starts at
 * index 1.
 */
package com.ibm.etools.portlet.wizard.internal.ui;

import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.util.PortletModesTranslator;
import com.ibm.etools.portlet.wizard.nls.WizardUI;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class PortletMarkupModeEditDialog extends Dialog{
	
	private Button[] modeButtons;
	private String[] modesSupported;
	private String selectedMarkup;
	private List allModes;
	private CommonPortletModeSupport support;

	protected PortletMarkupModeEditDialog(Shell parentShell, CommonPortletModeSupport modeSupport
	, String selectedMarkup, List allModes, CommonPortletModeSupport support) {
		super(parentShell);
		this.selectedMarkup = selectedMarkup;
		// Read once from modeSupport, while all changes go to support.
		this.modesSupported = modeSupport.getSupportedModes(selectedMarkup);
		this.allModes = allModes;
		this.support = support;
	}
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		// One grid column per mode puts all boxes in a single row.
		GridLayout layout = new GridLayout(allModes.size(), false);
		composite.setLayout(layout);
		modeButtons = new Button[allModes.size()];
		for(int i = 0; i < allModes.size(); i++){
			modeButtons[i] = new Button(composite, SWT.CHECK);
			modeButtons[i].setText(PortletModesTranslator.getLocalizedModeString((String)allModes.get(i)));
		}
		// Checks the box of each supported mode found in allModes. Supported modes not in allModes
		// are ignored.
		for(int k = 0; k < modesSupported.length; k++){
			for(int j = 0; j < allModes.size(); j++){
				if(modesSupported[k].equals(allModes.get(j)))
					modeButtons[j].setSelection(true);
			}
		}
		// the first mode is always supported and cannot be changed
		modeButtons[0].setEnabled(false);
		getShell().setText(selectedMarkup+" "+WizardUI.PortletMarkupModeAddDialog_Modes); //$NON-NLS-1$
		
		return composite;
	}
	@Override
	protected void okPressed() {
		// Removing before the conditional add makes the result follow the box: a checked mode ends
		// up supported and an unchecked one does not, whatever its earlier state.
		for(int i = 1; i < modeButtons.length; i++){
			support.removeSupportedMode(selectedMarkup, (String)allModes.get(i));
			if(modeButtons[i].getSelection()){
				support.addSupportedMode(selectedMarkup, (String)allModes.get(i));
			}
		}
		super.okPressed();
	}
	

}
