// Stand-in for the integration broker's pattern property editor API
// (com.ibm.broker.config.appdev.patterns.ui): the site a pattern property editor reports to.
package com.ibm.broker.config.appdev.patterns.ui;

public interface PatternPropertyEditorSite {

	/** The editor's value changed (the pattern instance editor re-evaluates the parameter). */
	void valueChanged();
}
