package com.ibm.etools.mapping.util;

/** An object kept between sessions: loaded from and saved to a store (as the metadata store of the broker tooling, 188_mft's com.ibm.etools.mft.meta.IMetadataStore). */
public interface IMetadataStore {

	boolean loadState();

	boolean saveState();

	Object getStoredObject();
}
