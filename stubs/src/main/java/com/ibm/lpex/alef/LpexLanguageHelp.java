// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import com.ibm.lpex.core.LpexView;

/** Language-sensitive help of an editor: the help page for the text at a view's cursor. */
public interface LpexLanguageHelp {

	String getHelpPage(LpexView view);
}
