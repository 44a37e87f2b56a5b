package com.ibm.etools.image;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;

/**
 * Registers image build listeners with the workspace, one per key.
 */
public class ImageBuildManager {
	private final Map listeners = new HashMap();

	public synchronized void addImageBuildListener(ImageBuildListener listener) {
		removeImageBuildListener((ImageBuildListener) listeners.get(listener.getKey()));
		listeners.put(listener.getKey(), listener);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(listener, listener.getEventMask());
	}

	public synchronized void removeImageBuildListener(ImageBuildListener listener) {
		if (listener == null)
			return;
		if (listeners.get(listener.getKey()) == listener)
			listeners.remove(listener.getKey());
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
	}
}
