package com.ibm.etools.fcb.actions;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * Lays out the elements (nodes and child groups) of one layout group in the direction of the layout
 * code (0 left to right, 1 right to left, 2 top to bottom, 3 bottom to top): each element goes to
 * the rank of its longest chain of connections from an element nothing connects to, elements of one
 * rank side by side across the flow, on a grid whose cells fit the largest element of their row and
 * column. The group keeps its top left corner.
 */
public class FCBLayout {

	private final FCBLayoutGroup group;
	private final int layout;

	public FCBLayout(FCBLayoutGroup group, int layout) {
		this.group = group;
		this.layout = layout;
	}

	public void layout() {
		List elements = new ArrayList(group.getAllNodes());
		elements.addAll(group.getGroups());
		int n = elements.size();
		if (n == 0)
			return;
		Rectangle before = group.getBounds();
		int[] rank = new int[n];
		// longest path ranks; n rounds bound the work when the connections form a loop
		for (int round = 0; round < n; round++) {
			boolean changed = false;
			for (int a = 0; a < n; a++)
				for (int b = 0; b < n; b++)
					if (a != b && rank[b] < rank[a] + 1 && rank[a] + 1 < n
						&& ((FCBLayoutElement) elements.get(a)).isConnectedTo((FCBLayoutElement) elements.get(b))) {
						rank[b] = rank[a] + 1;
						changed = true;
					}
			if (!changed)
				break;
		}
		int ranks = 0;
		for (int i = 0; i < n; i++)
			ranks = Math.max(ranks, rank[i] + 1);
		int[] used = new int[ranks];
		int across = 0;
		int[] pos = new int[n];
		for (int i = 0; i < n; i++) {
			pos[i] = used[rank[i]]++;
			across = Math.max(across, used[rank[i]]);
		}
		boolean horizontal = layout == 0 || layout == 1;
		boolean reversed = layout == 1 || layout == 3;
		FCBLayoutGrid grid = horizontal ? new FCBLayoutGrid(across, ranks) : new FCBLayoutGrid(ranks, across);
		for (int i = 0; i < n; i++) {
			int along = reversed ? ranks - 1 - rank[i] : rank[i];
			if (horizontal)
				grid.putElement((FCBLayoutElement) elements.get(i), pos[i], along);
			else
				grid.putElement((FCBLayoutElement) elements.get(i), along, pos[i]);
		}
		grid.calculateDimensions();
		for (int i = 0; i < n; i++) {
			FCBLayoutElement e = (FCBLayoutElement) elements.get(i);
			Point p = grid.getLocation(e);
			Rectangle b = e.getBounds();
			e.moveBy(before.x + p.x - b.x, before.y + p.y - b.y);
		}
	}
}
