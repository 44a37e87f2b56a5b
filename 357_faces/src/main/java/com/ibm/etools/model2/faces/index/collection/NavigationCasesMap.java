/*
 * Indexes the cases of one navigation rule once, at construction, so that match and
 * allNavigationCasesFor are plain map reads afterwards. initialize files each case under one of
 * three single-case maps or the default slot, depending on which of action and outcome it
 * declares. It also lists every case that has an action under that action.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.jsf.facesconfig.model.NavigationRule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * This class provides the ability to match entries in the appropriate navigation rule.
 * 
 * Cases are looked up first by action and outcome together, then by outcome alone, then by
 * action alone; a case with neither action nor outcome is used as the default.
 */
public class NavigationCasesMap {

	private NavigationRule navRule;

	private NavigationCase defaultCase = null;
	/**
	 * Each single-case map keeps only the last case seen per key, since put overwrites; likewise
	 * defaultCase ends up as the last case with neither action nor outcome.
	 */
	private HashMap navCasesByActionRef = new HashMap();
	private HashMap navCasesByOutcome = new HashMap();
	private HashMap navCasesByPairs = new HashMap();

	/**
	 * Unlike the maps above, holds every case with a non-null action, whether or not it also has
	 * an outcome, in rule order.
	 */
	private HashMap navCasesListbyActionRef = new HashMap();

	public NavigationCasesMap(NavigationRule navRule) {
		this.navRule = navRule;
		initialize();
	}

	private void addToListForActionRef(String actionRef, NavigationCase navCase) {
		ArrayList list = (ArrayList) this.navCasesListbyActionRef.get(actionRef);
		if (list == null) {
			list = new ArrayList();
			this.navCasesListbyActionRef.put(actionRef, list);
		}
		list.add(navCase);
	}

	private void initialize() {
		Iterator it = navRule.getNavigationCase().iterator();

		while (it.hasNext()) {
			NavigationCase navCase = (NavigationCase) it.next();

			String actionRef = navCase.getFromAction();
			String outcome = navCase.getFromOutcome();

			// if no action, then actionRef=null    
			if (actionRef != null) {
				addToListForActionRef(actionRef, navCase);
				if (outcome != null) {
					// The key joins the two values with a colon, e.g. action "#{bean.save}" and
					// outcome "success" give "#{bean.save}:success"; getByPair rebuilds the same
					// key for lookup.
					navCasesByPairs.put(actionRef + ":" + outcome, navCase); //$NON-NLS-1$
				} else {
					navCasesByActionRef.put(actionRef, navCase);
				}
			} else if (outcome != null) { // actionRef is null
				navCasesByOutcome.put(outcome, navCase);
			} else { // default case
				defaultCase = navCase;
			}
		}
	}

	public NavigationCase match(String actionRef, String outcome) {
		NavigationCase navCase = null;

		if ((actionRef != null) && (outcome != null)) {
			navCase = getByPair(actionRef, outcome);
		}
		// Example: for action "#{b.go}" and outcome "ok" with no pair entry, an outcome-only "ok"
		// case is returned ahead of an action-only "#{b.go}" case.
		if ((navCase == null) && (outcome != null)) {
			navCase = getByOutcome(outcome);
		}
		if ((navCase == null) && (actionRef != null)) {
			navCase = getByActionRef(actionRef);
		}
		// Returns null only when no earlier lookup matched and the rule has no default case.
		if (navCase == null) {
			navCase = defaultCase;
		}
		return navCase;
	}

	private NavigationCase getByActionRef(String actionRef) {
		return (NavigationCase) navCasesByActionRef.get(actionRef);
	}

	private NavigationCase getByOutcome(String outcome) {
		return (NavigationCase) navCasesByOutcome.get(outcome);
	}

	private NavigationCase getByPair(String actionRef, String outcome) {
		return (NavigationCase) navCasesByPairs.get(actionRef + ":" + outcome); //$NON-NLS-1$
	}

	public NavigationCase[] allNavigationCasesFor(String actionRef) {
		ArrayList cases = (ArrayList) this.navCasesListbyActionRef.get(actionRef);
		// Cases without an action are never listed, so a null or unknown action gives an empty
		// array rather than null.
		if(cases == null){
			return new NavigationCase[0];
		} else {
			return (NavigationCase[]) cases.toArray(new NavigationCase[0]);			
		}
	}

}
