package com.ibm.etools.siteedit.site.model;

/** A named group of nodes: navigation can be built over a group, down to its depth (0: all levels). */
public class GroupModel extends NavItemSiteComponent {
	private String groupId = "";
	private int depth;
	private String color = "";

	public GroupModel(SiteModel site) {
		super(site);
	}

	public SiteComponentType getType() {
		return SiteComponentType.GROUP;
	}

	public String getGourpId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
