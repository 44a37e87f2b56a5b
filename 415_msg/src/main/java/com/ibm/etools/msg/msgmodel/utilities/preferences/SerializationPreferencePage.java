/*
 * Builds a preference page of three check boxes and a pair of radio buttons for serialization
 * settings. The widgets load their state from the shared preference helper and write it back on
 * OK. createContents must run before performDefaults or performOk, because both use the button
 * fields it assigns. performDefaults only resets the widgets to the store's default values and
 * saves nothing; only performOk saves. The radio pair maps onto one string preference holding
 * either the MSD token or the MXSD token.
 */
package com.ibm.etools.msg.msgmodel.utilities.preferences;

import com.ibm.etools.msg.coremodel.utilities.preferences.AbstractMSGPreferencePage;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.ui.IWorkbench;

/**
 * Defines a page of user preferences.
 */
public class SerializationPreferencePage extends AbstractMSGPreferencePage {

	public final static String copyright = "Licensed Material - Property of Northwind 5724-E11, 5724-E26 (c)Copyright Northwind Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Ltd."; //$NON-NLS-1$

	/**
	 * The button fields stay null until createContents assigns them, so the other methods depend
	 * on it having run first.
	 */
	private Button fSerializeMSD;

	private Button fSerializeMXSD;

	/**
	 * Check box bound to the compositor-enabled flag, read through compositorEnabled and written
	 * through setCompositorEnabled.
	 */
	private Button fEnaleCompositor;
	
	private Button fWizardsSaveMXSD;
	
	private Button fWizardsSaveMSD;

	/** LABEL (NON-NLS-1) */
	public static final String UI_SERIALIZE_DESC = "MSGModel.Preferences.Serialize.Desc"; //$NON-NLS-1$
	/** LABEL (NON-NLS-1) */
	public static final String UI_SERIALIZE_MSD = "MSGModel.Preferences.SerializeMSD.Label"; //$NON-NLS-1$
	/** LABEL (NON-NLS-1) */
	public static final String UI_SERIALIZE_MXSD = "MSGModel.Preferences.SerializeMXSD.Label"; //$NON-NLS-1$
	/**
	 * Like the labelled keys above, these are resource keys that getMSGString resolves into the
	 * text shown on each widget.
	 */
	public static final String UI_ENABLE_COMPOSITOR = "MSGModel.Preferences.EnableCompositor.Label";	 //$NON-NLS-1$
	public static final String UI_WIZARDS_SAVE = "MSGModel.Preferences.WizardsSerialization.Label"; //$NON-NLS-1$
	public static final String UI_WIZARDS_SAVEMXSD = "MSGModel.Preferences.WizardsSerializationMXSD.Label"; //$NON-NLS-1$
	public static final String UI_WIZARDS_SAVEMSD = "MSGModel.Preferences.WizardsSerializationMSD.Label"; //$NON-NLS-1$

	/**
	* SerializationPreferencePage constructor, backed by the plugin's preference store.
	*/
	public SerializationPreferencePage() {
		// performDefaults reads its default values from this same plugin preference store.
		super(MSGUtilitiesPlugin.getPlugin().getPreferenceStore());
	}
	
	protected Control createContents(Composite parent) {
		Composite content = new Composite(parent, SWT.NULL);
		content.setLayout(new GridLayout());

		// --------------------------------------------------
		// General
		// --------------------------------------------------
		createLabel(content, MSGUtilitiesPlugin.getMSGString(UI_SERIALIZE_DESC), SWT.NULL);
		fSerializeMSD = createCheckBox(content, MSGUtilitiesPlugin.getMSGString(UI_SERIALIZE_MSD));
		fSerializeMSD.setSelection(CoreModelPreferenceHelper.getInstance().serializeMSD());
		
		fSerializeMXSD = createCheckBox(content, MSGUtilitiesPlugin.getMSGString(UI_SERIALIZE_MXSD));
		fSerializeMXSD.setSelection(CoreModelPreferenceHelper.getInstance().serializeMXSD());
		
		fEnaleCompositor = createCheckBox(content, MSGUtilitiesPlugin.getMSGString(UI_ENABLE_COMPOSITOR));
		fEnaleCompositor.setSelection(CoreModelPreferenceHelper.getInstance().compositorEnabled());
		
		Group message = createGroup(content, MSGUtilitiesPlugin.getMSGString(UI_WIZARDS_SAVE), 1);
		fWizardsSaveMXSD = createButton(message, SWT.RADIO, MSGUtilitiesPlugin.getMSGString(UI_WIZARDS_SAVEMXSD));
		fWizardsSaveMSD = createButton(message, SWT.RADIO, MSGUtilitiesPlugin.getMSGString(UI_WIZARDS_SAVEMSD));
		// Only an exact match with the MSD token selects the MSD radio; any other stored value,
		// including null, selects MXSD. Exactly one radio starts selected, e.g. a stored value of
		// "X" shows MXSD.
		if ("_WIZARDS_SERIALIZATION_MSD_".equals(CoreModelPreferenceHelper.getInstance().wizardSerialization())) { //$NON-NLS-1$
			fWizardsSaveMXSD.setSelection(false);
			fWizardsSaveMSD.setSelection(true);			
		}
		else {
			fWizardsSaveMXSD.setSelection(true);
			fWizardsSaveMSD.setSelection(false);
		}
		
		return content;
	}

	public void createSourceViewerSettingsContents(Composite parent) {
		// does nothing - no UI necessary
	}
	public void init(IWorkbench workbench) {
	// does nothing - no UI necessary
	}

	protected void performDefaults() {
		// --------------------------------------------------
		// General
		// --------------------------------------------------
		fSerializeMSD.setSelection(MSGUtilitiesPlugin.getPlugin().getPreferenceStore().getDefaultBoolean("_SERIALIZATION_MSD_")); //$NON-NLS-1$
		fSerializeMXSD.setSelection(MSGUtilitiesPlugin.getPlugin().getPreferenceStore().getDefaultBoolean("_SERIALIZATION_MXSD_")); //$NON-NLS-1$
		fEnaleCompositor.setSelection(MSGUtilitiesPlugin.getPlugin().getPreferenceStore().getDefaultBoolean("_COMPOSITOR_ENABLED_")); //$NON-NLS-1$

		// Uses the same rule as createContents, but on the store's default string rather than the
		// current value, so the widgets show defaults without touching saved settings.
		if ("_WIZARDS_SERIALIZATION_MSD_".equals(MSGUtilitiesPlugin.getPlugin().getPreferenceStore().getDefaultString("_WIZARDS_SERIALIZATION_"))) { //$NON-NLS-1$ //$NON-NLS-2$
			fWizardsSaveMXSD.setSelection(false);
			fWizardsSaveMSD.setSelection(true);			
		}
		else {
			fWizardsSaveMXSD.setSelection(true);
			fWizardsSaveMSD.setSelection(false);
		}
		
		super.performDefaults();
	}

	public boolean performOk() {
		// --------------------------------------------------
		// General
		// --------------------------------------------------
		CoreModelPreferenceHelper.getInstance().setSerializeMSD(fSerializeMSD.getSelection());
		CoreModelPreferenceHelper.getInstance().setSerializeMXSD(fSerializeMXSD.getSelection());
		CoreModelPreferenceHelper.getInstance().setCompositorEnabled(fEnaleCompositor.getSelection());
		// The choice comes only from the MSD radio's state: when it is unselected, the MXSD token
		// is saved, whatever the other radio shows.
		if (fWizardsSaveMSD.getSelection())
			CoreModelPreferenceHelper.getInstance().setWizardSerialization("_WIZARDS_SERIALIZATION_MSD_"); //$NON-NLS-1$
		else
			CoreModelPreferenceHelper.getInstance().setWizardSerialization("_WIZARDS_SERIALIZATION_MXSD_"); //$NON-NLS-1$
		
		// Always returns true after saving, so the page always accepts the OK request.
		return true;
	}

	

}
