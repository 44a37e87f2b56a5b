package com.ibm.etools.siteedit.site.model;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** The whole site structure as the site designer edits it: the root of the tree, with the site's own facts. */
public class SiteModel extends SiteComponent {
	private String template = "";
	private String description = "";
	private String author = "";
	private int nextNodeId = 1;
	private final Set<SiteModelListener> listeners = new LinkedHashSet<SiteModelListener>();

	public SiteComponentType getType() {
		return SiteComponentType.SITE;
	}

	public SiteModel getSiteModel() {
		return this;
	}

	public String getTemplate() {
		return template;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	/** A new sub-project node of this site, not yet placed in the tree. */
	public WebprojectModel createWebproject() {
		return new WebprojectModel(this);
	}

	/** A new page node of this site, not yet placed in the tree. */
	public PageModel createPageModel() {
		return new PageModel(this);
	}

	/** A new group node of this site, not yet placed in the tree. */
	public GroupModel createGroupModel() {
		return new GroupModel(this);
	}

	/** A page of this site's project that the structure does not hold; it is never placed in the tree. */
	public UnmappedPageModel createUnmappedPageModel() {
		return new UnmappedPageModel(this);
	}

	/** Sets the next free node id past the largest numeric node id in the tree. */
	public void calcurateNextNodeId() {
		nextNodeId = maxNodeId(this) + 1;
	}

	private static int maxNodeId(SiteComponent c) {
		int max = 0;
		try {
			max = c.getNodeId() == null ? 0 : Integer.parseInt(c.getNodeId());
		} catch (NumberFormatException e) {
			// a node id that is no number takes no part
		}
		for (int i = 0; i < c.numberOfChildren(); i++) {
			max = Math.max(max, maxNodeId(c.getChildAt(i)));
		}
		return max;
	}

	/** A node id no node of the tree has yet; each call gives a new one. */
	public String getNextNodeId() {
		return String.valueOf(nextNodeId++);
	}

	public void addSiteModelListener(SiteModelListener listener) {
		listeners.add(listener);
	}

	/** Registers each listener of the collection. */
	public void addSiteModelListener(Collection listeners) {
		for (Object listener : listeners) {
			addSiteModelListener((SiteModelListener) listener);
		}
	}

	public void removeSiteModelListener(SiteModelListener listener) {
		listeners.remove(listener);
	}
}
