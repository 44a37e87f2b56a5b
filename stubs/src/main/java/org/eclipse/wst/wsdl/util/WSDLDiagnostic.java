// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a problem found while validating a WSDL definition: its text, severity, place and key.
package org.eclipse.wst.wsdl.util;

import org.eclipse.emf.ecore.resource.Resource;

public interface WSDLDiagnostic extends Resource.Diagnostic {

	WSDLDiagnosticSeverity getSeverity();

	void setSeverity(WSDLDiagnosticSeverity severity);

	void setMessage(String message);

	void setLine(int line);

	void setColumn(int column);

	/** The key that names the kind of problem (a rule or fix identifier); null when none is set. */
	String getKey();

	void setKey(String key);
}
