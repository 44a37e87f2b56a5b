/*
 * Reads and writes four preference keys in the core model utilities plugin's preference store
 * through one lazily created shared instance. Each setter stores a value only when it differs from
 * the store's default and otherwise resets the key to its default. The wizard serialization string
 * also decides which file extension is used for message collections.
 */
package com.ibm.etools.msg.coremodel.utilities.preferences;

import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;

import org.eclipse.jface.preference.IPreferenceStore;

public class CoreModelPreferenceHelper {
	/**
	 * Copyright
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public final static String _SERIALIZATION_MSD_ = "_SERIALIZATION_MSD_"; //$NON-NLS-1$
	public final static String _SERIALIZATION_MXSD_ = "_SERIALIZATION_MXSD_"; //$NON-NLS-1$
	public final static String _COMPOSITOR_ENABLED_ = "_COMPOSITOR_ENABLED_"; //$NON-NLS-1$

	//	 wizards
	public static final String _WIZARDS_SERIALIZATION_ = "_WIZARDS_SERIALIZATION_"; //$NON-NLS-1$
	public static final String _WIZARDS_SERIALIZATION_MXSD_ = "_WIZARDS_SERIALIZATION_MXSD_"; //$NON-NLS-1$
	/**
	 * The constants for the MSD and MXSD choices are values stored under the wizard serialization
	 * key, not keys themselves.
	 */
	public static final String _WIZARDS_SERIALIZATION_MSD_ = "_WIZARDS_SERIALIZATION_MSD_"; //$NON-NLS-1$

	/**
	 * Shared instance, created on the first getInstance call and reused after that.
	 */
	private static CoreModelPreferenceHelper fMSGModelPreferenceHelper;
	private IPreferenceStore fStore;

	/**
	 * Constructor
	 * 
	 */
	public CoreModelPreferenceHelper() {
		// The store is fetched once here, so the plugin must already return its instance when the
		// helper is first built.
		fStore = CoreModelUtilitiesPlugin.getPlugin().getPreferenceStore();
	}

	public static CoreModelPreferenceHelper getInstance() {
		if (fMSGModelPreferenceHelper == null) {
			fMSGModelPreferenceHelper = new CoreModelPreferenceHelper();
		}
		return fMSGModelPreferenceHelper;
	}

	public boolean serializeMSD() {
		return fStore.getBoolean(_SERIALIZATION_MSD_);
	}

	public void setSerializeMSD(boolean enable) {
		// For example, if the default is false and enable is false, the key is reset to default
		// instead of holding an explicit false.
		if (enable != fStore.getDefaultBoolean(_SERIALIZATION_MSD_)) {
			fStore.setValue(_SERIALIZATION_MSD_, enable);
		} else {
			fStore.setToDefault(_SERIALIZATION_MSD_);
		}
	}

	public boolean serializeMXSD() {
		return fStore.getBoolean(_SERIALIZATION_MXSD_);
	}

	public void setSerializeMXSD(boolean enable) {
		if (enable != fStore.getDefaultBoolean(_SERIALIZATION_MXSD_)) {
			fStore.setValue(_SERIALIZATION_MXSD_, enable);
		} else {
			fStore.setToDefault(_SERIALIZATION_MXSD_);
		}
	}

	public boolean compositorEnabled() {
		return fStore.getBoolean(_COMPOSITOR_ENABLED_);
	}

	public void setCompositorEnabled(boolean enable) {
		if (enable != fStore.getDefaultBoolean(_COMPOSITOR_ENABLED_)) {
			fStore.setValue(_COMPOSITOR_ENABLED_, enable);
		} else {
			fStore.setToDefault(_COMPOSITOR_ENABLED_);
		}
	}

	// wizard methods
	public String wizardSerialization() {
		return fStore.getString(_WIZARDS_SERIALIZATION_);
	}

	public void setWizardSerialization(String serialiazation) {
		// Calling equals on the default means a null argument does not throw in the comparison.
		if (!fStore.getDefaultString(_WIZARDS_SERIALIZATION_).equals(
				serialiazation)) {
			fStore.setValue(_WIZARDS_SERIALIZATION_, serialiazation);
		} else {
			fStore.setToDefault(_WIZARDS_SERIALIZATION_);
		}
	}

	/**
	 * Get a file type extension.
	 * 
	 * @return the extension matching the wizard serialization preference
	 */
	public String getMRMsgCollectionExtension() {
		// Only an exact match with the MSD constant gives "msd"; any other stored value, including
		// an empty one, falls through to "mxsd".
		String fileExtension;
		// what file extension based on the current preference serialization
		if (_WIZARDS_SERIALIZATION_MSD_.equals(fStore
				.getString(_WIZARDS_SERIALIZATION_))) {
			// we serializing as a MSD we therefore use the MSD extension
			fileExtension = "msd"; //$NON-NLS-1$
		} else {
			fileExtension = "mxsd"; //$NON-NLS-1$
		}
		return fileExtension;
	}

}
