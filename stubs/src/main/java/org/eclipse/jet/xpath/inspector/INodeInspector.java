/*
 * Stand-in for JET's model node inspector (org.eclipse.jet.xpath.inspector.INodeInspector, EMF
 * Model-to-Text), which no registry serves: tells which XPath kind a model node is.
 */
package org.eclipse.jet.xpath.inspector;

public interface INodeInspector {
	/** The XPath node kinds. */
	public static final class NodeKind {
		public static final NodeKind ROOT = new NodeKind("ROOT"); //$NON-NLS-1$
		public static final NodeKind ELEMENT = new NodeKind("ELEMENT"); //$NON-NLS-1$
		public static final NodeKind ATTRIBUTE = new NodeKind("ATTRIBUTE"); //$NON-NLS-1$
		public static final NodeKind TEXT = new NodeKind("TEXT"); //$NON-NLS-1$
		public static final NodeKind COMMENT = new NodeKind("COMMENT"); //$NON-NLS-1$
		public static final NodeKind PROCESSING_INSTRUCTION = new NodeKind("PROCESSING_INSTRUCTION"); //$NON-NLS-1$

		private final String name;

		private NodeKind(String name) {
			this.name = name;
		}

		public String toString() {
			return name;
		}
	}

	NodeKind getNodeKind(Object node);

	/** @return the name of an element or attribute node, or null for a node without a name */
	String nameOf(Object node);
}
