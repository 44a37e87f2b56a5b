// Stand-in: the mapping engine's node factory (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.node;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;

/** Stand-in for the mapping engine's node factory (com.ibm.msl.mapping, not available): builds the root node over a resource's top model object. */
public class NodeFactory {

	/** A new root node wrapping the object (e.g. an XSDSchema). */
	public RootNode createRootNode(EObject object) {
		return new SimpleRootNode(object);
	}

	private static class SimpleRootNode extends MinimalEObjectImpl.Container implements RootNode {
		private final EObject object;

		SimpleRootNode(EObject object) {
			this.object = object;
		}

		public EObject getObject() {
			return object;
		}

		public EObjectNode getParent() {
			return null;
		}

		public String getDisplayName() {
			return object instanceof XSDNamedComponent ? ((XSDNamedComponent) object).getName() : null;
		}

		public String getNamespace() {
			if (object instanceof XSDNamedComponent) {
				return ((XSDNamedComponent) object).getTargetNamespace();
			}
			return object instanceof XSDSchema ? ((XSDSchema) object).getTargetNamespace() : null;
		}
	}
}
