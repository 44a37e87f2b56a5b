package com.ibm.etools.siteedit.site.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** A node of the site structure: the site itself or one of its pages, with its child pages in order. */
public abstract class SiteComponent {
	private SiteModel site;
	private SiteComponent parent;
	private String nodeId;
	private String id = "";
	private String title = "";
	private String style;
	private String layout = "";
	private boolean mustSync;
	private final List<SiteComponent> children = new ArrayList<SiteComponent>();

	protected SiteComponent() {
	}

	/** A node of the given site's structure. */
	protected SiteComponent(SiteModel site) {
		this.site = site;
	}

	/** What kind of node this is. */
	public abstract SiteComponentType getType();

	/** The site structure this node belongs to; null for a node made without one. */
	public SiteModel getSiteModel() {
		return site;
	}

	/** The id that tells the node from all others of its site file (the file's nid). */
	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	/** The id the site file gives the node for the page author's use. */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/** The site structure document the node is kept in (its site); new nodes are made in it. */
	public SiteModel getDocument() {
		return getSiteModel();
	}

	/** Whether the page files below follow (are kept in sync with) this node of the structure. */
	public boolean mustSync() {
		return mustSync;
	}

	public void setMustSync(boolean mustSync) {
		this.mustSync = mustSync;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The style named on this node itself; null when it takes its parent's. */
	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	/** The layout file named on this node itself (from the web content root); "" when it names none. */
	public String getLayout() {
		return layout;
	}

	public void setLayout(String layout) {
		this.layout = layout == null ? "" : layout;
	}

	/** The node edits on this one go to: the nearest ancestor that is not a group (groups only bundle pages). */
	public SiteComponent getParentForEditing() {
		SiteComponent p = parent;
		while (p != null && p.getType() == SiteComponentType.GROUP)
			p = p.parent;
		return p;
	}

	/** Puts child just before ref among the children (at the end when ref is none of them). */
	public void addChildBefore(SiteComponent ref, SiteComponent child) {
		int i = indexOf(ref);
		addChildAt(i < 0 ? numberOfChildren() : i, child);
	}

	/** Puts child just after ref among the children (at the end when ref is none of them). */
	public void addChildAfter(SiteComponent ref, SiteComponent child) {
		int i = indexOf(ref);
		addChildAt(i < 0 ? numberOfChildren() : i + 1, child);
	}

	/** The place of child among the children; -1 when it is none of them. */
	public int indexOf(SiteComponent child) {
		return children.indexOf(child);
	}

	public SiteComponent getParent() {
		return parent;
	}

	public int numberOfChildren() {
		return children.size();
	}

	/** The children, in order, as a new array. */
	public SiteComponent[] getChildren() {
		return children.toArray(new SiteComponent[children.size()]);
	}

	public SiteComponent getChildAt(int index) {
		return children.get(index);
	}

	public void appendChild(SiteComponent child) {
		children.add(child);
		child.parent = this;
	}

	/** Puts child among the children at index (the end when index is their number). */
	public void addChildAt(int index, SiteComponent child) {
		children.add(index, child);
		child.parent = this;
	}

	public SiteComponent removeChildAt(int index) {
		SiteComponent child = children.remove(index);
		child.parent = null;
		return child;
	}

	/** Walks this node and, as the visitor asks, the nodes below it. */
	public void accept(SiteComponentVisitor visitor) {
		if (visitor.visit(this)) {
			for (int i = 0; i < numberOfChildren(); i++) {
				getChildAt(i).accept(visitor);
			}
		}
	}

	/** The child pages, in order. */
	public Iterator iterator() {
		return new SiteComponentIterator(this);
	}
}
