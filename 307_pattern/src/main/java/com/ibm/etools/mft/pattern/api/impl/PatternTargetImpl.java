/*
 * Adapts a capture-model TargetType to the PatternTarget interface and pairs it with the
 * PatternFile it belongs to. Most getters read through to the TargetType on every call, so they
 * reflect its current values. The schema wrapper is the exception: it is built on first use and
 * then cached. getType translates the capture enum into the API's PatternTargetEnum.
 */
package com.ibm.etools.mft.pattern.api.impl;

import com.ibm.etools.mft.pattern.api.PatternFile;
import com.ibm.etools.mft.pattern.api.PatternSchemaType;
import com.ibm.etools.mft.pattern.api.PatternTarget;
import com.ibm.etools.mft.pattern.api.PatternTargetEnum;
import com.ibm.patterns.capture.TargetEnum;
import com.ibm.patterns.capture.TargetType;

public class PatternTargetImpl implements PatternTarget {

	public static final String copyright =
	    "Licensed Material - Property of IBM " +
	    "5724-E11, 5724-E26 " +
	    "(c)Copyright IBM Corp. 2010 - " +
	    "All Rights Reserved. US Government Users Restricted Rights - " +
	    "Use,duplication or disclosure restricted by GSA ADP Schedule " +
	    "Contract with IBM Corp.";
	
	private TargetType targetType;
	private PatternFile file;
	/**
	 * Null until getSchemaType first runs, then reused, so the wrapper keeps the schema object
	 * that was read at that moment.
	 */
	private PatternSchemaType schema;
	
	/**
	 * The constructor only stores its arguments; getFile returns newFile unchanged, and no schema
	 * work happens here.
	 */
	public PatternTargetImpl(TargetType type, PatternFile newFile) {
		targetType = type;
		file = newFile;
	}

	
	public PatternFile getFile() {
		return file;
	}


	public String getTargetId() {
		return targetType.getTargetId();
	}

	public String getDisplayName() {
		return targetType.getDisplayName();
	}

	public boolean isEnabled() {
		return targetType.isEnabled();
	}

	public String getNodeId() {
		return targetType.getNodeId();
	}


	public String getPropertyId() {
		return targetType.getPropertyId();
	}


	public PatternSchemaType getSchemaType() {
		if (schema == null) {
			schema = new PatternSchemaTypeImpl(targetType.getSchema());
		}
		return schema;
	}


	/**
	 * Maps the capture target type onto the API enum; anything else is user defined.
	 */
	public PatternTargetEnum getType() {
		TargetEnum t = targetType.getType();
		// Only NODE_PROPERTY and PROMOTED_NODE_PROPERTY map to their own API values; each other
		// TargetEnum value ends in the final branch.
		if (t.equals(TargetEnum.NODE_PROPERTY)) {
			return PatternTargetEnum.NodeProperty;
		}
		else if (t.equals(TargetEnum.PROMOTED_NODE_PROPERTY)) {
			return PatternTargetEnum.PromotedNodeProperty;
		}
		else {
			return PatternTargetEnum.UserDefinedProperty;
		}
	}

	/**
	 * Exposes the capture model's editor id under the API's property editor name.
	 */
	public String getPropertyEditorId() {
		return	targetType.getEditorId();
	}
}
