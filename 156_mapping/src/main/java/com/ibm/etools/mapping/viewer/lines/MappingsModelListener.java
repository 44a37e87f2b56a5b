package com.ibm.etools.mapping.viewer.lines;

/**
 * Told by the mapping lines model when its mapping items change (added, removed or moved), so
 * the viewers that draw them can redraw.
 */
public interface MappingsModelListener {

	void mappingModelChanged(MappingItemChangeEvent event);
}
