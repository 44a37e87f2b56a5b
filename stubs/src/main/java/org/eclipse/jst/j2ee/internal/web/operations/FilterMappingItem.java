// Stand-in for outside code: Web Tools' filter mapping item (org.eclipse.jst.j2ee.web), not served.
package org.eclipse.jst.j2ee.internal.web.operations;

/** One mapping of a filter: its kind, the URL pattern or servlet name, and the dispatcher bits. */
public class FilterMappingItem {

	private final int mappingType;
	private final String mapping;
	private final int dispatchers;

	public FilterMappingItem(int type, String mapping, int dispatchers) {
		this.mappingType = type;
		this.mapping = mapping;
		this.dispatchers = dispatchers;
	}

	public int getMappingType() {
		return mappingType;
	}

	public String getName() {
		return mapping;
	}

	public int getDispatchers() {
		return dispatchers;
	}
}
