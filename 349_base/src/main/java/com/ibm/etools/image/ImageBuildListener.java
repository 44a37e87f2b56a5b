package com.ibm.etools.image;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;

/**
 * A resource change listener the image build manager registers, before and/or after the auto build
 * as set; with neither set it hears every change once it is applied.
 */
public abstract class ImageBuildListener implements IResourceChangeListener {
	private final String key;
	private boolean preAutoBuild;
	private boolean postAutoBuild;

	public ImageBuildListener(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public boolean isPreAutoBuild() {
		return preAutoBuild;
	}

	public void setPreAutoBuild(boolean preAutoBuild) {
		this.preAutoBuild = preAutoBuild;
	}

	public boolean isPostAutoBuild() {
		return postAutoBuild;
	}

	public void setPostAutoBuild(boolean postAutoBuild) {
		this.postAutoBuild = postAutoBuild;
	}

	/** The resource change event types this listener is registered for. */
	public int getEventMask() {
		int mask = 0;
		if (preAutoBuild)
			mask |= IResourceChangeEvent.PRE_BUILD;
		if (postAutoBuild)
			mask |= IResourceChangeEvent.POST_BUILD;
		return mask == 0 ? IResourceChangeEvent.POST_CHANGE : mask;
	}
}
