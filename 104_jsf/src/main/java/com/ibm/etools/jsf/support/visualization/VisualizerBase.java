package com.ibm.etools.jsf.support.visualization;

import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.JsfTagFactory;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

/**
 * Base of the JSF tag visualizers (written for the build): the tag is left as it is unless a
 * subclass draws it.
 */
public class VisualizerBase implements Visualizer {
	public VisualizerReturnCode doStart(Context context) throws IOException {
		return VisualizerReturnCode.IGNORE;
	}

	public VisualizerReturnCode doEnd(Context context) throws IOException {
		return VisualizerReturnCode.IGNORE;
	}

	/** The tag being visualized. */
	protected JsfTag getTag(Context context) {
		return JsfTagFactory.createInstance(context.getSelf());
	}
}
