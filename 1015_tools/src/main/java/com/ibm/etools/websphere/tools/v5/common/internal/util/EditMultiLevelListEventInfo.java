package com.ibm.etools.websphere.tools.v5.common.internal.util;

/**
 * The old value of the configuration's edit events on lists kept per scope level ("editDatabase",
 * "editDataSource"): the position of the edited entry in its list and the level key of that list.
 */
public class EditMultiLevelListEventInfo {
	private final int position;
	private final int levelKey;

	public EditMultiLevelListEventInfo(int position, int levelKey) {
		this.position = position;
		this.levelKey = levelKey;
	}

	public int getPosition() {
		return position;
	}

	public int getLevelKey() {
		return levelKey;
	}
}
