/*
 * Plugs CompositeInstanceVisualizer into the visualizer framework: isAppropriateFor accepts only
 * element nodes whose tag resolves to a Facelet composite instance in the page's project, and
 * createVisualizer builds a new visualizer for each such node.
 */
package com.ibm.etools.jsf.facelet.internal.visualizer;

import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.vct.CustomTagVisualizer;
import com.ibm.etools.webedit.vct.factory.VisualizerFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * Creates a CompositeInstanceVisualizer for all composite component instances
 */
public class CompositeInstanceVisualizerFactory implements VisualizerFactory {
	
	public CustomTagVisualizer createVisualizer(String uri, Node node) {
		return new CompositeInstanceVisualizer(uri, node);
	}

	public String getProperty(String uri, Node node, String propertyName) {
		// Only the watchDescendant property is answered, with true; every other property name
		// yields null.
		if ("watchDescendant".equals(propertyName)) { //$NON-NLS-1$
			return "true"; //$NON-NLS-1$
		}
		return null;
	}

	public boolean isAppropriateFor(String uri, Node node) {
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(node));
		// Non-element nodes are always rejected, though the project lookup above runs first.
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			String tagName = node.getLocalName();
			return JsfComponentUtil.isFaceletCompositeInstance(uri, tagName, project);
		}
		return false;
		
	}
}
