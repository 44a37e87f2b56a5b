// Stand-in for the Web Tools WSDL validator (org.eclipse.wst.wsdl.validation, which no registry serves):
// the outcome of validating one WSDL document.
package org.eclipse.wst.wsdl.validation.internal;

public interface IValidationReport {

	/** The URI of the validated document. */
	String getFileURI();

	/** True when the document could not be read as WSDL. */
	boolean hasErrors();
}
