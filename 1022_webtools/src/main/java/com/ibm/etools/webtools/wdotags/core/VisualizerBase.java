package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;
import com.ibm.etools.webtools.wdotags.util.internal.WdoTag;
import com.ibm.etools.webtools.wdotags.util.internal.WdoTagImpl;

import java.io.IOException;

/**
 * Base class for visualizers.
 */
public class VisualizerBase implements Visualizer {

	/**
	 * Ignores the start of the tag by default.
	 */
	public VisualizerReturnCode doStart(Context aContext) throws IOException {
		return VisualizerReturnCode.IGNORE;
	}
	/**
	 * Ignores the end of the tag by default.
	 */
	public VisualizerReturnCode doEnd(Context aContext) throws IOException {
		return VisualizerReturnCode.IGNORE;
	}
	/**
	 * Return a wdo tag wrapping the visualized node.
	 */
	protected WdoTag getTag(Context aContext) {
		// Creates a new wrapper on every call around the context's own node, so callers should not
		// expect a shared instance.
		return new WdoTagImpl(aContext.getSelf());
	}
	/**
	 * Has no parent panel by default; callers must handle a null result.
	 */
	protected PanelVisualizer getParentPanel(Context aContext) {
		return null;
	}
}
