package com.ibm.etools.jsf.support.visualization;

import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.util.Collections;

/**
 * Visualizer of the JSF tags that show nothing in the design page (converters, validators, script
 * helpers) (written for the build): the tag is drawn as no nodes.
 */
public class EmptyVisualizer extends VisualizerBase {
	public VisualizerReturnCode doStart(Context context) throws IOException {
		context.putVisual(Collections.EMPTY_LIST);
		return VisualizerReturnCode.OK;
	}
}
