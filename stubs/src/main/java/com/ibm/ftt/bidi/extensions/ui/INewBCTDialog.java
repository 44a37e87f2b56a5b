/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions.ui;

import com.ibm.ftt.bidi.extensions.IBidiOptions;

/** The dialog that makes a Bidi conversion table entry: its options, as options and as a spec. */
public interface INewBCTDialog {
	IBidiOptions getBidiOptions();

	String getBidiOptionsSpec();

	void setDialogType(int type);

	int open();
}
