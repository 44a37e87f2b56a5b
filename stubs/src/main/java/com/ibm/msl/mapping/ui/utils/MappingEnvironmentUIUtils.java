// Stand-in: the mapping engine's MappingEnvironmentUIUtils (com.ibm.msl.mapping, not available).
package com.ibm.msl.mapping.ui.utils;

import java.util.Map;
import java.util.WeakHashMap;

import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.ui.environment.MappingEnvironmentUI;
import com.ibm.msl.mapping.ui.environment.UIMessageProvider;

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

	/** The texts of the map's UI environment (null for no map). */
	public static UIMessageProvider getUIMessageProvider(MappingRoot root) {
		MappingEnvironmentUI environment = getMappingEnvironmentUI(root);
		return environment == null ? null : environment.getUIMessageProvider();
	}
}
