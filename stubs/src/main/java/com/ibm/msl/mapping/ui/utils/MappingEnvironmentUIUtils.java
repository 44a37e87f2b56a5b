// Stand-in: the mapping engine's MappingEnvironmentUIUtils (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.utils;

import java.util.Map;
import java.util.WeakHashMap;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.ui.environment.MappingEnvironmentUI;

/** Stand-in for the mapping engine's MappingEnvironmentUIUtils (com.ibm.msl.mapping.ui, not available): the UI environment of a map, one per map root. */
public class MappingEnvironmentUIUtils {
	private static final Map<MappingRoot, MappingEnvironmentUI> ENVIRONMENTS = new WeakHashMap<MappingRoot, MappingEnvironmentUI>();

	/** The UI environment of the map (null for no map). */
	public static synchronized MappingEnvironmentUI getMappingEnvironmentUI(MappingRoot root) {
		if (root == null) {
			return null;
		}
		MappingEnvironmentUI environment = ENVIRONMENTS.get(root);
		if (environment == null) {
			environment = new MappingEnvironmentUI();
			ENVIRONMENTS.put(root, environment);
		}
		return environment;
	}
}
