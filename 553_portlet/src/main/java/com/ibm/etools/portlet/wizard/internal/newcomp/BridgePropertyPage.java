/*
 * Preference page that edits one string setting, a bridge location path, in the plugin's
 * preference store. createContents builds the group through PortletBridgeGroupUtil, fills its
 * shared static locName text field from the stored value and validates on each edit. performOk
 * later reads that same field, so it relies on createContents having run first.
 */
package com.ibm.etools.portlet.wizard.internal.newcomp;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.internal.util.PortletBridgeGroupUtil;
import com.ibm.etools.portlet.wizard.nls.WizardMsg;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

public class BridgePropertyPage extends PreferencePage implements IWorkbenchPreferencePage {
	/**
	 * Preference-store key under which the path string is both read and written.
	 */
	public static final String P_PATH = "pathPreference";
		
	public BridgePropertyPage() {
		super();
		setPreferenceStore(PortletWizardPlugin.getDefault().getPreferenceStore());
	}

	public void init(IWorkbench workbench) {
		setPreferenceStore(PortletWizardPlugin.getDefault().getPreferenceStore());
	}

	protected Control createContents(Composite parent) {
		// The result is cast to Composite next, so the helper must return a Composite.
		Control portletBridgeLocGroup = PortletBridgeGroupUtil.createJSFBridgePlaceHolder(parent); 
		
		((Composite)portletBridgeLocGroup).setLayout(new GridLayout(3, false));
		GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL| GridData.VERTICAL_ALIGN_FILL);
		data.grabExcessVerticalSpace = true;
		data.grabExcessHorizontalSpace = true;
		portletBridgeLocGroup.setLayoutData(data);

		PortletBridgeGroupUtil.locName.setText(PortletWizardPlugin.getDefault().getPreferenceStore().getString(P_PATH));
		
		PortletBridgeGroupUtil.locName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				// Runs on every text change; a null message clears any earlier error.
				if(!PortletBridgeGroupUtil.validate()) {
					setErrorMessage(WizardMsg.PortletBridgeGroup_InvalidFilePath);
				} else {
					setErrorMessage(null);
				}
			}});
		
		portletBridgeLocGroup.setLayoutData(data);
		portletBridgeLocGroup.setVisible(true);
		return portletBridgeLocGroup;
	}
	
	@Override
	public boolean performOk() {
		// Writes the field's current text under P_PATH before the default OK handling.
		PortletWizardPlugin.getDefault().getPreferenceStore().setValue(P_PATH, PortletBridgeGroupUtil.locName.getText());
		return super.performOk();
	}

}
