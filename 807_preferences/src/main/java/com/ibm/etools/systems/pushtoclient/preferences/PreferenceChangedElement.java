package com.ibm.etools.systems.pushtoclient.preferences;

/**
 * One recorded preference: the plug-in (class id) it belongs to, its key within that plug-in's
 * node, and its value (null when the preference was removed).
 */
public class PreferenceChangedElement {

	private final String _classId;
	private final String _preferenceKey;
	private final String _preferenceValue;

	public PreferenceChangedElement(String classId, String preferenceKey, String preferenceValue) {
		_classId = classId;
		_preferenceKey = preferenceKey;
		_preferenceValue = preferenceValue;
	}

	public String getClassId() {
		return _classId;
	}

	public String getPreferenceKey() {
		return _preferenceKey;
	}

	public String getPreferenceValue() {
		return _preferenceValue;
	}
}
