package com.ibm.etools.references.internal.management;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * The items the scheduler had not processed when the workspace was closed, kept in the links
 * database until the next start.
 */
public class SavedIndexQueue extends SavedLinkNodes {

	public SavedIndexQueue(int dataType) {
		super(dataType, null);
	}

	public void setLinkNodeInfos(List<ItemToIndex> items) {
		setLinkNodeInfos((Queue<ItemToIndex>) new LinkedList<ItemToIndex>(items));
	}
}
