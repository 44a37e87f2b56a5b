// Stand-in for the maker's LPEX editor (com.ibm.lpex), which is never fetched. Only the members the
// project calls are present.
package com.ibm.lpex.core;

/** An editor command defined on a view (LpexView.defineCommand), run by doCommand with its parameters. */
public interface LpexCommand {

	boolean doCommand(LpexView lpexView, String parameters);
}
