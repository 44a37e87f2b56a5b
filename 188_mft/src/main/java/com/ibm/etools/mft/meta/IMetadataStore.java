package com.ibm.etools.mft.meta;

/**
 * A serializable object kept in a file of a plug-in's state location.
 */
public interface IMetadataStore {

	/** Reads the stored object; true if one was read. */
	boolean loadState();

	/** Writes the object; true if written. */
	boolean saveState();

	/** The object read by loadState, else the one given to the store. */
	Object getStoredObject();
}
