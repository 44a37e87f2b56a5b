// Stand-in for the Web Tools WSDL model (org.eclipse.wst.wsdl, which no registry serves):
// a WSDL validation problem that holds what it is given.
package org.eclipse.wst.wsdl.util;

public class WSDLDiagnosticImpl implements WSDLDiagnostic {

	private WSDLDiagnosticSeverity severity;
	private String message;
	private String location;
	private int line;
	private int column;
	private String key;

	public WSDLDiagnosticSeverity getSeverity() {
		return severity;
	}

	public void setSeverity(WSDLDiagnosticSeverity severity) {
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public int getLine() {
		return line;
	}

	public void setLine(int line) {
		this.line = line;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}
}
