package com.ibm.etools.webtools.wizards.regiondata.impl;

import com.ibm.etools.webtools.wizards.regiondata.IWTFieldData;

/**
 * Base implementation of a web region field: id, label, display id, image key and selection state.
 * Label and display id start as the id.
 */
public class WTFieldData implements IWTFieldData {

	private String id;
	private String label;
	private String displayId;
	private String imageKey;
	private boolean selected;

	public WTFieldData() {
	}

	public WTFieldData(String id) {
		this.id = id;
		this.label = id;
		this.displayId = id;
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

	public String getDisplayId() {
		return displayId;
	}

	public void setDisplayId(String displayId) {
		this.displayId = displayId;
	}

	public String getImageKey() {
		return imageKey;
	}

	public void setImageKey(String imageKey) {
		this.imageKey = imageKey;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
