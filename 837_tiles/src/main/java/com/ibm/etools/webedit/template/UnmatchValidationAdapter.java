package com.ibm.etools.webedit.template;

/**
 * The page editor's adapter that checks the page against its template's content areas: the
 * parameter-mismatch quick fix asks the open editor for it and clears its validated flag, so the
 * page is checked again.
 */
public interface UnmatchValidationAdapter {
	void setValidated(boolean value);
}
