/*
 * Holds, for each environment name, a map from skin name to the ordered list of folder names that
 * make up that skin. The parser fills it through getEnvironmentMap with create set, and the query
 * methods read it without adding entries.
 */
package com.ibm.etools.rpe.worklight.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SkinData{

	public static final String SKINNAME_DEFAULT = "default";
	
	private Map<String, Map<String, List<String>>> dataMap = new HashMap<String, Map<String, List<String>>>();
	
	public SkinData() {
	}	

	/**
	 * With create true, a missing environment gets an empty map that is stored and returned. With
	 * create false, it yields null.
	 */
	protected Map<String, List<String>> getEnvironmentMap(String environmentName, boolean create) {
		Map<String, List<String>> envMap = dataMap.get(environmentName);
		if (envMap==null && create) {
			envMap = new HashMap<String, List<String>>();
			dataMap.put(environmentName, envMap);
		}
		return envMap;
	}
	
	public List<String> getSkinsForEnvironment(String environmentName) {
		List<String> skinsList = new ArrayList<String>();
		Map<String, List<String>> envMap = getEnvironmentMap(environmentName, false);
		if (envMap!=null) {
			Iterator<String> iter = envMap.keySet().iterator();
			while (iter.hasNext()) {
				String name = iter.next();
				skinsList.add(name);
			}
			return skinsList;
		}
		return skinsList;
	}
	
	public List<String> getAllEnvironmentsAndSkins() {
		List<String> skinsAndEnvList = new ArrayList<String>();
		// Follows ENVIRONMENT_NAMES order, so the result lists each present environment and then
		// its non-default skins. Skin order within an environment follows HashMap iteration.
		for (int i=0; i<WorklightProjectUtil.ENVIRONMENT_NAMES.length; i++) {
			String envName = WorklightProjectUtil.ENVIRONMENT_NAMES[i];
			if (dataMap.containsKey(envName)) {
				skinsAndEnvList.add(envName);
				List<String> skinNames = getSkinsForEnvironment(envName);
				skinNames.remove(SKINNAME_DEFAULT);
				skinsAndEnvList.addAll(skinNames);
			}
		}
		return skinsAndEnvList;
	}
	
	public List<String> getFoldersInSkin(String environmentName, String skinName) {
		List<String> choices = null;
		Map<String, List<String>> envMap = getEnvironmentMap(environmentName, false);
		if (envMap!=null) {
			choices = envMap.get(skinName);
			// A skin name equal to the environment name stands for the default skin. For example,
			// ("android", "android") with no "default" entry gives [common, android], and
			// ("common", "common") gives [common]. Any other missing skin returns null.
			if (choices==null && environmentName.equals(skinName)) {
				choices = envMap.get(SKINNAME_DEFAULT);
				if (choices==null) {
					// No default skin defined: fall back to common plus the environment's own folder
					choices = new ArrayList<String>();
					choices.add(WorklightProjectUtil.ENVIRONMENT_COMMON);
					if (!skinName.equals(WorklightProjectUtil.ENVIRONMENT_COMMON)) {
						choices.add(skinName);
					}
				}
			}
		}
		return choices;		
	}
	
}
