package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternFile;
import com.ibm.etools.patterns.api.PatternSchemaType;
import com.ibm.etools.patterns.api.PatternTarget;
import com.ibm.etools.patterns.api.PatternTargetEnum;
import com.ibm.patterns.capture.TargetEnum;
import com.ibm.patterns.capture.TargetType;

/**
 * {@link PatternTarget} implementation.
 * 
 * <p>
 * 
 * Wraps the EMF {@link TargetType} behind the pattern API.
 * 
 * 
 */
public class PatternTargetImpl implements PatternTarget {
	private TargetType targetType;
	private PatternFile file;
	private PatternSchemaType schema;

	/**
	 * Construct pattern target proxy for the given target definition.
	 * 
	 * @param targetType
	 * @param file
	 *            Pattern file being targeted, kept so the target can navigate
	 *            back to its surrounding file.
	 */
	public PatternTargetImpl(final TargetType targetType,
			final PatternFile file) {
		super();
		this.targetType = targetType;
		this.file = file;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getFile()
	 */
	public PatternFile getFile() {
		return this.file;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getTargetId()
	 */
	public String getTargetId() {
		return this.targetType.getTargetId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getDisplayName()
	 */
	public String getDisplayName() {
		return this.targetType.getDisplayName();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#isEnabled()
	 */
	public boolean isEnabled() {
		return this.targetType.isEnabled();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getNodeId()
	 */
	public String getNodeId() {
		return this.targetType.getNodeId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getPropertyId()
	 */
	public String getPropertyId() {
		return this.targetType.getPropertyId();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getSchemaType()
	 */
	public PatternSchemaType getSchemaType() {
		if (this.schema == null) {
			// The schema wrapper is created once and cached, in the same way as on parameters.
			this.schema = new PatternSchemaTypeImpl(this.targetType.getSchema());
		}
		return this.schema;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getType()
	 */
	public PatternTargetEnum getType() {
		// Maps the EMF enumeration onto the API enumeration; this assumes the type is set.
		final TargetEnum target = this.targetType.getType();
		if (target.equals(TargetEnum.NODE_PROPERTY)) {
			return PatternTargetEnum.NodeProperty;
		}
		if (target.equals(TargetEnum.PROMOTED_NODE_PROPERTY)) {
			return PatternTargetEnum.PromotedNodeProperty;
		}
		// Any value other than the two node property kinds is reported as a user defined property.
		return PatternTargetEnum.UserDefinedProperty;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternTarget#getPropertyEditorId()
	 */
	public String getPropertyEditorId() {
		return this.targetType.getEditorId();
	}
}
