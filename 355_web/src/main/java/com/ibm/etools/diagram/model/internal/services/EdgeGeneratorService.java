/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web diagram names it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.services;

import com.ibm.etools.diagram.model.internal.emf.Compartment;
import com.ibm.etools.diagram.model.internal.emf.Item;
import com.ibm.etools.diagram.model.internal.emf.MEdge;
import com.ibm.etools.diagram.model.internal.emf.MNode;
import com.ibm.etools.diagram.model.internal.emf.NodeItem;
import com.ibm.etools.diagram.model.internal.providers.IEdgeGeneratorProvider;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.EObject;

/**
 * Relates edges to the compartment items they come from, by asking the edge generator providers
 * (extension point {@value #EXTENSION_POINT}, one {@code provider class="..."} each).
 */
public class EdgeGeneratorService {

	public static final String EXTENSION_POINT = "com.ibm.etools.model2.diagram.web.edgeGeneratorProviders"; //$NON-NLS-1$

	private static EdgeGeneratorService instance;

	private List<IEdgeGeneratorProvider> providers;

	public static synchronized EdgeGeneratorService getInstance() {
		if (instance == null)
			instance = new EdgeGeneratorService();
		return instance;
	}

	private synchronized List<IEdgeGeneratorProvider> getProviders() {
		if (providers == null) {
			providers = new ArrayList<IEdgeGeneratorProvider>();
			if (Platform.getExtensionRegistry() != null) {
				for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(EXTENSION_POINT)) {
					try {
						Object p = e.createExecutableExtension("class"); //$NON-NLS-1$
						if (p instanceof IEdgeGeneratorProvider)
							providers.add((IEdgeGeneratorProvider) p);
					} catch (CoreException ex) {
						Platform.getLog(EdgeGeneratorService.class).log(ex.getStatus());
					}
				}
			}
		}
		return providers;
	}

	private boolean isSourced(MEdge edge, Item item) {
		for (IEdgeGeneratorProvider p : getProviders())
			if (p.isSourcedToItem(edge, item))
				return true;
		return false;
	}

	/** The item (or sub-item) of the compartments the edge comes from; null when none. */
	public Item getEdgesItem(List compartments, MEdge edge) {
		if (compartments == null || edge == null)
			return null;
		for (Object c : compartments) {
			if (!(c instanceof Compartment))
				continue;
			for (Object i : ((Compartment) c).getSortedItems()) {
				Item found = find((Item) i, edge);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	private Item find(Item item, MEdge edge) {
		if (isSourced(edge, item))
			return item;
		for (EObject child : item instanceof NodeItem ? ((NodeItem) item).getChildren() : item.eContents())
			if (child instanceof Item) {
				Item found = find((Item) child, edge);
				if (found != null)
					return found;
			}
		return null;
	}

	/** The outgoing edges of the item's node that come from the item. */
	public List<MEdge> getItemsEdges(Item item) {
		List<MEdge> edges = new ArrayList<MEdge>();
		MNode node = item == null ? null : item.getNode();
		if (node != null)
			for (MEdge edge : node.getOutput())
				if (isSourced(edge, item))
					edges.add(edge);
		return edges;
	}
}
