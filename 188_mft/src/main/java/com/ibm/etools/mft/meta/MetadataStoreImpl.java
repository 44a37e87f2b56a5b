/*
 * Finds the file under the plug-in's state location anew on every call, then reads or writes the
 * held object with Java serialization. Any failure is reported as false, not thrown.
 */
package com.ibm.etools.mft.meta;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.eclipse.core.runtime.Plugin;

/**
 * Keeps one serializable object in the named file of the plug-in's state location.
 */
public class MetadataStoreImpl implements IMetadataStore {

	private final Plugin plugin;
	private final String fileName;
	private Object storedObject;

	public MetadataStoreImpl(Plugin plugin, Object toStore, String fileName) {
		this.plugin = plugin;
		this.storedObject = toStore;
		this.fileName = fileName;
	}

	private File getFile() {
		if (plugin == null)
			return null;
		try {
			return plugin.getStateLocation().append(fileName).toFile();
		} catch (IllegalStateException e) {
			// A null file makes loadState and saveState both return false, so a store without a
			// state location simply keeps its object in memory.
			return null; // no instance location
		}
	}

	public boolean loadState() {
		File file = getFile();
		// A missing file is not an error: loadState returns false and the object given to the
		// constructor stays.
		if (file == null || !file.isFile())
			return false;
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
			// Replaced only on a successful read, so an unreadable or incompatible file also
			// leaves the constructor's object in place.
			storedObject = in.readObject();
			return true;
		} catch (IOException | ClassNotFoundException e) {
			return false;
		}
	}

	public boolean saveState() {
		File file = getFile();
		if (file == null)
			return false;
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(storedObject);
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public Object getStoredObject() {
		return storedObject;
	}
}
