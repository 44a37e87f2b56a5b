/*
 * Accumulates generated text in a buffer, prefixing lines with indentation computed from an owned
 * indentation context. `__` writes the indentation, the text and the platform line separator in
 * that order, and `read` returns everything written so far. The update rule starts as "NUD" and is
 * only stored and returned here.
 */
package com.ibm.etools.rad.codegen.struts.bld.vaf;

import com.ibm.etools.rad.codegen.struts.jef.Builder;

public class TextSectionBuilder implements Builder {
	private StringBuffer _stringBuffer;
	private String _section;
	private IndentationContext _indentationContext;
	private String _updateRule;

	public TextSectionBuilder(String section) {
		_section = section;
		_stringBuffer = new StringBuffer();
		_indentationContext = new IndentationContext();
		_updateRule = "NUD";
	}

	public void __(String string) {
		_indent();
		_append(string);
		_cr();
	}

	public void _append(String string) {
		write(string);
	}

	public void _cr() {
		_append(System.getProperty("line.separator"));
	}

	public void _indent() {
		_append(getIndentation());
	}

	public void decrementIndentationLevel() {
		_indentationContext.indentationLevel--;
	}

	/**
	 * For each indentation level, appends one tab or `blanksPerIndentationLevel` spaces. For
	 * example, level 2 with 4 blanks and no tabs gives 8 spaces. A level of zero or below gives
	 * "", since the loop starts at 1.
	 */
	public String getIndentation() {
		String returnValue = "";
		for (int i = 1; i <= _indentationContext.indentationLevel; i++) {
			if (!_indentationContext.indentWithTabs) {
				for (
					int k = 1;
					k <= _indentationContext.blanksPerIndentationLevel;
					k++) {
					returnValue = returnValue + " ";
				}
			} else {
				returnValue = returnValue + "\t";
			}
		}
		return returnValue;
	}

	IndentationContext getIndentationContext() {
		return _indentationContext;
	}

	String getSection() {
		return _section;
	}

	public void incrementIndentationLevel() {
		_indentationContext.indentationLevel++;
	}

	String read() {
		return _stringBuffer.toString();
	}

	public void resetIndentationLevel() {
		_indentationContext.indentationLevel = 0;
	}

	/**
	 * Copies the three values into this builder's own context rather than keeping `context`, so
	 * later changes to the passed object do not alter this builder's indentation.
	 */
	void setIndentationContext(IndentationContext context) {
		_indentationContext.blanksPerIndentationLevel =
			context.blanksPerIndentationLevel;
		_indentationContext.indentationLevel = context.indentationLevel;
		_indentationContext.indentWithTabs = context.indentWithTabs;
	}

	void write(String string) {
		_stringBuffer.append(string);
	}

	public String getUpdateRule() {
		return _updateRule;
	}

	public void setUpdateRule(String _updateRule) {
		this._updateRule = _updateRule;
	}

}
