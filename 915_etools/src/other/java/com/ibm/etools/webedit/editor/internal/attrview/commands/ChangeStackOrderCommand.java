/*
 * Swaps the z-index of two layout frames, given by their positions in layoutFrames, and writes the
 * result as inline z-index styles. It works on a copy of every frame's z-index. When the two
 * values are equal, neighbouring values are shifted first so that the swap changes something. When
 * the body frame is one of the two, every other frame is rebased so that it stays relative to the
 * body's new value. The body frame never gets a style written.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.utils.LayoutFrame;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ChangeStackOrderCommand extends CSSPropertyCommand {
	private LayoutFrame[] layoutFrames;
	private int source = -1;
	private int target = -1;

	public ChangeStackOrderCommand(AVData data, NodeListPicker p, LayoutFrame[] layouts, int s, int t) {
		super(data, p, "z-index"); //$NON-NLS-1$
		layoutFrames = layouts;
		source = s;
		target = t;
	}
	
	protected void doExecute() {
		if (layoutFrames == null || layoutFrames.length == 0) return;
		// Both indices must be inside the array; only negative values are checked here.
		if (source < 0 || target < 0) return;

		LayoutFrame sourcelayout = layoutFrames[source];
		LayoutFrame targetlayout = layoutFrames[target];
		if (sourcelayout == null || targetlayout == null) return;

		int sourceIndex = sourcelayout.getZindex();
		int targetIndex = targetlayout.getZindex();
        int[] indexes = this.getZIndexes();
		boolean reassign_order = targetIndex == sourceIndex;
		if (reassign_order) {
			// equal z-indexes: shift the neighbours so the two frames can be swapped
			boolean body_found = false;
			// body_found is true when a body frame is at or before the source position. Example:
			// indexes [0,1,1] with source 1, target 2 and the body at 0 decrement position 2,
			// giving [0,1,0], and the swap then gives [0,0,1].
			for (int i=0; i <= source; i++) {
				if (layoutFrames[i].isBody()) {
					body_found = true;
				}
			}
			if (body_found) {
				int len = source < target ? source : target;
				for (int i=len+1; i < indexes.length; i++) {
					indexes[i]--;
				}
			} else {
				int len = source < target ? target : source;
				for (int i = 0; i < len; i++) {
					indexes[i]++;
				}
			}
			sourceIndex = indexes[source];
			targetIndex = indexes[target];
		}
		indexes[source] = targetIndex;
		indexes[target] = sourceIndex;

		// Example: a body at z 0 as source and a frame at z 2 as target swap to [2,0]. The base is
		// 2, so the other frame is written as 0-2 = -2, below the body.
		int baseIndex = 0;
		if (sourcelayout.isBody()) {
			baseIndex = indexes[source];
		} else if (targetlayout.isBody()) {
			baseIndex = indexes[target];
		}

		String zindexName = this.getName();

		// Without a reassignment or a body base, only the two swapped frames need new styles.
		if (reassign_order || baseIndex != 0) {
			for (int i=0; i < indexes.length; i++) {
				if (layoutFrames[i].isBody()) continue;
				Element element = (Element)layoutFrames[i].getNode();
				indexes[i] += (-1 * baseIndex);
				setInlineStyle(element, zindexName, Integer.toString(indexes[i]));
			}
		} else {
			if (!targetlayout.isBody()) {
				setInlineStyle((Element)targetlayout.getNode(), zindexName, Integer.toString(indexes[target]));
			}
			if (!sourcelayout.isBody()) {
				setInlineStyle((Element)sourcelayout.getNode(), zindexName, Integer.toString(indexes[source]));
			}
		}

		Range r = getRange();
		Node focus = getFocusedNode();
		setRange(r, focus);
	}
	/**
	 * Copies each frame's current z-index in array order. It assumes no element of the array is
	 * null.
	 */
	private int[] getZIndexes() {
		if (layoutFrames == null) return null;
		int[] ret = new int[layoutFrames.length];
		for (int i=0; i < layoutFrames.length; i++) {
			ret[i] = layoutFrames[i].getZindex();
		}
		return ret;
	}
}
