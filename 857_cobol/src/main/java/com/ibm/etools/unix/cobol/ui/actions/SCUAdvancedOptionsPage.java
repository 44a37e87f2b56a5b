/*
 * Wizard page that exposes the advanced conversion choices (indent to area B, move indicators, add
 * fix tags, convert copybooks and the copybook target directory) as read-only accessors over
 * fields inherited from SCUOptionsPage.
 */
package com.ibm.etools.unix.cobol.ui.actions;

public class SCUAdvancedOptionsPage extends SCUOptionsPage {
	
	public SCUAdvancedOptionsPage(String pageName) {
		super(pageName);
	}

	public boolean is_indentToAreaBChecked() {
		return _indentToAreaBChecked;
	}

	public boolean is_moveIndicatorsChecked() {
		return _moveIndicatorsChecked;
	}

	public boolean is_addFixTagsChecked() {
		return _addFixTagsChecked;
	}

	public boolean is_convertCopybooksChecked() {
		return _convertCopybooksChecked;
	}

	public String getTargetCopybookDirectory() {
		return _targetCopyString;
	}		

}
