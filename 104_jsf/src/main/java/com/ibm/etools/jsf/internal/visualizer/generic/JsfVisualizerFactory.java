/*
 * Factory that gives every JSF tag a JsfGenericVisualizer and answers two visualizer properties.
 * "watchDescendant" is always "true". "movable" comes from the user-defined visualizer mode when
 * one decides it; otherwise a trial render that produces only whitespace makes the tag not
 * movable.
 */
package com.ibm.etools.jsf.internal.visualizer.generic;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.JsfRenderingUtil;
import com.ibm.etools.jsf.util.RendererResults;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webtools.library.common.visualizer.AbstractGenericVisualizer;
import com.ibm.etools.webtools.library.common.visualizer.AbstractLibraryVisualizerFactory;
import com.ibm.etools.webtools.library.common.visualizer.UserDefinedVisualizationUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

public class JsfVisualizerFactory extends AbstractLibraryVisualizerFactory {

	public JsfVisualizerFactory() {
		super();
	}

	public CustomTagVisualizer createVisualizer(String prefix, Node node) {
		return new JsfGenericVisualizer(prefix, node);
	}
	/**
	 * For "movable", mode 3 returns "true" and mode 1 returns "false". Any other mode, or no
	 * user-defined visualizer, falls through to the render check.
	 */
	public String getProperty(String prefix, Node node, String property) {
		if ("movable".equals(property)) {
			AbstractGenericVisualizer userDefined = UserDefinedVisualizationUtil.getVisualizer(node);
			if (userDefined != null) {
				// override default look-up functionality (look up for default class)
				if (userDefined.getVisualizerMode() == 3) {
					return "true";
				} else if (userDefined.getVisualizerMode() == 1) {
					return "false";
				}
			}
			// Empty or whitespace-only output gives "false". A rendering error or any visible
			// output gives null, so no value is set here.
			RendererResults renderResults = JsfRenderingUtil.calculateVisualization(node, JsfProjectUtil.getProjectForPage((IDOMDocument)UserDefinedVisualizationUtil.getDocument(node)));
			if (!renderResults.isRenderingError()) {
				if ("".equals(renderResults.getOutputString().trim())) {
					return "false";
				}
			}
			return null;
		} else if ("watchDescendant".equals(property)) {
			return "true";
		}
		return super.getProperty(prefix, node, property);
	}


	/**
	 * The URI is ignored; only the node itself decides.
	 */
	public boolean isAppropriateFor(String uri, Node node) {
		return JsfComponentUtil.isJsfTag(node);
	}
	
}
