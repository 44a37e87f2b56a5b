// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// the severity of a WSDL validation problem, an EMF enumerator. The values follow the XSD model's
// XSDDiagnosticSeverity (fatal 0, error 1, warning 2, information 3).
package org.eclipse.wst.wsdl.util;

import org.eclipse.emf.common.util.AbstractEnumerator;

public final class WSDLDiagnosticSeverity extends AbstractEnumerator {

	public static final int FATAL = 0;
	public static final int ERROR = 1;
	public static final int WARNING = 2;
	public static final int INFORMATION = 3;

	public static final WSDLDiagnosticSeverity FATAL_LITERAL = new WSDLDiagnosticSeverity(FATAL, "fatal");
	public static final WSDLDiagnosticSeverity ERROR_LITERAL = new WSDLDiagnosticSeverity(ERROR, "error");
	public static final WSDLDiagnosticSeverity WARNING_LITERAL = new WSDLDiagnosticSeverity(WARNING, "warning");
	public static final WSDLDiagnosticSeverity INFORMATION_LITERAL = new WSDLDiagnosticSeverity(INFORMATION, "information");

	private WSDLDiagnosticSeverity(int value, String name) {
		super(value, name);
	}

	/** The severity of that value; null for a value that is none of the four. */
	public static WSDLDiagnosticSeverity get(int value) {
		switch (value) {
		case FATAL:
			return FATAL_LITERAL;
		case ERROR:
			return ERROR_LITERAL;
		case WARNING:
			return WARNING_LITERAL;
		case INFORMATION:
			return INFORMATION_LITERAL;
		}
		return null;
	}
}
