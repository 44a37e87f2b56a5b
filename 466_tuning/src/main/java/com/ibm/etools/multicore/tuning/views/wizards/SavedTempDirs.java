package com.ibm.etools.multicore.tuning.views.wizards;

import com.ibm.etools.multicore.tuning.remote.miner.StringSerializer;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.widgets.Combo;

/**
 * A map of temp data directories per host, stored in serialized form in the
 * preference store.
 */
public class SavedTempDirs {
	
	/**
	 * The "_3" suffix is part of the key; a different key reads none of the data saved under this
	 * one.
	 */
	private static final String PREFERENCE_KEY = "com.ibm.etools.multicore.tuning.views.source.preferences.savedDataDirectories_3"; //$NON-NLS-1$

    private final Map<String,LinkedList<String>> map;

	private SavedTempDirs(Map<String,LinkedList<String>> map){
		Assert.isNotNull(map);
		this.map = map;
	}

	private SavedTempDirs(){
		this.map = new HashMap<String,LinkedList<String>>();
	}

	public static SavedTempDirs fromPreferenceStore(IPreferenceStore store){
		String raw = store.getString(PREFERENCE_KEY);
		if (raw == null || raw.isEmpty())
			return new SavedTempDirs();
		try {
			// The cast is unchecked, so stored data of another shape only fails later, when
			// entries are read as lists of strings.
			@SuppressWarnings("unchecked") Map<String,LinkedList<String>> map = (Map<String,LinkedList<String>>)
					StringSerializer.deserializeBase64(raw);
			// A stored value that deserializes to null is treated the same as no stored value.
			if (map == null)
				return new SavedTempDirs();
			return new SavedTempDirs(map);
		} catch (IOException | ClassNotFoundException e) {
			// Stored data could not be read; start with an empty map
			return new SavedTempDirs();
		}
	}

	public void saveToPreferenceStore(IPreferenceStore store) {
		try {
			// Serialization failure is logged and nothing is written, so the store keeps its
			// previous value.
			String raw = StringSerializer.serializeBase64(this.map);
			store.putValue(PREFERENCE_KEY, raw);
		} catch (IOException e) {
			Activator.logError(e.getMessage(), e);
		}
	}

	/**
	 * Fill the combo with the data directories we have saved for this host.  This method first
	 * removes all contents from the combo.  If there is no data for hostAliasName, the combo
	 * is left empty.
	 * @param hostAliasName The host for which we want saved temp dirs.
	 * @param combo The combo to fill up.
	 */
	public void fillCombo(String hostAliasName, Combo combo) {
		combo.removeAll();
		// Hosts are matched by exact alias string; an unknown host leaves the combo empty.
		List<String> savedDirs = this.map.get(hostAliasName);
		if (savedDirs == null)
			return;

		for (String dir : savedDirs)
			combo.add(dir);
	}

	/**
	 * Add a combination of a host and a data directory to our internal map.  If this pair already exists
	 * in map, the dataDir will be moved to the head of the internal list.
	 * @param hostAliasName The host for the given data directory we want to save.
	 * @param dataDir the data directory for the given host.
	 */
	public void addMapping(String hostAliasName, String dataDir){
		LinkedList<String> dirs = this.map.get(hostAliasName);
		if (dirs == null){
			dirs = new LinkedList<String>();
			this.map.put(hostAliasName, dirs);
		}
		// Removing before addFirst keeps each directory once per host, with the most recent at the
		// head; the lists are never trimmed.
		if (dirs.contains(dataDir))
			dirs.remove(dataDir);
		dirs.addFirst(dataDir);
	}

	@Override
	public String toString(){
		return map.toString();
	}

}
