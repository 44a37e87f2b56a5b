package com.ibm.etools.rmx.impl;

import com.ibm.etools.rmx.RMXMappingHelper;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.mapping.impl.MappingHelperImpl;

/**
 * The helper of an RDB-to-XML mapping root, keeping the mapping's join conditions.
 */
public class RMXMappingHelperImpl extends MappingHelperImpl implements RMXMappingHelper {

	private final List joinConditionElement = new BasicEList();

	protected RMXMappingHelperImpl() {
		super();
	}

	public List getJoinConditionElement() {
		return joinConditionElement;
	}
}
