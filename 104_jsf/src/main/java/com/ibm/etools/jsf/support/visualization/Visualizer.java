package com.ibm.etools.jsf.support.visualization;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

/**
 * What a JSF tag visualizer does at the start and end of its tag (written for the build); the
 * custom tag visualizer of the tag (support.vct.VctBase) hands both calls to it.
 */
public interface Visualizer {
	VisualizerReturnCode doStart(Context context) throws IOException;

	VisualizerReturnCode doEnd(Context context) throws IOException;
}
