package com.ibm.etools.webtools.codebehind.api;

/**
 * The code behind preferences, as far as this plug-in's callers use them: read from the store the
 * code behind preference page writes. The page code base class is PageCodeBase.
 */
public class CodeBehindPreferences {
	private static final String SYNCHRONIZE_DELETES = "codebehind.synchronizedeletes"; //$NON-NLS-1$
	private static final String SUPRESS_CODEGEN = "codebehind.supresscodegen"; //$NON-NLS-1$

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
}
