/*
 * Decides, for a new project, whether and on which tab to open the Mini-Welcome. openMiniWelcome
 * queues work on the UI thread, which checks the preference and the internal browser.
 * launchMiniWelcome then collects the registered entries whose facets the project all has, keeps
 * those with the most facets, breaks ties by lowest priority value and opens the winning tab
 * unless that entry is disabled. One instance is created lazily and keeps no state between calls.
 */
package com.ibm.etools.miniwelcome.autoopen.internal;

import com.ibm.etools.miniwelcome.Activator;
import com.ibm.etools.miniwelcome.api.MiniWelcome;
import com.ibm.etools.miniwelcome.model.internal.RegistryReader;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Opens the Mini-Welcome for a newly created project, choosing the
 * default tab from the registered auto-open entries whose project
 * facets the project has.
 *
 */
public class ProjectCreationAutoOpener {

	private static ProjectCreationAutoOpener instance = null;
	
	/**
	 * Copy of a matching entry's fields, used while choosing the winner.
	 */
	private class Match {
		public List<String> matchedFacets;
		public int priority;
		public String defaultTab;
		public boolean isDisable;
	}
	
	public static void openMiniWelcome(final IProject project) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				
				// This preference defaults to true; when it is false, the method returns before
				// the registry is read.
				boolean autoOpenOnProjCreation = com.ibm.etools.miniwelcome.Activator.getDefault().getPreferenceStore().getBoolean("miniwelcome.open.on.proj.create"); //$NON-NLS-1$
				if(!autoOpenOnProjCreation){
					return;
				}
			
				
				IWorkbenchBrowserSupport support = Activator.getDefault().getWorkbench().getBrowserSupport();
				// Without an internal web browser, nothing is opened.
				if(!support.isInternalWebBrowserAvailable()) return;
				
				if (instance == null) {
					instance = new ProjectCreationAutoOpener();
				}
				instance.launchMiniWelcome(project);
			}
			
		});
	}
	
	private void launchMiniWelcome(final IProject project) {

		List <ProjectCreationAutoOpen> model = RegistryReader.getProjectCreationAutoOpenModel();
		List<Match> matches = new ArrayList<ProjectCreationAutoOpener.Match>();
		for (ProjectCreationAutoOpen autoOpen : model) {
			List<String> facets = autoOpen.getFacets();
			// An entry with an empty facet list keeps this true and so matches any project.
			boolean matchAllFacets = true;
			for (String facetID : facets) {
				if (!projectHasFacet(project, facetID, null)) {
					matchAllFacets = false;
					break;
				}
			}
			if (matchAllFacets) {
				Match match = new Match();
				match.matchedFacets = autoOpen.getFacets();
				match.priority = autoOpen.getPriority();
				match.defaultTab = autoOpen.getDefaultTab();
				match.isDisable = autoOpen.isDisable();
				matches.add(match);
			}
		}
		if (matches.size() > 0) {
			Match winningMatch = null;
			if (matches.size() == 1) {
				winningMatch = matches.get(0);
			} else {
				// keep only the matches with the most facets
				List<Match> potentialWinners = new ArrayList<Match>();
				int facetCount = 0;
				for (Match match : matches) {
					// facetCount starts at 0, so the first match is always added. A later match is
					// added only if it has at least as many facets, and each add drops earlier
					// matches with fewer. For facet counts 1, 2, 2 the list goes [1], [2], [2, 2].
					if (match.matchedFacets.size() >= facetCount) {
						potentialWinners.add(match);
						facetCount = match.matchedFacets.size();
						potentialWinners = removeAllLower(potentialWinners, facetCount);
					}
				}
				if (potentialWinners.size() == 1) {
					winningMatch = potentialWinners.get(0);
				} else {
					// need to break this tie by priority
					int lowestPriority = Integer.MAX_VALUE;
					for (Match match : potentialWinners) {
						// The lower priority value wins; strict less-than keeps the earlier match
						// when priorities are equal.
						if (match.priority < lowestPriority) {
							winningMatch = match;
							lowestPriority = match.priority;
						}
					}
				}
			}	
			
			// A disabled winner opens nothing, even when a lower-ranked match is enabled.
			if (winningMatch != null && !winningMatch.isDisable) {
				MiniWelcome.openMiniWelcome(winningMatch.defaultTab, project);
			}	
		}
	}
	
	private List<Match> removeAllLower(List<Match> matches, int facetCount) {
		// Starting before the last element means the match just added is never examined; only
		// earlier ones can be removed.
		ListIterator<Match> listItr = matches.listIterator(matches.size()-1);
		while(listItr.hasPrevious()) {
			Match previous = listItr.previous();
			if (previous.matchedFacets.size() < facetCount) {
				listItr.remove();
			}
		}
		return matches;
	}	
		
	
	
	/**
	 * True only if the facet ID is defined and the faceted project has that facet, or that exact
	 * version when facetVersion is non-null; launchMiniWelcome passes null, so any version counts.
	 */
	private boolean projectHasFacet(IProject project, String facetID, String facetVersion) {
		boolean hasFacet = false;

		if (ProjectFacetsManager.isProjectFacetDefined(facetID)) {
			IFacetedProject facetedProject = null;
			try {
				facetedProject = ProjectFacetsManager.create(project);
			} catch (CoreException ce) {	
				ce.printStackTrace();
			}

			if (facetedProject != null) {
				IProjectFacet requiredFacet = ProjectFacetsManager.getProjectFacet(facetID);
				if (requiredFacet != null) {
					if (facetVersion != null) {
						IProjectFacetVersion requiredFacetVersion = requiredFacet.getVersion(facetVersion);
						if (requiredFacetVersion != null) {
							hasFacet = facetedProject.hasProjectFacet(requiredFacetVersion);
						}
					} else {
						hasFacet = facetedProject.hasProjectFacet(requiredFacet);						
					}
				}
			}
		}
		return hasFacet;
	}
	

}
