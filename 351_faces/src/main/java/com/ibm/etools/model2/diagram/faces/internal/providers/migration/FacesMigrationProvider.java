/*
 * Upgrades diagrams saved in an older format to the current Faces diagram model in two steps.
 * migrateElement is called per element and rewrites three legacy type strings to their current
 * names. postProcessDiagram then walks the semantic diagram's nodes and the model's edges. It
 * renames, adds or copies persisted properties and drops the "hidden" property. If any action
 * outcome edge was migrated, it queues a message box on the UI thread to tell the user.
 */
package com.ibm.etools.model2.diagram.faces.internal.providers.migration;

import com.ibm.etools.diagram.model.internal.emf.CommonElement;
import com.ibm.etools.diagram.model.internal.emf.DiagramModelFactory;
import com.ibm.etools.diagram.model.internal.emf.MDiagram;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.Property;
import com.ibm.etools.diagram.model.internal.providers.IMigrationProvider;
import com.ibm.etools.model2.diagram.faces.internal.nls.ResourceHandler;
import com.ibm.etools.model2.diagram.faces.internal.providers.FacesProvider;
import com.ibm.etools.model2.diagram.web.internal.providers.WebProvider;

import java.util.Iterator;
import java.util.List;

import org.eclipse.gmf.runtime.notation.Diagram;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.ui.PlatformUI;

public class FacesMigrationProvider extends FacesProvider implements IMigrationProvider {
	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IMigrationProvider#migrateElement(com.ibm.etools.diagram.model.internal.emf.CommonElement, java.lang.String)
	 */
	public void migrateElement(CommonElement element, String oldVersion) {
		// Types are matched by exact string, so an element whose type matches none of the three
		// legacy names is left unchanged.
		if ("com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.faces.FacesActionNode");
		} else if ("com.ibm.etools.model2.faces.graphical.providers.edge.FacesActionRefEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.faces.FacesActionInvocationEdge");
		} else if ("com.ibm.etools.model2.faces.graphical.providers.edge.FacesOutcomeEdgeProvider".equals(element.getType())) {
			element.setType("com.ibm.etools.model2.diagram.faces.FacesActionOutcomeEdge");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.diagram.model.internal.providers.IMigrationProvider#postProcessDiagram(org.eclipse.gmf.runtime.notation.Diagram, java.lang.String)
	 */
	public void postProcessDiagram(Diagram diagram, String oldVersion) {
		// Set to true only in the action outcome edge branch below, whether or not the type
		// changes, and read once at the end to decide on the dialog.
		boolean warnUser = false;
		
		MDiagram semantic = (MDiagram) diagram.getElement();
		// A diagram with no semantic element skips both loops and never warns.
		if (semantic != null) {
			List<MNode> nodes = semantic.getNodes();
			for (Iterator<MNode> iter = nodes.iterator(); iter.hasNext();) {
				MNode node = (MNode) iter.next();
				if (FacesProvider.isFacesActionNode(node)) {
					// migrate the property
					WebProvider.renamePropertyName("faces.action.name", "faces.action.node.name", node);
					// Runs after the rename so that the title is set on the property under its new
					// key.
					WebProvider.makeTitleProperty("faces.action.node.name", node);
					
					Property property = WebProvider.getFirstProperty("faces.action.node.name", node);
					if (property != null)
						property.setEditable(true);
					else {
						// If the node had no name property to rename, an empty one is added, so
						// the edge loop below can still read a value for the invocation key.
						property = DiagramModelFactory.eINSTANCE.createProperty();
						property.setName("faces.action.node.name");
						property.setValue("");
						node.getPersistedProperties().add(property);
					}

					WebProvider.deleteStringProperty("hidden", node);
				}
			}
			
			// find all action invocation edges and add a target property for the target node
			List edges = semantic.getModel().getEdges();
			for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext();) {
				MEdge edge = (MEdge) edgeIter.next();
				MNode source = edge.getSource();
				MNode target = edge.getTarget();
				
				// The new key copies the target action node's name from faces.action.node.name, so
				// it relies on the node loop above having moved the old name to that key first.
				if (FacesProvider.isActionInvocationEdge(edge)) {
					Property edgeProperty = DiagramModelFactory.eINSTANCE.createProperty();
					edgeProperty.setName("faces.action.invocation.edge.action.key");
					edgeProperty.setValue(WebProvider.getStringProperty("faces.action.node.name", target));
					edge.getPersistedProperties().add(edgeProperty);

					WebProvider.deleteStringProperty("hidden", edge);
				} else if (FacesProvider.isActionOutcomeEdge(edge)) {
					// An outcome edge that leaves a web page becomes a page navigation edge with a
					// pagecode outcome key. From any other source the edge keeps its type and only
					// gets the Faces outcome key.
					if (WebProvider.isWebPageNode(source)) {
						edge.setType("com.ibm.etools.model2.diagram.faces.PageNavigationEdge");
						WebProvider.renamePropertyName("Faces Outcome Name", "pagecode.outcome.edge.outcome.key", edge);
						warnUser = true;
					} else {
						WebProvider.renamePropertyName("Faces Outcome Name", "faces.action.outcome.edge.outcome", edge);
						warnUser = true;
					}
					WebProvider.deleteStringProperty("hidden", edge);
				}
			}
		}
		
		if (warnUser) {
			Runnable runnable = new Runnable() {
				/* (non-Javadoc)
				 * @see java.lang.Runnable#run()
				 */
				public void run() {
					MessageBox box = new MessageBox(PlatformUI.getWorkbench().getDisplay().getActiveShell(), SWT.OK);
					box.setText(ResourceHandler.FacesMigrationProvider_9);
					box.setMessage(ResourceHandler.FacesMigrationProvider_10);
					box.open();
				}
			};
			// asyncExec runs the dialog later on the display thread, so this method returns
			// without waiting for the user to close the box.
			PlatformUI.getWorkbench().getDisplay().asyncExec(runnable);
		}
	}
}
