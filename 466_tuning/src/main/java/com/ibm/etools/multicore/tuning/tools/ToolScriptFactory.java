package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.tools.hotspots.LaunchScriptCreator;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a singleton class which is used to create {@link IToolScriptCreator} instances. The
 * class {@link IToolScriptCreator} describes interfaces for creating various tool scripts that may
 * be run by the plug-in.
 * 
 * 
 */
public class ToolScriptFactory {
	/**
	 * This is the set of script types which may be created. Whenever this set is changed, so should
	 * the default mapping.
	 */
	public enum ScriptType {
		/** Helper to create a script to be used for collection. */
		COLLECT,
		/** Helper to create a script to be used to launch a user executable. */
		LAUNCH,
		/** Helper to create a script from a raw string. */
		GENERIC
	}

	/**
	 * Get the factory used to create script creators.
	 * 
	 * @return {@link ToolScriptFactory}
	 */
	public static ToolScriptFactory instance() {
		// The singleton is created eagerly during class initialization.
		return factory;
	}

	/**
	 * Get the {@link IToolScriptCreator} which applies to a given element in {@link ScriptType}.
	 * 
	 * @param scriptType
	 *            The script type, which should result in creation of an {@link IToolScriptCreator}.
	 * @return A new instance of {@link IToolScriptCreator}, or null if one couldn't be created.
	 */
	public IToolScriptCreator getCreator(ScriptType scriptType) {
		IToolScriptCreator creator = null;

		try {
			// The chosen class must have an accessible no-argument constructor. An unmapped type
			// makes the map return null and throws NullPointerException; that is not caught.
			creator = map.get(scriptType).newInstance();
		} catch (IllegalAccessException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		} catch (InstantiationException e) {
			Activator.logError(e.getLocalizedMessage(), e);
		}

		return creator;
	}

	/** The singleton. */
	private static ToolScriptFactory factory = new ToolScriptFactory();

	/**
	 * The map of {@link ScriptType} onto the {@link Class} values of the existing
	 * {@link IToolScriptCreator} helpers.
	 */
	private static Map<ScriptType, Class<? extends IToolScriptCreator>> map;

	/**
	 * The only way to protect this singleton from a second instantiation.
	 */
	private ToolScriptFactory() {
		/* Note: These are only the _default_ values for the map. */
		map = new HashMap<ScriptType, Class<? extends IToolScriptCreator>>(6);

		// The map is static but is filled in the constructor, so it is populated only when the
		// singleton is created.
		map.put(ScriptType.COLLECT, CollectionScriptCreator.class);
		map.put(ScriptType.LAUNCH, LaunchScriptCreator.class);
		map.put(ScriptType.GENERIC, GenericScriptCreator.class);
	}

	/**
	 * This method is used to set the class of an existing {@link IToolScriptCreator} into the
	 * factory to be used when creating a new script creator.
	 * 
	 * @param scriptType
	 *            A {@link ScriptType} for which the class should be used
	 * @param creator
	 *            A class that implements {@link IToolScriptCreator}. This class will be used for
	 *            any future script request of this type.
	 */
	void setCreator(ScriptType scriptType, Class<? extends IToolScriptCreator> creator) {
		// This replacement is package-private and is global to all callers of the factory, since
		// the map is static.
		map.put(scriptType, creator);
	}
}
