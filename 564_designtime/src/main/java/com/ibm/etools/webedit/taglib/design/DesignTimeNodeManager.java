package com.ibm.etools.webedit.taglib.design;

import java.util.HashMap;

/**
 * Keeps, for the design-time clones of a page, the original node each clone was made from
 * (clone to original). Written here: the class is in no part; the only members callers use.
 */
public class DesignTimeNodeManager {
	private final HashMap nodeMap = new HashMap();

	public HashMap getNodeMap() {
		return nodeMap;
	}
}
