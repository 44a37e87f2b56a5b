/*
 * Bit flags for a blank line and a line's first token.
 */
package com.ibm.etools.sqlj.editor.format;

public interface ISQLJAttributes {
	int	SQLJ_BLANKLINE		= 1 << 1;
	int SQLJ_FIRST_TOKEN	= 1 << 13;
}
