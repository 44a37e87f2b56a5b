/*
 * Wraps one rule's preference node, a child named by the rule's id under the optimize core's
 * instance-scope node, and forwards reads, writes and node navigation to it. Every put, remove and
 * clear marks the wrapper dirty. flush clears the mark once the node has been written out, and
 * removeNode clears it because nothing is left to save. Reads, sync and navigation leave the mark
 * as it is.
 */
package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.IOptimizeWorkspacePreferences;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

/**
 * A rule's own preferences: the node named by the rule's id under the optimize core's instance
 * preferences. Dirty from a change until the next flush.
 */
public class OptimizeWorkspacePreferences implements IOptimizeWorkspacePreferences {
	/**
	 * node(ruleId) creates the child when it does not exist yet, so wrappers for the same rule id
	 * read and write the same stored values.
	 */
	private final IEclipsePreferences node;
	/**
	 * Tracked per wrapper, so a change made through one wrapper does not mark another as dirty.
	 */
	private boolean dirty;

	public OptimizeWorkspacePreferences(String ruleId) {
		node = (IEclipsePreferences) InstanceScope.INSTANCE.getNode(Activator.BUNDLE_ID).node(ruleId);
	}

	/**
	 * Listeners hear changes to this node from any writer, not only from this wrapper.
	 */
	public void addPreferenceChangeListener(IEclipsePreferences.IPreferenceChangeListener listener) {
		node.addPreferenceChangeListener(listener);
	}

	public void removePreferenceChangeListener(IEclipsePreferences.IPreferenceChangeListener listener) {
		node.removePreferenceChangeListener(listener);
	}

	public boolean isDirty() {
		return dirty;
	}

	public Set<String> getKeys() {
		try {
			// A copy of the keys in the node's order. Unlike keys(), a store failure is logged and
			// yields an empty set instead of an exception.
			return new LinkedHashSet<String>(Arrays.asList(node.keys()));
		} catch (BackingStoreException e) {
			Activator.log(e, org.eclipse.core.runtime.IStatus.ERROR);
			return new LinkedHashSet<String>();
		}
	}

	public void put(String key, String value) {
		node.put(key, value);
		// The flag is set after the write, so a put that throws leaves it unchanged.
		dirty = true;
	}

	public String get(String key, String def) {
		return node.get(key, def);
	}

	public void remove(String key) {
		node.remove(key);
		dirty = true;
	}

	public void clear() throws BackingStoreException {
		node.clear();
		// If clear throws on a store failure, the flag is never set and dirty stays as it was.
		dirty = true;
	}

	public void putInt(String key, int value) {
		node.putInt(key, value);
		dirty = true;
	}

	public int getInt(String key, int def) {
		return node.getInt(key, def);
	}

	public void putLong(String key, long value) {
		node.putLong(key, value);
		dirty = true;
	}

	public long getLong(String key, long def) {
		return node.getLong(key, def);
	}

	public void putBoolean(String key, boolean value) {
		node.putBoolean(key, value);
		dirty = true;
	}

	public boolean getBoolean(String key, boolean def) {
		return node.getBoolean(key, def);
	}

	public void putFloat(String key, float value) {
		node.putFloat(key, value);
		dirty = true;
	}

	public float getFloat(String key, float def) {
		return node.getFloat(key, def);
	}

	public void putDouble(String key, double value) {
		node.putDouble(key, value);
		dirty = true;
	}

	public double getDouble(String key, double def) {
		return node.getDouble(key, def);
	}

	public void putByteArray(String key, byte[] value) {
		node.putByteArray(key, value);
		dirty = true;
	}

	public byte[] getByteArray(String key, byte[] def) {
		return node.getByteArray(key, def);
	}

	public String[] keys() throws BackingStoreException {
		return node.keys();
	}

	public String[] childrenNames() throws BackingStoreException {
		return node.childrenNames();
	}

	public Preferences parent() {
		return node.parent();
	}

	/**
	 * Changes made through the returned child or parent node bypass this wrapper and do not mark
	 * it dirty.
	 */
	public Preferences node(String pathName) {
		return node.node(pathName);
	}

	public boolean nodeExists(String pathName) throws BackingStoreException {
		return node.nodeExists(pathName);
	}

	public void removeNode() throws BackingStoreException {
		node.removeNode();
		// Once the node is removed there is nothing left to flush, so the wrapper is no longer
		// dirty.
		dirty = false;
	}

	public String name() {
		return node.name();
	}

	public String absolutePath() {
		return node.absolutePath();
	}

	public void flush() throws BackingStoreException {
		node.flush();
		// Reached only when flush did not throw, so a failed flush keeps the changes marked dirty.
		dirty = false;
	}

	public void sync() throws BackingStoreException {
		// sync leaves the flag as it is, even when it reloads values.
		node.sync();
	}
}
