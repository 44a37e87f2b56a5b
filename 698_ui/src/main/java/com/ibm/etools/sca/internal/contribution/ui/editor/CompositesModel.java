/*
 * Groups the deployables of an editable contribution and an optional generated one into namespace
 * nodes, keyed by the namespace URI of each deployable's composite name. The constructor builds
 * this grouping from both contributions. add and remove then change the editable contribution's
 * deployable list and the grouping together, and each change is reported to registered listeners
 * as a node added, changed or removed. Deployables whose composite name is null stay in their
 * contribution but are never placed in a node. Read-only status depends on which contribution
 * contains a deployable.
 */
package com.ibm.etools.sca.internal.contribution.ui.editor;

import com.ibm.etools.sca.Contribution;
import com.ibm.etools.sca.Deployable;
import com.ibm.etools.sca.ScaFactory;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.ListenerList;

/**
 * <p>
 * Model for the list of composites in the contribution Editor.
 * <p>
 * 
 */
public class CompositesModel {
	
	/**
	 * Holds one node per namespace URI. Hashtable keeps no order, so getNamespaceNodes returns the
	 * nodes in no fixed order.
	 */
	private Map<String, NamespaceNode> namespaceNodes = new Hashtable<String, NamespaceNode>();
	private final Contribution contribution;
	/**
	 * Deployables owned by this contribution are shown but treated as read-only. Either
	 * contribution may be null.
	 */
	private final Contribution contributionGenerated;
	private final ListenerList listenersList;

	public CompositesModel(Contribution contribution, Contribution contributionGenerated) {
		this.contribution = contribution;
		this.contributionGenerated = contributionGenerated;
		this.listenersList = new ListenerList();
		// The listener list is still empty here, so building the initial grouping fires no events.
		splitDeployablesByNamespace();
	}

	private void splitDeployablesByNamespace() {
		List<Deployable> composites = new ArrayList<Deployable>();
		if (contribution != null) {
			composites.addAll(contribution.getDeployables());
		}
		if (contributionGenerated != null) {
			final List<Deployable> deployables = contributionGenerated.getDeployables();
			composites.addAll(deployables);
		}
		splitDeployablesByNamespace(composites);
	}

	private void splitDeployablesByNamespace(List<Deployable> deployables) {
		
		// Example: two new deployables that share one namespace produce one namespaceNodeAdded
		// event for the new node, then one namespaceNodeChanged event for each deployable.
		for (Deployable deployable : deployables) {
			final QName compositeQName = deployable.getCompositeQName();
			if (compositeQName != null) {
				final String namespace = compositeQName.getNamespaceURI();
				NamespaceNode nsNode = getNamespaceNode(namespace);
				if (nsNode == null) {
					nsNode = new NamespaceNode(namespace);
					addNamespaceNode(nsNode);
				}
				addDeployable(deployable, nsNode);
			}
		}
	}

	private void addDeployable(Deployable deployable, NamespaceNode nsNode) {
		nsNode.addChild(deployable);
		// Each added deployable sends its own changed notification to every listener.
		final Object[] listeners = listenersList.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((ICompositesModelListener)listeners[i]).namespaceNodeChanged(nsNode);
		}
	}

	public boolean isReadOnly(Deployable deployable) {
		// This compares identity with the generated contribution. A deployable held by the
		// editable contribution, or held by no container at all, counts as writable.
		if (deployable.eContainer() == contributionGenerated) {
			return true;
		}
		return false;
	}

	public boolean isReadOnly(NamespaceNode nsNode) {
		// A missing node counts as read-only. Otherwise the node is read-only as soon as any one
		// of its deployables is.
		if (nsNode == null)
			return true;
		
		final Object[] children = nsNode.getChildren();
		for (Object child : children) {
			if (child instanceof Deployable) {
				Deployable composite = (Deployable)child;
				if (isReadOnly(composite))
					return true;
			}
		}
		return false;
	}

	public NamespaceNode[] getNamespaceNodes() {
		final Collection<NamespaceNode> values = namespaceNodes.values();
		return values.toArray(new NamespaceNode[]{});
	}

	public void add(List<ISCAComposite> newSelection) {
		final List<Deployable> list = new ArrayList<Deployable>();
		
		for (ISCAComposite composite : newSelection) {
			QName compositeQName = composite.getName();
			// Only the editable contribution's deployables are searched for an existing composite
			// name.
			boolean exists = deployableExists(compositeQName);
			if (!exists) {
				// Each new deployable is created through the SCA factory and carries only the
				// composite name.
				Deployable deployable = ScaFactory.eINSTANCE.createDeployable();
				deployable.setCompositeQName(compositeQName);
				list.add(deployable);
			}
		}
		// The new deployables are added to the editable contribution before they are grouped, so
		// the contribution must not be null here.
		contribution.getDeployables().addAll(list);
		splitDeployablesByNamespace(list);
	}

	/**
	 * Checks if a deployable with the specified composite name exists
	 * 
	 * @param compositeQName
	 * @return true if found, false otherwise.
	 */
	private boolean deployableExists(QName compositeQName) {
		List<Deployable> deployables = contribution.getDeployables();
		for (Deployable deployable : deployables) {
			QName dplbCompositeQName = deployable.getCompositeQName();
			if (dplbCompositeQName != null && dplbCompositeQName.equals(compositeQName)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Remove an array of objects from the model.
	 * 
	 * @param content
	 */
	public void remove(Object[] content) {
		// A null or empty array does nothing.
		if (content == null || content.length == 0)
			return;
		
		final List<Deployable> deployablesToRemove = new ArrayList<Deployable>();
		for (Object object : content) {
			if (object instanceof NamespaceNode) {
				NamespaceNode nsNode = (NamespaceNode)object;
				// add deployables to the list to be removed
				final Object[] children = nsNode.getChildren();
				for (Object child : children) {
					if (child instanceof Deployable) {
						deployablesToRemove.add((Deployable)child);
					}
				}
				// The node leaves the map and listeners are told before its deployables are
				// processed. Those deployables then find no node in remove(List), so they are only
				// taken out of the contribution.
				removeNamespaceNode((NamespaceNode)object);
			}
			else if (object instanceof Deployable) {
				deployablesToRemove.add((Deployable)object);
			}
		}
		remove(deployablesToRemove);
	}
	
	/**
	 * Remove a list of deployables 
	 * 
	 * @param deployables
	 */
	public void remove(List<Deployable> deployables) {
		// Without an editable contribution, nothing is removed.
		if (contribution == null)
			return;
		
		for (Deployable deployable : deployables) {
			QName compositeQName = deployable.getCompositeQName();
			String namespace = compositeQName.getNamespaceURI();
			NamespaceNode nsNode = namespaceNodes.get(namespace);
			if (nsNode != null) {
				removeDeployable(deployable, nsNode);
				// A node that has no children left is dropped from the map and reported as
				// removed.
				if (nsNode.isEmpty()) {
					removeNamespaceNode(nsNode);
				}
			}
			removeDeployable(deployable, nsNode);
		}
	}

	/**
	 * @param nsNode
	 */
	public void removeNamespaceNode(NamespaceNode nsNode) {
		// The map is keyed by namespace, so this removes whichever node is registered under this
		// node's namespace.
		namespaceNodes.remove(nsNode.getNamespace());
		final Object[] listeners = listenersList.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((ICompositesModelListener)listeners[i]).namespaceNodeRemoved(nsNode);
		}
	}

	/**
	 * @param deployable
	 * @param nsNode
	 */
	private void removeDeployable(Deployable deployable, NamespaceNode nsNode) {
		final List<Deployable> deployables = contribution.getDeployables();
		deployables.remove(deployable);
		// When there is no node, only the contribution list changes and no event is sent.
		if (nsNode != null) {
			nsNode.removeChild(deployable);
			notifyNamespaceNodeChanged(nsNode);
		}
	}

	private void notifyNamespaceNodeChanged(NamespaceNode nsNode) {
		final Object[] listeners = listenersList.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((ICompositesModelListener)listeners[i]).namespaceNodeChanged(nsNode);
		}
	}

	/**
	 * Add a namespace node to the model
	 * 
	 * @param nsNode
	 */
	public void addNamespaceNode(NamespaceNode nsNode) {
		// A node put under a namespace that is already present replaces the earlier one in the
		// map, and listeners still receive an added event.
		namespaceNodes.put(nsNode.getNamespace(), nsNode);
		final Object[] listeners = listenersList.getListeners();
		for (int i = 0; i < listeners.length; i++) {
			((ICompositesModelListener)listeners[i]).namespaceNodeAdded(nsNode);
		}		
	}

	/**
	 * Retrieves a namespace node with the given namespace
	 * @param namespace
	 * @return the namespace node with the specified namespace, null if not found
	 */
	public NamespaceNode getNamespaceNode(String namespace) {
		return namespaceNodes.get(namespace);
	}

	/**
	 * Return true if the model has composites.
	 * @return <code>true</code> if one or more composites are present in the model, <code>false</code> otherwise
	 */
	public boolean hasComposites() {
		// Every deployable is counted, including those without a composite name that never appear
		// in a node. Example: one unnamed deployable makes this true while getNamespaceNodes
		// returns an empty array.
		int editable = (contribution != null) ? contribution.getDeployables().size() : 0;
		int generated = (contributionGenerated != null) ? contributionGenerated.getDeployables().size() : 0;
		return (editable + generated) != 0;
	}

	public void addListener(ICompositesModelListener listener) {
		// Adding an equal listener a second time has no effect, since ListenerList keeps one entry
		// per listener.
		this.listenersList.add(listener);
	}

	public void removeListener(ICompositesModelListener listener) {
		this.listenersList.remove(listener);
	}

}
