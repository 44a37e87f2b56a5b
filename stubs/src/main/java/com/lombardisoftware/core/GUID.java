// Stand-in for outside code: the BPM product's GUID generator (com.lombardisoftware), which no registry serves.
package com.lombardisoftware.core;

import java.util.UUID;

/**
 * Generates globally unique identifier strings.
 */
public class GUID {

	public static String generateGUID() {
		return UUID.randomUUID().toString();
	}
}
