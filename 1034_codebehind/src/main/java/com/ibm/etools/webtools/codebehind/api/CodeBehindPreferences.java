package com.ibm.etools.webtools.codebehind.api;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/**
 * The code behind preferences, as far as this plug-in's callers use them: read from the store the
 * code behind preference page writes. The page code base class is PageCodeBase.
 */
public class CodeBehindPreferences {
	private static final String SYNCHRONIZE_DELETES = "codebehind.synchronizedeletes"; //$NON-NLS-1$
	private static final String SUPRESS_CODEGEN = "codebehind.supresscodegen"; //$NON-NLS-1$
	private static final String PACKAGE_PREFIX = "codebehind.packageprefix"; //$NON-NLS-1$

	/** True when new pages get no page code (the preference page's first check box). */
	public static boolean isSupressCodebehindGeneration() {
		return CodebehindApiPlugin.getInstance().getPreferenceStore().getBoolean(SUPRESS_CODEGEN);
	}

	/** True when deleting a page should delete its page code file too. */
	public static boolean isSynchronizeDeletes() {
		return CodebehindApiPlugin.getInstance().getPreferenceStore().getBoolean(SYNCHRONIZE_DELETES);
	}

	/** Simple name of the class every page code class extends. */
	public static String getCodebehindBaseClass() {
		return "PageCodeBase"; //$NON-NLS-1$
	}

	/** Package of the page code classes: the project's own setting, else the plug-in store's, else "pagecode". */
	public static String getCodebehindPackagePrefix(IProject project) {
		String prefix = project == null ? null
				: new ScopedPreferenceStore(new ProjectScope(project), CodebehindApiPlugin.PLUGIN_ID).getString(PACKAGE_PREFIX);
		if (prefix == null || prefix.length() == 0)
			prefix = CodebehindApiPlugin.getInstance().getPreferenceStore().getString(PACKAGE_PREFIX);
		return prefix == null || prefix.length() == 0 ? "pagecode" : prefix; //$NON-NLS-1$
	}

	/** Qualified name of the page code base class in the project's page code package. */
	public static String getCodebehindQualifiedType(IProject project) {
		return getCodebehindPackagePrefix(project) + "." + getCodebehindBaseClass(); //$NON-NLS-1$
	}
}
