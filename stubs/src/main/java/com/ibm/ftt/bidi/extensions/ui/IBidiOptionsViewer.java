/*
 * Stand-in for the maker's Bidi conversion extension API (com.ibm.ftt.bidi.extensions), which no
 * registry serves. Only the members the project calls are present.
 */
package com.ibm.ftt.bidi.extensions.ui;

import com.ibm.ftt.bidi.extensions.IBidiOptions;

/** A viewer (tree) of Bidi conversion options. */
public interface IBidiOptionsViewer {
	void setBidiOptions(IBidiOptions options);

	IBidiOptions getBidiOptions();

	void setEditable(boolean edit);
}
