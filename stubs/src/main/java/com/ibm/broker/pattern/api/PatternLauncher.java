// Stand-in for the integration broker's pattern API (com.ibm.broker.pattern.api): a pattern's
// launcher, called when the pattern is launched with arguments or its instance is opened.
package com.ibm.broker.pattern.api;

public interface PatternLauncher {

	/** Launches the pattern with the given arguments; false when the launch did not happen. */
	boolean onLaunch(String[] args, PatternLaunchInstance instance);

	/** The launched pattern instance is opened. */
	void onOpen(PatternLaunchInstance instance);
}
