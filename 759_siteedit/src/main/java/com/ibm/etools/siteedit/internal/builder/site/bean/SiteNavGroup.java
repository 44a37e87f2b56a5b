/*
 * Exposes a navigation group's contents as a map.
 */
package com.ibm.etools.siteedit.internal.builder.site.bean;

import java.util.Map;

public interface SiteNavGroup {
	
	public Map getContains();
	
}
