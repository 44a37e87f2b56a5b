package com.ibm.etools.rpe.internal.menu;

import com.ibm.etools.rpe.menu.AbstractContextMenuContributor;

import java.util.ArrayList;
import java.util.List;

/**
 * The context menu contributors of the rich page editor, in the order they were added.
 */
public class MenuContributorRegistryReader {

	private static MenuContributorRegistryReader instance;

	private final List<AbstractContextMenuContributor> contributors = new ArrayList<AbstractContextMenuContributor>();

	public static synchronized MenuContributorRegistryReader getInstance() {
		if (instance == null) {
			instance = new MenuContributorRegistryReader();
		}
		return instance;
	}

	public synchronized void addMenuContributor(AbstractContextMenuContributor contributor) {
		if (!contributors.contains(contributor)) {
			contributors.add(contributor);
		}
	}

	public synchronized void removeMenuContributor(AbstractContextMenuContributor contributor) {
		contributors.remove(contributor);
	}

	public synchronized List<AbstractContextMenuContributor> getMenuContributor() {
		return new ArrayList<AbstractContextMenuContributor>(contributors);
	}
}
