package com.ibm.eNetwork.xml;

import java.util.Hashtable;

/**
 * The display settings of a captured host screen (colours by name: "Foreground", "Background" ...),
 * as read from the screen's XML capture.
 */
public class xmlDisplay extends Hashtable {
	private static final long serialVersionUID = 1L;

	public xmlDisplay() {
		super();
	}
}
