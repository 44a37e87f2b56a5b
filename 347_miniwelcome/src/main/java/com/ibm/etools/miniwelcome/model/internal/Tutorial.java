/*
 * Holds one tutorial entry with its id, labels, links, sort order, new flag and placement, set
 * through the constructor and setters, and renders it as a JSON object through toJSON. Sort order
 * is kept on the object but is not written to the JSON.
 */
package com.ibm.etools.miniwelcome.model.internal;

import com.ibm.json.java.JSONObject;

import java.net.URL;

public class Tutorial {

	private String id;
	private String label;
	private String subLabel;
	private URL tutorialLink;
	private URL projectLink;
	private int sortOrder;
	private boolean isNew = false;
	private String placement;

	public String getPlacement() {
		return placement;
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}

	public boolean isNew() {
		return isNew;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public Tutorial(String id, String label, String subLabel, URL tutorialLink) {
		this.id = id;
		this.label = label;
		this.subLabel = subLabel;
		this.tutorialLink = tutorialLink;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSubLabel() {
		return subLabel;
	}

	public void setSubLabel(String subLabel) {
		this.subLabel = subLabel;
	}

	public URL getTutorialLink() {
		return tutorialLink;
	}

	public void setTutorialLink(URL tutorialLink) {
		this.tutorialLink = tutorialLink;
	}

	public URL getProjectLink() {
		return projectLink;
	}

	public void setProjectLink(URL projectLink) {
		this.projectLink = projectLink;
	}
	
	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public JSONObject toJSON() {

		JSONObject tutorialAsJSON = new JSONObject();

		// Placement is left out entirely when unset, whereas projectLink below is written as an
		// empty string.
		if (placement != null) {
			tutorialAsJSON.put("placement", placement);
		}

		if (projectLink != null) {
			tutorialAsJSON.put("projectLink", projectLink.toExternalForm());
		} else {
			tutorialAsJSON.put("projectLink", "");
		}
		// isNew is stored as the string "true" or "false", not as a JSON boolean.
		tutorialAsJSON.put("isNew", Boolean.toString(isNew));
		// tutorialLink has no null check, so it must be set before toJSON is called or a
		// NullPointerException results.
		tutorialAsJSON.put("tutorialLink", tutorialLink.toExternalForm());
		tutorialAsJSON.put("subLabel", subLabel);
		tutorialAsJSON.put("label", label);
		tutorialAsJSON.put("id", id);

		return tutorialAsJSON;
	}
}
