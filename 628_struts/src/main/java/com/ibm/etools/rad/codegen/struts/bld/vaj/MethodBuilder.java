/*
 * Collects one method's declaration, body, header comment and footer for ClassBuilder to assemble
 * into "declaration{body}". The body is written line by line with no indentation. The constructor
 * sets the header, footer and declaration to "" and the rule to NUD. ClassBuilder calls
 * `equals("")` on the header and footer, so they must not be set to null.
 */
package com.ibm.etools.rad.codegen.struts.bld.vaj;

import com.ibm.etools.rad.codegen.struts.jef.Builder;

public final class MethodBuilder implements Builder {

	private String _declaration;
	private String _header;
	private String _footer;
	private StringBuffer _implementation;
	
    private String _updateRule;

	public MethodBuilder() {
		_implementation = new StringBuffer();
		setUpdateRule("NUD");
		setHeader("");
		setFooter("");
		setDeclaration("");
	}

	/**
	 * Unlike TextSectionBuilder, no indentation is added; each call appends the text and the
	 * platform line separator.
	 */
	public void __(String string) {
		_append(string);
		_cr();
	}

	public void _append(String string) {
		_implementation.append(string);
	}

	public void _cr() {
		_append(System.getProperty("line.separator"));
	}

	public String getHeader() {
		return _header;
	}

	public String getFooter() {
		return _footer;
	}

	public String getImplementation() {
		return _implementation.toString();
	}

	public String getDeclaration() {
		return _declaration;
	}

	public String getUpdateRule() {
		return _updateRule;
	}

	public void setHeader(String _header) {
		this._header = _header;
	}

	public void setFooter(String _footer) {
		this._footer = _footer;
	}

	public void setDeclaration(String _declaration) {
		this._declaration = _declaration;
	}

	public void setUpdateRule(String _updateRule) {
		this._updateRule = _updateRule;
	}

}
