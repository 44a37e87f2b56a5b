/*
 * Holds the key and default of the boolean ESQL-with-reference-parameter preference and reads its
 * current value from the converter plug-in's preference store.
 */
package com.ibm.etools.mft.map.msgmap.preference;

import com.ibm.etools.mft.map.msgmap.MsgmapConverterPlugin;

public class MsgMap2MapConvertPreferences {

	public static final String PREF_STORE_ALLOW_ESQL_WITH_REF_PARAM = "PREF_STORE_ALLOW_ESQL_WITH_REF_PARAM";
	public static final boolean preferenceDefaultAllowEsqlWithRefParam = false;

	public static boolean allowEsqlWithRefParam() {
		boolean result = MsgmapConverterPlugin.getInstance().getPreferenceStore().getBoolean(PREF_STORE_ALLOW_ESQL_WITH_REF_PARAM);
		return result;
	}
}
