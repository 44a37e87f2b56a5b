package com.ibm.etools.rpe.internal.toolbars;

import com.ibm.etools.rpe.extension.AbstractToolbarContributor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * The toolbar contributors of the rich page editor's browser toolbar, in the order they were added. Each
 * editor asks for its own list, because a contributor is disposed with the editor's toolbar.
 */
public class ToolbarContributorRegistryReader {

	/** A source of toolbar contributors: gives a new contributor for an editor on a project. */
	public interface ContributorFactory {
		/** @return a new contributor for an editor on the project, or null when it does not apply there */
		AbstractToolbarContributor createContributor(IProject project);
	}

	private static ToolbarContributorRegistryReader instance;

	private final List<ContributorFactory> factories = new ArrayList<ContributorFactory>();

	public static synchronized ToolbarContributorRegistryReader getInstance() {
		if (instance == null) {
			instance = new ToolbarContributorRegistryReader();
		}
		return instance;
	}

	public synchronized void addContributorFactory(ContributorFactory factory) {
		if (!factories.contains(factory)) {
			factories.add(factory);
		}
	}

	public synchronized void removeContributorFactory(ContributorFactory factory) {
		factories.remove(factory);
	}

	/** @return new contributors for an editor on the project */
	public synchronized List<AbstractToolbarContributor> getToolbarContributors(IProject project) {
		List<AbstractToolbarContributor> contributors = new ArrayList<AbstractToolbarContributor>();
		for (ContributorFactory factory : factories) {
			AbstractToolbarContributor contributor = factory.createContributor(project);
			if (contributor != null) {
				contributors.add(contributor);
			}
		}
		return contributors;
	}
}
