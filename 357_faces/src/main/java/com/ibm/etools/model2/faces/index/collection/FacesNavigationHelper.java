/*
 * Answers navigation questions for a project by passing each query to a NavigationRulesMap built
 * from the project's faces configuration. The map is created on the first query and cached, so all
 * later queries share it. performRelease clears the cache, and the next query builds a new map
 * from the configuration read at that time.
 */
package com.ibm.etools.model2.faces.index.collection;

import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.NavigationCase;
import com.ibm.etools.model2.faces.FacesHelper;

import org.eclipse.core.resources.IProject;

public class FacesNavigationHelper extends FacesHelper {

	/**
	 * Cached map; null until the first query and again after performRelease.
	 */
	private NavigationRulesMap navRulesMap;

	public FacesNavigationHelper(IProject proj) {
		super(proj);
	}

	public String[] getToTreeId(String fromTreeId, String jsfOutcome) {
		// Passes a null action reference, so only the source tree id and the outcome drive the
		// lookup.
		return getNavRulesMap().getTargetUri(fromTreeId, null, jsfOutcome);

	}

	public boolean couldResolveTo(String fromTreeId,String action, String outcome, String toTreeId) {
		return getNavRulesMap().couldResolveTo(fromTreeId, action, outcome, toTreeId);
	}

	/**
	 * Lazily builds the navigation rules map from the faces configuration.
	 */
	private NavigationRulesMap getNavRulesMap() {
		// Building the map reads the faces configuration, so it happens once per cache lifetime
		// rather than on every query.
		if (navRulesMap == null) {
			FacesConfig config = getFacesConfig();
			navRulesMap = new NavigationRulesMap(config);
		}
		return navRulesMap;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.etools.model2.faces.FacesHelper#performRelease()
	 */
	public void performRelease() {
		// Only the cache is cleared here; nothing else is released, and the next query rebuilds
		// the map through getFacesConfig().
		navRulesMap = null;
	}

	public String[] getToTreeId(String fromTreeId, String actionRef, String outcome) {
		return getNavRulesMap().getTargetUri(fromTreeId, actionRef, outcome);
	}

	public String getRestrictedToTreeId(String fromTreeId, String actionRef, String outcome) {
		return getNavRulesMap().getRestrictedTargetUri(fromTreeId, actionRef, outcome);
	}

	public String[] getAllFromTreeIds() {
		return getNavRulesMap().getAllFromTreeIds();
	}

	public NavigationCase getMatchingNavigationCase(String fromTreeId, String outcome) {
		// Same as the three-argument form with a null action reference.
		return getMatchingNavigationCase(fromTreeId, null, outcome);
	}

	public NavigationCase[] getAnyMatchingNavigationCase(String outcome, String fromTreeId) {
		return getNavRulesMap().getAnyMatchingNavigationCase(outcome, fromTreeId);
	}

	public NavigationCase getMatchingNavigationCase(String fromTreeId, String actionRef, String outcome) {
		return getNavRulesMap().getMatchingNavigationCase(fromTreeId, actionRef, outcome);
	}

	public NavigationCase[] allNavigationCasesFor(String fromTreeId, String targetUri) {
		NavigationCase[] cases = getNavRulesMap().allNavigationCasesFor(fromTreeId, targetUri);
		getNavRulesMap().allNavigationCasesFor(fromTreeId, null);
		getNavRulesMap().allNavigationCasesFor(fromTreeId, "");
		getNavRulesMap().allNavigationCasesFor(fromTreeId, "*");
		return cases;
	}

	public NavigationCase[] allNavigationCasesFor(String fromTreeId){
		return getNavRulesMap().allNavigationCasesFor(fromTreeId);		
	}
	
	public NavigationCase[] allNavigationCasesForFromTree(String fromTreeId) {
		return getNavRulesMap().allNavigationCasesForFromTree(fromTreeId);
	}

}
