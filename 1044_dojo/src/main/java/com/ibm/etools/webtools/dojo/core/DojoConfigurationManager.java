package com.ibm.etools.webtools.dojo.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.ui.wizards.datatransfer.IImportStructureProvider;

/**
 * The preset selections and exclusion groups the project setup offers for a Dojo source tree (the Dojo core plug-in
 * is in no part; written with the members the setup pages call). The Dojo root is the folder holding dojo/: the
 * tree's root or, for an archive wrapping the toolkit in one folder, that folder.
 */
public class DojoConfigurationManager {

	/** The ids of the exclusion groups (also the keys of their labels in the setup page). */
	public static final String EXCLUDE_ILOG_ID = "Exclusion_Group_ILOG"; //$NON-NLS-1$
	public static final String EXCLUDE_DNT_ID = "Exclusion_Group_DemosNTests"; //$NON-NLS-1$
	public static final String EXCLUDE_EXPROJ_ID = "Exclusion_Group_ExpProjects"; //$NON-NLS-1$

	private static final List<String> DEMOS_AND_TESTS = Arrays.asList("demos", "tests"); //$NON-NLS-1$ //$NON-NLS-2$

	private DojoConfigurationManager() {
	}

	/**
	 * The presets for the tree: "minimal" (dojo), "dijit" (dojo and dijit, when the source has dijit) and "full"
	 * (every top folder of the Dojo root); empty when the tree holds no dojo/ folder.
	 */
	public static List<DojoConfiguration> getAvailableConfigurations(DojoElement root, IImportStructureProvider provider) {
		List<DojoConfiguration> configurations = new ArrayList<DojoConfiguration>();
		DojoElement dojoRoot = getDojoRoot(root, provider);
		if (dojoRoot == null) {
			return configurations;
		}
		DojoElement dojo = dojoRoot.getChild("dojo", provider); //$NON-NLS-1$
		DojoElement dijit = dojoRoot.getChild("dijit", provider); //$NON-NLS-1$
		configurations.add(new DojoConfiguration("minimal", "Dojo core (dojo)", 0, Arrays.asList(dojo))); //$NON-NLS-1$ //$NON-NLS-2$
		if (dijit != null && dijit.isDirectory()) {
			configurations.add(new DojoConfiguration("dijit", "Dojo and Dijit (dojo, dijit)", 1, Arrays.asList(dojo, dijit))); //$NON-NLS-1$ //$NON-NLS-2$
		}
		List<DojoElement> all = new ArrayList<DojoElement>();
		for (Object child : dojoRoot.getChildrenElements(provider).getChildren()) {
			all.add((DojoElement) child);
		}
		configurations.add(new DojoConfiguration("full", "Complete toolkit", 2, all)); //$NON-NLS-1$ //$NON-NLS-2$
		return configurations;
	}

	/**
	 * The exclusion groups with their elements in the tree: demos and tests (the demos/ and tests/ folders of each
	 * top folder, left out by default), the experimental projects (dojox/) and the ILOG widgets (ibm_ilog/). A
	 * group whose elements the tree lacks has none.
	 */
	public static List<DojoExclusionGroup> getAvailableExclusionGroups(DojoElement root, IImportStructureProvider provider,
			List<DojoConfiguration> configurations) {
		List<DojoElement> demosAndTests = new ArrayList<DojoElement>();
		List<DojoElement> experimental = new ArrayList<DojoElement>();
		List<DojoElement> ilog = new ArrayList<DojoElement>();
		DojoElement dojoRoot = getDojoRoot(root, provider);
		if (dojoRoot != null) {
			for (Object top : dojoRoot.getChildrenElements(provider).getChildren()) {
				DojoElement folder = (DojoElement) top;
				if (!folder.isDirectory()) {
					continue;
				}
				if (folder.getName().equals("dojox")) { //$NON-NLS-1$
					experimental.add(folder);
				} else if (folder.getName().equals("ibm_ilog")) { //$NON-NLS-1$
					ilog.add(folder);
				}
				for (Object child : folder.getChildrenElements(provider).getChildren()) {
					if (((DojoElement) child).isDirectory() && DEMOS_AND_TESTS.contains(((DojoElement) child).getName())) {
						demosAndTests.add((DojoElement) child);
					}
				}
			}
		}
		List<DojoExclusionGroup> groups = new ArrayList<DojoExclusionGroup>();
		groups.add(new DojoExclusionGroup(EXCLUDE_DNT_ID, true, demosAndTests));
		groups.add(new DojoExclusionGroup(EXCLUDE_EXPROJ_ID, false, experimental));
		groups.add(new DojoExclusionGroup(EXCLUDE_ILOG_ID, false, ilog));
		return groups;
	}

	/** Every exclusion group, with no elements (for a page that has no source yet). */
	public static List<DojoExclusionGroup> getAllExclusionGroups() {
		List<DojoExclusionGroup> groups = new ArrayList<DojoExclusionGroup>();
		groups.add(new DojoExclusionGroup(EXCLUDE_DNT_ID, true, new ArrayList<DojoElement>()));
		groups.add(new DojoExclusionGroup(EXCLUDE_EXPROJ_ID, false, new ArrayList<DojoElement>()));
		groups.add(new DojoExclusionGroup(EXCLUDE_ILOG_ID, false, new ArrayList<DojoElement>()));
		return groups;
	}

	/** The folder of the tree holding dojo/: the root, or its only folder; null when there is none. */
	static DojoElement getDojoRoot(DojoElement root, IImportStructureProvider provider) {
		if (root == null) {
			return null;
		}
		if (root.getChild("dojo", provider) != null) { //$NON-NLS-1$
			return root;
		}
		Object[] children = root.getChildrenElements(provider).getChildren();
		if (children.length == 1 && ((DojoElement) children[0]).isDirectory()
				&& ((DojoElement) children[0]).getChild("dojo", provider) != null) { //$NON-NLS-1$
			return (DojoElement) children[0];
		}
		return null;
	}
}
