package com.ibm.etools.mdl;

import com.ibm.etools.mdl.pattern.Pattern;

/**
 * The state one model wizard shares: the technology manager and the pattern chosen. Cleared when
 * the wizard is disposed.
 */
public class MdlContext {

	private static TechManager techManager;

	private static Pattern pattern;

	private MdlContext() {
	}

	public static TechManager getTechManager() {
		return techManager;
	}

	public static void setTechManager(TechManager manager) {
		techManager = manager;
	}

	public static Pattern getPattern() {
		return pattern;
	}

	public static void setPattern(Pattern aPattern) {
		pattern = aPattern;
	}

	/**
	 * Prints a trace line when the plug-in runs with its debug option on.
	 */
	public static void trace(String message) {
		MdlPlugin plugin = MdlPlugin.getDefault();
		if (plugin != null && plugin.isDebugging()) {
			System.out.println("[mdl] " + message); //$NON-NLS-1$
		}
	}

	/**
	 * Forgets the technology manager and the pattern.
	 */
	public static void destroy() {
		techManager = null;
		pattern = null;
	}
}
