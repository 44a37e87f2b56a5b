package com.ibm.etools.webtools.wdotags.core;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

/**
 * Contract for the start and end callbacks a tag visualizer receives while its tag is being
 * rendered.
 */
public interface Visualizer {

	/**
	 * Returns the VCT return code.
	 * 
	 * @param	ctx		The context for the visualizer.
	 */
	public VisualizerReturnCode doStart(Context ctx) throws IOException;

	/**
	 * Returns the VCT return code.
	 * 
	 * @param	ctx		The context for the visualizer.
	 */
	public VisualizerReturnCode doEnd(Context ctx) throws IOException;

}
