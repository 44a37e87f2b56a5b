package com.ibm.etools.siteedit.site.figures.treelayout;

import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LayoutAnimator;

/**
 * The tree layouts' hook into Draw2d's layout animation. Each laid out container gets Draw2d's
 * LayoutAnimator, which records the bounds before and after a layout that runs between
 * Animation.markBegin() and Animation.run() (TreeBranch.expand and collapse) and plays the
 * change back; during playback the animator answers the layout itself, so the layout managers
 * never need to play back on their own.
 */
final class Animation {

	private static final Map hooked = new WeakHashMap();

	private Animation() {
	}

	static void recordInitialState(IFigure container) {
		if (!hooked.containsKey(container)) {
			hooked.put(container, Boolean.TRUE);
			container.addLayoutListener(LayoutAnimator.getDefault());
		}
	}

	static boolean playbackState(IFigure container) {
		return false;
	}
}
