// Stand-in: the message provider of the mapping engine's UI environment (com.ibm.msl.mapping.ui, not available).
package com.ibm.msl.mapping.ui.environment;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the message provider of the mapping engine's UI environment (com.ibm.msl.mapping.ui, not available): the
 * texts of a kind of map's UI by key. The engine's own texts are in no file, so it holds what is registered with it; a
 * key with no text gives the key between '!' marks, as NLS bundles do.
 */
public class UIMessageProvider {
	private final Map<String, String> messages = new HashMap<String, String>();

	/** Registers the text of a key. */
	public void putString(String key, String text) {
		messages.put(key, text);
	}

	public String getString(String key) {
		String text = messages.get(key);
		return text != null ? text : '!' + key + '!';
	}
}
