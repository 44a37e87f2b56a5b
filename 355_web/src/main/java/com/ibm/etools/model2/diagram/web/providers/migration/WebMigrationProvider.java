package com.ibm.etools.model2.diagram.web.providers.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;

public class WebMigrationProvider extends WebProvider implements IMigrationProvider {
	
	/**
	 * Only the first matching old type is rewritten; a diagram keeps any type it already has and
	 * gets the web diagram type only when its type is null.
	 */
	public void migrateElement(CommonElement element, String oldVersion) {
		// if this is one of the older element types, change it to the new element type ID 
		if ("com.ibm.etools.model2.web.providers.model.WebPageProvider".equals(element.getType())) { //$NON-NLS-1$
			element.setType("com.ibm.etools.model2.diagram.web.WebPageNode");  //$NON-NLS-1$
		} else if ("com.ibm.etools.model2.web.providers.model.WebAppProvider".equals(element.getType())) { //$NON-NLS-1$
			element.setType("com.ibm.etools.model2.diagram.web.WebApplicationNode"); //$NON-NLS-1$
		} else if ("com.ibm.etools.model2.web.providers.edge.WebPageLinkEdgeProvider".equals(element.getType())) { //$NON-NLS-1$
			element.setType("com.ibm.etools.model2.diagram.web.HREFEdgeType"); //$NON-NLS-1$
		} else if (element instanceof MDiagram && element.getType() == null) {
			element.setType("com.ibm.etools.model2.diagram.web.WebDiagram"); //$NON-NLS-1$
		}
	}
	
	public void postProcessDiagram(Diagram diagram, String oldVersion) {
		// A diagram with no semantic element is left untouched.
		MDiagram semantic = (MDiagram)diagram.getElement();
		if (semantic != null) {
			List nodes = semantic.getNodes();
			for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
				MNode node = (MNode) iter.next();
				// Page nodes and application nodes get the same three steps, each with its own old
				// and new key.
				if (isWebPageNode(node)) {
					renamePropertyName(
						"Web Page Path",  //$NON-NLS-1$
						"web.path.key", //$NON-NLS-1$
						node); 
					// This must follow the rename, because it names the new key, which exists only
					// after the rename.
					makeTitleProperty(
						"web.path.key", //$NON-NLS-1$
						node);
					deleteStringProperty("hidden", node); //$NON-NLS-1$
				}
				else if (isWebApplicationNode(node)) {
					renamePropertyName(
						"Web App Path",  //$NON-NLS-1$
						"web.project.key", //$NON-NLS-1$
						node); 
					makeTitleProperty(
						"web.project.key", //$NON-NLS-1$
						node);
					deleteStringProperty("hidden", node); //$NON-NLS-1$
				}
			}
			// Edges are read from the semantic model's edge list, not from the diagram's nodes, so
			// every edge is visited even if it is not attached to one of the nodes above.
			List edges = semantic.getModel().getEdges();
			for (Iterator iter = edges.iterator(); iter.hasNext(); ) {
				MEdge edge = (MEdge) iter.next();
				// The result is discarded; the call is kept only for whatever the check itself
				// does to the edge.
				isHREFEdge(edge);
			}
		}
	}
}
