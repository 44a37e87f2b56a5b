package com.ibm.etools.rpe.internal.toolbars;

import com.ibm.etools.rpe.toolbar.ICustomToolbarItemHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.graphics.Image;

/**
 * The custom items of the rich page editor's browser toolbar: each one is a push button with a tool tip and
 * an icon whose handler runs when it is pressed; an item can start a new group (a separator before it).
 */
public class CustomToolbarContributorManager {

	/** One custom toolbar item. */
	public static class CustomToolbarItem {
		private final String toolTip;
		private final Image icon;
		private final boolean startGroup;
		private final ICustomToolbarItemHandler customToolbarItemHandler;

		public CustomToolbarItem(String toolTip, Image icon, boolean startGroup, ICustomToolbarItemHandler handler) {
			this.toolTip = toolTip;
			this.icon = icon;
			this.startGroup = startGroup;
			this.customToolbarItemHandler = handler;
		}

		public String getToolTip() {
			return toolTip;
		}

		public Image getIcon() {
			return icon;
		}

		public boolean isStartGroup() {
			return startGroup;
		}

		public ICustomToolbarItemHandler getCustomToolbarItemHandler() {
			return customToolbarItemHandler;
		}
	}

	private static CustomToolbarContributorManager instance;

	private final List<CustomToolbarItem> items = new ArrayList<CustomToolbarItem>();

	public static synchronized CustomToolbarContributorManager getInstance() {
		if (instance == null) {
			instance = new CustomToolbarContributorManager();
		}
		return instance;
	}

	public synchronized void addCustomToolbarItem(CustomToolbarItem item) {
		items.add(item);
	}

	public synchronized void removeCustomToolbarItem(CustomToolbarItem item) {
		items.remove(item);
	}

	/** @return the custom toolbar items, in the order they were added */
	public synchronized List<CustomToolbarItem> getCustomToolbarItems() {
		return new ArrayList<CustomToolbarItem>(items);
	}
}
