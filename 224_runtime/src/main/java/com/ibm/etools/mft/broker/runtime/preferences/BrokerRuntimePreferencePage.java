/*
 * Preference page and static access for two broker runtime settings. Both read and write the
 * plugin's own preference store. The page edits the values through a boolean field editor and an
 * integer field editor, and other code reads the timeout through getCMPTimeOut without opening the
 * page.
 */
package com.ibm.etools.mft.broker.runtime.preferences;

import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.IntegerFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Broker runtime preferences: whether configurable services are shown/enabled and the time (seconds)
 * to wait for the broker when a configurable service is created (0: the 20 s default).
 */
public class BrokerRuntimePreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	/**
	 * Store keys, shared by the field editors and the static getter, so a rename must change both.
	 */
	public static final String ENABLE_CONFIGURABLE_SERVICE = "ENABLE_CONFIGURABLE_SERVICE"; //$NON-NLS-1$
	public static final String CMP_TIMEOUT = "CMP_TIMEOUT"; //$NON-NLS-1$

	public BrokerRuntimePreferencePage() {
		super(GRID);
		// Points the page at the same plugin store that getPreference returns. That way, values
		// saved here are the ones getCMPTimeOut reads.
		setPreferenceStore(getPreference());
		setDescription(BrokerRuntimeMessages.prefLabelGeneral);
	}

	public static IPreferenceStore getPreference() {
		return BrokerRuntimePlugin.getDefault().getPreferenceStore();
	}

	/**
	 * getInt gives 0 when the key has neither a value nor a default, so callers see 0 for an unset
	 * timeout.
	 */
	public static int getCMPTimeOut() {
		return getPreference().getInt(CMP_TIMEOUT);
	}

	protected void createFieldEditors() {
		addField(new BooleanFieldEditor(ENABLE_CONFIGURABLE_SERVICE, BrokerRuntimeMessages.prefButtonEnableCS, getFieldEditorParent()));
		IntegerFieldEditor timeOut = new IntegerFieldEditor(CMP_TIMEOUT, BrokerRuntimeMessages.prefLabelCMPTimeOut, getFieldEditorParent());
		// Only whole numbers 0 to 3600 are accepted (one hour at most). Any other input marks the
		// field invalid, so it cannot be stored.
		timeOut.setValidRange(0, 3600);
		addField(timeOut);
	}

	/**
	 * Nothing to set up, since the constructor already chose the store.
	 */
	public void init(IWorkbench workbench) {
	}
}
