/*
 * Presents an EMF schema definition's type and its minimum and maximum occurrence counts through
 * the pattern API, converting each bound to int on every call.
 */
package com.ibm.etools.patterns.api.impl;

import com.ibm.etools.patterns.api.PatternSchemaType;
import com.ibm.patterns.capture.SchemaType;

/**
 * {@link PatternSchemaType} implementation.
 * 
 * 
 */
public class PatternSchemaTypeImpl implements PatternSchemaType {
	private SchemaType schema;

	public PatternSchemaTypeImpl(final SchemaType schema) {
		super();
		this.schema = schema;
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternSchemaType#getMaxOccurs()
	 */
	public int getMaxOccurs() {
		// Both bounds must be set, since intValue is called on them directly.
		return this.schema.getMaxOccurs().intValue();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternSchemaType#getMinOccurs()
	 */
	public int getMinOccurs() {
		return this.schema.getMinOccurs().intValue();
	}

	/**
	 * @see com.ibm.etools.patterns.api.PatternSchemaType#getType()
	 */
	public String getType() {
		return this.schema.getType();
	}
}
