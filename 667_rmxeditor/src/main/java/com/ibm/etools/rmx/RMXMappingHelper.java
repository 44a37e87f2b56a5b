package com.ibm.etools.rmx;

import java.util.List;

import org.eclipse.emf.mapping.MappingHelper;

/**
 * The helper of an RDB-to-XML mapping root: holds the join conditions between the mapping's source
 * tables.
 */
public interface RMXMappingHelper extends MappingHelper {

	/** The join conditions (JoinConditionElement), in order; the live list, edited in place. */
	List getJoinConditionElement();
}
