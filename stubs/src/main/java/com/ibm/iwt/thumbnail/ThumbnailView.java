// Stand-in for com.ibm.iwt.thumbnail.ThumbnailView (IBM web tooling library, not served): the thumbnail
// view, asked to draw again the images made by the given renderers (ids), e.g. after a rendering option
// changed. This stand-in view shows nothing; it remembers which renderers were asked to reload.
package com.ibm.iwt.thumbnail;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.part.ViewPart;

public class ThumbnailView extends ViewPart {

	private final Set<String> reloaded = new LinkedHashSet<String>();

	public void reloadImages(String[] rendererIds) {
		if (rendererIds != null)
			reloaded.addAll(Arrays.asList(rendererIds));
	}

	public void createPartControl(Composite parent) {
	}

	public void setFocus() {
	}
}
