package com.ibm.etools.webtools.pagedataview.javabean;

import java.util.List;

/**
 * Chooses which of a Java bean's introspected fields its page data node shows as children.
 */
public interface FieldFilter {
	/** @return the fields to keep, taken from the given list */
	List<FieldDefinition> filter(List<FieldDefinition> fields);
}
