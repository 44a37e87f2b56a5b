/*
 * Previews a statistics tag with a fixed localized line of text from the resource bundle, passed
 * to putVisual as a string. No element is built and no tag attribute is read.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;

public class StatisticsVisualizer extends VisualizerBase {

	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new java.lang.NullPointerException();
		}
		
		Document document = null;
		context.putVisual(ResourceHandler.getString("DatagridStatisticsVisualizer.Total__25_Shown__5_1"));//$NON-NLS-1$		
		return VisualizerReturnCode.OK;
	}
}
