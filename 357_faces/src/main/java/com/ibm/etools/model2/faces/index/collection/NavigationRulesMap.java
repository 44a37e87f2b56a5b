/*
 * Indexes the navigation rules of a faces configuration so that a view id, outcome and action can
 * be resolved to target view ids. The constructor fills two maps once: one holds rules keyed by
 * their from-view-id, or "*" when a rule has none, and the other holds a NavigationCasesMap for
 * each rule. A lookup first gathers every key that matches the view id, either "*" or a prefix
 * left after a trailing asterisk is dropped. It visits those keys in descending string order, so
 * specific ids come before wildcards, and then inspects each rule's cases. A query that finds
 * nothing falls back to the current view id or an empty array.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;

public class NavigationRulesMap {

	private static Comparator inverseStringComparator = new Comparator() {
		public int compare(Object arg0, Object arg1) {
			return -((String) arg0).compareTo((String) arg1);
		}
	};

	private FacesConfig facesConfig;

	/**
	 * Holds one rule per key. A later rule with the same from-view-id, or a second rule with none,
	 * replaces the earlier one here, while navCasesMapsByNavRule still holds both.
	 */
	private HashMap navRulesByFromTreeId = new HashMap();

	/**
	 * Keyed by the rule objects themselves; getMatchingCase relies on every rule stored in
	 * navRulesByFromTreeId having an entry here.
	 */
	private HashMap navCasesMapsByNavRule = new HashMap();

	public NavigationRulesMap(FacesConfig facesConfig) {
		this.facesConfig = facesConfig;
		// The maps are built only here, so later edits to the configuration are not reflected in
		// lookups.
		buildMaps();
	}

	private void buildMaps() {
		// A null configuration leaves both maps empty, so every lookup takes its fallback.
		if (facesConfig != null) {
			for (Iterator it = facesConfig.getNavigationRule().iterator(); it
					.hasNext();) {
				NavigationRule navRule = (NavigationRule) it.next();
				// Sometimes the data doesn't contain a from-tree-id, so put it
				// into the catch-all * bucket
				if (navRule.getFromViewId() != null) {
					navRulesByFromTreeId.put(navRule.getFromViewId(), navRule);
				} else {
					navRulesByFromTreeId.put("*", navRule); //$NON-NLS-1$
				}
				NavigationCasesMap navCasesMap = new NavigationCasesMap(navRule);
				navCasesMapsByNavRule.put(navRule, navCasesMap);
			}
		}
	}

	/*
	 * Return an "authoritative" target. Hides the possibility of multiple
	 * targets being found
	 */
	public String getRestrictedTargetUri(String currentFromViewId,
			String fromOutcome, String fromAction) {
		// Without a matching case, the current view id is returned unchanged, which means no
		// navigation.
		String targetViewId = currentFromViewId;
		NavigationCase match = getMatchingNavigationCase(currentFromViewId,
				fromOutcome, fromAction);
		if (match != null) {
			targetViewId = match.getToViewId();
		}
		return targetViewId;
	}

	// May return more than one target
	public String[] getTargetUri(String currentFromViewId, String fromOutcome,
			String fromAction) {
		List targets = new ArrayList();
		List allCases = new ArrayList();
		// With an outcome, only the single best case counts. Without one, every case across the
		// matching rules whose from-outcome is null or equals fromAction is gathered.
		if (fromOutcome != null) {
			NavigationCase match = getMatchingNavigationCase(
					currentFromViewId, fromOutcome, fromAction);
			if (match != null) {
				allCases.add(match);
			}
		} else {
			NavigationCase[] anyCases = (NavigationCase[]) getAnyMatchingNavigationCase(
					currentFromViewId, fromAction);
			allCases.addAll(Arrays.asList(anyCases));
		}
		for (int i = 0; i < allCases.size(); i++) {
			NavigationCase vc = (NavigationCase) allCases.get(i);
			targets.add(vc.getToViewId());
		}
		// if there aren't any navigation rules for this viewId, then it's not
		// using navGraph
		if (targets.size() == 0) {
			targets.add(currentFromViewId);
		}
		return (String[]) targets.toArray(new String[targets.size()]);
	}

	public NavigationCase getMatchingNavigationCase(
			String currentFromViewId, String fromOutcome, String fromAction) {
		// Keys arrive most specific first, so the first rule whose cases map yields a match wins,
		// and later wildcard rules are never consulted.
		SortedSet matches = getMatchingFromTreeIds(currentFromViewId);
		NavigationCase bestCaseMatch = null;
		for (Iterator allMatches = matches.iterator(); allMatches.hasNext();) {
			String s = (String) allMatches.next();
			NavigationRule nav = (NavigationRule) navRulesByFromTreeId
					.get(s);
			bestCaseMatch = getMatchingCase(nav, fromOutcome, fromAction);
			if (bestCaseMatch != null) {
				break;
			}
		}
		return bestCaseMatch;
	}

	public NavigationCase[] getAnyMatchingNavigationCase(
			String currentFromViewId, String fromAction) {
		SortedSet matches = getMatchingFromTreeIds(currentFromViewId);
		List answers = new ArrayList();
		for (Iterator allMatches = matches.iterator(); allMatches.hasNext();) {
			String s = (String) allMatches.next();
			NavigationRule nav = (NavigationRule) navRulesByFromTreeId
					.get(s);
			EList cases = nav.getNavigationCase();
			for (int i = 0; i < cases.size(); i++) {
				NavigationCase navCase = (NavigationCase) cases.get(i);
				if (navCase.getFromOutcome() == null) {
					answers.add(navCase);
				} else if (navCase.getFromOutcome().equals(fromAction)) {
					answers.add(navCase);
				}
			}
		}
		return (NavigationCase[]) answers
				.toArray(new NavigationCase[answers.size()]);
	}

	/**
	 * Scans every key on each call; the sorted set also collapses duplicate keys.
	 */
	private SortedSet getMatchingFromTreeIds(String navElementPath) {
		Set keySet = navRulesByFromTreeId.keySet();
		SortedSet matches = new TreeSet(inverseStringComparator);
		for (Iterator keys = keySet.iterator(); keys.hasNext();) {
			String s = (String) keys.next();
			s = s == null ? "*" : s; //$NON-NLS-1$
			if (matchFromTreeIds(navElementPath, s)) {
				matches.add(s);
			}
		}
		return matches;
	}

	private boolean matchFromTreeIds(String navElementPath, String fromTreeId) {
		// A missing path is treated as *
		navElementPath = navElementPath == null ? "*" : navElementPath; //$NON-NLS-1$
		if ("*".equals(fromTreeId)) { //$NON-NLS-1$
			return true;
		}
		String navPathStrippedLeadingEndSlash = ensureLeadingSlash(navElementPath);
		String treePathStrippedLeadingEndSlash = ensureLeadingSlash(fromTreeId);
		return navPathStrippedLeadingEndSlash
				.startsWith(stripAsterisk(treePathStrippedLeadingEndSlash));
	}

	private String ensureLeadingSlash(String s) {
		if (s != null && !s.startsWith("/")) { //$NON-NLS-1$
			return "/" + s; //$NON-NLS-1$
		} else {
			return s;
		}
	}

	private String stripAsterisk(String s) {
		if (s.endsWith("*")) { //$NON-NLS-1$
			return s.substring(0, s.length() - 1);
		} else {
			return s;
		}
	}

	private NavigationCase getMatchingCase(NavigationRule nav,
			String fromOutcome, String fromAction) {
		NavigationCasesMap navCasesMap = (NavigationCasesMap) navCasesMapsByNavRule
				.get(nav);
		// The match itself is delegated to the NavigationCasesMap built for this rule in
		// buildMaps.
		return (NavigationCase) navCasesMap.match(fromOutcome, fromAction);
	}

	public String[] getAllFromTreeIds() {
		// Includes "*" when any rule had no from-view-id.
		return (String[]) navRulesByFromTreeId.keySet().toArray(new String[0]);
	}

	public NavigationCase[] allNavigationCasesFor(String fromTree,
			String fromAction) {
		NavigationCase[] navCases = null;
		// Uses an exact key lookup with no wildcard matching. Cases without a from-action are
		// kept, along with those whose action equals fromAction.
		NavigationRule navigationRule = (NavigationRule) navRulesByFromTreeId
				.get(fromTree);
		List selectedCases = new ArrayList();
		for (Iterator cases = navigationRule.getNavigationCase().iterator(); cases
				.hasNext();) {
			NavigationCase navCase = (NavigationCase) cases.next();
			if (navCase.getFromAction() == null) {
				selectedCases.add(navCase);
			} else if (navCase.getFromAction().equals(fromAction)) {
				selectedCases.add(navCase);
			}
		}
		navCases = (NavigationCase[]) selectedCases
				.toArray(new NavigationCase[selectedCases.size()]);
		return (navCases == null ? new NavigationCase[0] : navCases);
	}

	public NavigationCase[] allNavigationCasesFor(String fromTree) {
		NavigationRule navigationRule = (NavigationRule) navRulesByFromTreeId
				.get(fromTree);
		// Unlike the two-argument form, this one returns an empty array for an unknown key.
		if (navigationRule != null) {
			return (NavigationCase[]) navigationRule.getNavigationCase()
					.toArray(new NavigationCase[0]);
		} else {
			return new NavigationCase[0];
		}
	}

	public NavigationCase[] allNavigationCasesForFromTree(String fromTree) {
		// Collects every case of every matching rule, unfiltered, in specific-to-wildcard order.
		SortedSet matches = getMatchingFromTreeIds(fromTree);
		List answers = new ArrayList();
		for (Iterator allMatches = matches.iterator(); allMatches.hasNext();) {
			String s = (String) allMatches.next();
			NavigationRule nav = (NavigationRule) navRulesByFromTreeId
					.get(s);
			EList cases = nav.getNavigationCase();
			for (int i = 0; i < cases.size(); i++) {
				NavigationCase navCase = (NavigationCase) cases.get(i);
				answers.add(navCase);
			}
		}
		return (NavigationCase[]) answers
				.toArray(new NavigationCase[answers.size()]);
	}

	public boolean couldResolveTo(String fromViewId, String outcome,
			String targetViewId, String wildcard) {
		SortedSet matches = getMatchingFromTreeIds(fromViewId);
		for (Iterator allMatches = matches.iterator(); allMatches.hasNext();) {
			String s = (String) allMatches.next();
			NavigationRule nav = (NavigationRule) navRulesByFromTreeId
					.get(s);
			EList cases = nav.getNavigationCase();
			for (int i = 0; i < cases.size(); i++) {
				NavigationCase navCase = (NavigationCase) cases.get(i);
				String fromOutcome = navCase.getFromOutcome();
				String toViewId = navCase.getToViewId();
				// Each to-view-id is resolved under the wildcard path before the comparison; for
				// example, the wildcard "/web" and the to-view-id "a.jsp" give "/web/a.jsp".
				toViewId = new Path(wildcard).append(toViewId).toString();
				// The outcome must be non-null. An outcome of "*" accepts any case with the right
				// target, as does a case that declares no from-outcome.
				if (outcome.equals("*") && toViewId.equals(targetViewId)) {
					return true;
				}
				if (fromOutcome != null && fromOutcome.equals(outcome)
						&& toViewId.equals(targetViewId)) {
					return true;
				}
				if (fromOutcome == null && toViewId.equals(targetViewId)) {
					return true;
				}
			}
		}
		return false;
	}
}
