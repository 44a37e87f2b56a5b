package com.ibm.etools.rpe.internal.toolbars;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * The view shortcuts of the rich page editor's views toolbar: each one shows (or hides) a workbench view.
 */
public class ViewShortcutToolbarManager {

	/** A shortcut to a workbench view, shown with the view's label as tool tip and its icon. */
	public static class ViewShortcut {
		private final String viewId;
		private final String viewShortcutLabel;
		private final Image icon;

		public ViewShortcut(String viewId, String viewShortcutLabel, Image icon) {
			this.viewId = viewId;
			this.viewShortcutLabel = viewShortcutLabel;
			this.icon = icon;
		}

		public String getViewId() {
			return viewId;
		}

		public String getViewShortcutLabel() {
			return viewShortcutLabel;
		}

		public Image getIcon() {
			return icon;
		}
	}

	private static ViewShortcutToolbarManager instance;

	private final List<ViewShortcut> viewShortcuts = new ArrayList<ViewShortcut>();

	public static synchronized ViewShortcutToolbarManager getInstance() {
		if (instance == null) {
			instance = new ViewShortcutToolbarManager();
		}
		return instance;
	}

	public synchronized void addViewShortcut(ViewShortcut viewShortcut) {
		viewShortcuts.add(viewShortcut);
	}

	public synchronized void removeViewShortcut(ViewShortcut viewShortcut) {
		viewShortcuts.remove(viewShortcut);
	}

	/** @return the view shortcuts, in the order they were added */
	public synchronized List<ViewShortcut> getViewShortcuts() {
		return new ArrayList<ViewShortcut>(viewShortcuts);
	}
}
