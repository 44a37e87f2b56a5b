package com.ibm.etools.tui.filters;

/**
 * This class implements the {@link ITuiFilterItem} interface: the id of a filterable item and
 * whether the filter shows it.
 */
public class TuiFilterItem implements ITuiFilterItem, Cloneable {

	private String id;

	private boolean enabled;

	private ITuiFilterableItem filterableItem;

	public TuiFilterItem() {
	}

	public TuiFilterItem(String id, boolean enabled) {
		this.id = id;
		this.enabled = enabled;
	}

	public TuiFilterItem(ITuiFilterableItem filterableItem, boolean enabled) {
		this(filterableItem.getFilterableItemId(), enabled);
		this.filterableItem = filterableItem;
	}

	public TuiFilterItem(String id, ITuiFilterableItem filterableItem, boolean enabled) {
		this(id, enabled);
		this.filterableItem = filterableItem;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean isEnabled) {
		this.enabled = isEnabled;
	}

	/** The filterable item the filter item was made from; null when it was made from an id only. */
	public ITuiFilterableItem getFilterableItem() {
		return filterableItem;
	}

	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
