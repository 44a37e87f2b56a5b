package com.ibm.etools.webaccessibility.validation;

import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.validate.ValidationReporter;
import org.eclipse.wst.xml.core.internal.validate.ValidationComponent;

/**
 * A no-op adapter given to node types that should not be validated.
 */
final class NullValidator extends ValidationComponent {

	public NullValidator() {
		super();
	}
	
	/**
	 * Validates the indexed region node
	 * @param node
	 */	
	public void validate(IndexedRegion node) {
		// do nothing
	}
	
	/**
	 * Sets the reporter so it can report its errors / warnings
	 * @param reporter
	 */
	public void setReporter(ValidationReporter reporter) {
		// N/A
	}
}
