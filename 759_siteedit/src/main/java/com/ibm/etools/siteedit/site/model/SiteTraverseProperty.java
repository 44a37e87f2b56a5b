/*
 * Finds a node's previous or next neighbour in the visit order of its whole tree. It walks up to
 * the topmost node and collects every visited node into a list. The property is read-only.
 */
package com.ibm.etools.siteedit.site.model;

/** The node just before (or after) a node when the whole site is walked in order; read only. */
public class SiteTraverseProperty implements SiteModelProperty {
	private final boolean previous;

	public SiteTraverseProperty(boolean previous) {
		this.previous = previous;
	}

	public boolean isPropertyFor(SiteComponent component) {
		return component != null && component.getType() != SiteComponentType.SITE;
	}

	public boolean isEditablePropertyFor(SiteComponent component) {
		return false;
	}

	public Object getProperty(SiteComponent widget) {
		SiteComponent root = widget;
		while (root.getParent() != null)
			root = root.getParent();
		final java.util.List<SiteComponent> order = new java.util.ArrayList<SiteComponent>();
		root.accept(new SiteComponentVisitor() {
			public boolean visit(SiteComponent c) {
				order.add(c);
				return true;
			}
		});
		int i = order.indexOf(widget) + (previous ? -1 : 1);
		// Positions out of range, and the topmost node itself, give null. For example, a widget
		// missing from the list gives index -1, so next lands on 0, which is the top node, and
		// also yields null.
		return i < 0 || i >= order.size() || order.get(i) == root ? null : order.get(i);
	}

	public void setProperty(SiteComponent widget, Object value) {
	}
}
