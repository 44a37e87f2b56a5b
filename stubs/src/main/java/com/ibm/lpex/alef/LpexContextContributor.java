// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.alef;

import org.eclipse.ui.editors.text.TextEditorActionContributor;

/** The action bar contributor of LPEX text editors: the platform's text editor actions. */
public class LpexContextContributor extends TextEditorActionContributor {
}
