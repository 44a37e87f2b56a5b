package com.ibm.etools.mft.bpm.utils;

import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;
import com.lombardisoftware.core.GUID;
import com.lombardisoftware.core.TWUUID;

/**
 * A simple wrapper class for generating UUIDs, IDs and GUIDs through TWUUID / GUID.
 */
public class TWXIDUtils {


	/**
	 * Creates a fresh TWUUID to use as a version identifier.
	 */
	public static TWUUID newVersionId() {
		return TWUUID.newUUID();
	}

	/**
	 * Create a new ID instance based on a PO type
	 */
	public static <T extends POType.WithUUID<T>> ID<T> newId(T classRef) {
		return TWUUID.newID(classRef);
	}

	/**
	 * Create a new GUID.
	 */
	public static String newGuid() {
		return GUID.generateGUID();
	}
}
